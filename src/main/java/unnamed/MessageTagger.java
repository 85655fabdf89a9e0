package unnamed;

import com.alibaba.wukong.im.Message;

/** Marks a message with where it was sent from (kept in its local extension "send_source"). */
public final class MessageTagger {
    public static final String KEY_SEND_SOURCE = "send_source";

    private MessageTagger() {
    }

    public static void tag(Message message, String source) {
        if (message != null) {
            message.updateLocalExtension(KEY_SEND_SOURCE, source);
        }
    }
}
