package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * Puts text on the clipboard and says so.
 */
public final class ClipboardHelper {
    private ClipboardHelper() {
    }

    /**
     * Copies the text and shows the tip; nothing happens without a context or text.
     */
    public static void copyText(Context context, String text, String tip) {
        if (context == null || text == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        if (!TextUtils.isEmpty(tip)) {
            TeleConfToast.getInstance().commonStringNotify(tip);
        }
    }
}
