package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tip shown once to a new user, pointing at a view; after it has been shown the given number of
 * times it is not shown again.
 */
public class NewerGuider {
    private static final String PREFS = "newer_guider";

    private final View anchor;
    private final String key;
    private final CharSequence text;
    private final int maxTimes;
    private PopupWindow popup;

    public NewerGuider(View anchor, String key, CharSequence text, int maxTimes) {
        this.anchor = anchor;
        this.key = key;
        this.text = text;
        this.maxTimes = maxTimes;
    }

    private static SharedPreferences prefs() {
        return AppContextHolder2.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the tip of the key may show: it was never closed by the user. */
    public static boolean shouldShow(String key) {
        return !prefs().getBoolean(key + "_closed", false);
    }

    public void show() {
        int shown = prefs().getInt(key + "_shown", 0);
        if (shown >= maxTimes || anchor.getWindowToken() == null) {
            return;
        }
        TextView content = new TextView(anchor.getContext());
        content.setText(text);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = new PopupWindow(content, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(anchor);
        prefs().edit().putInt(key + "_shown", shown + 1).apply();
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /** Hides the tip for good: the user has seen it. */
    public void hide() {
        if (popup != null) {
            popup.dismiss();
        }
        prefs().edit().putBoolean(key + "_closed", true).apply();
    }

    public void release() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
    }
}
