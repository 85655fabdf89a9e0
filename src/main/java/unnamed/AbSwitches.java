/*
 * Every switch is a static method that returns a literal. No switch reads stored or remote state,
 * and each caller takes the same branch for the whole run. Changing one literal changes the branch
 * of every caller of that method at once.
 */
package unnamed;

/**
 * Experiment switches of the chat page and its message bubbles. This build has no remote
 * experiment configuration, so each switch takes its default: features and fixes on; switches
 * that disable something or keep a legacy or compatibility path off.
 */
public class AbSwitches {

    public static boolean isRecentForwardFilterEnabled() {
        return true;
    }

    /**
     * Space messages stay available, in agreement with isChatSpaceFeatureOn and isSpaceLinkEnabled
     * returning true and isSpaceCardDisabled returning false.
     */
    public static boolean disableSpaceMsg() {
        return false;
    }

    /**
     * False leaves the non-compatibility forward path in use, alongside isForwardCombineV3Enabled
     * and isForwardConfigDialogEnabled returning true.
     */
    public static boolean isForwardCompatMode() {
        return false;
    }

    /** A group operation no permission was stored for is open to all members, as its row shows. */
    public static boolean isAllMembersDefault() {
        return true;
    }

    public static boolean isAudio2TextTipEnabled() {
        return true;
    }

    public static boolean isBubbleBorderEnabled() {
        return true;
    }

    /**
     * With this switch and isCardDisabled both false and useV2CardLayout true, the card switches
     * agree: no card part is turned off.
     */
    public static boolean isCardDecorationDisabled() {
        return false;
    }

    public static boolean isCardDisabled() {
        return false;
    }

    public static boolean isCenterSystemMarkdownEnabled() {
        return true;
    }

    public static boolean isChatSpaceFeatureOn() {
        return true;
    }

    public static boolean isDocReadonlyProtectEnabled() {
        return true;
    }

    public static boolean isExperimentalMsgTaskSync() {
        return false;
    }

    public static boolean isForwardCombineV3Enabled() {
        return true;
    }

    public static boolean isForwardConfigDialogEnabled() {
        return true;
    }

    public static boolean isInteractiveCardNoAvatarEnabled() {
        return true;
    }

    /**
     * Both legacy switches here return false, so neither one's true branch is reached.
     */
    public static boolean isLegacyDisabled() {
        return false;
    }

    public static boolean isLegacyLayoutEnabled() {
        return false;
    }

    public static boolean isMenuSeedFillEnabled() {
        return true;
    }

    public static boolean isMessageCachePrebuildEnabled() {
        return true;
    }

    public static boolean isPageScrollCheckEnabled() {
        return true;
    }

    public static boolean isQuoteAtConvertEnabled() {
        return true;
    }

    public static boolean isReadReportEnabled() {
        return true;
    }

    public static boolean isRealTimeCombineAnimatorEnabled() {
        return true;
    }

    public static boolean isRecipientCidEnabled() {
        return true;
    }

    public static boolean isReplyTextFixEnabled() {
        return true;
    }

    public static boolean isReplyV2Enabled() {
        return true;
    }

    public static boolean isRestrictedCheckDisabled() {
        return false;
    }

    public static boolean isSpaceCardDisabled() {
        return false;
    }

    public static boolean isSpaceLinkEnabled() {
        return true;
    }

    /**
     * Returns false whatever it governs; its callers decide what that means.
     */
    public static boolean isSwitchOn() {
        return false;
    }

    public static boolean isSystemMarkdownCallbackEnabled() {
        return true;
    }

    public static boolean isTopicSelectionDisabled() {
        return false;
    }

    public static boolean isVoiceTranslateDisabled() {
        return false;
    }

    /**
     * The legacy bubble and reply layouts both return false while useV2CardLayout returns true, so
     * callers that pick a layout never get a legacy one.
     */
    public static boolean useLegacyBubbleLayout() {
        return false;
    }

    public static boolean useLegacyReplyLayout() {
        return false;
    }

    public static boolean useV2CardLayout() {
        return true;
    }
}
