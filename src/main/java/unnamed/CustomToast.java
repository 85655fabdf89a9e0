/*
 * Toasts short text through the application context, so the toast is not tied to the calling
 * screen; a null context or empty text shows nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a short text toast.
 */
public final class CustomToast {
    private CustomToast() {
    }

    public static void show(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
