package unnamed;

import com.alibaba.wukong.im.Message;

/**
 * Whether a message may be forwarded: a member's sent message that was not recalled, whose
 * sender did not forbid forwarding.
 */
public final class ForwardChecker {

    private ForwardChecker() {
    }

    public static boolean canForward(Message message) {
        return MessageUtils2.isForwardable(message) && !MsgUtils.isForwardForbidden(message);
    }

    /** Its content opens in the editor: text and rich text. */
    public static boolean isEditable(Message message) {
        return MessageUtils2.isTextMessage(message) || MessageUtils2.isRichTextMessage(message);
    }
}
