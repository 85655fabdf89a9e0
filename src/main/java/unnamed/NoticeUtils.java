/*
 * Shows a short toast; a null context quietly shows nothing.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/** A short notice to the user. */
public final class NoticeUtils {
    private NoticeUtils() {
    }

    public static void show(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
