/*
 * Wraps the system ClipboardManager so that callers get false or null instead of a failure when
 * there is no context or service. copyToClipboard and copy make the same call as copyText.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Copies text to, reads and clears the system clipboard. A copy that is given a message shows it
 * as a toast once the text is on the clipboard.
 */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    /**
     * Returns true only once the clip has been set. A null context, text or service returns false
     * and shows no toast.
     */
    public static boolean copyText(Context context, CharSequence text, String successMessage) {
        if (context == null || text == null) {
            return false;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return false;
        }
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
        if (!TextUtils.isEmpty(successMessage)) {
            Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    public static boolean copyToClipboard(Context context, CharSequence text, String successMessage) {
        return copyText(context, text, successMessage);
    }

    public static boolean copy(Context context, CharSequence text, String successMessage) {
        return copyText(context, text, successMessage);
    }

    /** The clipboard's first text item, or null when it holds none. */
    public static CharSequence getText(Context context) {
        if (context == null) {
            return null;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // Only the first item is read, whatever its kind. coerceToText also turns a uri or intent
        // item into text.
        return clip.getItemAt(0).coerceToText(context);
    }

    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return;
        }
        // clearPrimaryClip exists only from Android P. Older releases overwrite the clip with an
        // empty one instead, so there hasPrimaryClip stays true and getText returns an empty text
        // rather than null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.clearPrimaryClip();
        } else {
            manager.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }
}
