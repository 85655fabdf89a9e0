package unnamed;

import android.os.Build;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;
import com.alibaba.android.user.service.NoLoginSwitchService;
import com.alibaba.dingtalk.gaea.config.GaeaServiceInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Static feature gates for contact and profile screens. Every method first offers the call to
 * $ipChange. When AndroidInstantRuntime.support accepts the method's id string, the dispatched
 * result is returned and none of the local logic runs. Each method must pass the same id to both
 * support and ipc$dispatch, and ids must stay distinct between methods.
 */
public class ContactFeatureFlags {
    private static transient IpChange $ipChange;
    /**
     * Lazily filled caches for three of the flags below; null means not yet computed. They are
     * public, so code outside this class can clear them to force a re-read.
     */
    public static Boolean cachedFlagB;
    public static Boolean cachedFlagC;
    public static Boolean cachedFlagE;

    public static boolean isNewMsgNotifySettingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "590548473")) {
            return ((Boolean) ipChange.ipc$dispatch("590548473", new Object[0])).booleanValue();
        }
        // Either the original or the v2 notify-setting key turns this on.
        return GaeaConfigInterface.getInstance().getBooleanConfig("im", "enable_new_msg_notify_setting_android", false, false) || GaeaConfigInterface.getInstance().getBooleanConfig("im", "enable_msg_notify_setting_v2_android", false, false);
    }

    public static boolean isSilenceModeSettingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-24639626")) {
            return ((Boolean) ipChange.ipc$dispatch("-24639626", new Object[0])).booleanValue();
        }
        // All "version_fern" settings screens are gated on isContactUiOptEnabled() first. Turning
        // that flag off disables every one of them, whatever their own keys say.
        return isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_silence_mode_setting_activity_version_fern_android", true, true);
    }

    public static boolean isOrgIdentifyIconUpdateEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1296680521")) {
            return ((Boolean) ipChange.ipc$dispatch("-1296680521", new Object[0])).booleanValue();
        }
        // Running mode 1 always enables this without reading the config.
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_org_identify_icon_update_android", true, true);
    }

    public static boolean isNewMsgSettingActivityEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "443482783")) {
            return ((Boolean) ipChange.ipc$dispatch("443482783", new Object[0])).booleanValue();
        }
        return isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_new_msg_setting_activity_version_fern_android", true, true);
    }

    public static boolean isOrgSelectUpgradeGuideOpen() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "622937193")) {
            return ((Boolean) ipChange.ipc$dispatch("622937193", new Object[0])).booleanValue();
        }
        // Even with the guide switch on, the shared "disable_upgrade_pro_version_guide" switch and
        // the org panel blacklist can still suppress it. isOrgUpgradeAndRenewGuideEnabled()
        // applies the same two vetoes.
        if (!GaeaConfigInterface.getInstance().getBoolean("general", "org_select_upgrade_guide_open_android", false)) {
            return false;
        }
        if (GaeaConfigInterface.getInstance().getBoolean("general", "disable_upgrade_pro_version_guide", false)) {
            return false;
        }
        return !isOrgPanelStandardTagUpgradeBlacklisted();
    }

    public static boolean isFriendRequestIdentifyIconEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1947224325")) {
            return ((Boolean) ipChange.ipc$dispatch("-1947224325", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_friend_request_identify_icon_update_android", true, true);
    }

    public static boolean isTabFriendRecommendEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "655837877")) {
            return ((Boolean) ipChange.ipc$dispatch("655837877", new Object[0])).booleanValue();
        }
        // Running modes 1 and 2 always enable this; only other modes read the config.
        if (Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "tab_friend_recommend_common", false);
    }

    public static boolean isLocaleSettingActivityEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1786369864")) {
            return ((Boolean) ipChange.ipc$dispatch("-1786369864", new Object[0])).booleanValue();
        }
        return isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_locale_setting_activity_version_fern_android", true, true);
    }

    public static boolean isOrgUpgradeAndRenewGuideEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1653890583")) {
            return ((Boolean) ipChange.ipc$dispatch("-1653890583", new Object[0])).booleanValue();
        }
        boolean n = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_new_org_select_upgrade_and_renew_guide_android", false, true);
        boolean n2 = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_new_org_select_upgrade_and_renew_guide_android_v2", false, true);
        // Either the original or the v2 key turns the guide on. The veto checks below apply to
        // both.
        if (!n && !n2) {
            return false;
        }
        if (GaeaConfigInterface.getInstance().getBoolean("general", "disable_upgrade_pro_version_guide", false)) {
            return false;
        }
        return !isOrgPanelStandardTagUpgradeBlacklisted();
    }

    public static boolean isDingdingPrivacyUrlEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1467291227")) {
            return ((Boolean) ipChange.ipc$dispatch("1467291227", new Object[0])).booleanValue();
        }
        // Like several flags below, this passes isRunningInDebugMode() where most methods pass a
        // constant.
        return GaeaConfigInterface.getInstance().getBooleanSwitch("contact", "enable_new_dingding_privacy_url", isRunningInDebugMode(), true);
    }

    public static boolean isSmartDeviceEntryHidden(long j) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1865185279")) {
            return ((Boolean) ipChange.ipc$dispatch("-1865185279", new Object[]{Long.valueOf(j)})).booleanValue();
        }
        // Both lookups use the same j and the same key. Either source returning true hides the
        // entry, so turning it off needs both to be false.
        return PadUtils.isOrgSwitchOn("hide_contact_smart_device_entry", j) || MainModuleInterface.getInstance().getOrgBoolean("contact", "hide_contact_smart_device_entry", j, false);
    }

    public static boolean isEcologicalRequestRedDotEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1755011286")) {
            return ((Boolean) ipChange.ipc$dispatch("1755011286", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "ecological_request_reddot_android", false, true);
    }

    public static boolean isNewProfileEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2138040127")) {
            return ((Boolean) ipChange.ipc$dispatch("-2138040127", new Object[0])).booleanValue();
        }
        // The result is computed once and kept in cachedFlagC, so later changes to any of the four
        // inputs, including isContactUiOptEnabled(), have no effect until cachedFlagC is set back
        // to null. Nothing in this class resets it.
        if (cachedFlagC == null) {
            // All four inputs are read before they are combined, so the first call always performs
            // every lookup, even when the first flag is already true.
            boolean n = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_new_v7_android", false, true);
            boolean n2 = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_new_v9_android", false, true);
            boolean isH5InProfileEnabled = isH5InProfileEnabled();
            boolean isContactUiOptEnabled = isContactUiOptEnabled();
            Boolean bool = Boolean.FALSE;
            // Together with the check below this gives n = n || n2, so either profile version flag
            // alone is enough to enable the new profile.
            if (!n) {
                n = n2;
            }
            if (n || isH5InProfileEnabled || isContactUiOptEnabled) {
                bool = Boolean.TRUE;
            }
            cachedFlagC = bool;
        }
        return cachedFlagC.booleanValue();
    }

    public static boolean isAiSearchContactEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1536430368")) {
            return ((Boolean) ipChange.ipc$dispatch("-1536430368", new Object[0])).booleanValue();
        }
        // The AI search key and the contact upgrade key must both be true; the second is read only
        // when the first passes.
        return GaeaConfigInterface.getInstance().getBooleanByKey(GaeaConfigKey.SEARCH_IS_ENABLE_AI_SEARCH, false) && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "is_upgrade_search_contact_0614_android", true, true);
    }

    public static boolean isForeignMobileRegisterAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-638670718")) {
            return ((Boolean) ipChange.ipc$dispatch("-638670718", new Object[0])).booleanValue();
        }
        // In running mode 4 registration is allowed only when this switch returns true. A
        // restricted state blocks it in every mode, and the restricted check is evaluated first.
        if (AppStateChecker.isRestrictedState() || (4 == Doraemon.getRunningMode() && !NoLoginSwitchService.getInstance().getSwitch("disable_foreign_mobile_register_in_ding", false))) {
            return false;
        }
        return true;
    }

    public static boolean isProfileDynamicCycleEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-833794573")) {
            return ((Boolean) ipChange.ipc$dispatch("-833794573", new Object[0])).booleanValue();
        }
        // Restricted users never get the dynamic cycle setting, whatever either config key says.
        if (RestrictedUserCheck.isRestricted()) {
            return false;
        }
        boolean n = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_dynamic_cycle_setting_android", false, true);
        boolean n2 = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_dynamic_cycle_setting_v2_android", false, true);
        // Either the original or the v2 key enables it.
        return n || n2;
    }

    public static boolean isStrangerNickDesensitizeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "990282567")) {
            return ((Boolean) ipChange.ipc$dispatch("990282567", new Object[0])).booleanValue();
        }
        // Every running mode other than 4 gets true. Only mode 4 consults the switch.
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanSwitch("contact", "enable_stranger_nick_desensitize_android", false, true);
    }

    public static boolean isUserResumeInfoV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1308209333")) {
            return ((Boolean) ipChange.ipc$dispatch("-1308209333", new Object[0])).booleanValue();
        }
        // Read once per process and then kept. A null value means "not read yet", so assigning
        // null forces the next call to read the config again.
        if (cachedFlagB == null) {
            cachedFlagB = Boolean.valueOf(GaeaConfigInterface.getInstance().getBoolean("contact", "is_user_resume_info_v2_enabled_android", false));
        }
        return cachedFlagB.booleanValue();
    }

    public static boolean isExamCenterEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1295107103")) {
            return ((Boolean) ipChange.ipc$dispatch("1295107103", new Object[0])).booleanValue();
        }
        // The fallback argument passed here is isRunningInDebugMode() rather than a constant, so
        // debug and release builds can resolve this flag differently. The v1 or the v2 key alone
        // is enough.
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_exam_center_android", isRunningInDebugMode(), true) || GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_exam_center_android_v2", isRunningInDebugMode(), true);
    }

    public static boolean isLowPowerSettingsActivityEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-72374930")) {
            return ((Boolean) ipChange.ipc$dispatch("-72374930", new Object[0])).booleanValue();
        }
        return isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_low_power_settings_activity_version_fern_android", true, true);
    }

    public static boolean isSuperPersonOrgEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1288891809")) {
            return ((Boolean) ipChange.ipc$dispatch("-1288891809", new Object[0])).booleanValue();
        }
        // This flag and isDisplayFormerOrgEnabled() never both report true. While the former-org
        // display is on, this returns false regardless of its own config.
        if (isDisplayFormerOrgEnabled()) {
            return false;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_super_person_org_android", false, true);
    }

    public static boolean isFlowCombineCrashFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "780388239")) {
            return ((Boolean) ipChange.ipc$dispatch("780388239", new Object[0])).booleanValue();
        }
        int i = Build.VERSION.SDK_INT;
        // Only API levels 24 and 25 (Android 7.0 and 7.1) can enable this. On every other SDK it
        // returns false without reading the config.
        if (i != 24 && i != 25) {
            return false;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "fix_flow_combine_crash_bug_for_android_7_android", true, true);
    }

    public static boolean isSmsUpLoginResultEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1680056067")) {
            return ((Boolean) ipChange.ipc$dispatch("1680056067", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        // Reads through GaeaServiceInterface's pre-login lookup, not GaeaConfigInterface like the
        // other flags. Modes other than 4 return true without reading it.
        return GaeaServiceInterface.getInterfaceImpl().getPreLoginBoolean("contact", "enable_smsup_deal_login_result_android", false);
    }

    public static boolean isProfileImpressionTagEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "850481867")) {
            return ((Boolean) ipChange.ipc$dispatch("850481867", new Object[0])).booleanValue();
        }
        boolean n = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_impression_tag_android", false, true);
        boolean n2 = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_impression_tag_v2_android", false, true);
        // Either key enables the impression tag; both are always read.
        return n || n2;
    }

    public static boolean isProfileMbtiEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "761871212")) {
            return ((Boolean) ipChange.ipc$dispatch("761871212", new Object[0])).booleanValue();
        }
        // The checks run in order through short-circuit evaluation, so
        // DingVipInterface.isEnabled() is only consulted when isSupported() is true, and neither
        // is called for restricted users or when the config is off.
        return !RestrictedUserCheck.isRestricted() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_mbti_v3_android", true, true) && DingVipInterface.getInstance().isSupported() && DingVipInterface.getInstance().isEnabled();
    }

    public static boolean isOrgSubAdminBundleEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1164423959")) {
            return ((Boolean) ipChange.ipc$dispatch("-1164423959", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "orgSubAdminBundle", false, true);
    }

    public static boolean isThemeSettingActivityEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1229442469")) {
            return ((Boolean) ipChange.ipc$dispatch("-1229442469", new Object[0])).booleanValue();
        }
        return isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_theme_setting_activity_version_fern_android", true, true);
    }

    public static boolean isOfflineBottomBarMoreEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-684396357")) {
            return ((Boolean) ipChange.ipc$dispatch("-684396357", new Object[0])).booleanValue();
        }
        // The restricted check runs before the cache is read, so restricted users always get true
        // and never populate cachedFlagE. The cache only holds the config value for the other
        // users.
        if (RestrictedUserCheck.isRestricted()) {
            return true;
        }
        if (cachedFlagE == null) {
            // Read only once per process for unrestricted users; see the null handling on
            // cachedFlagB.
            cachedFlagE = Boolean.valueOf(GaeaConfigInterface.getInstance().getBoolean("general", "offline_home_bottom_bar_more_android", false));
        }
        return cachedFlagE.booleanValue();
    }

    public static boolean isContactExternalCrmEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "745376076")) {
            return ((Boolean) ipChange.ipc$dispatch("745376076", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_contact_external_crm_android", true, true);
    }

    public static boolean isOfflineOrgManagerCustomerEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "321917931")) {
            return ((Boolean) ipChange.ipc$dispatch("321917931", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "offline_org_manager_customer_android", false, true);
    }

    public static boolean isContactTabDingSelectEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-885785020")) {
            return ((Boolean) ipChange.ipc$dispatch("-885785020", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_contact_tab_ding_select", false, true);
    }

    public static boolean isExternalGroupOrgContactV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-203373553")) {
            return ((Boolean) ipChange.ipc$dispatch("-203373553", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_external_group_org_contact_v2_android", false, true);
    }

    public static boolean isContactUiOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "514398890")) {
            return ((Boolean) ipChange.ipc$dispatch("514398890", new Object[0])).booleanValue();
        }
        // Parent gate for the fern settings screens and one of the inputs of
        // isNewProfileEnabled(). FeatureToggles2 must report enabled before this config is
        // consulted.
        return FeatureToggles2.getInstance().isEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_contact_ui_opt_for_2508_android_v2", true, true);
    }

    public static boolean isExternalGroupOrgEntryEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1696310275")) {
            return ((Boolean) ipChange.ipc$dispatch("-1696310275", new Object[0])).booleanValue();
        }
        // Depends on the external group org contact v2 flag. In running mode 1 that flag is always
        // true, so only this method's own config decides here.
        if (!isExternalGroupOrgContactV2Enabled()) {
            return false;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_external_group_org_entry_v2_android", true, true);
    }

    public static boolean isProfileResumeEditEntryEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1897321535")) {
            return ((Boolean) ipChange.ipc$dispatch("-1897321535", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_resume_edit_entry_android", true, true);
    }

    public static boolean isMineLayoutSettingActivityEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1735431877")) {
            return ((Boolean) ipChange.ipc$dispatch("-1735431877", new Object[0])).booleanValue();
        }
        return isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_mine_layout_setting_activity_version_fern_android", true, true);
    }

    public static boolean isProfileResumeGuideEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1508723507")) {
            return ((Boolean) ipChange.ipc$dispatch("-1508723507", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_resume_guide_android", false, true);
    }

    public static boolean isOptSettingLayoutRollbackEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "530208539")) {
            return ((Boolean) ipChange.ipc$dispatch("530208539", new Object[0])).booleanValue();
        }
        // All three conditions must hold. The gray check runs first, so neither config is read
        // when it fails.
        return GrayConfigUtil.isGrayEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "opt_setting_layout_ui_android_rollback", true, true) && GaeaConfigInterface.getInstance().getBooleanConfig("general", "enable_dtlist_corner_8_0_feature_android", false, true);
    }

    public static boolean isCoverLikeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1486666513")) {
            return ((Boolean) ipChange.ipc$dispatch("1486666513", new Object[0])).booleanValue();
        }
        // Requires the config to be on and the cover-like to not be hidden; either one alone can
        // switch it off.
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_cover_like_android", false, true) && !isProfileCoverLikeHidden();
    }

    public static boolean isGroupQrCodeDisplayOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1795197608")) {
            return ((Boolean) ipChange.ipc$dispatch("1795197608", new Object[0])).booleanValue();
        }
        // Either the display-opt config or the invite-to-external-group setting turns this on.
        return GaeaConfigInterface.getInstance().getBooleanConfig("im", "group_qr_code_display_opt_android", false, false) || isInviteJoinExternalGroupSettingEnabled();
    }

    public static boolean isDiscoveryRecruitmentNewEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-700465883")) {
            return ((Boolean) ipChange.ipc$dispatch("-700465883", new Object[0])).booleanValue();
        }
        // Both device and toast checks must pass before the config key is read.
        if (!DeviceFeatureUtils.isSupported() || !ToastUtils.isAvailable()) {
            return false;
        }
        return GaeaConfigInterface.getInstance().getBooleanByKey(GaeaConfigKey.DISCOVERY_RECRUITMENT_NEW_ENABLE, false);
    }

    public static boolean isProfileStrangerUiEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1299208876")) {
            return ((Boolean) ipChange.ipc$dispatch("1299208876", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_stranger_ui_android", true, true);
    }

    public static boolean isCreateOrgCardEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-406906809")) {
            return ((Boolean) ipChange.ipc$dispatch("-406906809", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "v78n_enable_create_org_card_android", isRunningInDebugMode());
    }

    public static boolean isMineVipCenterRedDotEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-110800056")) {
            return ((Boolean) ipChange.ipc$dispatch("-110800056", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_mine_vip_center_red_dot", isRunningInDebugMode(), true);
    }

    public static boolean isOrgIconSettingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-536525312")) {
            return ((Boolean) ipChange.ipc$dispatch("-536525312", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_org_icon_setting_android", true, true);
    }

    public static boolean isProfileUserResumeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1345331778")) {
            return ((Boolean) ipChange.ipc$dispatch("-1345331778", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_user_resume_android", false, true);
    }

    public static boolean isUpdateProfileCacheOnSubmitEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "610249864")) {
            return ((Boolean) ipChange.ipc$dispatch("610249864", new Object[0])).booleanValue();
        }
        // Only true while the save-on-employee-click path is disabled. With that path active, this
        // config is not read.
        return isSaveProfileCacheOnEmployeeClickDisabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_update_profile_cache_when_submit_choose_android", isRunningInDebugMode(), true);
    }

    public static boolean isOneLineModeDescFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1813967256")) {
            return ((Boolean) ipChange.ipc$dispatch("-1813967256", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("im", "fix_one_line_mode_desc_android", false, true);
    }

    public static boolean isCalendarFreeBusyViewEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-700494424")) {
            return ((Boolean) ipChange.ipc$dispatch("-700494424", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanByKey(GaeaConfigKey.CALENDAR_SUPPORT_VIEW_FREE_BUSY_ENABLE, false);
    }
}
