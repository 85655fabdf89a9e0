/*
 * Central read point for IM feature switches and numeric limits. Most methods pass a key to
 * GaeaConfigInterface, DoraemonSwitch or PrefsHelper, usually through readImSwitch, and many pass
 * true as the third argument only in test or preview running mode. Some results are memoized in
 * the public static boxed fields: null means not yet read, and once a field is set it is returned
 * without consulting config again until something writes null back, as resetMsgAggregationEnabled
 * does. Topic-group switches form a chain: isTopicGroupEnabled gates the split, V3, edit, visitor
 * and forwarding switches, and isFilterThreadConfEnabled turns on only while it is off.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.dingtalk.config.base.constant.Module;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.fastjson.JSON;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.ConvThreadExpiredTimeLine;
import com.alibaba.wukong.im.IMEngine;

import java.util.List;

public class ImFeatureSwitches {
    /**
     * Memo fields for the matching getters, with null meaning "not read yet"; only
     * topicGroupEnabled and topicGroupV3Enabled are volatile.
     */
    public static Boolean conversationAliasEnabled;
    public static volatile Boolean topicGroupEnabled;
    public static volatile Boolean topicGroupV3Enabled;
    public static Boolean groupNickOptEnabled;
    public static Boolean clearRecoverMsgEnabled;
    public static Boolean aggregationEnabled;
    public static Boolean supportImgEmoReply;

    /**
     * Memo for getConvThreadLargeGroupThreshold, null until its first call.
     */
    public static Integer convThreadLargeGroupThreshold;
    public static Boolean loadEntranceFixEnabled;
    public static Boolean sessionCategoryTopicEnabled;
    public static Boolean executorOptEnabled;
    public static Boolean conversationCategoryVersionCheck;
    public static Boolean conversationCategoryEnabled;

    /**
     * 开关已去除，默认开启
     */
    @Deprecated
    public static boolean isAlwaysEnabled() {
        return true;
    }

    /** Replies quote chat records and cards too (config "enable_reply_enhance_android"). */
    public static boolean isReplyEnhanceEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("im", "enable_reply_enhance_android", false, true);
    }

    public static boolean isVisitorSubscribeEnabled() {
        // Short-circuits: while topic group V3 is off, the visitor key is never read.
        return ImFeatureSwitches.isTopicGroupV3Enabled()
                && GaeaConfigInterface.getInstance().getBoolean("im", "enable_visitor_subscribe_android", isTestRunningMode(), true);
    }

    /**
     * 标记群方式可用
     */
    public static boolean isConversationAliasEnabled() {
        // Lazy memo: the first call reads with cache=true and stores the result, and later config
        // changes are not seen here until the field is set back to null.
        if (conversationAliasEnabled == null) {
            conversationAliasEnabled = readImSwitch("enable_conversation_alias_0109_android", false, true);
        }
        return conversationAliasEnabled;
    }

    /**
     * 群组指引
     */
    public static boolean isImGroupGuideEnabled() {
        // True if either key is on; the v2 key gets true as its third argument in preview mode
        // (running mode 2) as well, the first key only in test mode (1).
        return GaeaConfigInterface.getInstance().getBoolean("im", "im_Group_Guide_android", isTestRunningMode(), true)
                || GaeaConfigInterface.getInstance().getBoolean("im", "im_Group_Guide_v2_android",
                isTestRunningMode() || isPreviewRunningMode(), true);
    }

    /**
     * 长文本转 doc
     */
    public static boolean isLongTextTransferToDocEnabled() {
        // Both must hold: the GaeaConfigKey lookup passes false, while the module switch read
        // through readImModuleSwitch passes true.
        return GaeaConfigInterface.getInstance().getBoolean(GaeaConfigKey.LONG_TEXT_TRANSFER_TO_DOC, false) && readImModuleSwitch("send_long_text_enable");

    }

    /**
     * 读取 IM 模块开关，默认开启
     */
    public static boolean readImModuleSwitch(String switchKey) {
        // Uses the overload without a cache flag and always passes true as the third argument.
        return GaeaConfigInterface.getInstance().getBoolean(Module.IM.getValue(), switchKey, true);
    }

    /**
     * 话题组开关
     */
    public static boolean isTopicGroupEnabled() {
        if (topicGroupEnabled == null) {
            // An open id of 0 returns false without storing anything, so a call made after the id
            // becomes nonzero still reads the switch; the value is cached only from that point on.
            long openId = AuthService.getInstance().getOpenId();
            if (openId == 0) {
                return false;
            }
            topicGroupEnabled = readImSwitch("is_topic_group_0807_android", true, false);
            // On first resolution, hands ConvThreadExpiredTimeLine the current time when enabled
            // or 0 when disabled; this runs once per process unless topicGroupEnabled is cleared.
            ConvThreadExpiredTimeLine.INSTANCE.checkToUpdateGrayEnableTime(topicGroupEnabled ? ImTimeUtils.getCurrentTime() : 0L);
        }
        return topicGroupEnabled;
    }


    /** Whether a topic group can be joined by an invitation sent with a topic. */
    public static boolean isTopicGroupInviteEnabled() {
        return isTopicGroupEnabled();
    }

    public static boolean isSplitTopicGroupEnabled() {
        // Same value as isTopicGroupEnabled, including its uncached false while the open id is 0.
        return isTopicGroupEnabled();
    }

    /**
     * 是否支持分端
     * 前置条件，该端如果不支持话题组灰度，那么也不支持分端的话题组灰度
     */
    public static boolean isSplitTopicGroupCreateEntranceEnabled() {
        // Because of that delegation, this is also false before a nonzero open id exists.
        if (!isSplitTopicGroupEnabled()) {
            return false;
        }
        return GaeaConfigInterface.getInstance().getBoolean("im", "split_topic_group_create_entrance_android", isTestRunningMode(), true);
    }

    public static boolean isSessionCategoryTopicEnabled() {
        if (sessionCategoryTopicEnabled == null) {
            // Caches whatever it computes, so a call made while the open id is still 0 fixes the
            // value to the DoraemonSwitch result alone; when the split switch is on, the
            // DoraemonSwitch key is not read.
            sessionCategoryTopicEnabled =
                    isSplitTopicGroupEnabled()
                            ||
                            DoraemonSwitch.isFeatureOpen("im", "session_category_topic_0807_android", isTestRunningMode());
        }
        return sessionCategoryTopicEnabled;
    }

    public static boolean isConversationCategoryVersionCheckEnabled() {
        if (conversationCategoryVersionCheck == null) {
            conversationCategoryVersionCheck = readImSwitch("enable_conversation_category_version_check_0807_android", isTestRunningMode(), true);
        }
        return conversationCategoryVersionCheck;
    }

    public static boolean isEmbraceFileStorageEnabled() {
        // readImSwitchEnabled always caches, and false is passed regardless of running mode.
        return readImSwitchEnabled("is_embrace_file_storage_send_msg_ctx_android", false);
    }


    /**
     * 消息聚合
     */
    public static boolean isMsgAggregationEnabled() {
        if (aggregationEnabled == null) {
            // The preference key is per user: for uid 42 it is
            // "42_pref_key_msg_aggregation_enable". The memo keeps the first user's value until
            // resetMsgAggregationEnabled clears it.
            aggregationEnabled = PrefsHelper.getInstance().getBoolean(IMEngine.getUid() + "_pref_key_msg_aggregation_enable", false);
        }
        return aggregationEnabled;
    }

    /**
     * 支持图片emo
     */
    public static boolean isSupportImgEmoReply() {
        // Same memo pattern written as an early return; the read passes false and cache=true.
        if (supportImgEmoReply != null) {
            return supportImgEmoReply;
        }
        supportImgEmoReply = GaeaConfigInterface.getInstance().getBoolean("im", "support_img_emo_reply_android", false, true);

        return supportImgEmoReply;
    }

    public static void setMsgAggregationEnabled(boolean enabled) {
        // Writes only the preference; isMsgAggregationEnabled keeps its memo, so call
        // resetMsgAggregationEnabled afterwards for the new value to be seen.
        PrefsHelper.getInstance().putBoolean(IMEngine.getUid() + "_pref_key_msg_aggregation_enable", enabled);
    }

    public static void resetMsgAggregationEnabled() {
        // The next isMsgAggregationEnabled call re-reads the preference under the current uid.
        aggregationEnabled = null;
    }

    public static void setReplyRichTextEnabled(boolean enabled) {
        PrefsHelper.getInstance().putBoolean("pref_key_reply_richText_enable", enabled);
    }

    public static boolean isInputTranslateEnabled() {
        // Either key enables the feature; the second is read only when the first is false.
        return readImSwitch("input_translate_android", false, true) || readImSwitch("input_translate_enable_android", false, true);
    }

    /**
     * 是否支持全新配置接口生效
     */

    public static boolean isWithCidInterfaceReplaceEnabled() {
        return readImSwitchEnabled("with_cid_interface_replace_enable_android", true);
    }

    /**
     * Action Card支持 Markdown 客户端转化展示
     */
    public static boolean isActionCardMarkdownToRichTextEnabled() {
        // Two dated keys are ORed, each with isTestRunningMode() as the third argument, so turning
        // either on enables the feature.
        return GaeaConfigInterface.getInstance()
                .getBoolean(Module.IM.getValue(), "enable_action_card_markdown_to_rich_text_0915_android", isTestRunningMode(), true)
                || GaeaConfigInterface.getInstance()
                .getBoolean(Module.IM.getValue(), "enable_action_card_markdown_to_rich_text_0626_android", isTestRunningMode(), true);
    }

    /**
     * 加载入口重构开关
     */
    public static boolean isLoadEntranceFixEnabled() {
        if (loadEntranceFixEnabled == null) {
            loadEntranceFixEnabled = DoraemonSwitch.isFeatureOpen("im", "is_load_entrance_fix_0422_android", isTestRunningMode());
        }
        return loadEntranceFixEnabled;
    }

    /**
     * 会话异步加载上限，未开启加载入口重构或配置小于 1000 时不做限制
     */
    public static int getConvAsyncLoadMax() {
        // Example trace: switch off gives Integer.MAX_VALUE - 1; test mode gives 3000 whatever the
        // config says; otherwise config "500" is below 1000 and gives Integer.MAX_VALUE - 1, while
        // "2500" gives 2500.
        if (!isLoadEntranceFixEnabled()) {
            return Integer.MAX_VALUE - 1;
        }
        if (isTestRunningMode()) {
            return 3000;
        }
        int max = NumberUtils2.toInt(GaeaConfigInterface.getInstance().getString("im", "conv_async_load_max_0422_android", "", true), 0);
        if (max < 1000) {
            return Integer.MAX_VALUE - 1;
        }
        return max;
    }

    /**
     * 数据层线程优化开关
     */
    public static boolean isExecutorOptEnabled() {
        if (executorOptEnabled == null) {
            // Unlike its neighbours, this passes true in every running mode.
            executorOptEnabled = DoraemonSwitch.isFeatureOpen("im", "is_executor_opt_0515_android", true);
        }
        return executorOptEnabled;
    }

    /**
     * 群昵称优化
     */
    public static boolean isGroupNickOptEnabled() {
        if (groupNickOptEnabled == null) {
            groupNickOptEnabled = DoraemonSwitch.isFeatureOpen("im", "is_groupnick_opt_0515_android", isTestRunningMode());
        }
        return groupNickOptEnabled;
    }

    public static boolean isSessionCategoryFriendEnabled() {
        return readImSwitch("session_category_friend_0817_android", false, true);
    }

    /*
     * 话题组 idl 复用重构
     */
    public static boolean isTopicGroupIdlChange() {
        return readImSwitch("is_topic_group_idl_change_android", true, true);
    }

    public static boolean isUnreadCountFixEnabled() {
        return readImSwitch("is_unread_count_fix_0403_android", isTestRunningMode(), true);
    }

    public static boolean isLoadLatestMsgFixEnabled() {
        return readImSwitch("is_load_latest_msg_fix_0403_android", isTestRunningMode(), true);
    }

    public static boolean isSaveConvToDbFixEnabled() {
        return readImSwitch("is_save_conv_to_db_fix_0403_android", isTestRunningMode(), true);
    }

    public static boolean isReplyPartOfTextEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean(GaeaConfigKey.REPLY_PART_OF_TEXT, false);
    }

    /**
     * 加载conversation，第二页是否使用分页加载
     */
    public static int getConvSegLoadLimit() {
        int limit = NumberUtils2.toInt(GaeaConfigInterface.getInstance().getString("im", "conv_seg_load_limit_0403_android", "", true), 0);
        // Zero or negative values become Integer.MAX_VALUE, not MAX_VALUE - 1 as in
        // getConvAsyncLoadMax. For example, "0" or "-5" gives Integer.MAX_VALUE, while "20" gives
        // 20.
        if (limit <= 0) {
            limit = Integer.MAX_VALUE;
        }
        return limit;
    }

    public static boolean isListMsgV2Enabled() {
        return readImSwitch("is_list_msg_v2_0717_android", false, true);
    }

    public static boolean isListMsgServerAvailableEnabled() {
        return readImSwitch("list_msg_server_available_1107_android", isTestRunningMode(), true);
    }


    public static boolean isUserMarkRedPointFixEnabled() {
        return readImSwitch("is_user_mark_red_point_fix_0827_android", true, true);
    }

    public static boolean isGapOptEnabled() {
        return readImSwitch("is_gap_opt_0717_android", isTestRunningMode(), true);
    }

    public static boolean isMsgLocalTimeEnabled() {
        return readImSwitch("msg_local_time_0403_android", false, false);
    }

    public static boolean isMsgSendBackupRequestOptEnabled() {
        return readImSwitchEnabled("msg_send_backup_request_opt_android", false);
    }

    public static boolean isMsgBackupRequestOptV2Enabled() {
        return readImSwitchEnabled("msg_backup_request_opt_v2_android", false);
    }

    public static boolean isMsgPriExtVersionEnabled() {
        return readImSwitch("msg_pri_ext_version_android", false, true);
    }

    public static boolean isImgMsgUrlCheckEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean(Module.IM.getValue(), "img_msg_url_check_android", true);
    }

    public static boolean isLoadMemoryOptSubdomainEnabled() {
        return readImSwitch("load_memory_opt_subdomain_android", false, true);
    }

    /**
     * 消息接收统计上报是否可用
     */
    public static boolean isMsgRecvStatsEnabled() {
        return DoraemonSwitch.isFeatureOpen("im", "enable_msg_recv_stats_0403_android", false);
    }

    /**
     * 搜索是否支持复杂结构link card
     */
    public static boolean isSearchEmbeddedLinkCardEnabled() {
        return DoraemonSwitch.isFeatureOpen("im", "opt_search_embedded_link_card_0605_android", isTestRunningMode());
    }

    /**
     * Markdown 转 IM RichText 消息开关
     */
    public static boolean isMarkdownToRichTextEnabled() {
        return GaeaConfigInterface.getInstance()
                .getBoolean(Module.IM.getValue(), "is_enable_markdown_to_rich_text_0915_android", false, true)
                || GaeaConfigInterface.getInstance().getBoolean(Module.IM.getValue(), "is_enable_markdown_to_rich_text_0626_android", false, true);
    }

    public static boolean isDocLinkCardV2Enabled() {
        return readImSwitch("opt_doc_link_card_v2_0626_android", false, true);
    }

    public static boolean isRichTextExtensionEnabled() {
        return readImSwitch("opt_rich_text_extension_1209_android", false, false);
    }

    public static boolean isTestRunningMode() {
        // Throughout this class, running mode 1 is treated as test and 2 as preview;
        // isConversationCategoryEnabled instead compares against 4.
        return Doraemon.getRunningMode() == 1;
    }

    public static boolean isPreviewRunningMode() {
        return Doraemon.getRunningMode() == 2;
    }

    public static boolean isDebugOrPreviewMode() {
        return isTestRunningMode() || isPreviewRunningMode();
    }

    public static boolean isPushGapFixEnabled() {
        // The third argument is true in both test and preview modes.
        return readImSwitch("push_gap_fix_0829_android", isDebugOrPreviewMode(), true);
    }

    public static boolean isUserMarkUnreadRefreshFixEnabled() {
        return readImSwitch("fix_user_mark_unread_refresh_in_attention_0515_android", false, false);
    }

    public static boolean isMessageReplyFlagV2Enabled() {
        return GaeaConfigInterface.getInstance().getBoolean("im", "message_reply_flag_v2_android", true, true);
    }

    public static int getMaxDisMsgCountOfTopic() {
        // The default string and the fallback are both 2, so an absent key yields 2.
        return NumberUtils2.toInt(GaeaConfigInterface.getInstance().getString("im",
                "max_dis_msg_count_of_topic_0717_android", "2", true), 2);
    }


    public static boolean isTopicGroupV3Enabled() {
        // Checked before the memo, so V3 reports off whenever topic groups are off; the V3 key is
        // read and cached only once topic groups are on.
        if (!isTopicGroupEnabled()) {
            return false;
        }
        if (topicGroupV3Enabled == null) {
            topicGroupV3Enabled = readImSwitch("is_topic_group_v3_android", isDebugOrPreviewMode(), false);
        }
        return topicGroupV3Enabled;
    }

    public static boolean isEditMsgOptEnabled() {
        // Topic groups being on forces true without reading the edit key.
        return isTopicGroupEnabled()
                || readImSwitch("is_edit_msg_opt_0717_android", isTestRunningMode(), true);
    }


    public static int getConvThreadLargeGroupThreshold() {
        if (convThreadLargeGroupThreshold == null) {
            // Cached on first call; the default string and the fallback both give 1000.
            convThreadLargeGroupThreshold = NumberUtils2.toInt(GaeaConfigInterface.getInstance().getString("im",
                    "conv_thread_large_group_threshold", "1000", true), 1000);
        }
        return convThreadLargeGroupThreshold;
    }

    public static boolean isMsgForwardToThreadEnabled() {

        // Needs V3, which in turn needs topic groups; the forwarding key is read only when V3 is
        // on.
        return isTopicGroupV3Enabled() && readImSwitch("is_msg_forward_to_thread_android", isDebugOrPreviewMode(), true);
    }

    /** A thread may be forwarded from its row; like forwarding into threads, it needs topic group v3. */
    public static boolean isConvThreadForwardEnabled() {
        return isTopicGroupV3Enabled() && readImSwitch("is_conv_thread_forward_android", isDebugOrPreviewMode(), true);
    }

    public static boolean isListConvByCategoryOptEnabled() {
        return readImSwitch("list_conv_by_category_opt_0306_android", isTestRunningMode(), false);
    }

    public static boolean isListConvOptEnabled() {
        return readImSwitch("list_conv_opt_0614_android", false, true);
    }

    public static boolean isFilterThreadConfEnabled() {
        // Inverse dependency: on only while topic groups are off, and the filter key is not read
        // when they are on.
        return !isTopicGroupEnabled()
                && readImSwitch("filter_thread_conf_0717_android", true, true);
    }

    public static boolean isFixAggrConvUnreadCountEnabled() {
        return readImSwitch("fix_aggr_conv_unread_count_0109_android", false, false);
    }

    public static boolean isOriginVideoSendDataReportEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("im", "enable_origin_video_send_data_report_v2_android", isDebugOrPreviewMode(), true);
    }

    public static boolean isImageAlbumShowOriginEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("im", "enable_image_album_show_origin_android", isDebugOrPreviewMode(), true);
    }

    public static boolean isPictureReduceEnabled() {
        // Reads the "general" module rather than "im", and passes false as the fourth argument.
        return GaeaConfigInterface.getInstance().getBoolean("general", "realm_and_enable_picture_reduce", isDebugOrPreviewMode(), false);
    }

    public static boolean isClearRecoverMsgEnabled() {
        if (clearRecoverMsgEnabled == null) {
            // Preference-backed memo; setClearRecoverMsgEnabled does not touch this field, so a
            // value already cached here wins over a later write in the same process.
            clearRecoverMsgEnabled = PrefsHelper.getInstance().getBoolean("pref_key_clear_recover_msg_enable", false);
        }
        return clearRecoverMsgEnabled;
    }

    /**
     * 清除恢复消息开关
     *
     * @param enabled boolean
     */
    public static void setClearRecoverMsgEnabled(boolean enabled) {
        PrefsHelper.getInstance().putBoolean("pref_key_clear_recover_msg_enable", enabled);

    }

    public static boolean isOssOriginVideoEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("im", "enable_oss_origin_video_android", isDebugOrPreviewMode(), true);
    }

    /**
     * Pretransfer 的图片发送的时候将小图由 small model 切换成 safe model
     */
    public static boolean isPretransferCoverSafeModelEnabled() {
        return GaeaConfigInterface
                .getInstance()
                .getBoolean(Module.IM.getValue(), "is_pretransfer_cover_safe_model", true);
    }

    public static boolean isRichTextPicForwardSupported() {
        return GaeaConfigInterface.getInstance().getBoolean(GaeaConfigKey.RICH_TEXT_PIC_SUPPORT_FORWARD, false);
    }

    public static boolean isListMsgEnabled() {
        return true;
    }

    public static boolean isFixLastMsgGapEnabled() {
        return DoraemonSwitch.isFeatureOpen("im", "fix_last_msg_gap_0213_android", false);
    }

    public static boolean isInsertLastMsgGapV2() {
        return readImSwitch("insert_last_msg_gap_v2_0213_android", isTestRunningMode(), false);
    }

    public static boolean isFixListSameTimeMsgEnabled() {
        return readImSwitch("fix_list_same_time_msg_android", false, true);
    }

    public static boolean isBurnChatDeleteSafetyEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean(GaeaConfigKey.IM_BURN_CHAT_DELETE_SAFETY, false);
    }

    public static boolean isGeoPostUploadMediaIdV2Enabled() {
        return GaeaConfigInterface.getInstance().getBoolean(GaeaConfigKey.CHAT_GEO_POST_UPLOAD_MEDIAID_V2_ENABLE, true);
    }

    public static boolean isFuncAccountV3NoticeEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean(GaeaConfigKey.FUNC_ACCOUNT_V3_NOTICE, false);
    }

    public static boolean isFuncAccountV3OrgEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean(GaeaConfigKey.FUNC_ACCOUNT_V3_ORG, false);
    }

    public static boolean isCombineForwardBugFixEnabled() {
        //组合转发bug修复开关
        return readImSwitch("combine_forward_v2_bug_fix_android", true, true);
    }

    public static boolean isAudioTranslateBizEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("im", "audio_translate_biz_enabled_android", true, true);
    }


    public static boolean readImSwitchEnabled(String key, boolean isTestEnable) {
        // Always passes cache=true.
        return readImSwitch(key, isTestEnable, true);
    }

    public static boolean readImSwitch(String key, boolean isTestEnable, boolean cache) {
        // A null or empty key returns false without touching config.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // isTestEnable and cache are forwarded unchanged as the third and fourth arguments of the
        // config lookup.
        return GaeaConfigInterface.getInstance().getBoolean(Module.IM.getValue(), key, isTestEnable, cache);
    }

    /** Card messages carry the viewer's watermark. */
    public static boolean isCardWatermarkEnabled() {
        return readImSwitch("card_watermark_enabled_android", true, true);
    }

    /** The new-group screen shows the group types before the name and purpose. */
    public static boolean isGroupTypesFirst() {
        return readImSwitch("group_types_first_android", true, true);
    }

    /** The new-group screen offers a topic for the group. */
    public static boolean isTopicEntryEnabled() {
        return readImSwitch("group_topic_entry_android", true, true);
    }

    public static boolean isSystemSingleChatExist() {
        return readImSwitch("system_single_chat_exist_0829_android", isDebugOrPreviewMode(), true);
    }

    /**
     * 会话隐藏白名单配置化
     */
    public static boolean isConvHideWhiteListEnabled() {
        return readImSwitchEnabled("enable_conv_hide_white_list_android", false);
    }

    public static boolean isSubdomainMeetingEnabled() {
        return readImSwitch("is_subdomain_meeting_0403_android", isTestRunningMode(), true);
    }

    public static boolean isSubdomainDbCheckerEnabled() {
        return readImSwitch("is_subdomain_db_checker_0403_android", isTestRunningMode(), true);
    }

    public static List<Integer> getPassModeCorrectedMsgTypes() {
        // Any exception from the lookup or from JSON.parseArray returns null, so callers must
        // handle null.
        try {
            String msgTypeList = GaeaConfigInterface
                    .getInstance()
                    .getString(Module.IM.getValue(), "pass_mode_corrected_msg_types_android", "");
            return JSON.parseArray(msgTypeList, Integer.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isDegradeCacheCompensateEnabled() {
        return readImSwitch("degrade_cache_compensate_flag_android", false, false);
    }

    public static boolean isTl2LoadConvOpt() {
        return readImSwitch("tl2_load_conv_opt_0403", isTestRunningMode(), true);
    }

    public static boolean isBanWordFilterOpt() {
        return readImSwitch("ban_word_filter_opt_0202", false, false);
    }

    public static boolean isLargeGroupThreadRpcEnabled() {
        return readImSwitch("is_large_group_thread_rpc_android", isTestRunningMode(), false);
    }

    public static boolean isTraceMsgInsertEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("im", "trace_msg_insert_android", false, true);
    }

    public static boolean isWkRpcMonitorEnabled() {
        return readImSwitch("wk_rpc_monitor_1219_android", false, true);
    }

    public static boolean isMsgUpdaterPerformanceAlarm() {
        return GaeaConfigInterface.getInstance().getBoolean("im", "msg_updater_performance_alarm_android", false, true);
    }

    public static boolean isFixBurnChatRecallReappearEnabled() {
        return readImSwitch("fix_burn_chat_recall_msg_reappear_0403_android", isTestRunningMode(), true);
    }

    public static boolean isResetUnreadDeprecatedEnabled() {
        return readImSwitch("reset_unread_deprecated_0727_android", false, true);
    }

    public static boolean isFixGroupOwnerQuitRefreshEnabled() {
        return readImSwitch("fix_group_owner_quit_refresh_member_role", false, false);
    }

    public static boolean isCacheDeleteLockFixLoginEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("im", "enable_cache_delete_lock_fix_login_android", isDebugOrPreviewMode(), true);
    }

    public static boolean isSmallCacheForHugeSpacePhotoEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("im", "enable_small_cache_for_huge_space_photo_v2_android", false, true);
    }

    public static boolean isQuitSilentOptEnabled() {
        return readImSwitch("quit_silent_opt_0727_android", false, true);
    }

    public static long getThreadDetailRpcCheckInterval() {
        // The default string is empty, and -1L is the fallback handed to NumberUtils2.toLong.
        return NumberUtils2.toLong(
                GaeaConfigInterface.getInstance().getString("im",
                        "thread_detail_rpc_check_internal_0717_android", "", true), -1L);
    }

    public static boolean isConversationCategoryEnabled() {
        if (conversationCategoryEnabled == null) {
            // Each key gets true as its third argument in every running mode except 4. The OR
            // stops at the first key that is on, and the combined result is cached.
            conversationCategoryEnabled = readImSwitch("opt_conversation_category_0626_android", Doraemon.getRunningMode() != 4, true)
                    || readImSwitch("opt_conversation_category_0717_android", Doraemon.getRunningMode() != 4, true)
                    || readImSwitch("opt_conversation_category_0807_android", Doraemon.getRunningMode() != 4, true);
        }
        return conversationCategoryEnabled;
    }


    /** Whether group extensions (topic groups' own rows) are on; nothing turns them off here. */
    public static boolean isExtensionFeatureEnabled() {
        return true;
    }
}
