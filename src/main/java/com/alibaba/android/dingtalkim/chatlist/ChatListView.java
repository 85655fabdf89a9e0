package com.alibaba.android.dingtalkim.chatlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * The older chat page's message list: finds the row shown at a position, scrolls a position to a
 * place from the top, and says whether reaching the top may read in earlier messages.
 */
public class ChatListView extends ListView {
    private boolean preLoadEnabled = true;

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The row shown for the adapter position; null when it is off screen. */
    public View getViewByPosition(int position) {
        int index = position - getFirstVisiblePosition();
        if (index < 0 || index >= getChildCount()) {
            return null;
        }
        return getChildAt(index);
    }

    public void setPreLoadEnabled(boolean enabled) {
        preLoadEnabled = enabled;
    }

    public boolean isPreLoadEnabled() {
        return preLoadEnabled;
    }

    /**
     * Puts the position at offset pixels from the top, smoothly when asked.
     *
     * @param keepPreload whether earlier messages may still be read in meanwhile (when false,
     *                    preloading stays off until the list is told otherwise)
     */
    public void scrollToPosition(int position, int offset, boolean smooth, boolean keepPreload) {
        if (!keepPreload) {
            preLoadEnabled = false;
        }
        if (smooth) {
            smoothScrollToPositionFromTop(position, offset);
        } else {
            setSelectionFromTop(position, offset);
        }
    }
}
