package unnamed;

/**
 * The remote switch that hides the old "show history to new members" row of the group settings;
 * no remote config is served here, so the row shows.
 */
public final class ChatHistoryConfig {
    private ChatHistoryConfig() {
    }

    public static boolean isShowHistoryHidden() {
        return false;
    }
}
