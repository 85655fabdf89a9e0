package unnamed;

/**
 * One bullet comment: its text and, when known, who sent it and their avatar.
 */
public class Danmaku {
    private final String senderNick;
    private final String avatarUrl;
    private final String text;

    public Danmaku(String senderNick, String avatarUrl, String text) {
        this.senderNick = senderNick;
        this.avatarUrl = avatarUrl;
        this.text = text;
    }

    public String getSenderNick() {
        return senderNick;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getText() {
        return text;
    }
}
