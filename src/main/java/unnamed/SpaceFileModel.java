package unnamed;

/**
 * A cloud-space file made ready to be sent into a chat: the message data of the file message.
 */
public class SpaceFileModel {

    private final String messageData;

    public SpaceFileModel(String messageData) {
        this.messageData = messageData;
    }

    public String getMessageData() {
        return messageData;
    }
}
