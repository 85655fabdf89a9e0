/*
 * Answers on/off questions for contact, IM, general, lightapp and other modules by reading
 * configuration each time a method is called. Most methods pass a module name and a key string to
 * GaeaConfigInterface, either through getModuleSwitch with two boolean arguments or through
 * getModuleBoolean with one. A few methods read typed keys through getBoolean, ConfigInterface,
 * NoLoginSwitchService or ConfigSwitch, and some combine a switch with another service. No method
 * stores a result or depends on another being called first; the one field, cachedFlag, is written
 * here only by clearCachedFlag.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.ConfigInterface;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.ConfigKey;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.android.user.service.NoLoginSwitchService;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;

/**
 * Every method is static and re-reads its source on each call, so two calls can give different
 * answers if the underlying configuration changes between them; a caller that needs one consistent
 * answer has to read once and keep the value.
 */
public class FeatureToggles {
    /**
     * Boxed, so it is null until something assigns it; the only assignment in this class sets
     * false, and because the field is public and non-final, other code can write it too.
     */
    public static Boolean cachedFlag;

    public static boolean isRemoveLastCrumbOnUpdateEnabled() {
        // getModuleBoolean takes a single boolean after the key, here false, whereas
        // getModuleSwitch takes two.
        return GaeaConfigInterface.getInstance().getModuleBoolean("contact", "enable_remove_last_crumb_on_update", false);
    }

    public static boolean isInfluenceCertificationTagDisabled() {
        // Most getModuleSwitch calls here pass false then true; what each boolean means is decided
        // by GaeaConfigInterface, so a new flag that copies a neighbour should keep the same order
        // of the pair.
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "influence_certification_tag_disable_common", false, true);
    }

    public static boolean isInfluenceCertificationEntryDisabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "influence_certification_entry_disable_common", false, true);
    }

    public static boolean isMainOrgIdentityLongTipsEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_main_org_identity_long_tips_android", false, true);
    }

    public static boolean isStructureBranchInviteButtonEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_structure_branch_right_invite_button_android", false, true);
    }

    public static boolean isContactInviteGuideEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_contact_invite_guide_android", false, true);
    }

    public static boolean isSettingLabEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "is_enable_setting_lab_android", false, true);
    }

    public static boolean isDynamicOrgMasterPluginJumpBugFixed() {
        // Unlike most switches here, both booleans are false; the same pair is used by
        // isMergeSetBossAndManagerEnabled and isFriendRequestDialogBugFixed.
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "fix_dynamic_org_master_plugin_jump_bug", false, false);
    }

    public static boolean isNewUserLoginPrivacyEnabled() {
        // Read from NoLoginSwitchService rather than the module configuration, with true as the
        // boolean argument, whereas isNoLoginSwitchOn passes false for any key.
        return NoLoginSwitchService.getInstance().getSwitch("key_new_user_login_privacy_enable_android", true);
    }

    public static boolean isLowPowerGuideEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("general", "enable_low_power_guide_android", false, true);
    }

    public static boolean isNewVipCenterInMineFragmentEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_new_vip_center_in_mine_fragment", false, true);
    }

    /** Whether a plugin's JS-API result hands over its "content" rather than the whole result object. */
    public static boolean isEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("lightapp", "copilot_plugin_result_content", false, true);
    }

    public static boolean isSwitchConfigEnabled() {
        // Delegates to ConfigSwitch.isEnabled(), so its source and fallback are defined there, not
        // in this class.
        return ConfigSwitch.isEnabled();
    }

    public static boolean isContactSuperManagerWhiteListEnabled() {
        return GaeaConfigInterface.getInstance().getModuleBoolean("contact", "enable_contact_super_manager_white_list_android", false);
    }

    public static boolean isExternalContactRefreshBugfixEnabled() {
        // Here the first boolean is true, as it also is for the tags-in-mini-profile,
        // permission-upgrade, profile memory-leak, profile-more and offline exchange card
        // switches.
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_external_contact_refresh_bugfix_android", true, true);
    }

    public static boolean isExternalContactTitleFixed() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "fix_external_contact_title_android", false, true);
    }

    public static boolean isNickOpenScopeSettingsEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_nick_open_scope_settings_android", false, true);
    }

    public static boolean isTelePosterAndCallSettingsEnabled() {
        // The first boolean argument follows ContactFeatureFlags.isRunningInDebugMode() on each call, so this switch
        // can behave differently in debug and in other builds.
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_tele_poster_and_call_settings", ContactFeatureFlags.isRunningInDebugMode(), false);
    }

    public static boolean isTagsInMiniProfileEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_tags_in_mini_profile_android", true, true);
    }

    public static boolean isEmployeeTagUiEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_employee_tag_ui", false, true);
    }

    public static boolean isProfileDynamicCycleSettingEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_profile_dynamic_cycle_setting_without_checking_orginfo_android", false, true);
    }

    public static boolean isContactPermissionUpgradeEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_contact_permission_upgrade_android", true, true);
    }

    public static boolean isExclusiveEntryInternationalizationEnabled() {
        // Uses ConfigInterface, a different configuration source from GaeaConfigInterface, with a
        // ConfigKey constant instead of a module and key string.
        return ConfigInterface.getInstance().getBoolean(ConfigKey.EXCLUSIVE_ENTRY_INTERNATIONALIZATION_ENABLE, false);
    }

    public static boolean isGroupQrCodeUiFixed() {
        // The first boolean is computed as Doraemon.getRunningMode() == 1 on each call: a running
        // mode of 1 passes true and any other value passes false. The realm-and-org-structure and
        // notification-update switches use the same expression.
        return GaeaConfigInterface.getInstance().getModuleSwitch("im", "fix_group_qr_code_ui_android", Doraemon.getRunningMode() == 1, true);
    }

    public static boolean isRealmAndOrgStructureDisabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "realm_and_disable_org_structure", Doraemon.getRunningMode() == 1, true);
    }

    public static boolean isMyFriendOrgNameClickable() {
        return GaeaConfigInterface.getInstance().getModuleBoolean("contact", "enable_my_friend_org_name_clickable_android", false);
    }

    public static boolean isOrgLeavePermissionDisabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "disable_org_leave_permission_android", false, true);
    }

    public static boolean isOrgRequestEntryEnabled() {
        // getBoolean takes a GaeaConfigKey constant in place of the module and key strings, and
        // only one boolean follows it.
        return GaeaConfigInterface.getInstance().getBoolean(GaeaConfigKey.CONTACT_HOME_ENTRY_ORGREQUEST_ENABLE, false);
    }

    public static boolean isMergeSetBossAndManagerEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_merge_set_boss_and_set_manager_android", false, false);
    }

    public static boolean isMyHomeEntryEnabled() {
        // Short-circuit OR: if the config key reads true, the result is true and
        // isMyHomeEntryRestricted is never called. Otherwise the result is true exactly when the
        // entry is not restricted. For example, key false and restricted true gives false, while
        // key false and restricted false gives true.
        return GaeaConfigInterface.getInstance().getBoolean(GaeaConfigKey.CONTACT_HOME_ENTRY_MYHOME_ENABLE, false) || !MainModuleInterface.getInstance().isMyHomeEntryRestricted();
    }

    public static boolean isNoLoginSwitchOn(String key) {
        // The caller's key is passed through unchanged with false as the boolean argument, in
        // contrast to the true used by isNewUserLoginPrivacyEnabled.
        return NoLoginSwitchService.getInstance().getSwitch(key, false);
    }

    public static boolean isProfileMemoryLeakBugfixEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_profile_memory_leak_bugfix_android", true, true);
    }

    public static boolean isProfileCoverLikeHidden() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "profile_hide_cover_like_android", false, true);
    }

    public static boolean isProfileDisplayIdentityHidden() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "profile_hide_display_identity_android", false, true);
    }

    public static boolean isProfileCalendarEntryHidden() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "profile_hide_calendar_entry_android", false, true);
    }

    public static boolean isProfileMomentEntryHidden() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "profile_hide_moment_entry_android", false, true);
    }

    public static boolean isProfileMoreBugfixEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_profile_more_bugfix_android", true, true);
    }

    public static boolean isProfileEntryVisibleOnlyChineseEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_profile_entry_visible_only_chinese_android", false, true);
    }

    public static boolean isUnregisterOutsideEnabled() {
        // One of the two getModuleBoolean reads given true; isLocalContactLoadTaskDisabled is the
        // other.
        return GaeaConfigInterface.getInstance().getModuleBoolean("contact", "enable_unregister_outside_android", true);
    }

    public static boolean isNotificationUpdateAfterSettingEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("im", "enable_notification_update_after_setting_android", Doraemon.getRunningMode() == 1, true);
    }

    public static boolean isEnterpriseGroupExtraInviteEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean(GaeaConfigKey.ENTERPRISE_GROUP_EXTRA_INVITE_ENABLE, false);
    }

    public static boolean isImChatBgConfigEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean(GaeaConfigKey.IM_CHAT_BG_CONFIG_ENABLE, false);
    }

    public static boolean isExpandRemindColleagueAddToOrgEnabled() {
        // Both parts must hold. The switch is read first, and RealmInterface.isRealmUser() is
        // called only when the switch is true, so a realm user always gets false whatever the
        // switch says.
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_expand_remind_colleague_add_to_org_android", ContactFeatureFlags.isRunningInDebugMode(), false) && !RealmInterface.getInstance().isRealmUser();
    }

    public static boolean isContactHomeFollowEntryEnabled() {
        // The fallback comes from ContactFeatureFlags.isRunningInDebugMode(), so an unset key gives different results
        // depending on that mode.
        return GaeaConfigInterface.getInstance().getModuleBoolean("contact", "v78n_enable_contact_home_follow_entry_android", ContactFeatureFlags.isRunningInDebugMode());
    }

    public static boolean isMomentEntryMoved() {
        // Uses the same debug-mode expression as isTelePosterAndCallSettingsEnabled, but with true
        // as the second boolean rather than false.
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "v78n_move_moment_entry_android", ContactFeatureFlags.isRunningInDebugMode(), true);
    }

    public static boolean isExcludeUserProfileCacheNegativeVersionEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_exclude_user_profile_cache_negative_ver_android", false, true);
    }

    // Resets the cached flag and always reports it as off.
    public static boolean clearCachedFlag() {
        // After this assignment cachedFlag is non-null; the method returns the constant false
        // rather than reading the field back.
        cachedFlag = false;
        return false;
    }

    public static boolean isManageStaffDeleteOaTipsEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean(GaeaConfigKey.MANAGE_STAFF_DELETE_OA_TIPS_COMMON, false);
    }

    public static boolean isSaveProfileCacheOnEmployeeClickDisabled() {
        // Also takes the debug-mode value as its first boolean, paired with true, so an unset key
        // can give different results in debug and in other builds.
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "disable_sava_profile_cache_when_click_employee_android", ContactFeatureFlags.isRunningInDebugMode(), true);
    }

    public static boolean isManagerOrgGroupSettingHidden() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "manager_org_hide_item_group_setting_android", false, true);
    }

    public static boolean isManagerOrgSplashHidden() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "manager_org_hide_item_splash_android", false, true);
    }

    public static boolean isManagerOrgChatBgHidden() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "manager_org_hide_item_chat_bg_android", false, true);
    }

    public static boolean isNewMsgRedBubbleGone() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("im", "new_msg_notify_red_bubble_gone_android", false, true);
    }

    public static boolean isOfflineExchangeCardEntryEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_offline_exchange_card_entry_android", true, true);
    }

    public static boolean isOfflineHideRightBarButtonIfStrangerEnabled() {
        // First boolean true and second false, a pair shared only with isFragmentRestoreFixed.
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_offline_hide_right_bar_button_if_stranger_android", true, false);
    }

    public static boolean isFriendRequestDialogBugFixed() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "fix_friend_request_dialog_bug_android", false, false);
    }

    public static boolean isFragmentRestoreFixed() {
        // The module name comes from Module.SEARCH.getValue() instead of a string literal, so
        // changing that enum value moves this key to another module.
        return GaeaConfigInterface.getInstance().getModuleSwitch(com.alibaba.android.dingtalk.config.base.constant.Module.SEARCH.getValue(), "fix_fragment_restore_0628_android", true, false);
    }

    public static boolean isImmersiveVideoSelectHeaderBugFixed() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("general", "fix_immersive_video_select_header_bug", false, true);
    }

    public static boolean isUserAiAvatarEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_user_ai_avatar_android", false, true);
    }

    public static boolean isOfficialMarketEnabled() {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "enable_official_market_android", false, true);
    }

    public static boolean isWorkingStatusEnabled() {
        return GaeaConfigInterface.getInstance().getModuleBoolean("im", "working_status_1227_android", false);
    }

    public static boolean isContactPermissionUploadEnabled() {
        // Uses readModuleBoolean, the only call of that method in this class; every other
        // single-boolean module read goes through getModuleBoolean.
        return GaeaConfigInterface.getInstance().readModuleBoolean("contact", "enable_contact_permission_upload_android", true);
    }

    public static boolean isLocalContactLoadTaskDisabled() {
        return GaeaConfigInterface.getInstance().getModuleBoolean("contact", "disable_local_contact_load_task_android", true);
    }
}
