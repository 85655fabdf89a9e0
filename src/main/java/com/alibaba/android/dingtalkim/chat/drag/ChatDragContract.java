package com.alibaba.android.dingtalkim.chat.drag;

import android.view.View;

import com.alibaba.wukong.im.Message;

/**
 * Dragging a message's selected content out of the chat.
 */
public interface ChatDragContract {
    interface Presenter {
        /** Starts listening for a drag of the message's content shown in the view. */
        void startDrag(View view, Message message);
    }
}
