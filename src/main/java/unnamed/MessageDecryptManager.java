package unnamed;

import com.alibaba.wukong.im.Message;

/** Encrypted messages whose content could not be read on this device. */
public class MessageDecryptManager {
    private static final MessageDecryptManager INSTANCE = new MessageDecryptManager();

    public static MessageDecryptManager getInstance() {
        return INSTANCE;
    }

    /** An encrypted message that is not (yet) decrypted. */
    public boolean isDecryptFailed(Message message) {
        return message != null && message.messageType() == Message.MessageType.ENCRYPT && !message.isDecrypted();
    }
}
