package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.wukong.im.Conversation;

/**
 * 消息、会话与群设置的功能开关。每个开关读取配置中心 "im" 模块下以方法名命名的开关，
 * 没有下发时取默认值：功能与修复默认打开，“禁用 / 禁止 / 下线 / 总是”一类默认关闭。
 */
public class FeatureFlags {

    private static final String MODULE = "im";

    /**
     * 消息列表的调试日志，默认关闭
     */
    public static boolean defaultEnabled = false;

    private static boolean read(String key, boolean defaultValue) {
        return GaeaConfigInterface.q().m(MODULE, key, defaultValue);
    }

    /**
     * 加群确认页的举报入口
     */
    public static boolean s6() {
        return read("report_entry", true);
    }

    public static boolean isEduGroupConversation(Conversation conversation) {
        return conversation != null && read("edu_group_conversation", true)
                && "education".equals(conversation.extension("pluginBizCode"));
    }

    public static boolean isRefineGroupManageForConversation(Conversation conversation) {
        return conversation != null && read("refine_group_manage_for_conversation", true);
    }

    public static boolean isPermissionSettingEnabled(Conversation conversation) {
        return conversation != null && read("permission_setting_enabled", true);
    }

    public static boolean isNewOnlyOwnerModifiableMode(Conversation conversation) {
        return conversation != null && read("new_only_owner_modifiable_mode", true);
    }

    public static boolean getIsEditTextToRichTextV2Enabled() {
        return read("edit_text_to_rich_text_v2_enabled", true);
    }

    public static boolean getIsEnVoiceMixInputEnabled() {
        return read("en_voice_mix_input_enabled", true);
    }

    public static boolean getIsInputPolishEnabled() {
        return read("input_polish_enabled", true);
    }

    public static boolean getIsMsgReplyPilotEnabled() {
        return read("msg_reply_pilot_enabled", true);
    }

    public static boolean getIsRichEditDraftEnabled() {
        return read("rich_edit_draft_enabled", true);
    }

    public static boolean getIsRichTextBackBehaviorFixEnabled() {
        return read("rich_text_back_behavior_fix_enabled", true);
    }

    public static boolean getIsScheduledMessageUrlV2Enabled() {
        return read("scheduled_message_url_v2_enabled", true);
    }

    public static boolean getIsVkaFlagEnabled() {
        return read("vka_flag_enabled", true);
    }

    public static boolean isAtForbidCheckEnabled() {
        return read("at_forbid_check_enabled", true);
    }

    public static boolean isAtNickCopyPasteEnabled() {
        return read("at_nick_copy_paste_enabled", true);
    }

    public static boolean isAutoReadEnabled() {
        return read("auto_read_enabled", true);
    }

    public static boolean isAutoSelectOrgTabEnabled() {
        return read("auto_select_org_tab_enabled", true);
    }

    public static boolean isAutoVoiceMessageToTextEnabled() {
        return read("auto_voice_message_to_text_enabled", true);
    }

    public static boolean isBelongToV3Enabled() {
        return read("belong_to_v3_enabled", true);
    }

    public static boolean isCameraUnifyWatermarkEnabled() {
        return read("camera_unify_watermark_enabled", true);
    }

    public static boolean isChannelDiscoveryEntranceEnabled() {
        return read("channel_discovery_entrance_enabled", true);
    }

    public static boolean isChaosSceneFilterEnabled() {
        return read("chaos_scene_filter_enabled", true);
    }

    public static boolean isChatListDetailAiEnabled() {
        return read("chat_list_detail_ai_enabled", true);
    }

    public static boolean isChatThemeSettingOptEnabled() {
        return read("chat_theme_setting_opt_enabled", true);
    }

    public static boolean isChatV2NewMessageFixEnabled() {
        return read("chat_v2_new_message_fix_enabled", true);
    }

    public static boolean isChooseTopicVisibilityEnabled() {
        return read("choose_topic_visibility_enabled", true);
    }

    public static boolean isClassGroupCombinedMsgEnabled() {
        return read("class_group_combined_msg_enabled", true);
    }

    public static boolean isClassroomOnlineCoachSinglechatEntryEnabled() {
        return read("classroom_online_coach_singlechat_entry_enabled", true);
    }

    public static boolean isClassroomOnlineCoachSpaceFileEntryEnabled() {
        return read("classroom_online_coach_space_file_entry_enabled", true);
    }

    public static boolean isCombinedFeatureEnabled() {
        return read("combined_feature_enabled", true);
    }

    public static boolean isConversationExpandEnabled() {
        return read("conversation_expand_enabled", true);
    }

    public static boolean isCspaceEncryptImageDownloadControlEnabled() {
        return read("cspace_encrypt_image_download_control_enabled", true);
    }

    public static boolean isCustomizeTyqwPlusMenuEnabled() {
        return read("customize_tyqw_plus_menu_enabled", true);
    }

    public static boolean isDecorViewRootEnabled() {
        return read("decor_view_root_enabled", true);
    }

    public static boolean isDelegatedFeatureEnabled() {
        return read("delegated_feature_enabled", true);
    }

    public static boolean isDelegatedFlagEnabled() {
        return read("delegated_flag_enabled", true);
    }

    public static boolean isDelegatedSwitchFob() {
        return read("delegated_switch_fob", false);
    }

    public static boolean isDelegatedVkaFlagEnabled() {
        return read("delegated_vka_flag_enabled", true);
    }

    public static boolean isDingKitItemBackgroundEnabled() {
        return read("ding_kit_item_background_enabled", true);
    }

    public static boolean isDingKitItemV2NewEnabled() {
        return read("ding_kit_item_v2_new_enabled", true);
    }

    public static boolean isDingKitV4Enabled() {
        return read("ding_kit_v4_enabled", true);
    }

    public static boolean isDingKitV5Enabled() {
        return read("ding_kit_v5_enabled", true);
    }

    public static boolean isDingQuickReplyFixEnabled() {
        return read("ding_quick_reply_fix_enabled", true);
    }

    public static boolean isDingkitBarStickerEnabled() {
        return read("dingkit_bar_sticker_enabled", true);
    }

    public static boolean isDingkitMinisiteDropDownGuideAlways() {
        return read("dingkit_minisite_drop_down_guide_always", false);
    }

    public static boolean isDisbandHandlerEnabled() {
        return read("disband_handler_enabled", true);
    }

    public static boolean isDocLinkDisplayEnabled() {
        return read("doc_link_display_enabled", true);
    }

    public static boolean isDocLinkEnabled() {
        return read("doc_link_enabled", true);
    }

    public static boolean isDocLinkToCardFixEnabled() {
        return read("doc_link_to_card_fix_enabled", true);
    }

    public static boolean isDropDownEnabled() {
        return read("drop_down_enabled", true);
    }

    public static boolean isDropDownGuideEnabled() {
        return read("drop_down_guide_enabled", true);
    }

    public static boolean isDropDownMinisiteInSessionDisabled() {
        return read("drop_down_minisite_in_session_disabled", false);
    }

    public static boolean isEduSelfBuildClassEnabled() {
        return read("edu_self_build_class_enabled", true);
    }

    public static boolean isEmbedLinkCardEnabled() {
        return read("embed_link_card_enabled", true);
    }

    public static boolean isEmotionReplyEnabled() {
        return read("emotion_reply_enabled", true);
    }

    public static boolean isEmotionRestrictEnabled() {
        return read("emotion_restrict_enabled", true);
    }

    public static boolean isEncryptImageFastScrollOptEnabled() {
        return read("encrypt_image_fast_scroll_opt_enabled", true);
    }

    public static boolean isExperimentalMsgTaskEnabled() {
        return read("experimental_msg_task_enabled", true);
    }

    public static boolean isExpiredFileMessageDownloadForbidden() {
        return read("expired_file_message_download_forbidden", false);
    }

    public static boolean isExtraTypeEnabled() {
        return read("extra_type_enabled", true);
    }

    public static boolean isFeatureBit1200Enabled() {
        return read("feature_bit1200_enabled", true);
    }

    public static boolean isFeatureBit1201Enabled() {
        return read("feature_bit1201_enabled", true);
    }

    public static boolean isFeatureBit1500Enabled() {
        return read("feature_bit1500_enabled", true);
    }

    public static boolean isFeatureBit3Enabled() {
        return read("feature_bit3_enabled", true);
    }

    public static boolean isFixEnterpriseOaListFilterVocEnabled() {
        return read("fix_enterprise_oa_list_filter_voc_enabled", true);
    }

    public static boolean isForwardDialogPreviewEnabled() {
        return read("forward_dialog_preview_enabled", true);
    }

    public static boolean isGroupAdminEnabled() {
        return read("group_admin_enabled", true);
    }

    public static boolean isGroupBackgroundEnabled() {
        return read("group_background_enabled", true);
    }

    public static boolean isGroupCustomApnSoundEnabled() {
        return read("group_custom_apn_sound_enabled", true);
    }

    public static boolean isGroupManageEnabled() {
        return read("group_manage_enabled", true);
    }

    public static boolean isGroupNoteEnabled() {
        return read("group_note_enabled", true);
    }

    public static boolean isGroupNoteSettingEnabled() {
        return read("group_note_setting_enabled", true);
    }

    public static boolean isGroupRingEnabled() {
        return read("group_ring_enabled", true);
    }

    public static boolean isHeaderDocStickerV2Enabled() {
        return read("header_doc_sticker_v2_enabled", true);
    }

    public static boolean isHeaderOptEnabled() {
        return read("header_opt_enabled", true);
    }

    public static boolean isHomeDropDownAnimFixEnabled() {
        return read("home_drop_down_anim_fix_enabled", true);
    }

    public static boolean isIgnoreEmptyTabListEnabled() {
        return read("ignore_empty_tab_list_enabled", true);
    }

    public static boolean isImGateEnabled() {
        return read("im_gate_enabled", true);
    }

    public static boolean isInputTranslateEnabled() {
        return read("input_translate_enabled", true);
    }

    public static boolean isLinkReadingSettingEnabled() {
        return read("link_reading_setting_enabled", true);
    }

    public static boolean isLongClickFixEnabled() {
        return read("long_click_fix_enabled", true);
    }

    public static boolean isMarkdownBubbleBtnEnabled() {
        return read("markdown_bubble_btn_enabled", true);
    }

    public static boolean isMentionStatsEnabled() {
        return read("mention_stats_enabled", true);
    }

    public static boolean isMenuHeightChangeEnabled() {
        return read("menu_height_change_enabled", true);
    }

    public static boolean isMenuIconEnabled() {
        return read("menu_icon_enabled", true);
    }

    public static boolean isMenuPopupDimOptEnabled() {
        return read("menu_popup_dim_opt_enabled", true);
    }

    public static boolean isMessageCategorySettingEnabled() {
        return read("message_category_setting_enabled", true);
    }

    public static boolean isMiniAppShareCardTypeV2Enabled() {
        return read("mini_app_share_card_type_v2_enabled", true);
    }

    public static boolean isMsgCategoryDndSettingEnabled() {
        return read("msg_category_dnd_setting_enabled", true);
    }

    public static boolean isMsgImgVideoSizeOptimizationEnabled() {
        return read("msg_img_video_size_optimization_enabled", true);
    }

    public static boolean isMsgVideoSizeHideEnabled() {
        return read("msg_video_size_hide_enabled", true);
    }

    public static boolean isNativeTopicPageEnabled() {
        return read("native_topic_page_enabled", true);
    }

    public static boolean isNewEntryEnabled() {
        return read("new_entry_enabled", true);
    }

    public static boolean isNewLayoutEnabled() {
        return read("new_layout_enabled", true);
    }

    public static boolean isNewTabLayoutEnabled() {
        return read("new_tab_layout_enabled", true);
    }

    public static boolean isOaCardEnabled() {
        return read("oa_card_enabled", true);
    }

    public static boolean isOaNotificationHeaderEnabled() {
        return read("oa_notification_header_enabled", true);
    }

    public static boolean isOlympicPraiseEnabled() {
        return read("olympic_praise_enabled", true);
    }

    public static boolean isOnlineClassroomOffline() {
        return read("online_classroom_offline", false);
    }

    public static boolean isOptLongClickUnderAndroidREnabled() {
        return read("opt_long_click_under_android_renabled", true);
    }

    public static boolean isPageVisibleHintEnabled() {
        return read("page_visible_hint_enabled", true);
    }

    public static boolean isPinMessageEnabled() {
        return read("pin_message_enabled", true);
    }

    public static boolean isPinMsgEnabled() {
        return read("pin_msg_enabled", true);
    }

    public static boolean isPlatformFeatureEnabled() {
        return read("platform_feature_enabled", true);
    }

    public static boolean isRealmBadgeEnabled() {
        return read("realm_badge_enabled", true);
    }

    public static boolean isRecallEditEnabled() {
        return read("recall_edit_enabled", true);
    }

    public static boolean isRecallMsgReplyOptEnabled() {
        return read("recall_msg_reply_opt_enabled", true);
    }

    public static boolean isRememberTempTabEnabled() {
        return read("remember_temp_tab_enabled", true);
    }

    public static boolean isReplyInfoHostEnabled() {
        return read("reply_info_host_enabled", true);
    }

    public static boolean isReplyPartOfTextEnabled() {
        return read("reply_part_of_text_enabled", true);
    }

    public static boolean isRichTextAtEnabled() {
        return read("rich_text_at_enabled", true);
    }

    public static boolean isRichTextJsonOptEnabled() {
        return read("rich_text_json_opt_enabled", true);
    }

    public static boolean isRichTextPicSupportForwardEnabled() {
        return read("rich_text_pic_support_forward_enabled", true);
    }

    public static boolean isSecondHeaderEnabled() {
        return read("second_header_enabled", true);
    }

    public static boolean isSecondHeaderPanelBackgroundFixEnabled() {
        return read("second_header_panel_background_fix_enabled", true);
    }

    public static boolean isSegmentTabEnabled() {
        return read("segment_tab_enabled", true);
    }

    public static boolean isSelectCopyEnabled() {
        return read("select_copy_enabled", true);
    }

    public static boolean isSessionHeadOptEnabled() {
        return read("session_head_opt_enabled", true);
    }

    public static boolean isSessionViewModelEnabled() {
        return read("session_view_model_enabled", true);
    }

    public static boolean isSettingV3Enabled() {
        return read("setting_v3_enabled", true);
    }

    public static boolean isSharedFlagEnabled() {
        return read("shared_flag_enabled", true);
    }

    public static boolean isSpaceFileExpireCheckEnabled() {
        return read("space_file_expire_check_enabled", true);
    }

    public static boolean isSpaceFileToolboxEnabled() {
        return read("space_file_toolbox_enabled", true);
    }

    public static boolean isSplitTopicGroupEnabled() {
        return read("split_topic_group_enabled", true);
    }

    public static boolean isSubConversationEnabled() {
        return read("sub_conversation_enabled", true);
    }

    public static boolean isSubmenuEnabled() {
        return read("submenu_enabled", true);
    }

    public static boolean isSuperEmotionEnabled() {
        return read("super_emotion_enabled", true);
    }

    public static boolean isSysMsgDeleteVocFixEnabled() {
        return read("sys_msg_delete_voc_fix_enabled", true);
    }

    public static boolean isTabDiffEnabled() {
        return read("tab_diff_enabled", true);
    }

    public static boolean isTabIndicatorEnabled() {
        return read("tab_indicator_enabled", true);
    }

    public static boolean isTabItemLayoutModeEnabled() {
        return read("tab_item_layout_mode_enabled", true);
    }

    public static boolean isTabPanelDrawableEnabled() {
        return read("tab_panel_drawable_enabled", true);
    }

    public static boolean isTabPanelFloatEnabled() {
        return read("tab_panel_float_enabled", true);
    }

    public static boolean isTaopaiCameraEnabled() {
        return read("taopai_camera_enabled", true);
    }

    public static boolean isTempTabPairEnabled() {
        return read("temp_tab_pair_enabled", true);
    }

    public static boolean isTextMinWidthEnabled() {
        return read("text_min_width_enabled", true);
    }

    public static boolean isTextShowDocTitleSpanEnabled() {
        return read("text_show_doc_title_span_enabled", true);
    }

    public static boolean isTodoBadgeEnabled() {
        return read("todo_badge_enabled", true);
    }

    public static boolean isToolbarResetEnabled() {
        return read("toolbar_reset_enabled", true);
    }

    public static boolean isTopConvStickyFooterEnabled() {
        return read("top_conv_sticky_footer_enabled", true);
    }

    public static boolean isTopicGroupV3Enabled() {
        return read("topic_group_v3_enabled", true);
    }

    public static boolean isTopicScopeEnabled() {
        return read("topic_scope_enabled", true);
    }

    public static boolean isTranslateLlmReceiveEnabled() {
        return read("translate_llm_receive_enabled", true);
    }

    public static boolean isTranslateLlmSendEnabled() {
        return read("translate_llm_send_enabled", true);
    }

    public static boolean isUnsubscribeEnabled() {
        return read("unsubscribe_enabled", true);
    }

    public static boolean isVideoCallRecallEnabled() {
        return read("video_call_recall_enabled", true);
    }

    public static boolean isViewHolderSupportV2Enabled() {
        return read("view_holder_support_v2_enabled", true);
    }

    public static boolean isVkaFeatureEnabled() {
        return read("vka_feature_enabled", true);
    }

    public static boolean isVkaGlobalFlagEnabled() {
        return read("vka_global_flag_enabled", true);
    }

    public static boolean isVoiceMessageHeightFixEnabled() {
        return read("voice_message_height_fix_enabled", true);
    }

    public static boolean isVoiceTranslationEnabled() {
        return read("voice_translation_enabled", true);
    }
}
