package unnamed;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.service.NoLoginSwitchService;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Static switch accessors. Each method first lets a loaded patch answer through $ipChange, then
 * falls back to its config source. Nothing is stored here, so every call reads the source again.
 */
public class ContactFeatureFlags {
    /** 热修复分发入口，存在补丁时方法调用转发给补丁 */
    private static transient IpChange $ipChange;

    public static boolean isLegacyFlagEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1899168718")) {
            // The cast unboxes whatever the patch returns, so a patch returning null for this ID
            // throws NullPointerException here. Each ID string is used by one method only; reusing
            // one would send a patch meant for another method into this one.
            return (Boolean) change.ipc$dispatch("-1899168718", new Object[0]);
        }
        // Reads no switch of its own and returns exactly what isContactUiOptEnabled returns, so
        // any change there changes this result too.
        return isContactUiOptEnabled();
    }

    public static boolean isNewCircleUrlCommonEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-129768799")) {
            return (Boolean) change.ipc$dispatch("-129768799", new Object[0]);
        }
        // Read through MainModuleInterface.getConfigSwitch rather than GaeaConfigInterface. The
        // connection-circle entry below uses the same path.
        return MainModuleInterface.getInstance().getConfigSwitch("contact", "new_circle_url_common", true);
    }

    public static boolean isListenerInOrgSelectPanelEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1813957354")) {
            return (Boolean) change.ipc$dispatch("-1813957354", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_listener_in_org_select_panel_android", false, true);
    }

    public static boolean isUserEnabled(long userId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1168070858")) {
            // userId is autoboxed into the argument array, so a patch receives a Long at index 0,
            // not a primitive long.
            return (Boolean) change.ipc$dispatch("-1168070858", new Object[]{userId});
        }
        return UserUtils.isUserEnabled(userId);
    }

    public static boolean isMbtiEntryEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1272421451")) {
            return (Boolean) change.ipc$dispatch("1272421451", new Object[0]);
        }
        // The restriction check runs first. A restricted user always gets false and the remote
        // switch is not read at all.
        return !RestrictedUserCheck.isRestricted() && GaeaConfigInterface.getInstance().getSwitch("contact", "enable_mbti_entry_android", false, true);
    }

    public static boolean isFixContactChangeDeptBugEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-612586104")) {
            return (Boolean) change.ipc$dispatch("-612586104", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "fix_contact_change_dept_bug_android", true, false);
    }

    public static String getDynamicAvatarConfig() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1417534873")) {
            return (String) change.ipc$dispatch("1417534873", new Object[0]);
        }
        // Returns the raw config text. This method does no parsing or validation of it.
        return GaeaConfigInterface.getInstance().getStringConfig("general", "dynamic_avatar_config_android", "", false);
    }

    public static boolean isFeatureAlwaysOn(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2091011820")) {
            return (Boolean) change.ipc$dispatch("-2091011820", new Object[0]);
        }
        // Without a patch this is always true. Only a patch registered under this ID can make it
        // return false.
        return true;
    }

    public static boolean isProfileCardCacheEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-849113302")) {
            return (Boolean) change.ipc$dispatch("-849113302", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_profile_card_cache_android", false, true);
    }

    public static boolean isSignUpWithPwdLoginPrivacyEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1893173439")) {
            return (Boolean) change.ipc$dispatch("-1893173439", new Object[0]);
        }
        // Read from NoLoginSwitchService, not the Gaea config used by most methods here. That call
        // takes only a key, with no namespace argument.
        return NoLoginSwitchService.getInstance().getSwitch("key_sign_up_with_pwd_login_privacy_enable_android", true);
    }

    public static boolean isO2oCoolAppEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-694860309")) {
            return (Boolean) change.ipc$dispatch("-694860309", new Object[0]);
        }
        // Read from the "im" namespace, not "contact", even though it sits in this class.
        return GaeaConfigInterface.getInstance().getSwitch("im", "o2o_cool_app_android", false, true);
    }

    public static boolean isLocalContactPhoneCnValidateEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1541139873")) {
            return (Boolean) change.ipc$dispatch("-1541139873", new Object[0]);
        }
        // The namespace and key come from the GaeaConfigKey constant, not from literals here, so
        // renaming the constant's value changes which entry is read.
        return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.LOCAL_CONTACT_PHONE_CN_VALIDATE, false);
    }

    public static boolean isStudyEappChangeUrlEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2112360948")) {
            return (Boolean) change.ipc$dispatch("-2112360948", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.STUDY_EAPP_CHANGE_URL, false);
    }

    public static boolean isLocalContactV2Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-391190204")) {
            return (Boolean) change.ipc$dispatch("-391190204", new Object[0]);
        }
        // Read through a GaeaConfigKey constant, like the phone validation switch above.
        return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.LOCAL_CONTACT_V2_ANDROID, false);
    }

    public static boolean isProfileAndMinePageUiOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-575171814")) {
            return (Boolean) change.ipc$dispatch("-575171814", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_profile_and_mine_page_ui_opt_android", true, true);
    }

    public static boolean isCreateAiAssistantDisabled(boolean isInOrg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-591052976")) {
            // isInOrg is boxed the same way, so a patch receives a Boolean at index 0.
            return (Boolean) change.ipc$dispatch("-591052976", new Object[]{isInOrg});
        }
        // With isInOrg false this is always false and the config is not read. The remote switch
        // can only disable creation for callers that pass true.
        return isInOrg && GaeaConfigInterface.getInstance().getSwitch("contact", "disable_create_ai_assistant_in_org_contact_choose", false, true);
    }

    public static boolean isContactEcologicalEntryOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1877038458")) {
            return (Boolean) change.ipc$dispatch("-1877038458", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_contact_ecological_entry_opt_android", true, true);
    }

    public static boolean isEcologicalScreenCreateGroupRelationEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "717415270")) {
            return (Boolean) change.ipc$dispatch("717415270", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.CONTACT_ECOLOGICAL_SCREEN_CREATE_GROUP_RELATION_ENABLE, true);
    }

    public static boolean isEcologicalOrgShowCompanyNameEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "909310900")) {
            return (Boolean) change.ipc$dispatch("909310900", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_ecological_org_show_company_name_android", false, true);
    }

    public static boolean isCalendarOfflineV3Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-594481335")) {
            return (Boolean) change.ipc$dispatch("-594481335", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.CALENDAR_OFFLINE_V3_ENABLE, false);
    }

    public static boolean isOfflineProfileHrmWorkHomeEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-694242948")) {
            return (Boolean) change.ipc$dispatch("-694242948", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_offline_profile_hrm_work_home_android", true, true);
    }

    public static boolean isFixContactDeptIdBugEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "91714675")) {
            return (Boolean) change.ipc$dispatch("91714675", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "fix_contact_dept_id_bug_android", true, true);
    }

    public static boolean isContactHomeMyGroupEntryEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2091178499")) {
            return (Boolean) change.ipc$dispatch("-2091178499", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.CONTACT_HOME_ENTRY_MYGROUP_ENABLE, true);
    }

    public static String getWorkbenchManagerUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "940007641")) {
            return (String) change.ipc$dispatch("940007641", new Object[0]);
        }
        // Returns raw text through getString, not getStringConfig, and does no validation here.
        return GaeaConfigInterface.getInstance().getString("general", "workbench_manager_url", "");
    }

    public static boolean isContactEcologicalRelationEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1055125213")) {
            return (Boolean) change.ipc$dispatch("1055125213", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.CONTACT_ECOLOGICAL_RELATION_ENABLE, true);
    }

    public static boolean isContactHomeCreateOrgEntryEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1356016824")) {
            return (Boolean) change.ipc$dispatch("-1356016824", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.CONTACT_HOME_ENTRY_CREATEORG_ENABLE, true);
    }

    public static boolean isEcologicalOrgManageEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-289711186")) {
            return (Boolean) change.ipc$dispatch("-289711186", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_ecological_org_manage_android", false, true);
    }

    public static boolean isSkinPreviewV2Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-197240328")) {
            return (Boolean) change.ipc$dispatch("-197240328", new Object[0]);
        }
        // Read from the "general" namespace.
        return GaeaConfigInterface.getInstance().getSwitch("general", "enable_skin_preview_v2_android", false, true);
    }

    /**
     * True hides the bottom org service. The check on the display language is left to the caller.
     */
    public static boolean isBottomOrgServiceHiddenWhenNotChinese() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "863712772")) {
            return (Boolean) change.ipc$dispatch("863712772", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "hide_bottom_org_service_when_not_chinese_android", false, true);
    }

    public static boolean isStartupRecommendGuideIntervalWithOrgEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1864448375")) {
            return (Boolean) change.ipc$dispatch("1864448375", new Object[0]);
        }
        // The first boolean is isRunningInDebugMode() rather than a constant, so the argument
        // passed differs between debug and release runs.
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_startup_recommend_guide_interval_with_org", isRunningInDebugMode(), false);
    }

    public static boolean isProfileCacheBugfixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2126056409")) {
            return (Boolean) change.ipc$dispatch("2126056409", new Object[0]);
        }
        // Read from the "general" namespace, separately from the profile card cache switch in
        // "contact".
        return GaeaConfigInterface.getInstance().getSwitch("general", "enable_profile_cache_bugfix_android", true, true);
    }

    /**
     * Named as a disable switch, so true turns break mode off. Callers must not read true as
     * "feature on".
     */
    public static boolean isCommonSettingActivityBreakModeDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1349147130")) {
            return (Boolean) change.ipc$dispatch("-1349147130", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "disable_common_setting_activity_break_mode_android", true, true);
    }

    public static boolean isNewNoAuthStyleEnabled(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-236536437")) {
            return (Boolean) change.ipc$dispatch("-236536437", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_new_no_auth_style_android", false,false);
    }

    public static boolean isDynamicOrgListDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12714257")) {
            return (Boolean) change.ipc$dispatch("12714257", new Object[0]);
        }
        // Uses getSwitchCompat, unlike the getSwitch calls around it. True means the dynamic org
        // list is turned off.
        return GaeaConfigInterface.getInstance().getSwitchCompat("contact", "disable_dynamic_org_list_android", true, true);
    }

    /**
     * True hides the tag. The caller shows it only when this returns false.
     */
    public static boolean isDeactivateEmployeeTagHidden() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "251865158")) {
            return (Boolean) change.ipc$dispatch("251865158", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "hide_deactivate_employee_tag_android", true, true);
    }

    /**
     * True turns the default first-in-org display off.
     */
    public static boolean isDefaultFirstInOrgDisplayDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "251771522")) {
            return (Boolean) change.ipc$dispatch("251771522", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "disable_default_first_in_org_disaplay_android", true, true);
    }

    public static boolean isFixDeptManagerAuthorityToggleBugEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "567552134")) {
            return (Boolean) change.ipc$dispatch("567552134", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "fix_dept_manager_authority_toggle_bug_android", false, false);
    }

    public static boolean isDynamicListConcurrentModificationFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1539218661")) {
            return (Boolean) change.ipc$dispatch("-1539218661", new Object[0]);
        }
        // Like the startup-guide switch above, the first boolean follows isRunningInDebugMode(),
        // so debug and release runs pass different values.
        return GaeaConfigInterface.getInstance().getSwitch("contact", "fix_dynamic_list_concurrent_modification_android", isRunningInDebugMode(), true);
    }

    public static boolean isRealmAndLoginAuthPluginEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1879526533")) {
            return (Boolean) change.ipc$dispatch("-1879526533", new Object[0]);
        }
        // The argument is false in running mode 4 and true in every other mode.
        return GaeaConfigInterface.getInstance().getSwitch("contact", "realm_and_enable_login_auth_plugin", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isGetUserStreamingAddAliasEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1495927037")) {
            return (Boolean) change.ipc$dispatch("-1495927037", new Object[0]);
        }
        // Uses getBooleanConfig, which takes a single boolean rather than the two that getSwitch
        // takes.
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_get_user_streaming_add_alias_android", true);
    }

    public static boolean isLockPwdSettingFor80Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-138285387")) {
            return (Boolean) change.ipc$dispatch("-138285387", new Object[0]);
        }
        // The first boolean follows isRunningInDebugMode() here too.
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_lock_pwd_setting_for_8_0_android", isRunningInDebugMode(), false);
    }

    public static boolean isChatListDetailAiEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50274574")) {
            return (Boolean) change.ipc$dispatch("50274574", new Object[0]);
        }
        // Also read from the "im" namespace.
        return GaeaConfigInterface.getInstance().getSwitch("im", "chat_list_detail_ai_0306_android", false, true);
    }

    public static boolean isUpgradeAutoCleanEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1977326066")) {
            return (Boolean) change.ipc$dispatch("-1977326066", new Object[0]);
        }
        // Read from the "general" namespace.
        return GaeaConfigInterface.getInstance().getSwitch("general", "is_upgrade_auto_clean_0118_android", false, true);
    }

    public static boolean isProfileAvatarPreviewBugfixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1257093428")) {
            return (Boolean) change.ipc$dispatch("-1257093428", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_profile_avatar_preview_bugfix_android", true, true);
    }

    public static boolean isDingEnterpriseDictEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1773601582")) {
            return (Boolean) change.ipc$dispatch("1773601582", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_ding_enterprise_dict_android", false);
    }

    /**
     * True stops the locale-based mobile format change.
     */
    public static boolean isChangeMobileLocaleFormatDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1978470607")) {
            return (Boolean) change.ipc$dispatch("-1978470607", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "disable_change_mobile_locale_format_android", false, true);
    }

    public static boolean isConnectionCircleEntryEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1562648281")) {
            return (Boolean) change.ipc$dispatch("-1562648281", new Object[0]);
        }
        // Uses MainModuleInterface, like the circle URL switch above, not the Gaea config.
        return MainModuleInterface.getInstance().getConfigSwitch("contact", "connection_circle_entry_switch", true);
    }

    public static boolean isLocalContactOnNeverAskDialogEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "353208010")) {
            return (Boolean) change.ipc$dispatch("353208010", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_local_contact_on_never_ask_dialog_android", true);
    }

    public static boolean isProfileBgEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1314596657")) {
            return (Boolean) change.ipc$dispatch("1314596657", new Object[0]);
        }
        // The always-on check short-circuits. When it is true the remote switch is never read and
        // cannot turn the background off.
        return UserUtils.isProfileBgAlwaysOn() || GaeaConfigInterface.getInstance().getSwitch("contact", "enable_profile_bg_android", false, true);
    }

    public static boolean isProfileBgChangeEntryV3Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1213557503")) {
            return (Boolean) change.ipc$dispatch("1213557503", new Object[0]);
        }
        // VIP availability gates the remote switch. With VIP off the result is false whatever the
        // switch says, and the config is not read.
        return DingVipInterface.getInstance().isVipEnabled()
                && GaeaConfigInterface.getInstance().getSwitch("contact", "enable_profile_bg_change_entry_v3_android", true, true);
    }

    /**
     * True means contact names are not uploaded. The key carries a v2 suffix, so it is a different
     * entry from any unsuffixed key.
     */
    public static boolean isContactNameUploadDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2111371410")) {
            return (Boolean) change.ipc$dispatch("2111371410", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "disable_contact_name_upload_android_v2", true);
    }

    public static boolean isProfileBgChangeEntryForFoldDeviceV3Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-317937037")) {
            return (Boolean) change.ipc$dispatch("-317937037", new Object[0]);
        }
        // Same VIP gate as the V3 entry above, but under its own key, so fold devices can be
        // switched independently.
        return DingVipInterface.getInstance().isVipEnabled() && GaeaConfigInterface.getInstance()
                .getSwitch("contact", "enable_profile_bg_change_entry_for_fold_device_v3_android", false, true);
    }

    public static boolean isManageSetBossEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-871474496")) {
            return (Boolean) change.ipc$dispatch("-871474496", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "manage_set_boss_android", false);
    }

    public static boolean isSplitAddMeTypeActivityEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-340779829")) {
            return (Boolean) change.ipc$dispatch("-340779829", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_split_add_me_type_activity_android", false, true);
    }

    public static boolean isDialogFragmentImmersiveFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1115132504")) {
            return (Boolean) change.ipc$dispatch("-1115132504", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "v8_fix_dialog_fragment_immersive_android", true);
    }

    /**
     * True hides the ecological entry. As with the org service switch, the language condition is
     * applied by the caller.
     */
    public static boolean isContactEcologicalEntryHiddenWhenNotChinese() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1671404154")) {
            return (Boolean) change.ipc$dispatch("-1671404154", new Object[0]);
        }
        return GaeaConfigInterface.getInstance()
                .getSwitch("contact", "hide_contact_ecological_entry_when_not_chinese_android", false, true);
    }

    public static boolean isProfileCacheUidBugfixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1985384569")) {
            return (Boolean) change.ipc$dispatch("-1985384569", new Object[0]);
        }
        // Lives in "general", next to the other profile cache fix but under its own key. The two
        // can be toggled independently.
        return GaeaConfigInterface.getInstance().getSwitch("general", "enable_profile_cache_uid_bugfix_android", false, true);
    }

    public static boolean isFixDingScoreCacheBugEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "148665925")) {
            return (Boolean) change.ipc$dispatch("148665925", new Object[0]);
        }
        // Read from the "general" namespace.
        return GaeaConfigInterface.getInstance().getSwitch("general", "fix_ding_score_cache_bug_android", true, true);
    }

    public static boolean isProfileServiceFollowEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1136503916")) {
            return (Boolean) change.ipc$dispatch("1136503916", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "profile_service_follow_enable_common", false, true);
    }

    public static boolean isContactHomeCreateOrgV78nEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1714373780")) {
            return (Boolean) change.ipc$dispatch("-1714373780", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "v78n_contact_home_create_org_enable_android", true);
    }

    public static boolean isNewSettingLayoutEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "619324505")) {
            return (Boolean) change.ipc$dispatch("619324505", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_new_setting_layout_android", true, true);
    }

    public static boolean isStartupTagInAppreciationServiceEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1583076615")) {
            return (Boolean) change.ipc$dispatch("1583076615", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_startup_tag_in_appreciation_service", false, false);
    }

}
