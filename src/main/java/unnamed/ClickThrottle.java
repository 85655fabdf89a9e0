package unnamed;

import android.os.SystemClock;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Guards against repeated taps, and other small view checks of the conference screens.
 */
public final class ClickThrottle {
    private static final long INTERVAL_MS = 500L;
    private static long lastClickTime;

    private ClickThrottle() {
    }

    /**
     * True when the previous tap was less than half a second ago; a tap that passes is remembered.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isThrottled() {
        return isFastClick();
    }

    public static boolean isAnyVisible(View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null && v.getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the text of the field at most maxLength characters; input past it is dropped with the
     * tip shown as a toast.
     */
    public static void limitInput(final EditText editText, final int maxLength, final String tip) {
        if (editText == null) {
            return;
        }
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence out = super.filter(source, start, end, dest, dstart, dend);
                if (out != null && tip != null) {
                    Toast.makeText(editText.getContext(), tip, Toast.LENGTH_SHORT).show();
                }
                return out;
            }
        }});
    }
}
