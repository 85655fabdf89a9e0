package com.alibaba.android.dingtalkim.forward;

import android.app.Activity;

import unnamed.Logger;

/**
 * The forward handling of one chat page, from start to release. The page's forwards go through the
 * conversation picker, which forwards the picked message itself (IMInterface.forwardMsg), so the
 * handler only keeps whether its page still takes part.
 */
public class ChatMsgForwardHandler {
    private final String conversationId;
    private final long seed;
    private boolean started;

    public ChatMsgForwardHandler(Activity activity, String conversationId, long seed) {
        this.conversationId = conversationId;
        this.seed = seed;
    }

    public void start() {
        started = true;
        Logger.debug("ChatMsgForwardHandler", "start cid=", conversationId, " seed=", seed);
    }

    public void release() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
