package unnamed;

/**
 * Feature switches. No remote config is delivered to this build, so each switch answers its
 * default: off, except those that hand on to a config reader of the first commit.
 */
public final class ChatFeatureFlags {

    private ChatFeatureFlags() {
    }

    public static boolean isCardWidthAdjustEnabled() {
        return false;
    }

    public static boolean isStubLongClickEnabled() {
        return false;
    }

    public static boolean isCompactLayoutEnabled() {
        return false;
    }

    public static boolean isDtCardViewEnabled() {
        return false;
    }

    public static boolean isEducationGroupEnabled() {
        return false;
    }

    public static boolean isGroupNameEditEnabled() {
        return false;
    }

    public static boolean isGroupNameEditable() {
        return false;
    }

    /** The feed's message card (a chat page in the card): the feed's gray switch for it. */
    public static boolean isImEnabled() {
        return OdysseyGrayConfig.isImFeedEnable();
    }

    public static boolean isIntelligentInputPanelEnabled() {
        return false;
    }

    public static boolean isLargeScreen() {
        return false;
    }

    public static boolean isMarkdownOptimizeEnabled() {
        return false;
    }

    public static boolean isMultiWindowEnabled() {
        return false;
    }

    public static boolean isNewMessageStartEnabled() {
        return false;
    }

    public static boolean isNextLoadCheckEnabled() {
        return false;
    }

    public static boolean isOriginUnreadCountEnabled() {
        return false;
    }

    public static boolean isRestoreBackgroundEnabled() {
        return false;
    }

    public static boolean isRichInputEnabled() {
        return false;
    }

    public static boolean isRichTextMaxWidthEnabled() {
        return false;
    }

    public static boolean isRobotMarkdownBackgroundEnabled() {
        return false;
    }

    public static boolean isStatusIconDisableSupported() {
        return false;
    }

    public static boolean isStatusParamEnabled() {
        return false;
    }
}
