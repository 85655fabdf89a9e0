package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/** A long press that copies a view's text (given by {@link #getCopyText()}) to the clipboard. */
public abstract class TextCopyListener implements View.OnLongClickListener {

    public abstract CharSequence getCopyText();

    @Override
    public boolean onLongClick(View v) {
        CharSequence text = getCopyText();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }
}
