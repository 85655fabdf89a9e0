package unnamed;

import com.alibaba.android.dingtalk.config.base.ConfigInterface;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.ConfigKey;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.doraemon.Doraemon;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

// Static getters that read remote and runtime configuration switches.
public class ContactFeatureFlags {
    /**
     * Hot-swap hook that every getter reads first. It is not assigned anywhere in this class. Each
     * getter passes it to AndroidInstantRuntime.support with that getter's own id string, and
     * takes the dispatched path only when that call answers true.
     */
    private static transient IpChange $ipChange;

    /**
     * Defaults to true, so the hotline stays on unless the "contact" switch turns it off.
     */
    public static boolean isOfflineHotlineEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-867306027")) {
            // The dispatched result is cast to Boolean and unboxed. A null result throws
            // NullPointerException and a non-Boolean result throws ClassCastException. The id here
            // must be the same string as in the support check just above, which holds for every
            // getter in this class.
            return ((Boolean)change.ipc$dispatch("-867306027", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_offline_hotline_android", true, true);
    }

    /**
     * 名片详情入口
     *
     * @return 是否打开针对小组织名片及人名片详情页加好友入口 "true" - 打开 "false" - 关闭 默认开
     */
    public static boolean isProfileNamecardAddFriendEntryEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1725110424")) {
            return ((Boolean)change.ipc$dispatch("1725110424", new Object[0])).booleanValue();
        }
        // The default true matches the "默认开" note above.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_profile_namecard_add_friend_entry_android", true, true);
    }

    /**
     * 是否打开会话页TimeZone opt-in弹窗
     *
     * @return 是否打开会话页TimeZone opt-in弹窗 "true" - 打开 "false" - 关闭
     */
    public static boolean isTimeZoneOptInChatSceneEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "388646558")) {
            return ((Boolean)change.ipc$dispatch("388646558", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_time_zone_opt_in_chat_scene_android", false, true);
    }

    public static boolean isInviteMemberMistakeFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-823342337")) {
            return ((Boolean)change.ipc$dispatch("-823342337", new Object[0])).booleanValue();
        }
        // The default follows isRunningInDebugMode(), so debug runs get the fix without any remote
        // value. The last argument is false here. Only a few getters in this class pass false (see
        // also the best-practice dot, main-org refresh, bottom-overlay and org-connection
        // getters), so keep it as is when editing.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "fix_invite_member_mistake_seed_android", isRunningInDebugMode(), false);
    }

    /**
     * 名片详情更多信息隐藏
     *
     * @return 是否隐藏名片详情更多信息 "true" - 隐藏 "false" - 不隐藏
     */
    public static boolean isProfileMoreInfoHidden() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1193593106")) {
            return ((Boolean)change.ipc$dispatch("-1193593106", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "profile_hide_more_info_android", false, true);
    }

    /*
     * 第三方企业crm升级指引
     * */
    public static boolean isExternalCrmUpgradeGuideEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-477787618")) {
            return ((Boolean)change.ipc$dispatch("-477787618", new Object[0])).booleanValue();
        }
        // Reads ConfigInterface through a ConfigKey constant, not the Gaea group/key pair that the
        // other getters use. The default is false.
        return ConfigInterface.getInstance().getBoolean(ConfigKey.EXTERNAL_CRM_UPGRADE_GUIDE_ENABLE, false);
    }

    /**
     * 配置选择联系人企业之外数据是否置灰且只显示叶子节点
     *
     * @return 是否隐藏选择联系人企业之外置灰且只显示叶子节点 "true" - 隐藏 "false" - 不隐藏
     */
    public static boolean isRealmOnlyShowLeaf() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1866201103")) {
            return ((Boolean)change.ipc$dispatch("1866201103", new Object[0])).booleanValue();
        }
        // The default is true only when Doraemon.getRunningMode() returns 1. In any other mode it
        // falls back to false unless the "contact" switch sets a value.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "realm_and_only_show_leaf", Doraemon.getRunningMode() == 1, true);
    }

    /**
     * The name is inverted: true means screenshot feedback is off, and it is off by default. This
     * reads the "general" group, not "contact".
     */
    public static boolean isScreenShotFeedbackDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1072726103")) {
            return ((Boolean)change.ipc$dispatch("-1072726103", new Object[0])).booleanValue();
        }
        // Default true: feedback stays off when no value is configured.
        return GaeaConfigInterface.getInstance().getConfigSwitch("general", "disable_screen_shot_feed_back_android", true, true);
    }

    public static boolean isMineBenefitsEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1198779164")) {
            return ((Boolean)change.ipc$dispatch("-1198779164", new Object[0])).booleanValue();
        }
        // Uses getBoolean, which takes no trailing flag, instead of getConfigSwitch. The default
        // is false.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_mine_benefits_android", false);
    }

    public static boolean isOfflineMakeAvatarEntryEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1018072149")) {
            return ((Boolean)change.ipc$dispatch("1018072149", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_offline_make_avatar_entry_android", false, true);
    }

    /**
     * Profile新勋章系统开关
     */
    public static boolean isProfileNewMedalEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1983058751")) {
            return ((Boolean)change.ipc$dispatch("1983058751", new Object[0])).booleanValue();
        }
        // Short-circuits. When the running mode is 1 the result is always true and the remote key
        // is never read. The switch can only enable the medal system in other modes and cannot
        // disable it in mode 1.
        return 1 == Doraemon.getRunningMode()
        || GaeaConfigInterface.getInstance().getBoolean("contact", "enable_profile_new_medal_android", false);
    }

    /*
     * 时区状态卡片V4开关
     * */
    public static boolean isTimeZoneStatusV4Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-663599192")) {
            return ((Boolean)change.ipc$dispatch("-663599192", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_time_zone_status_v4_android", false, true);
    }

    public static boolean isManageOrgVerifiedBugFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2039547686")) {
            return ((Boolean)change.ipc$dispatch("-2039547686", new Object[0])).booleanValue();
        }
        // The default follows isRunningInDebugMode().
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "fix_manage_org_verified_bug_android", isRunningInDebugMode(), true);
    }

    /*
     * 名片详情关系入口隐藏开关
     * */
    public static boolean isProfileRelationEntryHidden() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-40671673")) {
            return ((Boolean)change.ipc$dispatch("-40671673", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "profile_hide_relation_entry_android", false, true);
    }

    public static boolean isFcmUpdateEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1936216461")) {
            return ((Boolean)change.ipc$dispatch("1936216461", new Object[0])).booleanValue();
        }
        // Reads the "general" group and defaults to true, so the update stays on unless that
        // switch is set to false.
        return GaeaConfigInterface.getInstance().getBoolean("general", "fcm_update_android", true);
    }

    public static boolean isContactStructureOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1836746785")) {
            return ((Boolean)change.ipc$dispatch("-1836746785", new Object[0])).booleanValue();
        }
        // Uses getBoolean with isRunningInDebugMode() as the default. The key string is the stored
        // lookup name and must match it exactly.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "v78n_opt_contact_structure_android", isRunningInDebugMode());
    }

    /*
     * 是否关闭ShowNickWithNickV2功能
     * */
    public static boolean isNickWithNickV2Disabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-807023889")) {
            return ((Boolean)change.ipc$dispatch("-807023889", new Object[0])).booleanValue();
        }
        // Reads the "general" group. The name is inverted: true turns the nick v2 display off, and
        // the default false leaves it on.
        return GaeaConfigInterface.getInstance().getConfigSwitch("general", "disable_show_nick_with_nickv2_android", false, true);
    }

    public static boolean isContactUiOpt250908Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1106720084")) {
            return ((Boolean)change.ipc$dispatch("1106720084", new Object[0])).booleanValue();
        }
        // The default follows isRunningInDebugMode(), so release runs need the remote switch to
        // see this UI change.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_contact_ui_opt_for_250908_ly_android", isRunningInDebugMode(), true);
    }

    /*
     * 人脸框错误提示优化开关
     * */
    public static boolean isFaceBoxErrorToastOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-974611955")) {
            return ((Boolean)change.ipc$dispatch("-974611955", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_face_box_error_toast_opt_android", false, true);
    }

    /**
     * 好习惯计划小红点，默认关
     */
    public static boolean isMineBestPracticeRedViewEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1629186528")) {
            return ((Boolean)change.ipc$dispatch("1629186528", new Object[0])).booleanValue();
        }
        // Both the default and the last argument are false, which matches the "off by default"
        // note above.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_mine_best_practice_red_view_android", false, false);
    }

    /**
     * 是否灰度联系人详情下仅陌生人展示"设置星标，欢迎入群，拉灰或者屏蔽，加入黑名单"按钮
     *
     * @return 是否灰度"true" - 灰度  "false" - 关闭灰度
     */
    public static boolean isOnlyStrangerHideActionEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1897392313")) {
            return ((Boolean)change.ipc$dispatch("1897392313", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_only_stranger_hide_action_android", false, true);
    }

    /*
     * 名片地区未设置开关
     * */
    public static boolean isProfileRegionUnsetEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1154772665")) {
            return ((Boolean)change.ipc$dispatch("-1154772665", new Object[0])).booleanValue();
        }
        // Defaults to true.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_profile_region_unset_android", true, true);
    }

    public static boolean isAlwaysShowTimeZoneEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1930861334")) {
            return ((Boolean)change.ipc$dispatch("-1930861334", new Object[0])).booleanValue();
        }
        // This key ends in "_common" rather than "_android". The default is false.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "always_show_time_zone_enable_common", false, true);
    }

    /**
     * 修复我的名片页面主企业刷新的bug
     *
     * @return 是否开启修复 "true" - 开启修复 "false" - 关闭修复 默认关 false
     */
    public static boolean isMyProfileMainOrgRefreshBugFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1352477600")) {
            return ((Boolean)change.ipc$dispatch("-1352477600", new Object[0])).booleanValue();
        }
        // Both the default and the last argument are false, which matches the documented default.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "fix_my_profile_main_org_refresh_bug", false, false);
    }

    /**
     * 是否开启隐藏校园招聘
     *
     * @return 是否开启隐藏校园招聘 "true" - 隐藏 "false" - 不隐藏 默认关
     */
    public static boolean isSchoolRecruitmentHidden() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1017569226")) {
            return ((Boolean)change.ipc$dispatch("-1017569226", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "hide_school_recruitment_android", false, true);
    }

    /*
     * onecleanBug修复
     * */
    public static boolean isOneCleanFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "567599757")) {
            return ((Boolean)change.ipc$dispatch("567599757", new Object[0])).booleanValue();
        }
        // Reads the "general" group. The fix is off by default.
        return GaeaConfigInterface.getInstance().getConfigSwitch("general", "is_fix_the_one_clean_0118_android", false, true);
    }

    public static boolean isDisabledItemInCommonContactOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "867062024")) {
            return ((Boolean)change.ipc$dispatch("867062024", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "opt_disabled_item_in_common_contact_android", false, true);
    }

    public static boolean isPersonCertifyDisplayDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1119785544")) {
            return ((Boolean)change.ipc$dispatch("-1119785544", new Object[0])).booleanValue();
        }
        // The name is inverted: true hides the person certification display. The default is true,
        // so it stays hidden until configuration sets false.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "disable_show_person_certify_v2_android", true);
    }

    /*
     * 是否打开联系人UI效果优化v2
     */
    public static boolean isContactUiOptV2Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "132760792")) {
            return ((Boolean)change.ipc$dispatch("132760792", new Object[0])).booleanValue();
        }
        // Uses getBoolean with isRunningInDebugMode() as the default, so debug runs see UI v2
        // without a remote value.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "v8n_enable_contact_ui_opt_v2_android", isRunningInDebugMode());
    }

    public static boolean isFilterOrgListV2Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1250987893")) {
            return ((Boolean)change.ipc$dispatch("1250987893", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_filter_org_list_v2_android", false, true);
    }

    public static boolean isMineContentWeightFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2058565020")) {
            return ((Boolean)change.ipc$dispatch("2058565020", new Object[0])).booleanValue();
        }
        // Uses getBoolean and defaults to true.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "mine_content_weight_fix_android", true);
    }

    /*
     * 组织申请邀请新红点开关
     * */
    public static boolean isOrgApplyInviteNewDotEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-168695817")) {
            return ((Boolean)change.ipc$dispatch("-168695817", new Object[0])).booleanValue();
        }
        // The default follows isRunningInDebugMode().
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_org_apply_invite_new_dot_android", isRunningInDebugMode(), true);
    }

    /**
     * 两步验证入口开关
     *
     * @return true 显示，false 不显示
     */
    public static boolean isTwoFactorVerifyEntryEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "929027829")) {
            return ((Boolean)change.ipc$dispatch("929027829", new Object[0])).booleanValue();
        }
        // Defaults to true, so the two-factor entry shows unless configuration hides it.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_two_factor_verify_entry_android", true, true);
    }

    public static boolean isMyUserProfileExtensionSaveBugFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1370700799")) {
            return ((Boolean)change.ipc$dispatch("-1370700799", new Object[0])).booleanValue();
        }
        // Defaults to true, so the save fix is active until configuration turns it off.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "fix_my_user_profile_extension_save_bug_android", true, true);
    }

    public static boolean isSetLanguageOnSwitchAccountHidden() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1056139860")) {
            return ((Boolean)change.ipc$dispatch("1056139860", new Object[0])).booleanValue();
        }
        // Reads through FeatureSwitchHelper by key alone, with no group and no default passed from
        // here. True hides the language setting during an account switch.
        return FeatureSwitchHelper.isSwitchEnabled("hide_set_language_on_switch_account_android");
    }

    public static boolean isUserEmployeeInfoOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-582181997")) {
            return ((Boolean)change.ipc$dispatch("-582181997", new Object[0])).booleanValue();
        }
        // Uses getBoolean and defaults to true.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "get_user_employee_info_opt_android", true);
    }

    /**
     * 选人控件是否显示职位
     *
     * @return 是否开启显示 "true" - 开启 "false" - 关闭 默认开启
     */
    public static boolean isOrgSelectPanelShowPositionEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1084571359")) {
            return ((Boolean)change.ipc$dispatch("1084571359", new Object[0])).booleanValue();
        }
        // The default true matches the "默认开启" note above.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "opt_org_select_panel_show_position_android", true, true);
    }

    public static boolean isUserHandlerForProfileExtensionDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2139965868")) {
            return ((Boolean)change.ipc$dispatch("-2139965868", new Object[0])).booleanValue();
        }
        // The name is inverted: true turns the user handler off for profile extension, and that is
        // the default.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "disable_user_handler_for_profile_extension_android", true, true);
    }

    public static boolean isContentRecommendationSettingEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1532936875")) {
            return ((Boolean)change.ipc$dispatch("-1532936875", new Object[0])).booleanValue();
        }
        // This key ends in "_common" and is read with getBoolean. The default is false.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "content_recommendation_setting_common", false);
    }

    public static boolean isFingerprintDialogHeightFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "876657457")) {
            return ((Boolean)change.ipc$dispatch("876657457", new Object[0])).booleanValue();
        }
        // Uses querySwitch rather than getConfigSwitch, with the same argument order. The fix is
        // on by default.
        return GaeaConfigInterface.getInstance().querySwitch("contact", "enable_fingerprint_dialog_height_fix_android", true, true);
    }

    /*
     * 组织申请转邀请逻辑开关
     * */
    public static boolean isOrgApplyToInviteLogicEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-812841681")) {
            return ((Boolean)change.ipc$dispatch("-812841681", new Object[0])).booleanValue();
        }
        // The default follows isRunningInDebugMode().
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_org_apply_to_invite_logic_android", isRunningInDebugMode(), true);
    }

    /*
     * 统一用户入口v2开关
     * */
    public static boolean isUnifyUserEntryForRealmV2Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1543441815")) {
            return ((Boolean)change.ipc$dispatch("-1543441815", new Object[0])).booleanValue();
        }
        // Defaults to true, so the v2 entry is used unless configuration sets false.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_unify_user_entry_for_realm_v2_android", true, true);
    }

    /*
     * NavMoreProfilePage过大问题
     * */
    public static boolean isNavMoreProfilePageTooLargeFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-282019229")) {
            return ((Boolean)change.ipc$dispatch("-282019229", new Object[0])).booleanValue();
        }
        // Reads the "general" group. The fix is off by default.
        return GaeaConfigInterface.getInstance().getConfigSwitch("general", "fix_nav_more_profile_page_too_large_exception_android", false, true);
    }

    /**
     * 切换账号入口隐藏开关
     *
     * @return 是否开启，"true"-开启，"false"-关闭
     */
    public static boolean isSwitchAccountEntryHidden() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1259276645")) {
            return ((Boolean)change.ipc$dispatch("-1259276645", new Object[0])).booleanValue();
        }
        // Defaults to false, so the switch-account entry stays visible unless configured.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "switch_account_hide_entry_android", false, true);
    }

    public static boolean isGroupInviteUrlOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "768105303")) {
            return ((Boolean)change.ipc$dispatch("768105303", new Object[0])).booleanValue();
        }
        // Reads the "im" group, not "contact". The default is true.
        return GaeaConfigInterface.getInstance().getBoolean("im", "group_invite_url_opt_android", true);
    }

    public static boolean isWorkStatusAndArchivesDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1269754983")) {
            return ((Boolean)change.ipc$dispatch("-1269754983", new Object[0])).booleanValue();
        }
        // The name is inverted: true turns work status and archives off, and that is the default.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "disable_work_status_and_archives_android", true, true);
    }

    public static boolean isFingerprintErrorCallbackBugfixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1764357705")) {
            return ((Boolean)change.ipc$dispatch("1764357705", new Object[0])).booleanValue();
        }
        // Uses querySwitch rather than getConfigSwitch. The default is false, so the v2 bugfix
        // needs the remote switch to turn on.
        return GaeaConfigInterface.getInstance().querySwitch("contact", "enable_fingerprint_error_callback_bugfix_v2_android", false, true);
    }

    public static boolean isMinePageDeleteThemeBarEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1802456348")) {
            return ((Boolean)change.ipc$dispatch("1802456348", new Object[0])).booleanValue();
        }
        // Defaults to true, so the theme bar is removed unless configuration sets false.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_mine_page_delete_theme_bar_v2_android", true, true);
    }

    /**
     * AI部门指引：是否打开开关
     *
     * @return 开关状态："true"-开，"false"-关
     */
    public static boolean orgBranchAiDeptGuide$isEnable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-951915062")) {
            return ((Boolean)change.ipc$dispatch("-951915062", new Object[0])).booleanValue();
        }
        // The default follows isRunningInDebugMode(). This key has no platform suffix, unlike most
        // keys here, so the switch is looked up under exactly this name.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_org_branch_ai_dept_guide_v2", isRunningInDebugMode(), true);
    }

    public static boolean isProfileSaveMyUserEngineEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1945460084")) {
            return ((Boolean)change.ipc$dispatch("-1945460084", new Object[0])).booleanValue();
        }
        // Defaults to true.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "profile_save_my_user_engine_android", true, true);
    }

    public static boolean isUpdateAvatarV2Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1283941739")) {
            return ((Boolean)change.ipc$dispatch("-1283941739", new Object[0])).booleanValue();
        }
        // Uses getBoolean with isRunningInDebugMode() as the default.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "v78n_enable_update_avatar_v2_android", isRunningInDebugMode());
    }

    public static boolean isNewRequestAdapterUiBugFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "449782407")) {
            return ((Boolean)change.ipc$dispatch("449782407", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "fix_new_request_adapter_ui_bug_android", false, true);
    }

    /**
     * 添加/编辑员工时添加主管开关
     */
    public static boolean isAddEditStaffAddLeaderEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1718073614")) {
            return ((Boolean)change.ipc$dispatch("1718073614", new Object[0])).booleanValue();
        }
        // The group and key live inside the GaeaConfigKey constant rather than as strings here.
        // The default is false.
        return GaeaConfigInterface.getInstance().getBooleanByKey(GaeaConfigKey.CONTACT_ADD_EDIT_STAFF_ADD_LEADER_ENABLE, false);
    }

    /**
     * 选择员工用户底部变浮层优化开关
     *
     * @return true代表开关开，false代表开关关闭
     */
    public static boolean isUserChooseBottomOverlayOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1979741094")) {
            return ((Boolean)change.ipc$dispatch("1979741094", new Object[0])).booleanValue();
        }
        // The default follows isRunningInDebugMode(), and the last argument is false.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "opt_user_choose_bottom_overlay_android", isRunningInDebugMode(), false);
    }

    public static boolean isImServiceEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "580040234")) {
            return ((Boolean)change.ipc$dispatch("580040234", new Object[0])).booleanValue();
        }
        // This is not a configuration switch. It delegates to IMInterface, so the result follows
        // the IM module's own state rather than any key in this class.
        return IMInterface.getInstance().isImFeatureEnabled();
    }

    /**
     * 是否开启开关 "true" - 开启
     */
    public static boolean isZhipinEntranceFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1111858728")) {
            return ((Boolean)change.ipc$dispatch("-1111858728", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_fix_contact_zhipin_entrance_android", false, true);
    }

    public static boolean isMinePageWalletBugfixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1778595543")) {
            return ((Boolean)change.ipc$dispatch("1778595543", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_mine_page_wallet_bugfix_android", false, true);
    }

    /*
     * 组织主页是否有权限管理连接
     * */
    public static boolean isOrgConnectionManageEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "240897920")) {
            return ((Boolean)change.ipc$dispatch("240897920", new Object[0])).booleanValue();
        }
        // Both the default and the last argument are false.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_org_connection_can_manage_android", false, false);
    }

    /*
     * 头像缓存v2开关，需isGifAvatarSettingEnabled()同时开启
     * */
    public static boolean isProfileAvatarCacheV2Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1307742954")) {
            return ((Boolean)change.ipc$dispatch("1307742954", new Object[0])).booleanValue();
        }
        // Both conditions must hold. isGifAvatarSettingEnabled() is evaluated first, and when it
        // is false the v2 key is never read. The remote switch alone therefore cannot turn the v2
        // cache on.
        return isGifAvatarSettingEnabled()
        && GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_profile_update_profile_avatar_cache_v2", false, true);
    }

    public static boolean isOneKeyCleanScanTimeFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1970299279")) {
            return ((Boolean)change.ipc$dispatch("-1970299279", new Object[0])).booleanValue();
        }
        // Reads the "general" group. The fix is off by default.
        return GaeaConfigInterface.getInstance().getConfigSwitch("general", "fix_one_key_clean_scan_time_0817_android", false, true);
    }

    /**
     * 取消设置语音自动听译按钮
     */
    public static boolean isAudioAutoTranslateDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-365728613")) {
            return ((Boolean)change.ipc$dispatch("-365728613", new Object[0])).booleanValue();
        }
        // Reads the "im" group. True removes the auto-translate setting. The default false keeps
        // it available.
        return GaeaConfigInterface.getInstance().getConfigSwitch("im", "disable_settng_audio_auto_translate_android", false, true);
    }

    /**
     * 添加健康码入口
     */
    public static boolean isHealthyCodeByMobileEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1634715171")) {
            return ((Boolean)change.ipc$dispatch("1634715171", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_show_healthy_code_by_mobile_android", false, true);
    }

    /**
     * 常用联系人中，调整VIP标志的Size
     */
    public static boolean isVipIconSizeOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "889123984")) {
            return ((Boolean)change.ipc$dispatch("889123984", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "opt_vip_icon_size_in_common_contact_android", false, true);
    }
}
