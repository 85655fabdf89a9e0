package unnamed;

import android.os.Build;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.doraemon.Doraemon;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Static accessors for feature switches and runtime conditions. Every method first checks for a
 * hot-patch override keyed by its own string id, and otherwise reads a config source or platform
 * state. Each id belongs to one method, so keep an id unchanged and unique when renaming or
 * copying a method, or a patch will reach the wrong accessor or none.
 */
public class ContactFeatureFlags {
    // Hot-patch hook: when a patch supports a method, the call is dispatched to it instead.
    private static transient IpChange $ipChange;

    public static boolean isFixTextInNewRequestButton() {
        IpChange ipChange = $ipChange;
        // The patched result is cast and unboxed, so a patch for this method must return a
        // non-null Boolean. All boolean accessors below share this contract.
        return AndroidInstantRuntime.support(ipChange, "-944290508") ? ((Boolean) ipChange.ipc$dispatch("-944290508", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "fix_text_in_new_request_button_android", false, false);
    }

    public static boolean isRunningInDebugMode() {
        IpChange ipChange = $ipChange;
        // True only for running modes 1 and 2. getRunningMode() is called twice, so both calls are
        // reached only when the first returns something other than 1.
        return AndroidInstantRuntime.support(ipChange, "-1266066785") ? ((Boolean) ipChange.ipc$dispatch("-1266066785", new Object[0])).booleanValue() : Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2;
    }

    public static boolean isLauncherStartupOptEnabled() {
        IpChange ipChange = $ipChange;
        // This reads a typed GaeaConfigKey through isKeyEnabled instead of a group and key string
        // pair, so renaming it means changing the constant, not a literal.
        return AndroidInstantRuntime.support(ipChange, "478043867") ? ((Boolean) ipChange.ipc$dispatch("478043867", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.LAUNCHER_STARTUP_OPT, false);
    }

    public static boolean isReduceProfileRefreshEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-330565314") ? ((Boolean) ipChange.ipc$dispatch("-330565314", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "reduce_profile_refresh_android", false, true);
    }

    public static boolean isAddMeTypeSettingFromJobEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-619658135") ? ((Boolean) ipChange.ipc$dispatch("-619658135", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_add_me_type_setting_from_job_android", false, true);
    }

    public static boolean isDelDeptCheckEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "395748987") ? ((Boolean) ipChange.ipc$dispatch("395748987", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_del_dept_check_android", false, true);
    }

    public static boolean isSelCacheWhiteCommonEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1731168172") ? ((Boolean) ipChange.ipc$dispatch("1731168172", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "sel_cache_white_common", false, true);
    }

    public static boolean isRefactorSetDeptManagerEnabled() {
        IpChange ipChange = $ipChange;
        // This passes isRunningInDebugMode() where most flags pass a literal, so the value can
        // differ between running modes 1 or 2 and the rest when the key is not set.
        return AndroidInstantRuntime.support(ipChange, "1332098091") ? ((Boolean) ipChange.ipc$dispatch("1332098091", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_refactor_set_dept_manager_android", isRunningInDebugMode(), true);
    }

    public static boolean isVerifyFactorForAccountUnregisterEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1845313109") ? ((Boolean) ipChange.ipc$dispatch("-1845313109", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "verify_factor_for_account_unregister_android", true, true);
    }

    public static boolean isFixThemeChatBgSettingEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2070709978") ? ((Boolean) ipChange.ipc$dispatch("-2070709978", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("general", "fix_theme_chat_bg_setting_android", true, true);
    }

    public static boolean isDiscoveryDurboPageV3Enabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "566431136") ? ((Boolean) ipChange.ipc$dispatch("566431136", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("im", "enable_discovery_durbo_page_v3_android", true, true);
    }

    public static boolean isRemoveLoginRecordEnabled() {
        IpChange ipChange = $ipChange;
        // This reads through FeatureSwitchHelper, not GaeaConfigInterface, so the key lives in
        // whatever store that helper uses.
        return AndroidInstantRuntime.support(ipChange, "-1817178586") ? ((Boolean) ipChange.ipc$dispatch("-1817178586", new Object[0])).booleanValue() : FeatureSwitchHelper.isSwitchEnabled("remove_login_record_android");
    }

    public static boolean isAiDynamicAvatarEnabled() {
        IpChange ipChange = $ipChange;
        // The config key is read only when isVipEnabled() returns true. With VIP off, this is
        // always false whatever the key holds.
        return AndroidInstantRuntime.support(ipChange, "193600668") ? ((Boolean) ipChange.ipc$dispatch("193600668", new Object[0])).booleanValue() : DingVipInterface.getInstance().isVipEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_ai_dynamic_avatar_1230_v2_android", true, false);
    }

    public static boolean isDeviceManageV3Enabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "440462011") ? ((Boolean) ipChange.ipc$dispatch("440462011", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "device_manage_v3_enable_common", true, false);
    }

    public static boolean isGifAvatarRenewGuideEnabled() {
        IpChange ipChange = $ipChange;
        // This depends on isGifAvatarSettingEnabled(). The renew guide key is consulted only when
        // that returns true, so turning the setting off hides the guide too.
        return AndroidInstantRuntime.support(ipChange, "-1974774733") ? ((Boolean) ipChange.ipc$dispatch("-1974774733", new Object[0])).booleanValue() : isGifAvatarSettingEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_gif_avatar_renew_guide_android", false, true);
    }

    public static boolean isPcApplicationLockEnabled() {
        IpChange ipChange = $ipChange;
        // The key sits in the "general" group and ends in "_common", unlike the contact keys
        // around it. Moving it to another group changes which stored value is read.
        return AndroidInstantRuntime.support(ipChange, "1891058295") ? ((Boolean) ipChange.ipc$dispatch("1891058295", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("general", "enable_pc_application_lock_common", false, false);
    }

    public static boolean isNotInRealm() {
        IpChange ipChange = $ipChange;
        // This negates isInRealm(), so it is true exactly when the realm check is false.
        return AndroidInstantRuntime.support(ipChange, "1094259053") ? ((Boolean) ipChange.ipc$dispatch("1094259053", new Object[0])).booleanValue() : !RealmInterface.getInstance().isInRealm();
    }

    public static boolean isVerifyFactorForFaceEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2142798079") ? ((Boolean) ipChange.ipc$dispatch("-2142798079", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "verify_factor_for_face_android", true, true);
    }

    public static boolean isFixUserChooseAddMemberInvalidOrgIdEnabled() {
        IpChange ipChange = $ipChange;
        // Like isRefactorSetDeptManagerEnabled, the value passed depends on
        // isRunningInDebugMode(), so results can differ by running mode.
        return AndroidInstantRuntime.support(ipChange, "726008778") ? ((Boolean) ipChange.ipc$dispatch("726008778", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "fix_user_choose_add_member_invalid_org_id_android", isRunningInDebugMode(), true);
    }

    public static boolean isMiniProfileAvatarOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "611815940") ? ((Boolean) ipChange.ipc$dispatch("611815940", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("im", "mini_profile_avatar_opt_android", false, true);
    }

    public static boolean isRemoveMinePageDiscoveryEnabled() {
        IpChange ipChange = $ipChange;
        // This reads through getBooleanValue with three arguments rather than getBooleanConfig
        // with four. Keep the same reader when editing the key, so the lookup does not change.
        return AndroidInstantRuntime.support(ipChange, "40036146") ? ((Boolean) ipChange.ipc$dispatch("40036146", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanValue("contact", "v8_remove_mine_page_discovery_android", true);
    }

    public static boolean isPasskeyManagementPageEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1514393857") ? ((Boolean) ipChange.ipc$dispatch("-1514393857", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_passkey_management_page_android", false, true);
    }

    public static boolean isReplaceGetMyUserprofileExtensionEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-528423567") ? ((Boolean) ipChange.ipc$dispatch("-528423567", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_replace_get_my_userprofile_extension_android", true, true);
    }

    public static boolean isVerifyFactorForSecureLockEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-295889348") ? ((Boolean) ipChange.ipc$dispatch("-295889348", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "verify_factor_for_secure_lock_android", true, true);
    }

    public static boolean isImServiceReady() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-970211396") ? ((Boolean) ipChange.ipc$dispatch("-970211396", new Object[0])).booleanValue() : IMInterface.getInstance().isServiceReady();
    }

    public static boolean isAndroidMarshmallowOrLater() {
        IpChange ipChange = $ipChange;
        // API level 23 is Android 6.0 (Marshmallow). The check is inclusive, so 23 itself returns
        // true.
        return AndroidInstantRuntime.support(ipChange, "2118275107") ? ((Boolean) ipChange.ipc$dispatch("2118275107", new Object[0])).booleanValue() : Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isMsgLayoutSettingOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2052929208") ? ((Boolean) ipChange.ipc$dispatch("2052929208", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("im", "msg_layout_setting_opt_android", false, true);
    }

    public static boolean isFixRCookieEnabled() {
        IpChange ipChange = $ipChange;
        // The key is in the "hybrid" group, not "contact". Its literal begins with digits and must
        // be kept character for character.
        return AndroidInstantRuntime.support(ipChange, "-2100827006") ? ((Boolean) ipChange.ipc$dispatch("-2100827006", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanValue("hybrid", "6310x64_fix_r_cookie_android", true);
    }

    public static boolean isGlobalGetEmailCodeBugfixEnabled() {
        IpChange ipChange = $ipChange;
        // This is the only accessor here that uses readBooleanValue. Switching it to another
        // reader may change how the value is looked up.
        return AndroidInstantRuntime.support(ipChange, "-2040292324") ? ((Boolean) ipChange.ipc$dispatch("-2040292324", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().readBooleanValue("contact", "enable_global_get_email_code_bugfix_android", true);
    }

    public static boolean isRealmBenefitsEntranceForced() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1448531267") ? ((Boolean) ipChange.ipc$dispatch("1448531267", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanValue("contact", "force_enable_realm_benefits_entrance_android", false);
    }

    public static boolean isImEfficientWorkEnabled() {
        IpChange ipChange = $ipChange;
        // This is a typed-key lookup like isLauncherStartupOptEnabled, read through isKeyEnabled.
        return AndroidInstantRuntime.support(ipChange, "-1867543279") ? ((Boolean) ipChange.ipc$dispatch("-1867543279", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.IM_EFFICIENT_WORK, false);
    }

    public static boolean isMultiLoginDisabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1495962678") ? ((Boolean) ipChange.ipc$dispatch("-1495962678", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("general", "disable_multi_login_common", false, true);
    }

    public static boolean isRealmAndVerifyRealmEnabled() {
        IpChange ipChange = $ipChange;
        // This is the only accessor here that uses getBooleanSwitch, and its key has no platform
        // suffix, unlike most keys in this class.
        return AndroidInstantRuntime.support(ipChange, "-1911366887") ? ((Boolean) ipChange.ipc$dispatch("-1911366887", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanSwitch("general", "realm_and_enable_verify_realm", false, true);
    }

    public static boolean isAttendanceBindEnabled() {
        IpChange ipChange = $ipChange;
        // This reads through AttendanceConfigHelper, not GaeaConfigInterface, so the key is
        // resolved by that helper.
        return AndroidInstantRuntime.support(ipChange, "162719853") ? ((Boolean) ipChange.ipc$dispatch("162719853", new Object[0])).booleanValue() : AttendanceConfigHelper.getBoolean("enable_attendance_bind_android", false);
    }

    public static boolean isDigitalAssistantOptEnabled() {
        IpChange ipChange = $ipChange;
        // This depends on isContactUiOptEnabled(). The digital assistant key is read only when
        // that returns true.
        return AndroidInstantRuntime.support(ipChange, "1603201708") ? ((Boolean) ipChange.ipc$dispatch("1603201708", new Object[0])).booleanValue() : isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_digital_assistant_opt_android", true, true);
    }

    public static boolean isGroupShareSegmentEnabled() {
        IpChange ipChange = $ipChange;
        // The value passed depends on isRunningInDebugMode(), as with the other debug-dependent
        // flags above.
        return AndroidInstantRuntime.support(ipChange, "1493363820") ? ((Boolean) ipChange.ipc$dispatch("1493363820", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("im", "enable_group_share_segment_0807_android", isRunningInDebugMode(), true);
    }

    public static boolean isMyChildEntranceEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "586085849") ? ((Boolean) ipChange.ipc$dispatch("586085849", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_my_child_entrance_android", false, true);
    }

    public static boolean isPersonInfoCompleteEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-713956745") ? ((Boolean) ipChange.ipc$dispatch("-713956745", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_person_info_complete_android", false, true);
    }

    public static boolean isContactEcologicalEntryForcedForNonChinese() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-633470682") ? ((Boolean) ipChange.ipc$dispatch("-633470682", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "force_show_contact_ecological_entry_when_not_chinese_android", false, true);
    }

    public static boolean isAlibabaFeedbackEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-897095384") ? ((Boolean) ipChange.ipc$dispatch("-897095384", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_alibaba_feedback_android", false);
    }

    public static boolean isMultiLoginCompensateEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1916009467") ? ((Boolean) ipChange.ipc$dispatch("-1916009467", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanValue("general", "multi_login_compensate_android", true);
    }

    public static boolean isAiAssistantStatusShown() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1847181703") ? ((Boolean) ipChange.ipc$dispatch("1847181703", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "show_ai_assistant_status_android", false, true);
    }

    public static boolean isDigitalShowCaseEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "949135642") ? ((Boolean) ipChange.ipc$dispatch("949135642", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_digital_show_case_android", false, true);
    }

    public static boolean isNewMsgGroupManagerEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1639225901") ? ((Boolean) ipChange.ipc$dispatch("-1639225901", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("im", "new_msg_group_manager_0213_android", false, true);
    }

    public static boolean isPersonStatusInProfileClickOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1077174857") ? ((Boolean) ipChange.ipc$dispatch("-1077174857", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_person_status_in_profile_click_opt_android", false, true);
    }

    public static boolean isUserStorageGovrenEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1940967066") ? ((Boolean) ipChange.ipc$dispatch("-1940967066", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("general", "user_storage_govren_android", false, true);
    }

    public static String getAiMotionAvatarConfig() {
        IpChange ipChange = $ipChange;
        // The patched result is cast straight to String, so a patch here must return a String, not
        // a Boolean. The empty string passed in is the value this call is given for the key.
        return AndroidInstantRuntime.support(ipChange, "-1952877545") ? (String) ipChange.ipc$dispatch("-1952877545", new Object[0]) : GaeaConfigInterface.getInstance().getStringConfig("contact", "ai_motion_avatar_config_android", "", false);
    }

    public static boolean isMultiLoginSettingV2Enabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1773088138") ? ((Boolean) ipChange.ipc$dispatch("1773088138", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("general", "enable_multi_login_setting_v2_android", true, true);
    }

    public static boolean isAiAssistantStatusGroupShown() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1952811156") ? ((Boolean) ipChange.ipc$dispatch("-1952811156", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "show_ai_assistant_status_group_android", false, true);
    }

    public static boolean isAutoVoiceMessageToTextEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "156938823") ? ((Boolean) ipChange.ipc$dispatch("156938823", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("im", "enable_auto_voice_message_to_text_0403_android", false, false);
    }

    public static boolean isDingBenefitReddotEnabled() {
        IpChange ipChange = $ipChange;
        // DingBenefitHelper.isBenefitEnabled() gates the config read. If benefits are off, the
        // red-dot key is never read and this returns false.
        return AndroidInstantRuntime.support(ipChange, "-841247762") ? ((Boolean) ipChange.ipc$dispatch("-841247762", new Object[0])).booleanValue() : DingBenefitHelper.isBenefitEnabled() && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_ding_benefit_reddot_android", false);
    }

    public static boolean isPersonTitleV3Enabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1922490496") ? ((Boolean) ipChange.ipc$dispatch("1922490496", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_person_title_v3_android", false, true);
    }

    public static boolean isEcologicalInSameOrgEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1671705533") ? ((Boolean) ipChange.ipc$dispatch("1671705533", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_ecological_in_same_org_android", false, true);
    }

    public static boolean isVipEntranceInMiniProfileEnabled() {
        IpChange ipChange = $ipChange;
        // Like isAiDynamicAvatarEnabled, this is false whenever isVipEnabled() is false. The
        // "general" key is read only after the VIP check passes.
        return AndroidInstantRuntime.support(ipChange, "-1407346055") ? ((Boolean) ipChange.ipc$dispatch("-1407346055", new Object[0])).booleanValue() : DingVipInterface.getInstance().isVipEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("general", "enable_vip_entrance_in_mini_profile_android", true, true);
    }

    public static String getBiometricGuideFrequency() {
        IpChange ipChange = $ipChange;
        // This differs from getAiMotionAvatarConfig only in the final argument, true here and
        // false there. Keep that argument when copying the call.
        return AndroidInstantRuntime.support(ipChange, "1394488272") ? (String) ipChange.ipc$dispatch("1394488272", new Object[0]) : GaeaConfigInterface.getInstance().getStringConfig("contact", "biometric_guide_frequency_android", "", true);
    }

    public static boolean isBindMobileErrorTipsEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2033007432") ? ((Boolean) ipChange.ipc$dispatch("2033007432", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_bind_mobile_error_tips_android", true);
    }

    public static boolean isOverseaMvnUserEnabled() {
        IpChange ipChange = $ipChange;
        // The key is in the "i18n" group, the only one in this class that reads that group.
        return AndroidInstantRuntime.support(ipChange, "-509505572") ? ((Boolean) ipChange.ipc$dispatch("-509505572", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanValue("i18n", "oversea_mvn_user_enable_android", true);
    }

    public static boolean isShowDeactivateEmployeeTagEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1905695487") ? ((Boolean) ipChange.ipc$dispatch("-1905695487", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "show_deactivate_employee_tag_android", false, true);
    }

    public static boolean isDingMarketEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1332718375") ? ((Boolean) ipChange.ipc$dispatch("-1332718375", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_ding_market_android", false, true);
    }

    public static boolean isH5InProfileEnabled() {
        IpChange ipChange = $ipChange;
        // The key ends in "_android_v2", not the usual "_android". Match the literal exactly when
        // referring to it elsewhere.
        return AndroidInstantRuntime.support(ipChange, "-408194456") ? ((Boolean) ipChange.ipc$dispatch("-408194456", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_h5_in_profile_android_v2", false, true);
    }

    public static boolean isPersonalAddFriendEnabled() {
        IpChange ipChange = $ipChange;
        // This is true only in personal mode. The add-friend key is read only after
        // isPersonalMode() returns true.
        return AndroidInstantRuntime.support(ipChange, "1028650784") ? ((Boolean) ipChange.ipc$dispatch("1028650784", new Object[0])).booleanValue() : PersonalInterface.getInstance().isPersonalMode() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_personal_add_friend_android", true, true);
    }

    public static String getTabVideoKankanUrl() {
        IpChange ipChange = $ipChange;
        // This returns a String, so a patch must return a String. The key has no platform suffix,
        // unlike the other contact keys here.
        return AndroidInstantRuntime.support(ipChange, "300991271") ? (String) ipChange.ipc$dispatch("300991271", new Object[0]) : GaeaConfigInterface.getInstance().getStringConfig("contact", "tab_video_kankan_url", "", false);
    }

    public static boolean isContactBackStackEnabled() {
        IpChange ipChange = $ipChange;
        // This uses the three-argument getBooleanValue reader, as do
        // isRemoveMinePageDiscoveryEnabled and isAlibabaFeedbackEnabled.
        return AndroidInstantRuntime.support(ipChange, "-112959273") ? ((Boolean) ipChange.ipc$dispatch("-112959273", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_contact_back_stack_android", false);
    }
}
