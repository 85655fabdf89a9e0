/*
 * Pin support depends only on the conversation being a group chat.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;

/**
 * Pinned messages: a group supports them.
 */
public final class PinMsgHelper {
    private PinMsgHelper() {
    }

    public static boolean isPinMsgSupported(Activity activity, Conversation conversation) {
        // A null conversation counts as unsupported.
        return conversation != null && conversation.isGroupChat();
    }
}
