package com.alibaba.android.dingtalkim.selectcopy;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.wukong.im.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.SelectionInfo;

/**
 * Text selection in a message: a long press makes the message text selectable, highlighted in the
 * given colour, until the selection is left. One message at a time. The pages' listeners are told
 * of each selection made (the whole text) and left.
 */
public class SelectCopyManager {

    private static final SelectCopyManager INSTANCE = new SelectCopyManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView selecting;
    private final List<OnTextSelectListener> listeners = new CopyOnWriteArrayList<>();

    public static SelectCopyManager getInstance() {
        return INSTANCE;
    }

    /** Makes the text of the message selectable; false when there is no text to select. */
    public boolean createSelection(TextView textView, Message message, int highlightColor) {
        if (textView == null || message == null || textView.getText() == null || textView.getText().length() == 0) {
            return false;
        }
        handler.removeCallbacksAndMessages(null);
        if (selecting != null && selecting != textView) {
            selecting.setTextIsSelectable(false);
            for (OnTextSelectListener listener : listeners) {
                listener.onDestroySelection(selecting);
            }
        }
        selecting = textView;
        textView.setHighlightColor(highlightColor);
        textView.setTextIsSelectable(true);
        SelectionInfo selection = new SelectionInfo(message, 0, textView.getText().length());
        for (OnTextSelectListener listener : listeners) {
            listener.onCreateSelection(textView, selection);
        }
        return true;
    }

    /** Leaves the selection after delayMillis. */
    public void exitSelection(long delayMillis) {
        handler.postDelayed(() -> {
            if (selecting != null) {
                TextView left = selecting;
                left.setTextIsSelectable(false);
                selecting = null;
                for (OnTextSelectListener listener : listeners) {
                    listener.onDestroySelection(left);
                }
            }
        }, delayMillis);
    }

    public void addOnTextSelectListener(OnTextSelectListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnTextSelectListener(OnTextSelectListener listener) {
        listeners.remove(listener);
    }
}
