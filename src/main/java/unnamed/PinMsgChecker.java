package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;

/**
 * Whether messages can be pinned in a conversation: in groups.
 */
public final class PinMsgChecker {
    private PinMsgChecker() {
    }

    public static boolean canPinMessage(Activity activity, Conversation conversation) {
        return PinMsgHelper.isPinMsgSupported(activity, conversation);
    }
}
