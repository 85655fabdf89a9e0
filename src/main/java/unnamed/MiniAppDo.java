package unnamed;

/** A mini app shared in a chat: the link that opens it. */
public class MiniAppDo {
    /** The content type of a shared mini-app message. */
    public static final int CONTENT_TYPE = 1203;

    public final String miniAppLink;

    public MiniAppDo(String miniAppLink) {
        this.miniAppLink = miniAppLink;
    }
}
