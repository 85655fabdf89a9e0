package unnamed;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.ReplyInfoHost;

/**
 * Whether a message answers another one, through its reply content, the reply info its content
 * carries or, for a rich text, its reply info.
 */
public final class ReplyInfoHostUtils {
    private ReplyInfoHostUtils() {
    }

    public static boolean hasReplyInfo(Message message) {
        if (message == null || !(message.messageContent() instanceof ReplyInfoHost)) {
            return false;
        }
        return ((ReplyInfoHost) message.messageContent()).getReplyInfo() != null;
    }

    public static boolean isReplyMessage(Message message) {
        return hasReplyInfo(message) || (message != null && message.messageContent() instanceof MessageContent.ReplyMessageContent)
                || MessageUtils2.isRichTextReplyMessage(message);
    }
}
