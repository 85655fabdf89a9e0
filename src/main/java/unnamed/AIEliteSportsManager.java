package unnamed;

/**
 * The AI sport session in progress: which sport, the page it was opened from (its tracking url)
 * and the channel.
 */
public final class AIEliteSportsManager {
    private static final AIEliteSportsManager INSTANCE = new AIEliteSportsManager();

    private String sportType = "";
    private String spmUrl = "";
    private String channel = "";

    private AIEliteSportsManager() {
    }

    public static AIEliteSportsManager getInst() {
        return INSTANCE;
    }

    public synchronized void start(String sportType, String spmUrl, String channel) {
        this.sportType = sportType == null ? "" : sportType;
        this.spmUrl = spmUrl == null ? "" : spmUrl;
        this.channel = channel == null ? "" : channel;
    }

    public synchronized String getSportType() {
        return sportType;
    }

    public synchronized String getSpmUrl() {
        return spmUrl;
    }

    public synchronized String getChannel() {
        return channel;
    }
}
