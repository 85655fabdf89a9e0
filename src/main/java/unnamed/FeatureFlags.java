/*
 * Answers message, conversation and group-setting switches through static methods that keep no
 * state of their own and make no remote or storage call, so every answer is fixed in the code
 * except where it depends on the argument. Four methods take a Conversation: one reads its
 * pluginBizCode extension, and the other three only test it for null. The public static
 * defaultEnabled field is the class's only state, and any caller can reassign it at run time. No
 * call order is needed and no instance is ever created.
 */
package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * 消息、会话与群设置的功能开关。这个构建没有下发的远程配置，每个开关取它的默认值：
 * 功能与修复打开，“禁用 / 禁止 / 下线 / 总是”一类关闭。
 */
public class FeatureFlags {

    /**
     * 消息列表的调试日志，默认关闭
     */
    public static boolean defaultEnabled = false;

    /**
     * 加群确认页的举报入口
     */
    public static boolean isJoinGroupReportEnabled() {
        // Always true, whatever the user or group, so the report entry on the join-group
        // confirmation page is shown whenever a caller gates it on this method alone.
        return true;
    }

    /**
     * Null-safe. The literal's equals is called on the extension value, so a missing extension
     * (null) gives false rather than throwing. The match is exact and case-sensitive: a
     * pluginBizCode of "education" gives true, while "Education" or "education " gives false.
     */
    public static boolean isEduGroupConversation(Conversation conversation) {
        return conversation != null
                && "education".equals(conversation.extension("pluginBizCode"));
    }

    /**
     * Depends only on whether a conversation was passed: any non-null conversation gives true,
     * whatever its type or extensions, and null gives false. A caller that has not yet loaded its
     * conversation therefore gets the off answer until it passes a real one.
     */
    public static boolean isRefineGroupManageForConversation(Conversation conversation) {
        return conversation != null;
    }

    /**
     * Same rule as the method above: true for any non-null conversation and false for null.
     * Nothing about the conversation's members or owner is checked here, so any permission limits
     * must be enforced by the caller.
     */
    public static boolean isPermissionSettingEnabled(Conversation conversation) {
        return conversation != null;
    }

    /**
     * True for every non-null conversation, so the owner-only modification mode applies to all of
     * them; null gives false.
     */
    public static boolean isNewOnlyOwnerModifiableMode(Conversation conversation) {
        return conversation != null;
    }

    /**
     * The get-prefixed methods from here on behave exactly like the is-prefixed ones: each takes
     * no argument and returns a constant.
     */
    public static boolean getIsEditTextToRichTextV2Enabled() {
        return true;
    }

    public static boolean getIsEnVoiceMixInputEnabled() {
        return true;
    }

    public static boolean getIsInputPolishEnabled() {
        return true;
    }

    public static boolean getIsMsgReplyPilotEnabled() {
        return true;
    }

    public static boolean getIsRichEditDraftEnabled() {
        return true;
    }

    public static boolean getIsRichTextBackBehaviorFixEnabled() {
        return true;
    }

    public static boolean getIsScheduledMessageUrlV2Enabled() {
        return true;
    }

    /**
     * One of four separate Vka methods, the others being the delegated, feature and global ones.
     * All four return true, but each is its own constant, so changing one leaves the other three
     * as they are.
     */
    public static boolean getIsVkaFlagEnabled() {
        return true;
    }

    public static boolean isAtForbidCheckEnabled() {
        return true;
    }

    public static boolean isAtNickCopyPasteEnabled() {
        return true;
    }

    public static boolean isAutoReadEnabled() {
        return true;
    }

    public static boolean isAutoSelectOrgTabEnabled() {
        return true;
    }

    public static boolean isBelongToV3Enabled() {
        return true;
    }

    public static boolean isCameraUnifyWatermarkEnabled() {
        return true;
    }

    public static boolean isChannelDiscoveryEntranceEnabled() {
        return true;
    }

    public static boolean isChaosSceneFilterEnabled() {
        return true;
    }

    public static boolean isChatListDetailAiEnabled() {
        return true;
    }

    public static boolean isChatThemeSettingOptEnabled() {
        return true;
    }

    public static boolean isChatV2NewMessageFixEnabled() {
        return true;
    }

    public static boolean isChooseTopicVisibilityEnabled() {
        return true;
    }

    public static boolean isClassGroupCombinedMsgEnabled() {
        return true;
    }

    public static boolean isClassroomOnlineCoachSinglechatEntryEnabled() {
        return true;
    }

    public static boolean isClassroomOnlineCoachSpaceFileEntryEnabled() {
        return true;
    }

    /**
     * Returns true independently of the delegated and shared feature flags. A caller that checks
     * several of them with AND gets the result of whichever one is false.
     */
    public static boolean isCombinedFeatureEnabled() {
        return true;
    }

    public static boolean isConversationExpandEnabled() {
        return true;
    }

    public static boolean isCspaceEncryptImageDownloadControlEnabled() {
        return true;
    }

    public static boolean isCustomizeTyqwPlusMenuEnabled() {
        return true;
    }

    public static boolean isDecorViewRootEnabled() {
        return true;
    }

    public static boolean isDelegatedFeatureEnabled() {
        return true;
    }

    public static boolean isDelegatedFlagEnabled() {
        return true;
    }

    /**
     * The one delegated flag that returns false, while the delegated feature, flag and Vka methods
     * return true. Any check that requires all four delegated answers to be true therefore comes
     * out false.
     */
    public static boolean isDelegatedSwitchFob() {
        return false;
    }

    public static boolean isDelegatedVkaFlagEnabled() {
        return true;
    }

    public static boolean isDingKitItemBackgroundEnabled() {
        return true;
    }

    public static boolean isDingKitItemV2NewEnabled() {
        return true;
    }

    public static boolean isDingKitV4Enabled() {
        return true;
    }

    public static boolean isDingKitV5Enabled() {
        return true;
    }

    public static boolean isDingQuickReplyFixEnabled() {
        return true;
    }

    public static boolean isDingkitBarStickerEnabled() {
        return true;
    }

    /**
     * Returns false, so the always-shown mode of the drop-down guide is off even though the
     * drop-down and drop-down guide methods return true.
     */
    public static boolean isDingkitMinisiteDropDownGuideAlways() {
        return false;
    }

    public static boolean isDisbandHandlerEnabled() {
        return true;
    }

    public static boolean isDocLinkDisplayEnabled() {
        return true;
    }

    public static boolean isDocLinkEnabled() {
        return true;
    }

    public static boolean isDocLinkToCardFixEnabled() {
        return true;
    }

    public static boolean isDropDownEnabled() {
        return true;
    }

    public static boolean isDropDownGuideEnabled() {
        return true;
    }

    /**
     * The method's name states the disabled state, so its false answer has the opposite sense to
     * the true answers around it. Callers must not negate it as if it were an enable flag.
     */
    public static boolean isDropDownMinisiteInSessionDisabled() {
        return false;
    }

    public static boolean isEduSelfBuildClassEnabled() {
        return true;
    }

    public static boolean isEmbedLinkCardEnabled() {
        return true;
    }

    public static boolean isEmotionReplyEnabled() {
        return true;
    }

    public static boolean isEmotionRestrictEnabled() {
        return true;
    }

    public static boolean isEncryptImageFastScrollOptEnabled() {
        return true;
    }

    public static boolean isExperimentalMsgTaskEnabled() {
        return true;
    }

    /**
     * False, so this method itself never forbids downloading an expired file message. The separate
     * space-file expiry check method returns true and is a different switch.
     */
    public static boolean isExpiredFileMessageDownloadForbidden() {
        return false;
    }

    public static boolean isExtraTypeEnabled() {
        return true;
    }

    /**
     * The numbered feature bits (3, 1200, 1201 and 1500) are four independent methods that all
     * return true; none derives its answer from another.
     */
    public static boolean isFeatureBit1200Enabled() {
        return true;
    }

    public static boolean isFeatureBit1201Enabled() {
        return true;
    }

    public static boolean isFeatureBit1500Enabled() {
        return true;
    }

    public static boolean isFeatureBit3Enabled() {
        return true;
    }

    public static boolean isFixEnterpriseOaListFilterVocEnabled() {
        return true;
    }

    public static boolean isForwardDialogPreviewEnabled() {
        return true;
    }

    public static boolean isGroupAdminEnabled() {
        return true;
    }

    public static boolean isGroupBackgroundEnabled() {
        return true;
    }

    public static boolean isGroupCustomApnSoundEnabled() {
        return true;
    }

    public static boolean isGroupManageEnabled() {
        return true;
    }

    public static boolean isGroupNoteEnabled() {
        return true;
    }

    public static boolean isGroupNoteSettingEnabled() {
        return true;
    }

    public static boolean isGroupRingEnabled() {
        return true;
    }

    public static boolean isHeaderDocStickerV2Enabled() {
        return true;
    }

    public static boolean isHeaderOptEnabled() {
        return true;
    }

    public static boolean isHomeDropDownAnimFixEnabled() {
        return true;
    }

    public static boolean isIgnoreEmptyTabListEnabled() {
        return true;
    }

    public static boolean isImGateEnabled() {
        return true;
    }

    public static boolean isInputTranslateEnabled() {
        return true;
    }

    public static boolean isLinkReadingSettingEnabled() {
        return true;
    }

    public static boolean isLongClickFixEnabled() {
        return true;
    }

    public static boolean isMarkdownBubbleBtnEnabled() {
        return true;
    }

    public static boolean isMentionStatsEnabled() {
        return true;
    }

    public static boolean isMenuHeightChangeEnabled() {
        return true;
    }

    public static boolean isMenuIconEnabled() {
        return true;
    }

    public static boolean isMenuPopupDimOptEnabled() {
        return true;
    }

    public static boolean isMessageCategorySettingEnabled() {
        return true;
    }

    public static boolean isMiniAppShareCardTypeV2Enabled() {
        return true;
    }

    public static boolean isMsgCategoryDndSettingEnabled() {
        return true;
    }

    public static boolean isMsgImgVideoSizeOptimizationEnabled() {
        return true;
    }

    public static boolean isMsgVideoSizeHideEnabled() {
        return true;
    }

    public static boolean isNativeTopicPageEnabled() {
        return true;
    }

    public static boolean isNewEntryEnabled() {
        return true;
    }

    public static boolean isNewLayoutEnabled() {
        return true;
    }

    public static boolean isNewTabLayoutEnabled() {
        return true;
    }

    public static boolean isOaCardEnabled() {
        return true;
    }

    public static boolean isOaNotificationHeaderEnabled() {
        return true;
    }

    public static boolean isOlympicPraiseEnabled() {
        return true;
    }

    /**
     * False, while the online coaching entry methods for single chat and space files return true.
     * The two groups are separate constants, so changing one group does not move the other.
     */
    public static boolean isOnlineClassroomOffline() {
        return false;
    }

    public static boolean isOptLongClickUnderAndroidREnabled() {
        return true;
    }

    public static boolean isPageVisibleHintEnabled() {
        return true;
    }

    public static boolean isPinMessageEnabled() {
        return true;
    }

    /**
     * Second pin method beside the one above, also true. Changing either constant leaves the other
     * unchanged, so code that checks both must be kept in step by hand.
     */
    public static boolean isPinMsgEnabled() {
        return true;
    }

    public static boolean isPlatformFeatureEnabled() {
        return true;
    }

    public static boolean isRealmBadgeEnabled() {
        return true;
    }

    public static boolean isRecallEditEnabled() {
        return true;
    }

    public static boolean isRecallMsgReplyOptEnabled() {
        return true;
    }

    public static boolean isRememberTempTabEnabled() {
        return true;
    }

    public static boolean isReplyInfoHostEnabled() {
        return true;
    }

    public static boolean isReplyPartOfTextEnabled() {
        return true;
    }

    public static boolean isRichTextAtEnabled() {
        return true;
    }

    public static boolean isRichTextJsonOptEnabled() {
        return true;
    }

    public static boolean isRichTextPicSupportForwardEnabled() {
        return true;
    }

    public static boolean isSecondHeaderEnabled() {
        return true;
    }

    public static boolean isSecondHeaderPanelBackgroundFixEnabled() {
        return true;
    }

    public static boolean isSegmentTabEnabled() {
        return true;
    }

    public static boolean isSelectCopyEnabled() {
        return true;
    }

    public static boolean isSessionHeadOptEnabled() {
        return true;
    }

    public static boolean isSessionViewModelEnabled() {
        return true;
    }

    public static boolean isSettingV3Enabled() {
        return true;
    }

    public static boolean isSharedFlagEnabled() {
        return true;
    }

    public static boolean isSpaceFileExpireCheckEnabled() {
        return true;
    }

    public static boolean isSpaceFileToolboxEnabled() {
        return true;
    }

    public static boolean isSplitTopicGroupEnabled() {
        return true;
    }

    public static boolean isSubConversationEnabled() {
        return true;
    }

    public static boolean isSubmenuEnabled() {
        return true;
    }

    public static boolean isSuperEmotionEnabled() {
        return true;
    }

    public static boolean isSysMsgDeleteVocFixEnabled() {
        return true;
    }

    public static boolean isTabDiffEnabled() {
        return true;
    }

    public static boolean isTabIndicatorEnabled() {
        return true;
    }

    public static boolean isTabItemLayoutModeEnabled() {
        return true;
    }

    public static boolean isTabPanelDrawableEnabled() {
        return true;
    }

    public static boolean isTabPanelFloatEnabled() {
        return true;
    }

    public static boolean isTaopaiCameraEnabled() {
        return true;
    }

    public static boolean isTempTabPairEnabled() {
        return true;
    }

    public static boolean isTextMinWidthEnabled() {
        return true;
    }

    public static boolean isTextShowDocTitleSpanEnabled() {
        return true;
    }

    public static boolean isTodoBadgeEnabled() {
        return true;
    }

    public static boolean isToolbarResetEnabled() {
        return true;
    }

    public static boolean isTopConvStickyFooterEnabled() {
        return true;
    }

    public static boolean isTopicGroupV3Enabled() {
        return true;
    }

    public static boolean isTopicScopeEnabled() {
        return true;
    }

    /**
     * Receive and send translation (the next method) are separate switches, so one direction can
     * be turned off without the other; both return true here.
     */
    public static boolean isTranslateLlmReceiveEnabled() {
        return true;
    }

    public static boolean isTranslateLlmSendEnabled() {
        return true;
    }

    public static boolean isUnsubscribeEnabled() {
        return true;
    }

    public static boolean isVideoCallRecallEnabled() {
        return true;
    }

    public static boolean isViewHolderSupportV2Enabled() {
        return true;
    }

    public static boolean isVkaFeatureEnabled() {
        return true;
    }

    public static boolean isVkaGlobalFlagEnabled() {
        return true;
    }

    public static boolean isVoiceMessageHeightFixEnabled() {
        return true;
    }

    /**
     * Last switch of the class, true like most of them. A new flag would follow the same pattern:
     * a static boolean method that returns its default.
     */
    public static boolean isVoiceTranslationEnabled() {
        return true;
    }
}
