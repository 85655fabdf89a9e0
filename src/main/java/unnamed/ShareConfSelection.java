package unnamed;

/** Where the user chose to share a conference: the share function's name. */
public class ShareConfSelection {
    public final String channel;

    public ShareConfSelection(String channel) {
        this.channel = channel;
    }
}
