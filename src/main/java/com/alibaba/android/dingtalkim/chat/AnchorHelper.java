package com.alibaba.android.dingtalkim.chat;

/**
 * Anchors of the chat page: the places in the message list the page can jump to.
 */
public final class AnchorHelper {

    private AnchorHelper() {
    }

    /** Told whether the page shows an anchor for a message. */
    public interface AnchorListener {
        void onAnchorStatus(boolean showAnchor);
    }
}
