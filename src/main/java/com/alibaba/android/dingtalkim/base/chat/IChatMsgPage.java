package com.alibaba.android.dingtalkim.base.chat;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.dingtalkim.base.chat.input.IChatMsgInputCallback;
import com.alibaba.android.dingtalkim.base.chat.input.IChatMsgInputDelegate;

/**
 * A chat page that another screen embeds (the AI feed's message cards): its view, its life
 * (init, resume, pause, release), whether it is the active page, and its input.
 */
public interface IChatMsgPage {
    void init();

    View getView();

    String conversationId();

    void setActive(boolean active);

    void resume(String trace);

    void pause();

    void release();

    void updatePagePadding(Integer start, Integer top, Integer end, Integer bottom);

    void setInputCallback(IChatMsgInputCallback callback);

    IChatMsgInputDelegate getInputDelegate();

    boolean onDispatchTouchEvent(MotionEvent ev);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();

    boolean canScrollTop();

    boolean canScrollVertically(int direction);

    /** The key the page's own state is kept under (e.g. the count-downs of its messages). */
    default int tag() {
        return System.identityHashCode(this);
    }

    /** Where a forward from this page starts, as the forward picker is told: the page's conversation. */
    default String forwardSource() {
        return conversationId();
    }

    /** The chat the page shows, as its message menu is told: the conversation's id. */
    default String getChatInfo() {
        return conversationId();
    }
}
