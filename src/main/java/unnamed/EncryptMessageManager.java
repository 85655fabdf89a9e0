package unnamed;

import com.alibaba.wukong.im.Message;

/**
 * Which messages are encrypted in the open: those of a conversation that encrypts its messages.
 */
public final class EncryptMessageManager {
    private static final EncryptMessageManager INSTANCE = new EncryptMessageManager();

    public static EncryptMessageManager getInstance() {
        return INSTANCE;
    }

    public boolean isOpenEncryptMessage(Message message) {
        return message != null && ConversationUtils.isEncryptConversation(message.conversation());
    }
}
