package com.alibaba.android.dingtalkim.base;

/**
 * A secret (burn after reading) chat being started from a chat page; the page releases it when it
 * starts another or goes away.
 */
public class CreateBurnChatContext {
    private ListenerV2 listener;

    public CreateBurnChatContext(ListenerV2 listener) {
        this.listener = listener;
    }

    /** The listener is no longer told. */
    public void release() {
        listener = null;
    }

    public ListenerV2 getListener() {
        return listener;
    }

    /** How starting the secret chat went. */
    public interface ListenerV2 {
        void onSuccess();

        void onException(String errorCode, String errorMessage);
    }
}
