package unnamed;

/**
 * Experiment switches of topic groups, threads and replies. This build has no remote experiment
 * configuration: each feature takes its default, on.
 */
public class ChatExperimentConfig {

    public static boolean isConvThreadEnabled() {
        return true;
    }

    public static boolean isMessageReplyFlagV2Enabled() {
        return true;
    }

    public static boolean isSessionCategoryTopicEnabled() {
        return true;
    }

    public static boolean isSplitTopicGroupEnabled() {
        return true;
    }

    public static boolean isTopicGroupEnabled() {
        return true;
    }
}
