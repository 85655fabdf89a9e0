/*
 * Decides whether a message is a link message by the type of its content; a null message never
 * counts as one.
 */
package unnamed;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

/** Tells link messages from the rest. */
public final class LinkMessageChecker {
    private LinkMessageChecker() {
    }

    public static boolean isLinkMessage(Message message) {
        // instanceof also yields false when messageContent() returns null.
        return message != null && message.messageContent() instanceof MessageContent.LinkedContent;
    }
}
