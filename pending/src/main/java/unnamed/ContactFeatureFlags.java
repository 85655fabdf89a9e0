package unnamed;

import androidx.window.embedding.SplitController;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.service.NoLoginSwitchService;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Read-only switches for contact and general features. Each method reads its switch on every call,
 * except isDingIndexNewEnabled, which caches its result. Most methods branch on
 * Doraemon.getRunningMode(): modes 1 and 2 usually force a feature on, and mode 4 is the only mode
 * that consults the remote value.
 */
public class ContactFeatureFlags {
    /**
     * Every method checks this first. When the runtime supports the method's key string, the
     * result comes from change.ipc$dispatch and the body below is skipped, so each method needs
     * its own key.
     */
    private static transient IpChange $ipChange;
    /** Lazily cached value of {@link #isDingIndexNewEnabled()}. */
    public static Boolean dingIndexNewEnabled;
    public static Boolean cachedSwitch;
    public static Boolean cachedToggle;
    public static Boolean cachedGate;
    public static Boolean cachedOption;

    /**
     * AI分身开关
     */
    public static boolean isAiAssistantEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1375960887")) {
            return (boolean) change.ipc$dispatch("-1375960887", new Object[]{});
        }
        if (Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2) {
            return true;
        }
        // Either experiment key turns the feature on. The v2 key is not read when the first key is
        // true.
        boolean isExpOpen = GaeaConfigInterface.getInstance().getBooleanValue("contact", "ai_assistant_android", false, true) ||
                GaeaConfigInterface.getInstance().getBooleanValue("contact", "ai_assistant_v2_android", false, true);
        ContactOrgInfo orgInfo = ContactInterface.getInstance().getCurrentOrgInfo();
        // With a current org, the org must also allow the feature. Without one, only the
        // experiment keys decide.
        if (orgInfo != null) {
            return orgInfo.isAiAssistantAllowed() && isExpOpen;
        }
        return isExpOpen;
    }

    /**
     * rpc 请求重复修复
     */
    public static boolean isFaceOpenRpcDuplicateFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1511289497")) {
            return (boolean) change.ipc$dispatch("-1511289497", new Object[]{});
        }
        if (Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanValue("contact", "fix_face_open_rpc_duplicate_android", false, true);
    }

    /**
     * 生态标签优化
     */
    public static boolean isEcologicalTagOptimized() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1068761847")) {
            return (boolean) change.ipc$dispatch("1068761847", new Object[]{});
        }
        // Only mode 4 reads the remote value, and it defaults to false there. Every other mode
        // returns true.
        if (Doraemon.getRunningMode() == 4) {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "optimize_ecological_tag_android", false, true);
        }
        return true;
    }

    /**
     *  手机号脱敏
     */
    public static boolean isMobileDesensitizeEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1927023696")) {
            return (boolean) change.ipc$dispatch("-1927023696", new Object[]{});
        }
        // The UI optimisation switch wins over the running mode, so desensitising stays on even in
        // mode 4 with the config off.
        if (isContactUiOptV2Enabled()) {
            return true;
        }

        if (Doraemon.getRunningMode() == 4) {
            // This reads through getBooleanSetting, not getBooleanValue like its neighbours.
            return GaeaConfigInterface.getInstance().getBooleanSetting("contact", "enable_mobile_desensitize_android", false, true);
        }
        return true;
    }

    /**
     * Every "Fern" method checks isFernVersionEnabled first. When that is false, the per-screen
     * key is never read. The per-screen key defaults to true, so a missing key leaves the screen
     * on.
     */
    public static boolean isAccountSafeActivityFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "414023668")) {
            return (boolean) change.ipc$dispatch("414023668", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_account_safe_activity_version_fern_android", true, true);
    }

    public static boolean isFriendOrgAuthorityActivityFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1743382629")) {
            return (boolean) change.ipc$dispatch("1743382629", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_friend_org_authority_activity_version_fern_android", true, true);
    }

    public static boolean isOrgCertifyMiniAppEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1205226408")) {
            return (boolean) change.ipc$dispatch("1205226408", new Object[]{});
        }
        if (Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanValue("contact", "org_certify_miniappid_v2_enable_common", false, true);
    }

    public static boolean isFriendRecommendAvatarRedDotEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1490855632")) {
            return (boolean) change.ipc$dispatch("-1490855632", new Object[]{});
        }
        // In modes 1 and 2 this returns true without checking the parent switches. Otherwise it
        // needs this key, the red dot switch and isFriendRecommendEnabled, in that order.
        if (Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2) {
            return true;
        }
        return isFriendRecommendRedDotEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "friend_recommend_avatar_reddot_android", false, true);
    }

    /**
     * Shown unless the main org hides the homepage in the contact view and the local switch does not override it.
     */
    public static boolean isHomepageShownInContact() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1170516738")) {
            return (boolean) change.ipc$dispatch("-1170516738", new Object[]{});
        }
        // Non-domestic users never see it. A domestic user with no main org always does.
        if (!UserUtils.isDomesticUser(true)) {
            return false;
        }
        OrgEmployeeObject employee = ContactInterface.getInstance().getMainOrgEmployee();
        if (employee == null) {
            return true;
        }
        boolean orgSwitchOn = ContactHideSettings.isOrgSwitchOn("hide_homepage_in_contactvc", employee.orgId);
        // Shown when the main org has no such setting, or when the local switch is on. For
        // example, org setting present and switch off gives false.
        return !ContactInterface.getInstance().hasOrgSetting("hide_homepage_in_contactvc", employee.orgId) || orgSwitchOn;
    }

    public static boolean isCycleRedDotInContactEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "965916438")) {
            return (boolean) change.ipc$dispatch("965916438", new Object[]{});
        }
        // Only mode 1 is forced on here. Mode 2 falls through to the remote value.
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanValue("contact", "cycle_reddot_in_contact_android", false, true);
    }

    public static boolean isFriendRecommendRedDotEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "356942985")) {
            return (boolean) change.ipc$dispatch("356942985", new Object[]{});
        }
        if (Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2) {
            return true;
        }
        // Requires the parent friend-recommend switch, so turning that off also hides this red
        // dot.
        return isFriendRecommendEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "friend_recommend_reddot_android", false, true);
    }

    public static boolean isAddMeTypeSettingActivityFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "820142981")) {
            return (boolean) change.ipc$dispatch("820142981", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_add_me_type_setting_activity_version_fern_android", true, true);
    }

    public static boolean isDeepLinkInHotBootEnable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2136216459")) {
            return (boolean) change.ipc$dispatch("2136216459", new Object[]{});
        }
        // Debug mode always enables it, whatever the feature switch says.
        if (isRunningInDebugMode()) {
            return true;
        }
        return FeatureSwitchHelper.isEnabled("enable_deep_link_in_hot_boot_android", false);
    }

    public static boolean isUserSettingsDialogFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1216862516")) {
            return (boolean) change.ipc$dispatch("-1216862516", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_user_settings_activity_dialog_version_fern_android", true, true);
    }

    public static boolean isUserSettingsActivityFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "891562228")) {
            return (boolean) change.ipc$dispatch("891562228", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_user_settings_activity_version_fern_android", true, true);
    }

    public static boolean isMsgSettingActivityFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1872096915")) {
            return (boolean) change.ipc$dispatch("1872096915", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_msg_setting_activity_version_fern_android", true, true);
    }

    public static boolean isOutsideDisplayActivityFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "721253509")) {
            return (boolean) change.ipc$dispatch("721253509", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_outside_display_activity_version_fern_android", true, true);
    }

    public static boolean isInternalFeatureEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-255087609")) {
            return (boolean) change.ipc$dispatch("-255087609", new Object[]{});
        }
        // Internal builds are always on. Other builds depend on the local debug switch.
        if (MainModuleInterface.getInstance().isInternalVersion()) {
            return true;
        }
        return ContactHideSettings.isDebugSwitchOn();
    }

    public static boolean isMultiLoginEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1172066749")) {
            return (boolean) change.ipc$dispatch("-1172066749", new Object[]{});
        }
        // The restricted-mode and blocked checks come before both switches, so neither switch can
        // turn multi-login on for those users.
        if (LoginModeUtils.isRestrictedMode()) {
            return false;
        }
        if (isMultiLoginBlocked()) {
            return false;
        }
        // Either the local switch or the remote one is enough.
        return ContactHideSettings.isSwitchOn("multi_login")
                || MainModuleInterface.getInstance().getSwitch("contact", "multi_login", false);
    }

    public static boolean isDingIndexNewEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "386263115")) {
            return (boolean) change.ipc$dispatch("386263115", new Object[]{});
        }
        // Computed once and then reused. Later changes to either config key are not seen until
        // this field is set back to null. The blacklist key is only read when the enable key is
        // true.
        if (dingIndexNewEnabled == null) {
            // Enabled only when the feature key is on and the blacklist key is off. For example,
            // enable=true and blacklist=true gives false.
            dingIndexNewEnabled = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_ding_index_new_android", false)
                    && !GaeaConfigInterface.getInstance().getBooleanConfig("contact", "black_list_new_index_android", false);
        }
        return NullSafeUtils.isTrue(dingIndexNewEnabled);
    }

    public static boolean isAntDingOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "732653125")) {
            return (boolean) change.ipc$dispatch("732653125", new Object[]{});
        }
        // Outside mode 4 this is unconditionally true.
        if (Doraemon.getRunningMode() == 4) {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_ant_ding_opt_android", false, true);
        }
        return true;
    }

    public static boolean isDigitAgentSwitchEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1412939833")) {
            return (boolean) change.ipc$dispatch("-1412939833", new Object[]{});
        }
        // Reads from the "general" namespace, not "contact".
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_digit_agent_switch_android", false, true);
    }

    public static boolean isGifAvatarSettingEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1314591680")) {
            return (boolean) change.ipc$dispatch("-1314591680", new Object[]{});
        }
        // Either the v2 or the v4 key turns it on. VIP support and VIP status are both required as
        // well.
        return (GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_gif_avatar_setting_android_v2", false, true)
                || GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_gif_avatar_setting_android_v4", false, true))
                && DingVipInterface.getInstance().isVipSupported() && DingVipInterface.getInstance().isVipUser();
    }

    public static boolean isMiniProfilePopEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1162222243")) {
            return (boolean) change.ipc$dispatch("-1162222243", new Object[]{});
        }
        // The default is true only in mode 1. This is also the only read here that passes false as
        // the last argument.
        return GaeaConfigInterface.getInstance()
                .getBooleanValue("im", "realm_and_enable_mini_profile_pop", Doraemon.getRunningMode() == 1, false);
    }

    public static boolean isAppearanceLayoutSettingFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-699338356")) {
            return (boolean) change.ipc$dispatch("-699338356", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_appearance_layout_setting_activity_version_fern_android", true, true);
    }

    public static boolean isDigitAgentTagEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "667563229")) {
            return (boolean) change.ipc$dispatch("667563229", new Object[]{});
        }
        if (Doraemon.getRunningMode() == 4) {
            return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_digit_agent_tag_android_v2", false, true);
        }
        return true;
    }

    public static boolean isMultiLoginVipGuideEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2136850148")) {
            return (boolean) change.ipc$dispatch("2136850148", new Object[]{});
        }
        // VIP support is checked first. When it is absent, the config is not read.
        return DingVipInterface.getInstance().isVipSupported()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_multi_login_vip_guide_android", true, true);
    }

    public static boolean isNewPersonCertificationEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1771044994")) {
            return (boolean) change.ipc$dispatch("-1771044994", new Object[]{});
        }
        // Outside mode 1 this uses getBooleanConfig, which takes no fourth argument.
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "new_person_certification", false);
    }

    public static boolean isRestMomentEntranceEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-735406615")) {
            return (boolean) change.ipc$dispatch("-735406615", new Object[]{});
        }
        // Non-standard realms use their own key, which defaults to false.
        if (RealmInterface.getInstance().isRealmMode() && !ContactInterface.getInstance().isStandardRealm()) {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_rest_moment_entrance_for_realm_common", false, true);
        }
        // For everyone else the key defaults to the debug-mode state, so debug builds see the
        // entrance until the key says otherwise.
        return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_rest_moment_entrance_android", isRunningInDebugMode(), true);
    }

    public static boolean isVerifyFactorChangeMobileEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1868803468")) {
            return (boolean) change.ipc$dispatch("1868803468", new Object[]{});
        }
        // The UI optimisation switch and mode 1 each force this on before the config is read. The
        // config itself defaults to true.
        if (isContactUiOptV2Enabled()) {
            return true;
        }
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanValue("contact", "verify_factor_change_mobile", true, true);
    }

    public static boolean isRestartWhenSwitchThemeEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2097040822")) {
            return (boolean) change.ipc$dispatch("2097040822", new Object[]{});
        }
        // Because && binds tighter than ||, this is foldFix || (splitSupported && config). The
        // fold fix already requires split support, so a device without split support always gets
        // false.
        return isSamsungFoldSwitchThemeFixEnabled() || SplitController.getInstance().isSplitSupported()
                && GaeaConfigInterface.getInstance().getBooleanValue("general", "restart_when_switch_theme_android", false, true);
    }

    public static boolean isVerifyPushGetLatestGrayEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1470415737")) {
            return (boolean) change.ipc$dispatch("-1470415737", new Object[]{});
        }
        // The config key is spelled "lasted", and lookups must match that exact string.
        if (Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanValue("contact", "verify_push_get_lasted_gray_android", false, true);
    }

    public static boolean isAttendanceExpandEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1539578704")) {
            return (boolean) change.ipc$dispatch("-1539578704", new Object[]{});
        }
        if (isRunningInDebugMode()) {
            return true;
        }
        return FeatureSwitchHelper.isEnabled("enable_attendance_expand_android", false);
    }

    public static boolean isMyMainOrgIdentityFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-104049999")) {
            return (boolean) change.ipc$dispatch("-104049999", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_my_main_org_identity_activity_version_fern_android", true, true);
    }

    public static boolean isSamsungFoldSwitchThemeFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1710974427")) {
            return (boolean) change.ipc$dispatch("-1710974427", new Object[]{});
        }
        // Requires all three: a Samsung fold device, split support and the remote key. The remote
        // key defaults to false.
        return DeviceUtils.isSamsungFold() && SplitController.getInstance().isSplitSupported()
                && GaeaConfigInterface.getInstance().getBooleanValue("general", "fix_samsung_fold_switch_theme_android", false, true);
    }

    public static boolean isAvoidSameSecurityTokenReportEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2109785545")) {
            return (boolean) change.ipc$dispatch("-2109785545", new Object[]{});
        }
        // Only mode 1 is forced on. Mode 2 reads the config.
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_avoid_same_security_token_report_android", false, true);
    }

    public static boolean isGsonFixV2Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-310395211")) {
            return (boolean) change.ipc$dispatch("-310395211", new Object[]{});
        }
        // Outside mode 4 this is always true.
        if (Doraemon.getRunningMode() == 4) {
            return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_gson_fix_v2_android", false, true);
        }
        return true;
    }

    public static boolean isMyOrgsFragmentFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1847670234")) {
            return (boolean) change.ipc$dispatch("-1847670234", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_my_orgs_fragment_version_fern_android", true, true);
    }

    public static boolean isBaxiaInterceptionEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "576056962")) {
            return (boolean) change.ipc$dispatch("576056962", new Object[]{});
        }
        // Both the locally stored preference and the no-login switch must be true. Both default to
        // false.
        return PrefUtils.getBoolean(PrefKeys.is_support_baxia_intercept, false)
                && NoLoginSwitchService.getInstance().getSwitch("enable_baxia_interception_android", false);
    }

    public static boolean isMyProfileFragmentFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1729694896")) {
            return (boolean) change.ipc$dispatch("1729694896", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_my_profile_fragment_version_fern_android_v2", true, true);
    }

    public static boolean isSearchApiMigrationV2Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "744000983")) {
            return (boolean) change.ipc$dispatch("744000983", new Object[]{});
        }
        if (Doraemon.getRunningMode() == 4) {
            // Unlike the other mode-4 reads, this default is true, so a missing key keeps it on in
            // mode 4 as well.
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_search_api_migration_v2_android", true, true);
        }
        return true;
    }

    public static boolean isMiniProfileMyPageVipIconEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "419024839")) {
            return (boolean) change.ipc$dispatch("419024839", new Object[]{});
        }
        // The config is read before VIP support. Both must hold.
        return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_miniprofile_mypage_vip_icon_display_android", true, true)
                && DingVipInterface.getInstance().isVipSupported();
    }

    @Deprecated
    public static boolean isHealthyCodeShownOnMyPage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2011402155")) {
            return (boolean) change.ipc$dispatch("-2011402155", new Object[]{});
        }
        // Passes only for users who are not foreign, are domestic and have the page switch on. The
        // page switch defaults to true.
        if (!(!UserUtils.isForeignUser(false) && UserUtils.isDomesticUser(false)
                && MainModuleInterface.getInstance().getSwitch("contact", "show_my_page_healthy_code", true))) {
            return false;
        }
        // Chinese UI language is enough. Other languages need the all-language switch, which
        // defaults to false.
        return LanguageUtils.isChineseLanguage()
                || MainModuleInterface.getInstance().getSwitch("contact", "healthy_code_all_language", false);
    }

    public static boolean isDingScoreEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1606803189")) {
            return (boolean) change.ipc$dispatch("-1606803189", new Object[]{});
        }
        // Every mode except 4 returns true.
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        // In mode 4 it needs the enable key on, the blacklist key off and the user's own entry
        // setting on. The user setting defaults to true when never set.
        return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_ding_score_android", false, true)
                && !GaeaConfigInterface.getInstance().getBooleanValue("general", "black_list_ding_score_android", false, true)
                && UserSettingStore.INSTANCE.getBoolean("user_enable_ding_score_entry", true);
    }

    public static boolean isMyProfileMoreActivityFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1088128380")) {
            return (boolean) change.ipc$dispatch("1088128380", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_my_profile_more_activity_version_fern_android", true, true);
    }

    public static boolean isPersonalAuthPageTextIntlOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1956959987")) {
            return (boolean) change.ipc$dispatch("-1956959987", new Object[]{});
        }
        // Outside mode 4 this is always true.
        if (Doraemon.getRunningMode() == 4) {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_personal_auth_page_text_intl_opt_android", false, true);
        }
        return true;
    }
}
