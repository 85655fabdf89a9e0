package com.alibaba.android.dingtalkim.selectcopy;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.wukong.im.Message;

/**
 * Text selection in a message: a long press makes the message text selectable, highlighted in the
 * given colour, until the selection is left. One message at a time.
 */
public class SelectCopyManager {

    private static final SelectCopyManager INSTANCE = new SelectCopyManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView selecting;

    public static SelectCopyManager getInstance() {
        return INSTANCE;
    }

    /** Makes the text of the message selectable; false when there is no text to select. */
    public boolean createSelection(TextView textView, Message message, int highlightColor) {
        if (textView == null || message == null || textView.getText() == null || textView.getText().length() == 0) {
            return false;
        }
        if (selecting != null && selecting != textView) {
            selecting.setTextIsSelectable(false);
        }
        selecting = textView;
        textView.setHighlightColor(highlightColor);
        textView.setTextIsSelectable(true);
        return true;
    }

    /** Leaves the selection after delayMillis. */
    public void exitSelection(long delayMillis) {
        handler.postDelayed(() -> {
            if (selecting != null) {
                selecting.setTextIsSelectable(false);
                selecting = null;
            }
        }, delayMillis);
    }
}
