package unnamed;

/** Turning a space file into an online document: the file, the scene, the caller and its conversation. */
public final class SpaceConvertParam {
    public final String spaceId;
    public final String fileId;
    public String scene;
    public String source;
    public String conversationId;

    public SpaceConvertParam(String spaceId, String fileId) {
        this.spaceId = spaceId;
        this.fileId = fileId;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
