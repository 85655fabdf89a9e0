/*
 * Answers feature-gate questions for the contact, profile, settings, login and messaging screens.
 * It combines remote config reads, mostly through GaeaConfigInterface, with the Doraemon running
 * mode, org and VIP state, and a few local preferences. Most methods first ask
 * AndroidInstantRuntime whether $ipChange handles their id string; if so, they return the
 * dispatched value instead of running their body. Gates are often layered: page switches also
 * require isFernVersionEnabled or isContactUiOptEnabled, and modes 1, 2 or 4 often bypass config.
 * Four methods cache their first result in static Boolean fields that this class never resets; the
 * rest re-read their sources on every call, in any order.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import androidx.window.embedding.SplitController;
import com.alibaba.android.dingtalk.circlebase.CircleInterface;
import com.alibaba.android.dingtalk.config.base.ConfigInterface;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.ConfigKey;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.dingtalk.i18n.base.utils.AccountType;
import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.rimet.exclusive.ExclusiveInterface;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.android.user.contact.homepage.v3.model.branch.UnionNodeType;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.service.NoLoginSwitchService;
import com.alibaba.dingtalk.gaea.config.GaeaServiceInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.doraemon.Doraemon;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactFeatureFlags {
    /**
     * Read into a local at the top of most methods and passed, with that method's own id string,
     * to AndroidInstantRuntime.support; when support returns true, the method returns what
     * ipc$dispatch gives and skips its own logic.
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
        // Modes 1 and 2 enable the assistant before any config or org lookup; these are the same
        // two modes that isRunningInDebugMode tests.
        if (Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2) {
            return true;
        }
        // Either experiment key is enough. Both are read from the contact group with default
        // false, and the second is read only when the first is false.
        boolean isExpOpen = GaeaConfigInterface.getInstance().getBooleanValue("contact", "ai_assistant_android", false, true) ||
                GaeaConfigInterface.getInstance().getBooleanValue("contact", "ai_assistant_v2_android", false, true);
        // The org check can only narrow the experiment result: when there is a current org,
        // isAiAssistantAllowed must also be true. Example: experiment on and allowed false gives
        // false; experiment on with a null org gives true; experiment off gives false either way.
        ContactOrgInfo orgInfo = ContactInterface.getInstance().getCurrentOrgInfo();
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
        // Modes 1 and 2 always get the duplicate-request fix. Every other mode follows the contact
        // key, which defaults to false, so the fix stays off there until config enables it.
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
        // Only mode 4 reads the key, with default false. Any other mode returns true, so config
        // can turn the optimisation off in mode 4 alone.
        if (Doraemon.getRunningMode() == 4) {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "optimize_ecological_tag_android", false, true);
        }
        return true;
    }

    /** Whether the fill-in-profile panel uses its second layout (v2). */
    public static boolean show_user_perfect_info_v2() {
        // Unlike most methods here there is no dispatch guard. The two-argument getBoolean reads
        // the contact key with default false on every call, and nothing is cached.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "show_user_perfect_info_v2_android", false);
    }

    /** Whether the upstream-SMS verification page uses its newer layout (v4). */
    public static boolean clearCachedFlag() {
        // Only reads the SMS verification key with default false and returns it. No field is
        // changed and no dispatch guard runs, so every call re-reads config.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_sms_up_verify_v4_android", false);
    }

    /**
     *  手机号脱敏
     */
    public static boolean isMobileDesensitizeEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1927023696")) {
            return (boolean) change.ipc$dispatch("-1927023696", new Object[]{});
        }
        // The v2 contact UI optimisation overrides everything else: when it is on, neither the
        // running mode nor the desensitize key is consulted.
        if (isContactUiOptV2Enabled()) {
            return true;
        }

        // Mode 4 defers to the desensitize key through getBooleanSetting with default false. Every
        // other mode returns true, so masking applies there whenever the v2 switch is off.
        if (Doraemon.getRunningMode() == 4) {
            return GaeaConfigInterface.getInstance().getBooleanSetting("contact", "enable_mobile_desensitize_android", false, true);
        }
        return true;
    }

    /** The master switch of the new ("Fern") page versions, on unless the config turns it off. */
    public static boolean isFernVersionEnabled() {
        // Every Fern page gate below ANDs its own key with this one. Setting this general key to
        // false therefore turns all of them off, whatever their page keys say.
        return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_dingui_feature_version_fern_android", true, true);
    }

    /**
     * Page-level Fern gate: the master switch is evaluated first and short-circuits, then this
     * page's contact key is read. Both default to true, so the Fern page is used unless either key
     * is set false.
     */
    public static boolean isAccountSafeActivityFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "414023668")) {
            return (boolean) change.ipc$dispatch("414023668", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_account_safe_activity_version_fern_android", true, true);
    }

    /**
     * Same two-level Fern gate for the friend-org authority page: false as soon as the master
     * switch is off, otherwise the page key with default true decides.
     */
    public static boolean isFriendOrgAuthorityActivityFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1743382629")) {
            return (boolean) change.ipc$dispatch("1743382629", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_friend_org_authority_activity_version_fern_android", true, true);
    }

    /**
     * Modes 1 and 2 return true. In other modes the org-certification mini-app key with the common
     * suffix decides, defaulting to false.
     */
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

    /**
     * Top of a three-level chain: the avatar red dot requires the friend-recommend red dot, which
     * in turn requires the tab recommendation. Outside modes 1 and 2 all three keys must be true;
     * in those modes each level returns true by itself.
     */
    public static boolean isFriendRecommendAvatarRedDotEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1490855632")) {
            return (boolean) change.ipc$dispatch("-1490855632", new Object[]{});
        }
        if (Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2) {
            return true;
        }
        // The parent gate runs first and short-circuits, so this method's own avatar key is read
        // only after the red-dot and tab keys have both passed.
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
        // Non-domestic users never get the homepage here. This is decided before any org lookup,
        // with true passed to isDomesticUser.
        if (!UserUtils.isDomesticUser(true)) {
            return false;
        }
        // Without a main-org employee there is no org setting that could hide it, so the homepage
        // shows.
        OrgEmployeeObject employee = ContactInterface.getInstance().getMainOrgEmployee();
        if (employee == null) {
            return true;
        }
        // The local switch is queried before the org setting and can override a hide. Example: org
        // setting present and switch off gives false; setting present and switch on gives true; no
        // setting gives true whatever the switch says.
        boolean orgSwitchOn = ContactHideSettings.isOrgSwitchOn("hide_homepage_in_contactvc", employee.orgId);
        return !ContactInterface.getInstance().hasOrgSetting("hide_homepage_in_contactvc", employee.orgId) || orgSwitchOn;
    }

    /**
     * Only mode 1 forces the red dot on. Mode 2 falls through to the key, unlike the methods that
     * test both modes 1 and 2.
     */
    public static boolean isCycleRedDotInContactEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "965916438")) {
            return (boolean) change.ipc$dispatch("965916438", new Object[]{});
        }
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanValue("contact", "cycle_reddot_in_contact_android", false, true);
    }

    /**
     * Middle of the red-dot chain: unless isTabFriendRecommendEnabled is true, the red-dot key is
     * never read. Outside modes 1 and 2, the red dot therefore cannot be on while the tab
     * recommendation is off.
     */
    public static boolean isFriendRecommendRedDotEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "356942985")) {
            return (boolean) change.ipc$dispatch("356942985", new Object[]{});
        }
        if (Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2) {
            return true;
        }
        return isTabFriendRecommendEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "friend_recommend_reddot_android", false, true);
    }

    /**
     * Fern gate for the add-me-type setting page. The master switch comes first, then the page
     * key; both default to true.
     */
    public static boolean isAddMeTypeSettingActivityFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "820142981")) {
            return (boolean) change.ipc$dispatch("820142981", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_add_me_type_setting_activity_version_fern_android", true, true);
    }

    /**
     * Modes 1 and 2, through isRunningInDebugMode, always handle deep links during hot boot.
     * Otherwise FeatureSwitchHelper.isEnabled decides, with false passed alongside the key.
     */
    public static boolean isDeepLinkInHotBootEnable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2136216459")) {
            return (boolean) change.ipc$dispatch("2136216459", new Object[]{});
        }
        if (isRunningInDebugMode()) {
            return true;
        }
        return FeatureSwitchHelper.isEnabled("enable_deep_link_in_hot_boot_android", false);
    }

    /**
     * Fern gate for the user-settings dialog. It has its own page key, separate from the activity
     * gate below, so config can turn the dialog's Fern version off while the activity keeps it.
     */
    public static boolean isUserSettingsDialogFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1216862516")) {
            return (boolean) change.ipc$dispatch("-1216862516", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_user_settings_activity_dialog_version_fern_android", true, true);
    }

    /**
     * Fern gate for the user-settings activity itself. It reads a different page key from the
     * dialog gate above, and both keys default to true.
     */
    public static boolean isUserSettingsActivityFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "891562228")) {
            return (boolean) change.ipc$dispatch("891562228", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_user_settings_activity_version_fern_android", true, true);
    }

    /**
     * Fern gate for the message-settings activity: false whenever the master switch is off,
     * otherwise its page key with default true.
     */
    public static boolean isMsgSettingActivityFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1872096915")) {
            return (boolean) change.ipc$dispatch("1872096915", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_msg_setting_activity_version_fern_android", true, true);
    }

    /**
     * Fern gate for the outside-display activity, in the same pattern: master switch first, page
     * key second, both defaulting on.
     */
    public static boolean isOutsideDisplayActivityFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "721253509")) {
            return (boolean) change.ipc$dispatch("721253509", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_outside_display_activity_version_fern_android", true, true);
    }

    /**
     * Internal builds, as reported by MainModuleInterface, always get true. Other builds need the
     * debug switch kept in ContactHideSettings, which is read only when the build check fails.
     */
    public static boolean isInternalFeatureEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-255087609")) {
            return (boolean) change.ipc$dispatch("-255087609", new Object[]{});
        }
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
        // Restricted login mode and the remote disable key both veto before any enabling source is
        // read. Neither the local switch nor the remote switch can override them.
        if (LoginModeUtils.isRestrictedMode()) {
            return false;
        }
        if (isMultiLoginDisabled()) {
            return false;
        }
        // Either source enables multi-login: the local hide-settings switch for multi_login,
        // checked first, or the main-module contact switch with default false.
        return ContactHideSettings.isSwitchOn("multi_login")
                || MainModuleInterface.getInstance().getSwitch("contact", "multi_login", false);
    }

    public static boolean isDingIndexNewEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "386263115")) {
            return (boolean) change.ipc$dispatch("386263115", new Object[]{});
        }
        // Computed only while the cache is null: on when the enable key is true and the blacklist
        // key is false. Once stored, later config changes do not reach this method in the same
        // process unless the public field is reset.
        if (dingIndexNewEnabled == null) {
            dingIndexNewEnabled = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_ding_index_new_android", false)
                    && !GaeaConfigInterface.getInstance().getBooleanConfig("contact", "black_list_new_index_android", false);
        }
        // The cached Boolean is passed through NullSafeUtils.isTrue rather than unboxed directly.
        // The dispatch path above never reads or writes the cache.
        return NullSafeUtils.isTrue(dingIndexNewEnabled);
    }

    /**
     * Mode 4 reads the ding optimisation key with default false. Every other mode returns true
     * without touching config.
     */
    public static boolean isAntDingOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "732653125")) {
            return (boolean) change.ipc$dispatch("732653125", new Object[]{});
        }
        if (Doraemon.getRunningMode() == 4) {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_ant_ding_opt_android", false, true);
        }
        return true;
    }

    /**
     * Only mode 1 forces the digit-agent switch on. Modes 2, 4 and any other read the
     * general-group key with default false.
     */
    public static boolean isDigitAgentSwitchEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1412939833")) {
            return (boolean) change.ipc$dispatch("-1412939833", new Object[]{});
        }
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_digit_agent_switch_android", false, true);
    }

    /**
     * Either avatar key, v2 or v4, must be on, and the account must be both VIP-supported and a
     * VIP user. Example: v4 on and VIP supported but isVipUser false gives false. The renew-guide,
     * avatar-cache-v2 and VIP-gif gates all build on this one.
     */
    public static boolean isGifAvatarSettingEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1314591680")) {
            return (boolean) change.ipc$dispatch("-1314591680", new Object[]{});
        }
        return (GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_gif_avatar_setting_android_v2", false, true)
                || GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_gif_avatar_setting_android_v4", false, true))
                && DingVipInterface.getInstance().isVipSupported() && DingVipInterface.getInstance().isVipUser();
    }

    /**
     * The im-group key's default is the mode-1 test, so when no value is configured only mode 1
     * gets the pop-up. The fourth argument is false here, unlike most reads in this class.
     */
    public static boolean isMiniProfilePopEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1162222243")) {
            return (boolean) change.ipc$dispatch("-1162222243", new Object[]{});
        }
        return GaeaConfigInterface.getInstance()
                .getBooleanValue("im", "realm_and_enable_mini_profile_pop", Doraemon.getRunningMode() == 1, false);
    }

    /**
     * Fern gate for the appearance-layout setting page. Both keys default to true, so the Fern
     * version shows unless config turns one off.
     */
    public static boolean isAppearanceLayoutSettingFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-699338356")) {
            return (boolean) change.ipc$dispatch("-699338356", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_appearance_layout_setting_activity_version_fern_android", true, true);
    }

    /**
     * Mode 4 consults the v2 general-group key with default false. Any other mode returns true, so
     * the tag cannot be switched off there.
     */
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

    /**
     * VIP support is checked before config is read. The guide key defaults to true, so the guide
     * follows VIP support unless config turns it off.
     */
    public static boolean isMultiLoginVipGuideEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2136850148")) {
            return (boolean) change.ipc$dispatch("2136850148", new Object[]{});
        }
        return DingVipInterface.getInstance().isVipSupported()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_multi_login_vip_guide_android", true, true);
    }

    /**
     * Mode 1 forces the new certification on. Otherwise the three-argument getBooleanConfig reads
     * the certification key with default false.
     */
    public static boolean isNewPersonCertificationEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1771044994")) {
            return (boolean) change.ipc$dispatch("-1771044994", new Object[]{});
        }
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
        // Realm mode on a non-standard realm uses a realm-specific key that defaults to false.
        // Every other case uses the android key, whose default is true only in modes 1 and 2.
        if (RealmInterface.getInstance().isRealmMode() && !ContactInterface.getInstance().isStandardRealm()) {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_rest_moment_entrance_for_realm_common", false, true);
        }
        return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_rest_moment_entrance_android", isRunningInDebugMode(), true);
    }

    /**
     * Three routes to true are checked in order: the v2 UI optimisation, mode 1, then the key,
     * which itself defaults to true. The key can turn the feature off only when both earlier
     * checks fail.
     */
    public static boolean isVerifyFactorChangeMobileEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1868803468")) {
            return (boolean) change.ipc$dispatch("1868803468", new Object[]{});
        }
        if (isContactUiOptV2Enabled()) {
            return true;
        }
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanValue("contact", "verify_factor_change_mobile", true, true);
    }

    /**
     * && binds tighter than ||, so this reads foldFix || (splitSupported && key). The fold-device
     * fix alone is enough for a restart; otherwise SplitController must report split support and
     * the general key must be on.
     */
    public static boolean isRestartWhenSwitchThemeEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2097040822")) {
            return (boolean) change.ipc$dispatch("2097040822", new Object[]{});
        }
        return isSamsungFoldSwitchThemeFixEnabled() || SplitController.getInstance().isSplitSupported()
                && GaeaConfigInterface.getInstance().getBooleanValue("general", "restart_when_switch_theme_android", false, true);
    }

    /**
     * Modes 1 and 2 take the latest-gray path without reading config. Other modes read the key,
     * whose default is false.
     */
    public static boolean isVerifyPushGetLatestGrayEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1470415737")) {
            return (boolean) change.ipc$dispatch("-1470415737", new Object[]{});
        }
        if (Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanValue("contact", "verify_push_get_lasted_gray_android", false, true);
    }

    /**
     * Same shape as the hot-boot deep-link gate: modes 1 and 2 win outright, otherwise
     * FeatureSwitchHelper decides with false as its second argument.
     */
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

    /**
     * Fern gate for the main-org identity page: false once the master switch is off, otherwise the
     * page key with default true.
     */
    public static boolean isMyMainOrgIdentityFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-104049999")) {
            return (boolean) change.ipc$dispatch("-104049999", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_my_main_org_identity_activity_version_fern_android", true, true);
    }

    /**
     * All three must hold, checked left to right: DeviceUtils' fold check, SplitController's split
     * support, and the general fix key with default false. A true here is enough on its own for
     * isRestartWhenSwitchThemeEnabled to return true.
     */
    public static boolean isSamsungFoldSwitchThemeFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1710974427")) {
            return (boolean) change.ipc$dispatch("-1710974427", new Object[]{});
        }
        return DeviceUtils.isSamsungFold() && SplitController.getInstance().isSplitSupported()
                && GaeaConfigInterface.getInstance().getBooleanValue("general", "fix_samsung_fold_switch_theme_android", false, true);
    }

    /**
     * Mode 1 always avoids the repeated security token report. Every other mode follows the key,
     * defaulting to false.
     */
    public static boolean isAvoidSameSecurityTokenReportEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2109785545")) {
            return (boolean) change.ipc$dispatch("-2109785545", new Object[]{});
        }
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_avoid_same_security_token_report_android", false, true);
    }

    /**
     * Mode 4 reads the general-group Gson fix key with default false. Every other mode gets the
     * fix without consulting config.
     */
    public static boolean isGsonFixV2Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-310395211")) {
            return (boolean) change.ipc$dispatch("-310395211", new Object[]{});
        }
        if (Doraemon.getRunningMode() == 4) {
            return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_gson_fix_v2_android", false, true);
        }
        return true;
    }

    /**
     * Fern gate for the my-orgs fragment, using the same master switch as all other Fern gates and
     * a page key that defaults to true.
     */
    public static boolean isMyOrgsFragmentFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1847670234")) {
            return (boolean) change.ipc$dispatch("-1847670234", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_my_orgs_fragment_version_fern_android", true, true);
    }

    /**
     * Two independent switches must both be on: a locally stored preference, read first with
     * default false, and the pre-login switch service key, also defaulting to false.
     */
    public static boolean isBaxiaInterceptionEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "576056962")) {
            return (boolean) change.ipc$dispatch("576056962", new Object[]{});
        }
        return PrefUtils.getBoolean(PrefKeys.is_support_baxia_intercept, false)
                && NoLoginSwitchService.getInstance().getSwitch("enable_baxia_interception_android", false);
    }

    /**
     * Fern gate for the my-profile fragment. The page key read here carries a v2 suffix, and like
     * the other Fern keys it defaults to true.
     */
    public static boolean isMyProfileFragmentFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1729694896")) {
            return (boolean) change.ipc$dispatch("1729694896", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_my_profile_fragment_version_fern_android_v2", true, true);
    }

    /**
     * In mode 4 the key decides but defaults to true. Other modes return true, so the migration is
     * off only when mode-4 config explicitly says so.
     */
    public static boolean isSearchApiMigrationV2Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "744000983")) {
            return (boolean) change.ipc$dispatch("744000983", new Object[]{});
        }
        if (Doraemon.getRunningMode() == 4) {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_search_api_migration_v2_android", true, true);
        }
        return true;
    }

    /**
     * The icon key, default true, is read before VIP support is checked, and both must be true for
     * the icon to show.
     */
    public static boolean isMiniProfileMyPageVipIconEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "419024839")) {
            return (boolean) change.ipc$dispatch("419024839", new Object[]{});
        }
        return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_miniprofile_mypage_vip_icon_display_android", true, true)
                && DingVipInterface.getInstance().isVipSupported();
    }

    @Deprecated
    public static boolean isHealthyCodeShownOnMyPage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2011402155")) {
            return (boolean) change.ipc$dispatch("-2011402155", new Object[]{});
        }
        // The guard returns false unless all three hold: not a foreign user, a domestic user, and
        // the main-module switch with default true. Both UserUtils checks pass false.
        if (!(!UserUtils.isForeignUser(false) && UserUtils.isDomesticUser(false)
                && MainModuleInterface.getInstance().getSwitch("contact", "show_my_page_healthy_code", true))) {
            return false;
        }
        // Past the guard, a Chinese UI language is enough. Any other language needs the
        // all-language switch, which defaults to false.
        return LanguageUtils.isChineseLanguage()
                || MainModuleInterface.getInstance().getSwitch("contact", "healthy_code_all_language", false);
    }

    public static boolean isDingScoreEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1606803189")) {
            return (boolean) change.ipc$dispatch("-1606803189", new Object[]{});
        }
        // Any mode other than 4 enables the score without consulting config or the user's own
        // setting.
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        // Mode 4 needs all three: the enable key on, the blacklist key off, and the user's own
        // entry setting, read through SettingsReader2 with default true. Example: enable on,
        // blacklist off, user entry false gives false.
        return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_ding_score_android", false, true)
                && !GaeaConfigInterface.getInstance().getBooleanValue("general", "black_list_ding_score_android", false, true)
                && SettingsReader2.INSTANCE.getBoolean("user_enable_ding_score_entry", true);
    }

    /**
     * Fern gate for the my-profile more page, following the same master-switch-then-page-key
     * pattern with both defaults true.
     */
    public static boolean isMyProfileMoreActivityFernEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1088128380")) {
            return (boolean) change.ipc$dispatch("1088128380", new Object[]{});
        }
        return isFernVersionEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_my_profile_more_activity_version_fern_android", true, true);
    }

    /**
     * Mode 4 reads the text internationalisation key with default false. Other modes always get
     * the optimisation.
     */
    public static boolean isPersonalAuthPageTextIntlOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1956959987")) {
            return (boolean) change.ipc$dispatch("-1956959987", new Object[]{});
        }
        if (Doraemon.getRunningMode() == 4) {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_personal_auth_page_text_intl_opt_android", false, true);
        }
        return true;
    }

    /**
     * Cache for isUserResumeInfoV2Enabled: null until that method's first non-dispatched call,
     * then holding the key's value from that moment on.
     */
    public static Boolean cachedFlagB = null;
    /**
     * Cache for isOfflineBottomBarMoreEnabled. It stays null while the user is restricted, because
     * that branch returns before the cache is filled.
     */
    public static Boolean cachedFlagE = null;

    /**
     * Mode 1 forces the new select-org panel animation. Otherwise the four-argument getBoolean
     * reads the key with default false.
     */
    public static boolean isSelectOrgPanelAnimChangeEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-97618345")) {
            return ((Boolean) $ipChange.ipc$dispatch("-97618345", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 || GaeaConfigInterface.getInstance().getBoolean("contact", "select_org_panel_anim_change_android", false, true);
    }

    public static boolean isHealthyCodeVisible(String str) {
        if (AndroidInstantRuntime.support($ipChange, "-923242557")) {
            return ((Boolean) $ipChange.ipc$dispatch("-923242557", new Object[]{str})).booleanValue();
        }
        // First gate: false whenever PadUtils.E() is false, before str is looked at.
        if (!PadUtils.E()) {
            return false;
        }
        // Second gate: false when UserUtils.m0(str) is true and UserUtils.l0() is false.
        if (UserUtils.m0(str) && !UserUtils.l0()) {
            return false;
        }
        // Third gate: false when H0(false) holds together with the mobile healthy-code key, or
        // when j1(false) does not hold.
        if ((UserUtils.H0(false) && isHealthyCodeByMobileEnabled()) || !UserUtils.j1(false)) {
            return false;
        }
        // Past all gates, true needs either ToastUtils.t0() or PadUtils.f0 on the all-language
        // key; when neither holds, the result is false.
        if (ToastUtils.t0() || PadUtils.f0("healthy_code_all_language")) {
            return true;
        }
        return false;
    }

    /**
     * True needs DingVipInterface.e().m(), evaluated first, and then the v2 profile key with
     * default true. isDingVipGifAvatarEnabled builds on this result.
     */
    public static boolean isDingVipInProfileEnabled() {
        return AndroidInstantRuntime.support($ipChange, "358178574") ? ((Boolean) $ipChange.ipc$dispatch("358178574", new Object[0])).booleanValue() : DingVipInterface.e().m() && GaeaConfigInterface.getInstance().getBoolean("contact", "enable_ding_vip_in_profile_android_v2", true, true);
    }

    /**
     * Contact-UI-optimisation gate for the personal authority page: false when that optimisation
     * is off, otherwise the page key with default true.
     */
    public static boolean isPersonalAuthorityActivityEnabled() {
        return AndroidInstantRuntime.support($ipChange, "-699182965") ? ((Boolean) $ipChange.ipc$dispatch("-699182965", new Object[0])).booleanValue() : isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getBoolean("contact", "enable_personal_authority_activity_version_fern_android", true, true);
    }

    /**
     * Mode 1 forces the select-org avatar cache behaviour. Otherwise the key decides with default
     * false.
     */
    public static boolean isSelectOrgAvatarCacheNullEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "1053811211")) {
            return ((Boolean) $ipChange.ipc$dispatch("1053811211", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 || GaeaConfigInterface.getInstance().getBoolean("contact", "select_org_panel_avtart_cache_null_android", false, true);
    }

    public static String getCustomEcologicalOrgSettingUrl() {
        String str;
        if (AndroidInstantRuntime.support($ipChange, "-1329019841")) {
            return (String) $ipChange.ipc$dispatch("-1329019841", new Object[0]);
        }
        String config = GaeaConfigInterface.getInstance().getString("contact", "key_custom_url_ecological_org_setting_visible_android", "", true);
        // An unset or empty config returns an empty string, never null, so callers can test the
        // result with isEmpty.
        if (TextUtils.isEmpty(config)) {
            return "";
        }
        try {
            // The config must be a JSON object with a url field. Example: a config of {"url":"a"}
            // returns a. Malformed JSON or a missing url throws JSONException, which is printed
            // and turned into an empty string.
            str = new JSONObject(config).getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }

    /**
     * Visible only when NoLoginSwitchService.j().l on the hide key, with default false, returns
     * false and DeviceFeatureUtils.o() returns true; l is evaluated first.
     */
    public static boolean isStudentLoginEntryVisible() {
        return AndroidInstantRuntime.support($ipChange, "106257331") ? ((Boolean) $ipChange.ipc$dispatch("106257331", new Object[0])).booleanValue() : !(NoLoginSwitchService.j().l("hide_student_login_entry_android", false)) && DeviceFeatureUtils.o();
    }

    /**
     * The disable switch is checked first and defaults to true, so the entry stays off unless
     * config sets that switch false. After it, mode 1 forces the entry on, and other modes read
     * the entry key with default false.
     */
    public static boolean isMyProfilePersonalStatusEntryEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "605145328")) {
            return ((Boolean) $ipChange.ipc$dispatch("605145328", new Object[0])).booleanValue();
        } else if (isWorkStatusAndArchivesDisabled()) {
            return false;
        } else {
            if (Doraemon.getRunningMode() == 1) {
                return true;
            }
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_my_profile_personal_status_entry_android", false, true);
        }
    }

    /**
     * Contact-UI-optimisation gate for the region picker page. The page key defaults to true and
     * is read only when the optimisation is on.
     */
    public static boolean isSelectRegionActivityEnabled() {
        return AndroidInstantRuntime.support($ipChange, "2054517298") ? ((Boolean) $ipChange.ipc$dispatch("2054517298", new Object[0])).booleanValue() : isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getBoolean("contact", "enable_select_region_activity_version_fern_android", true, true);
    }

    /**
     * Same contact-UI-optimisation gate pattern for the discover-me-type setting page, with its
     * own page key defaulting to true.
     */
    public static boolean isDiscoverMeTypeSettingEnabled() {
        return AndroidInstantRuntime.support($ipChange, "1144049689") ? ((Boolean) $ipChange.ipc$dispatch("1144049689", new Object[0])).booleanValue() : isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getBoolean("contact", "enable_discover_me_type_setting_activity_version_fern_android", true, true);
    }

    public static boolean isPersonalRecentContactFilterEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-1362626344")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1362626344", new Object[0])).booleanValue();
        }
        // Either filter key enables this part, and both default to true, so it is off only when
        // both are explicitly set false.
        boolean recentFilterEnabled = GaeaConfigInterface.getInstance().getBoolean("contact", "enable_personal_edition_old_recently_contact_filter_android", true, true) || GaeaConfigInterface.getInstance().getBoolean("contact", "enable_personal_edition_old_recently_contact_filter_android_v2", true, true);
        // PersonalInterface.g().q() is evaluated after both keys and must also be true for the
        // filter to apply.
        return PersonalInterface.g().q() && recentFilterEnabled;
    }

    /**
     * False unless the standard-upgrade key, default false, is on. The guide then shows while
     * PrefUtils2.w on the guide-shown preference, with default false, returns false.
     */
    public static boolean shouldShowContactStandardUpgradeGuide() {
        if (AndroidInstantRuntime.support($ipChange, "-781520965")) {
            return ((Boolean) $ipChange.ipc$dispatch("-781520965", new Object[0])).booleanValue();
        } else if (!GaeaConfigInterface.getInstance().getBoolean("contact", "enable_contact_standard_upgrade_android", false)) {
            return false;
        } else {
            return !PrefUtils2.w("contact_standard_upgrade_guide_tip_show", false);
        }
    }

    /**
     * Mode 1 forces the web-login IP tips on. Otherwise the key decides with default false.
     */
    public static boolean isWebLoginIpTipsEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "332450772")) {
            return ((Boolean) $ipChange.ipc$dispatch("332450772", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 || GaeaConfigInterface.getInstance().getBoolean("contact", "web_login_add_ip_tips_android", false, true);
    }

    public static String getOrgSelectUpgradeGuideUrl(String str) {
        if (AndroidInstantRuntime.support($ipChange, "269674433")) {
            return (String) $ipChange.ipc$dispatch("269674433", new Object[]{str});
        }
        // Reads a configurable template that has a built-in default. An empty configured value
        // falls back to that same built-in template, so __corpId__ is always substituted. Example:
        // str c1 turns corpId=__corpId__ into corpId=c1.
        String B = GaeaConfigInterface.getInstance().getString("general", "org_select_upgrade_guide_url", "https://n.dingtalk.com/dingding/web-dd-pro/mobile_digitalAsset/index.html?corpId=__corpId__&web_wnd=general&width=480&height=800", true);
        if (!TextUtils.isEmpty(B)) {
            // str must not be null, because String.replace throws NullPointerException for a null
            // replacement.
            return B.replace("__corpId__", str);
        }
        return "https://n.dingtalk.com/dingding/web-dd-pro/mobile_digitalAsset/index.html?corpId=__corpId__&web_wnd=general&width=480&height=800".replace("__corpId__", str);
    }

    /**
     * The v2 UI optimisation forces the oversea bind-mobile tips on. Otherwise the key decides,
     * and it defaults to true.
     */
    public static boolean isOverseaBindMobileTipsEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-1816635607")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1816635607", new Object[0])).booleanValue();
        }
        return isContactUiOptV2Enabled() || GaeaConfigInterface.getInstance().getBoolean("contact", "oversea_user_bind_mobile_tips", true, true);
    }

    /**
     * Both keys must be true, and both default to isRunningInDebugMode(): the v2 add-friend key in
     * the contact group (fourth argument false) and the list-corner key in the general group.
     */
    public static boolean isNewAddFriendActivityEnabled() {
        return AndroidInstantRuntime.support($ipChange, "1805597093") ? ((Boolean) $ipChange.ipc$dispatch("1805597093", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("contact", "enable_new_add_friend_activity_android_v2", isRunningInDebugMode(), false) && GaeaConfigInterface.getInstance().getBoolean("general", "enable_dtlist_corner_8_0_feature_android", isRunningInDebugMode(), true);
    }

    public static String getNoLoginPrivacyUrl() {
        if (AndroidInstantRuntime.support($ipChange, "-69057169")) {
            return (String) $ipChange.ipc$dispatch("-69057169", new Object[0]);
        }
        // Locale-specific no-login config is tried first; getLocalizedNoLoginValue walks from the
        // country key to the bare key.
        String localizedNoLoginValue = getLocalizedNoLoginValue("new_dingding_privacy_url");
        if (TextUtils.isEmpty(localizedNoLoginValue)) {
            // When every locale variant is empty, the bundled string resource is read through
            // ResourceUtils.n.
            return ResourceUtils.n(StringRes5.new_dingding_privacy_url);
        }
        return localizedNoLoginValue;
    }

    public static boolean isSyncAppLanguageToTranslateEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "2014129321")) {
            return ((Boolean) $ipChange.ipc$dispatch("2014129321", new Object[0])).booleanValue();
        } else if (Doraemon.getRunningMode() != 4) {
            return true;
        } else {
            // Mode 4 reads the i18n-group key with default false. Every other mode syncs the app
            // language to translation.
            return GaeaConfigInterface.getInstance().getBoolean("i18n", "sync_app_language_to_translate_language_enable_android", false);
        }
    }

    /**
     * False when the account type is MobileNon86 or Mail, when AppStateChecker.a() holds, when the
     * exam center is off, or when the v2 key (default true) is off; true only if none applies.
     * AccountTypeUtils.a() may be called twice.
     */
    public static boolean isCertGuideInProfileEnabled() {
        return AndroidInstantRuntime.support($ipChange, "-1869932537") ? ((Boolean) $ipChange.ipc$dispatch("-1869932537", new Object[0])).booleanValue() : (AccountTypeUtils.a() == AccountType.MobileNon86 || AccountTypeUtils.a() == AccountType.Mail || AppStateChecker.a() || !isExamCenterEnabled() || !GaeaConfigInterface.getInstance().getBoolean("contact", "enable_cert_guide_in_profile_android_v2", true, true)) ? false : true;
    }

    public static String getPrivacyServiceUrl() {
        if (AndroidInstantRuntime.support($ipChange, "1327546718")) {
            return (String) $ipChange.ipc$dispatch("1327546718", new Object[0]);
        }
        // Uses the contact (logged-in) variant of the localized lookup;
        // getNoLoginPrivacyServiceUrl reads the no-login keys for the same value.
        String localizedContactValue = getLocalizedContactValue("new_dingding_privacy_service_url");
        if (TextUtils.isEmpty(localizedContactValue)) {
            // Falls back to the bundled privacy-service string when no locale variant is
            // configured.
            return ResourceUtils.n(StringRes5.new_dingding_privacy_service_url);
        }
        return localizedContactValue;
    }

    /**
     * Contact-UI-optimisation gate for the personal recommend page. The page key defaults to true
     * and is read only when the optimisation is on.
     */
    public static boolean isPersonalRecommendActivityEnabled() {
        return AndroidInstantRuntime.support($ipChange, "-193186894") ? ((Boolean) $ipChange.ipc$dispatch("-193186894", new Object[0])).booleanValue() : isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getBoolean("contact", "enable_personal_recommend_activity_version_fern_android", true, true);
    }

    public static String getNoLoginPrivacyServiceUrl() {
        if (AndroidInstantRuntime.support($ipChange, "225614266")) {
            return (String) $ipChange.ipc$dispatch("225614266", new Object[0]);
        }
        // No-login counterpart of getPrivacyServiceUrl: it tries the _nologin_android keys for the
        // service URL, then the bundled resource.
        String localizedNoLoginValue = getLocalizedNoLoginValue("new_dingding_privacy_service_url");
        if (TextUtils.isEmpty(localizedNoLoginValue)) {
            return ResourceUtils.n(StringRes5.new_dingding_privacy_service_url);
        }
        return localizedNoLoginValue;
    }

    /**
     * The outer !(...) ? false : true returns the inner value unchanged. Without dispatch, the
     * result is true only when project_org_entry is on, the a().b feature check passes, and
     * UserUtils.E0() is false or the oversea switch is on; M is always given default false.
     */
    public static boolean isProjectOrgEntryEnabled() {
        return !(AndroidInstantRuntime.support($ipChange, "-1002790761") ? ((Boolean) $ipChange.ipc$dispatch("-1002790761", new Object[0])).booleanValue() : (!UserUtils.E0() || MainModuleInterface.getInstance().M("contact", "project_oversea_enable", false)) && MainModuleInterface.getInstance().M("contact", "project_org_entry", false) && HuaweiNotificationConfig.a().b("f_feature_project_org_space")) ? false : true;
    }

    public static boolean isUnionNodeManageDisabled(OrgNodeItemObject orgNodeItemObject) {
        OrgDeptObject orgDeptObject;
        UnionNodeType unionNodeType;
        boolean disabled = false;
        if (AndroidInstantRuntime.support($ipChange, "71192784")) {
            return ((Boolean) $ipChange.ipc$dispatch("71192784", new Object[]{orgNodeItemObject})).booleanValue();
        } else if (orgNodeItemObject == null || (orgDeptObject = orgNodeItemObject.deptObject) == null) {
            unionNodeType = UnionNodeType.COMMON_NODE;
        } else {
            // Otherwise the department's unionNodeType code is mapped through
            // UnionNodeType.getByType.
            unionNodeType = UnionNodeType.getByType(orgDeptObject.unionNodeType);
        }
        // Disabled exactly when enableManage rejects the resolved type; disabled starts false and
        // is only ever set to true here.
        if (!UnionNodeType.enableManage(unionNodeType)) {
            disabled = true;
        }
        return disabled;
    }

    /**
     * Either condition key, v1 or v2, enables the new enterprise view condition. Both default to
     * false, and v2 is read only when v1 is false.
     */
    public static boolean isNewEcologicalEnterpriseViewConditionEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-932551050")) {
            return ((Boolean) $ipChange.ipc$dispatch("-932551050", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_new_ecological_enterprise_view_condition_android", false, true) || GaeaConfigInterface.getInstance().getBoolean("contact", "enable_new_ecological_enterprise_view_condition_android_v2", false, true);
    }

    public static boolean isWorkingStatusOptEnabled() {
        // Both FeatureSwitch.isV8Enabled() and the rollback key must be true, so turning the rollback key
        // off disables the optimisation.
        return AndroidInstantRuntime.support($ipChange, "503405347") ? ((Boolean) $ipChange.ipc$dispatch("503405347", new Object[0])).booleanValue() : FeatureSwitch.isV8Enabled() && GaeaConfigInterface.getInstance().getBoolean("general", "enable_working_status_opt_for_8_0_android_rollback", true, true);
    }

    /**
     * Per-org counterpart of isProjectOrgEntryEnabled. The org-scoped project_org_entry check
     * through ContactInterface.B0 must pass for org j; then the result is true when UserUtils.E0()
     * is false or the oversea switch is on. No a().b feature check is made here.
     */
    public static boolean isProjectOrgEntryEnabledForOrg(long j) {
        if (AndroidInstantRuntime.support($ipChange, "-1021712235")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1021712235", new Object[]{Long.valueOf(j)})).booleanValue();
        } else if (!ContactInterface.getInstance().B0("contact", "project_org_entry", j)) {
            return false;
        } else {
            if (!UserUtils.E0() || MainModuleInterface.getInstance().M("contact", "project_oversea_enable", false)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Mode 1 forces the old choose-search fix. Otherwise the key decides with default false.
     */
    public static boolean isOldChooseSearchFixEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "1121399945")) {
            return ((Boolean) $ipChange.ipc$dispatch("1121399945", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 || GaeaConfigInterface.getInstance().getBoolean("contact", "old_choose_search_fix_empolyee_android", false, true);
    }

    /**
     * The v2 UI optimisation forces the setting mobile verification on. Otherwise the general key
     * decides, with default false and fourth argument false.
     */
    public static boolean isSettingVerifyMobileEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-148639372")) {
            return ((Boolean) $ipChange.ipc$dispatch("-148639372", new Object[0])).booleanValue();
        }
        return isContactUiOptV2Enabled() || GaeaConfigInterface.getInstance().getBoolean("general", "enable_setting_verify_mobile_android", false, false);
    }

    /**
     * The realm new-tag key defaults to the mode-1 test, so installs with no configured value show
     * the tag only in mode 1.
     */
    public static boolean isRealmNewTagEnabled() {
        return AndroidInstantRuntime.support($ipChange, "222710782") ? ((Boolean) $ipChange.ipc$dispatch("222710782", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("contact", "realm_and_enable_realm_new_tag", Doraemon.getRunningMode() == 1, false);
    }

    /**
     * Restricted users never see the AI ball. After that check, any mode but 4 shows it, and mode
     * 4 reads the hybrid-group key with default false.
     */
    public static boolean isAiBallEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "1462917271")) {
            return ((Boolean) $ipChange.ipc$dispatch("1462917271", new Object[0])).booleanValue();
        } else if (RestrictedUserCheck.isRestricted()) {
            return false;
        } else {
            if (Doraemon.getRunningMode() != 4) {
                return true;
            }
            return GaeaConfigInterface.getInstance().getBoolean("hybrid", "ga_7610x_aiball_enable_android", false, true);
        }
    }

    /**
     * Any mode other than 4 returns true. In mode 4 the key decides, and it itself defaults to
     * true.
     */
    public static boolean isClearMobileDesensitizeEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "1552455889")) {
            return ((Boolean) $ipChange.ipc$dispatch("1552455889", new Object[0])).booleanValue();
        } else if (Doraemon.getRunningMode() != 4) {
            return true;
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_clear_mobile_desensitize_android", true, true);
        }
    }

    /**
     * Outside mode 4 the interconnect entry is always enabled. Mode 4 reads the key with default
     * false.
     */
    public static boolean isInterconnectEntryEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-1368826741")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1368826741", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_show_interconnect_entry_for_intel_android", false, true);
    }

    /**
     * Only mode 4 consults the selection-fix key, which defaults to true. Other modes always get
     * the fix.
     */
    public static boolean isAccountEditTextSelectionFixEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-2014005011")) {
            return ((Boolean) $ipChange.ipc$dispatch("-2014005011", new Object[0])).booleanValue();
        } else if (Doraemon.getRunningMode() != 4) {
            return true;
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "fix_account_edittext_selection_android", true, true);
        }
    }

    /**
     * Contact-UI-optimisation gate for the common setting page. The v2 variant further down reads
     * a different page key with a different default.
     */
    public static boolean isCommonSettingActivityEnabled() {
        return AndroidInstantRuntime.support($ipChange, "-600387127") ? ((Boolean) $ipChange.ipc$dispatch("-600387127", new Object[0])).booleanValue() : isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getBoolean("contact", "enable_common_setting_activity_version_fern_android", true, true);
    }

    /**
     * Either benefit-years tag key enables the tag. v1 is read first, and v2 only when v1 is
     * false; both default to false.
     */
    public static boolean isProExclusiveBenefitYearsTagEnabled() {
        return AndroidInstantRuntime.support($ipChange, "-1104331499") ? ((Boolean) $ipChange.ipc$dispatch("-1104331499", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("contact", "enable_pro_exclusive_benefit_years_tag_android", false, true) || GaeaConfigInterface.getInstance().getBoolean("contact", "enable_pro_exclusive_benefit_years_tag_android_v2", false, true);
    }

    public static String getLocalizedContactValue(String str) {
        if (AndroidInstantRuntime.support($ipChange, "-1937030339")) {
            return (String) $ipChange.ipc$dispatch("-1937030339", new Object[]{str});
        }
        // Locale.getDefault() is read on every call, so a locale change applies to the next
        // lookup.
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        String language = locale.getLanguage();
        // The most specific key is tried first. Example for str x in en_US: x_en_US_android, then
        // x_en_android, then x_android. With an empty country the first key becomes x_en__android.
        String value = GaeaConfigInterface.getInstance().getString("contact", str + "_" + language + "_" + country + "_android", "");
        if (TextUtils.isEmpty(value)) {
            value = GaeaConfigInterface.getInstance().getString("contact", str + "_" + language + "_android", "");
        }
        if (TextUtils.isEmpty(value)) {
            // The last fallback is returned even when empty, so an unconfigured value comes back
            // as an empty string.
            return GaeaConfigInterface.getInstance().getString("contact", str + "_android", "");
        }
        return value;
    }

    /**
     * The v2 page key defaults to isRunningInDebugMode(), unlike the v1 page key, which defaults
     * to true. Both require isContactUiOptEnabled.
     */
    public static boolean isCommonSettingActivityV2Enabled() {
        return AndroidInstantRuntime.support($ipChange, "-1395396298") ? ((Boolean) $ipChange.ipc$dispatch("-1395396298", new Object[0])).booleanValue() : isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getBoolean("contact", "enable_common_setting_activity_version_fern_android_v2", isRunningInDebugMode(), true);
    }

    public static boolean isEcologicalEnterpriseViewEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-1976812395")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1976812395", new Object[0])).booleanValue();
        }
        // Both keys are read before the OR, so both lookups always happen; either one enables the
        // enterprise view.
        boolean enabled = GaeaConfigInterface.getInstance().getBoolean("contact", "enable_ecological_enterprise_view_android", false, true);
        boolean v2Enabled = GaeaConfigInterface.getInstance().getBoolean("contact", "enable_ecological_enterprise_view_v2_android", false, true);
        return enabled || v2Enabled;
    }

    public static String getLocalizedNoLoginValue(String str) {
        if (AndroidInstantRuntime.support($ipChange, "1101528359")) {
            return (String) $ipChange.ipc$dispatch("1101528359", new Object[]{str});
        }
        // This uses the same fallback as getLocalizedContactValue, but with the "_nologin_android"
        // suffix. For str "x" and zh_CN it tries "x_zh_CN_nologin_android", then
        // "x_zh_nologin_android", then "x_nologin_android".
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        String language = locale.getLanguage();
        // An empty locale country gives a doubled underscore in this first key, e.g.
        // x_en__nologin_android; the language-only key is tried next.
        String value = GaeaConfigInterface.getInstance().getString("contact", str + "_" + language + "_" + country + "_nologin_android", "");
        if (TextUtils.isEmpty(value)) {
            value = GaeaConfigInterface.getInstance().getString("contact", str + "_" + language + "_nologin_android", "");
        }
        if (TextUtils.isEmpty(value)) {
            // The bare-suffix value is returned as is, so callers get an empty string when nothing
            // is configured.
            return GaeaConfigInterface.getInstance().getString("contact", str + "_nologin_android", "");
        }
        return value;
    }

    /**
     * Any mode but 4 shows the enterprise account name. Mode 4 reads the key with default false.
     */
    public static boolean isEnterpriseAccountNameEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "1415930845")) {
            return ((Boolean) $ipChange.ipc$dispatch("1415930845", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_enterprise_account_name_android", false, true);
    }

    /**
     * On when isUserUtilsFlagOn() is true and PrefUtils2.w on the parents-closed preference, with
     * default false, returns false.
     */
    public static boolean isStudentWorldEnabled() {
        return AndroidInstantRuntime.support($ipChange, "-1505242271") ? ((Boolean) $ipChange.ipc$dispatch("-1505242271", new Object[0])).booleanValue() : isUserUtilsFlagOn() && !(PrefUtils2.w("pref_student_world_close_by_parents", false));
    }

    public static boolean canWriteContacts() {
        if (AndroidInstantRuntime.support($ipChange, "1377111431")) {
            return ((Boolean) $ipChange.ipc$dispatch("1377111431", new Object[0])).booleanValue();
        } else if (!GaeaConfigInterface.getInstance().getBoolean("contact", "enable_hide_write_contact_alert_android", false)) {
            return true;
        } else {
            // Writing is also allowed when ExclusiveInterface.j().m() is false. Only otherwise
            // does ConfigManager.a on write_contacts_forbid, default false, decide, negated.
            if (!ExclusiveInterface.j().m()) {
                return true;
            }
            return !ConfigManager.a(StringRes5.write_contacts_forbid, false);
        }
    }

    /**
     * Mode 1 forces the changed invite URL. Otherwise the key decides with default false.
     */
    public static boolean isEcologicalOrgInviteUrlChangeEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-912378343")) {
            return ((Boolean) $ipChange.ipc$dispatch("-912378343", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 || GaeaConfigInterface.getInstance().getBoolean("contact", "ecological_org_invite_url_change_android", false, true);
    }

    /**
     * Cache for isNewProfileEnabled, filled on its first non-dispatched call and never reset by
     * this class.
     */
    public static Boolean cachedFlagC;

    /**
     * Either the new notify-setting key or the v2 key in the im group enables it. Both default to
     * false, with fourth argument false.
     */
    public static boolean isNewMsgNotifySettingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "590548473")) {
            return ((Boolean) ipChange.ipc$dispatch("590548473", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("im", "enable_new_msg_notify_setting_android", false, false) || GaeaConfigInterface.getInstance().getBooleanConfig("im", "enable_msg_notify_setting_v2_android", false, false);
    }

    /**
     * Contact-UI-optimisation gate for the silence-mode setting page. The page key defaults to
     * true and is read only when the optimisation is on.
     */
    public static boolean isSilenceModeSettingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-24639626")) {
            return ((Boolean) ipChange.ipc$dispatch("-24639626", new Object[0])).booleanValue();
        }
        return isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_silence_mode_setting_activity_version_fern_android", true, true);
    }

    /**
     * Mode 1 forces the updated org identify icon. Other modes read the key, which defaults to
     * true.
     */
    public static boolean isOrgIdentifyIconUpdateEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1296680521")) {
            return ((Boolean) ipChange.ipc$dispatch("-1296680521", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_org_identify_icon_update_android", true, true);
    }

    /**
     * Contact-UI-optimisation gate for the new message-setting page, with a page key defaulting to
     * true.
     */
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
        // Three gates in order: the general open key must be on, the pro-version disable key must
        // be off, and the org panel must not be blacklisted. Example: open on, disable off,
        // blacklisted true gives false.
        if (!GaeaConfigInterface.getInstance().getBoolean("general", "org_select_upgrade_guide_open_android", false)) {
            return false;
        }
        if (GaeaConfigInterface.getInstance().getBoolean("general", "disable_upgrade_pro_version_guide", false)) {
            return false;
        }
        return !isOrgPanelStandardTagUpgradeBlacklisted();
    }

    /**
     * Mode 1 forces the updated friend-request identify icon. Otherwise the key decides, and it
     * defaults to true.
     */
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

    /**
     * Base of the friend-recommend chain: modes 1 and 2 return true, other modes read the common
     * key with default false. Both red-dot gates above depend on this.
     */
    public static boolean isTabFriendRecommendEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "655837877")) {
            return ((Boolean) ipChange.ipc$dispatch("655837877", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "tab_friend_recommend_common", false);
    }

    /**
     * Contact-UI-optimisation gate for the locale setting page, with a page key defaulting to
     * true.
     */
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
        // Both renew-guide keys are read before the check, and either one passes this first gate.
        boolean n = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_new_org_select_upgrade_and_renew_guide_android", false, true);
        boolean n2 = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_new_org_select_upgrade_and_renew_guide_android_v2", false, true);
        if (!n && !n2) {
            return false;
        }
        // Shares its last two gates with isOrgSelectUpgradeGuideOpen: the pro-version disable key
        // and the org-panel blacklist.
        if (GaeaConfigInterface.getInstance().getBoolean("general", "disable_upgrade_pro_version_guide", false)) {
            return false;
        }
        return !isOrgPanelStandardTagUpgradeBlacklisted();
    }

    /**
     * Reads through getBooleanSwitch with isRunningInDebugMode() as default, so modes 1 and 2 use
     * the new privacy URL when it is unconfigured.
     */
    public static boolean isDingdingPrivacyUrlEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1467291227")) {
            return ((Boolean) ipChange.ipc$dispatch("1467291227", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanSwitch("contact", "enable_new_dingding_privacy_url", isRunningInDebugMode(), true);
    }

    /**
     * Hidden if either source hides it for org j: the PadUtils org switch, checked first, or the
     * main-module org boolean with default false.
     */
    public static boolean isSmartDeviceEntryHidden(long j) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1865185279")) {
            return ((Boolean) ipChange.ipc$dispatch("-1865185279", new Object[]{Long.valueOf(j)})).booleanValue();
        }
        return PadUtils.isOrgSwitchOn("hide_contact_smart_device_entry", j) || MainModuleInterface.getInstance().getOrgBoolean("contact", "hide_contact_smart_device_entry", j, false);
    }

    /**
     * Modes 1 and 2 show the ecological request red dot. Other modes read the key with default
     * false.
     */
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
        // Computed once per process while the cache is null; later calls return the stored value
        // without reading config.
        if (cachedFlagC == null) {
            boolean n = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_new_v7_android", false, true);
            boolean n2 = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_new_v9_android", false, true);
            boolean isH5InProfileEnabled = isH5InProfileEnabled();
            boolean isContactUiOptEnabled = isContactUiOptEnabled();
            Boolean bool = Boolean.FALSE;
            // Folds v7 and v9 together: n takes v9's value only when v7 is false, which gives v7
            // || v9.
            if (!n) {
                n = n2;
            }
            // Any of the three sources turns it on. Example: v7 false, v9 false, H5 true gives
            // TRUE; all false leaves FALSE. All four lookups run before this check, whatever their
            // values.
            if (n || isH5InProfileEnabled || isContactUiOptEnabled) {
                bool = Boolean.TRUE;
            }
            cachedFlagC = bool;
        }
        return cachedFlagC.booleanValue();
    }

    /**
     * Needs the AI-search GaeaConfigKey constant (default false) and the contact upgrade key
     * (default true); the constant is read first and short-circuits.
     */
    public static boolean isAiSearchContactEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1536430368")) {
            return ((Boolean) ipChange.ipc$dispatch("-1536430368", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanByKey(GaeaConfigKey.SEARCH_IS_ENABLE_AI_SEARCH, false) && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "is_upgrade_search_contact_0614_android", true, true);
    }

    public static boolean isForeignMobileRegisterAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-638670718")) {
            return ((Boolean) ipChange.ipc$dispatch("-638670718", new Object[0])).booleanValue();
        }
        // Refused in a restricted state, and in mode 4 unless the pre-login switch reads true;
        // outside mode 4 the switch is not consulted. Example: mode 4 with the switch false gives
        // false; an unrestricted mode 2 gives true.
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
        // Restricted users never get the dynamic cycle setting; this is checked before either key
        // is read.
        if (RestrictedUserCheck.isRestricted()) {
            return false;
        }
        boolean n = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_dynamic_cycle_setting_android", false, true);
        boolean n2 = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_dynamic_cycle_setting_v2_android", false, true);
        // Both dynamic-cycle keys have already been read at this point, and either one enables the
        // setting.
        return n || n2;
    }

    /**
     * Runs outside mode 4 always desensitize stranger nicks. Mode 4 reads the switch with default
     * false.
     */
    public static boolean isStrangerNickDesensitizeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "990282567")) {
            return ((Boolean) ipChange.ipc$dispatch("990282567", new Object[0])).booleanValue();
        }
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
        // Filled on the first non-dispatched call and reused afterwards, so config changes made
        // after that call do not affect this method.
        if (cachedFlagB == null) {
            cachedFlagB = Boolean.valueOf(GaeaConfigInterface.getInstance().getBoolean("contact", "is_user_resume_info_v2_enabled_android", false));
        }
        return cachedFlagB.booleanValue();
    }

    /**
     * Either exam-center key enables it, and both default to isRunningInDebugMode().
     * isCertGuideInProfileEnabled returns false whenever this is false.
     */
    public static boolean isExamCenterEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1295107103")) {
            return ((Boolean) ipChange.ipc$dispatch("1295107103", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_exam_center_android", isRunningInDebugMode(), true) || GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_exam_center_android_v2", isRunningInDebugMode(), true);
    }

    /**
     * Contact-UI-optimisation gate for the low-power settings page, with a page key defaulting to
     * true.
     */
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
        // When the former-org v2 display is on, the super-person org is always off. Otherwise its
        // key decides with default false.
        if (isDisplayFormerOrgV2Enabled()) {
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
        // Only API levels 24 and 25 can get the fix; any other level returns false without reading
        // config. Example: SDK_INT 26 gives false, while SDK_INT 25 reads the key, which defaults
        // to true.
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
        // Mode 4 reads the value through GaeaServiceInterface's pre-login boolean with default
        // false. Other modes return true.
        return GaeaServiceInterface.getInterfaceImpl().getPreLoginBoolean("contact", "enable_smsup_deal_login_result_android", false);
    }

    public static boolean isProfileImpressionTagEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "850481867")) {
            return ((Boolean) ipChange.ipc$dispatch("850481867", new Object[0])).booleanValue();
        }
        // Both impression-tag keys are read up front, and either one enables the tag.
        boolean n = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_impression_tag_android", false, true);
        boolean n2 = GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_impression_tag_v2_android", false, true);
        return n || n2;
    }

    public static boolean isProfileMbtiEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "761871212")) {
            return ((Boolean) ipChange.ipc$dispatch("761871212", new Object[0])).booleanValue();
        }
        // Four conditions, all required and evaluated in order: not restricted, the v3 key with
        // default true, and DingVipInterface reporting both supported and enabled.
        return !RestrictedUserCheck.isRestricted() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_mbti_v3_android", true, true) && DingVipInterface.getInstance().isSupported() && DingVipInterface.getInstance().isEnabled();
    }

    /**
     * Modes 1 and 2 enable the sub-admin bundle. Other modes read the key with default false.
     */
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

    /**
     * Contact-UI-optimisation gate for the theme setting page, with a page key defaulting to true.
     */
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
        // Restricted users always get true, and this early return leaves cachedFlagE untouched.
        if (RestrictedUserCheck.isRestricted()) {
            return true;
        }
        // The first unrestricted call stores the general key (default false). Later unrestricted
        // calls return it without reading config.
        if (cachedFlagE == null) {
            cachedFlagE = Boolean.valueOf(GaeaConfigInterface.getInstance().getBoolean("general", "offline_home_bottom_bar_more_android", false));
        }
        return cachedFlagE.booleanValue();
    }

    public static boolean isContactExternalCrmEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "745376076")) {
            return ((Boolean) ipChange.ipc$dispatch("745376076", new Object[0])).booleanValue();
        }
        // Mode 1 forces the external CRM on. Other modes read the key, which defaults to true.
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
        // Mode 1 forces the offline customer feature on. Other modes read the key with default
        // false.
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
        // Mode 1 forces the contact tab ding select on. Other modes read the key with default
        // false.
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
        // Mode 1 forces the v2 external group contact on. Other modes read the key with default
        // false. isExternalGroupOrgEntryEnabled requires this.
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_external_group_org_contact_v2_android", false, true);
    }

    /**
     * Master gate for many pages in this class: FeatureToggles2 must report enabled before the key
     * (default true) is read. When the toggle is off, every gate built on this one is off as well.
     */
    public static boolean isContactUiOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "514398890")) {
            return ((Boolean) ipChange.ipc$dispatch("514398890", new Object[0])).booleanValue();
        }
        return FeatureToggles2.getInstance().isEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_contact_ui_opt_for_2508_android_v2", true, true);
    }

    public static boolean isExternalGroupOrgEntryEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1696310275")) {
            return ((Boolean) ipChange.ipc$dispatch("-1696310275", new Object[0])).booleanValue();
        }
        // The entry needs the v2 contact gate first; while that gate is off the entry key is never
        // read.
        if (!isExternalGroupOrgContactV2Enabled()) {
            return false;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_external_group_org_entry_v2_android", true, true);
    }

    /**
     * Outside mode 4 the resume edit entry always shows. Mode 4 reads the key, which defaults to
     * true.
     */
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

    /**
     * Contact-UI-optimisation gate for the mine layout setting page, with a page key defaulting to
     * true.
     */
    public static boolean isMineLayoutSettingActivityEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1735431877")) {
            return ((Boolean) ipChange.ipc$dispatch("-1735431877", new Object[0])).booleanValue();
        }
        return isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_mine_layout_setting_activity_version_fern_android", true, true);
    }

    /**
     * Outside mode 4 the resume guide always shows. Mode 4 reads the key with default false.
     */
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

    /**
     * Three conditions, evaluated left to right with short-circuit: FeatureSwitch.isV8Enabled(),
     * the rollback key (default true), and the general list-corner key (default false).
     */
    public static boolean isOptSettingLayoutRollbackEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "530208539")) {
            return ((Boolean) ipChange.ipc$dispatch("530208539", new Object[0])).booleanValue();
        }
        return FeatureSwitch.isV8Enabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "opt_setting_layout_ui_android_rollback", true, true) && GaeaConfigInterface.getInstance().getBooleanConfig("general", "enable_dtlist_corner_8_0_feature_android", false, true);
    }

    /**
     * The cover-like key (default false) must be on, and FeatureToggles must not report the
     * profile cover like as hidden.
     */
    public static boolean isCoverLikeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1486666513")) {
            return ((Boolean) ipChange.ipc$dispatch("1486666513", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_cover_like_android", false, true) && !FeatureToggles.isProfileCoverLikeHidden();
    }

    /** The picker's invitation goes to the organisation the opener names ("addMemberOrgId"). */
    public static boolean isAddMemberOrgIdEnabled() {
        // Read directly with no dispatch guard. With default true, the picker uses the named org
        // unless config sets the key false.
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_add_member_org_id_android", true, true);
    }

    /** The picker offers creating a class group through the class group page. */
    public static boolean isClassGroupEntryEnabled() {
        // No dispatch guard here. The default is false, so the class-group entry stays hidden
        // until config enables it.
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_class_group_entry_android", false, true);
    }

    /** The picker's recent contacts load through the list presenter. */
    public static boolean isRecentContactListEnabled() {
        // No dispatch guard here. The default is false, so the presenter path stays off until
        // config turns it on.
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_recent_contact_list_android", false, true);
    }

    /**
     * The im key (default false, fourth argument false) or the invite-external-group setting
     * enables the QR display optimisation; the im key is read first.
     */
    public static boolean isGroupQrCodeDisplayOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1795197608")) {
            return ((Boolean) ipChange.ipc$dispatch("1795197608", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("im", "group_qr_code_display_opt_android", false, false) || isInviteJoinExternalGroupSettingEnabled();
    }

    /**
     * DeviceFeatureUtils.isSupported and ToastUtils.isAvailable must both be true before the
     * recruitment GaeaConfigKey constant, default false, is read.
     */
    public static boolean isDiscoveryRecruitmentNewEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-700465883")) {
            return ((Boolean) ipChange.ipc$dispatch("-700465883", new Object[0])).booleanValue();
        }
        if (!DeviceFeatureUtils.isSupported() || !ToastUtils.isAvailable()) {
            return false;
        }
        return GaeaConfigInterface.getInstance().getBooleanByKey(GaeaConfigKey.DISCOVERY_RECRUITMENT_NEW_ENABLE, false);
    }

    /**
     * Outside mode 4 the stranger UI always applies. Mode 4 reads the key, which defaults to true.
     */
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

    /**
     * Two-argument getBoolean with isRunningInDebugMode() as the default, so modes 1 and 2 see the
     * card unless config says otherwise.
     */
    public static boolean isCreateOrgCardEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-406906809")) {
            return ((Boolean) ipChange.ipc$dispatch("-406906809", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "v78n_enable_create_org_card_android", isRunningInDebugMode());
    }

    /**
     * The red-dot key defaults to isRunningInDebugMode(), so other modes show it only when config
     * enables it.
     */
    public static boolean isMineVipCenterRedDotEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-110800056")) {
            return ((Boolean) ipChange.ipc$dispatch("-110800056", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_mine_vip_center_red_dot", isRunningInDebugMode(), true);
    }

    /**
     * The org icon setting key defaults to true, so the setting stays available unless config
     * turns it off.
     */
    public static boolean isOrgIconSettingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-536525312")) {
            return ((Boolean) ipChange.ipc$dispatch("-536525312", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_org_icon_setting_android", true, true);
    }

    /**
     * Reads the profile resume key with default false; no running mode or account state is
     * consulted.
     */
    public static boolean isProfileUserResumeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1345331778")) {
            return ((Boolean) ipChange.ipc$dispatch("-1345331778", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_profile_user_resume_android", false, true);
    }

    /**
     * FeatureToggles.isSaveProfileCacheOnEmployeeClickDisabled() must be true first. Then the
     * submit key decides, with a default that is on only in modes 1 and 2.
     */
    public static boolean isUpdateProfileCacheOnSubmitEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "610249864")) {
            return ((Boolean) ipChange.ipc$dispatch("610249864", new Object[0])).booleanValue();
        }
        return FeatureToggles.isSaveProfileCacheOnEmployeeClickDisabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_update_profile_cache_when_submit_choose_android", isRunningInDebugMode(), true);
    }

    /**
     * Reads the im-group description fix key with default false, so the fix is off until config
     * enables it.
     */
    public static boolean isOneLineModeDescFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1813967256")) {
            return ((Boolean) ipChange.ipc$dispatch("-1813967256", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("im", "fix_one_line_mode_desc_android", false, true);
    }

    /**
     * Read by GaeaConfigKey constant rather than by group and name, with default false.
     */
    public static boolean isCalendarFreeBusyViewEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-700494424")) {
            return ((Boolean) ipChange.ipc$dispatch("-700494424", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanByKey(GaeaConfigKey.CALENDAR_SUPPORT_VIEW_FREE_BUSY_ENABLE, false);
    }

  /**
   * Returns the disable key itself, so true means the disabling applies; the default is false.
   */
  public static boolean isSettingHelpFeedbackDisabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-765374817")) {
      return (boolean)change.ipc$dispatch("-765374817", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("general", "disable_setting_help_feedback_android", false, true);
  }
  
  /**
   * Read from the pre-login switch service rather than Gaea config, with default true.
   */
  public static boolean isApadMultiLoginEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1156024817")) {
      return (boolean)change.ipc$dispatch("1156024817", new Object[0]);
    } 
    return NoLoginSwitchService.getInstance().isSwitchOn("enable_apad_multi_login", true);
  }
  
  /**
   * getSimpleBooleanConfig with isRunningInDebugMode() as default, so only modes 1 and 2 get the
   * entry without config.
   */
  public static boolean isCreateOrgGroupEntryEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-750844732")) {
      return (boolean)change.ipc$dispatch("-750844732", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getSimpleBooleanConfig("contact", "v78n_enable_create_org_group_entry_android", isRunningInDebugMode());
  }
  
  /**
   * Reads the friend-count channel key with default false and fourth argument false.
   */
  public static boolean isFriendCountChangedChannelEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-2139994279")) {
      return (boolean)change.ipc$dispatch("-2139994279", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_friend_count_changed_channel_event", false, false);
  }
  
  /**
   * The padding fix key defaults to true, so the fix stays on unless config turns it off.
   */
  public static boolean isOrgListPaddingFixEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "759809145")) {
      return (boolean)change.ipc$dispatch("759809145", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_org_list_padding_fix_android", true, true);
  }
  
  /**
   * The password-rule key defaults to isRunningInDebugMode(), so modes 1 and 2 apply the rule
   * without config.
   */
  public static boolean isExclusiveUserPwdRuleEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1787205274")) {
      return (boolean)change.ipc$dispatch("-1787205274", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_pwd_rule_for_exclusive_user_android", isRunningInDebugMode(), true);
  }
  
  /**
   * Reads the org-select-order key with default false; nothing else is consulted.
   */
  public static boolean isOrgSelectOrderInChooseStructureEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "699031775")) {
      return (boolean)change.ipc$dispatch("699031775", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_use_org_select_order_in_choose_org_structure_android", false, true);
  }
  
  /**
   * Reads the fold-device language fix key with default false, so the fix is off until config
   * enables it.
   */
  public static boolean isOppoFoldLanguageBugFixEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "189086736")) {
      return (boolean)change.ipc$dispatch("189086736", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "fix_oppo_fold_language_bug_android", false, true);
  }
  
  /**
   * Simple boolean read with default true, so the department stays hidden unless config says
   * false.
   */
  public static boolean isChoosePageAliDeptHideEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1062642428")) {
      return (boolean)change.ipc$dispatch("1062642428", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getSimpleBooleanConfig("contact", "enable_choose_page_ali_dept_hide_android", true);
  }
  
  /**
   * The default is the mode-1 test, so only mode 1 hides the label when nothing is configured.
   */
  public static boolean isRealmHideLabelEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1952540756")) {
      return (boolean)change.ipc$dispatch("1952540756", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "realm_and_hide_label", (Doraemon.getRunningMode() == 1), true);
  }
  
  /**
   * Read by GaeaConfigKey constant with default false; no running mode or account state is
   * involved.
   */
  public static boolean isGeoInviteSettingEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1434508733")) {
      return (boolean)change.ipc$dispatch("1434508733", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfigByKey(GaeaConfigKey.GEO_INVITE_SETTING_ENABLED_ANDROID, false);
  }
  
  /**
   * Simple read defaulting to isRunningInDebugMode(), so only modes 1 and 2 get the replacement
   * without config.
   */
  public static boolean isCreateOrgLinkSourceReplaceEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1843937724")) {
      return (boolean)change.ipc$dispatch("1843937724", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getSimpleBooleanConfig("contact", "v785n_enable_create_org_link_source_replace_android", isRunningInDebugMode());
  }
  
  /**
   * Reads the appreciation-service key with default false and fourth argument false.
   */
  public static boolean isMoreProductInAppreciationEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1356510408")) {
      return (boolean)change.ipc$dispatch("-1356510408", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_more_product_in_appreciation_service", false, false);
  }
  
  /**
   * The bottom-button optimisation key defaults to true, so it stays on unless config disables it.
   */
  public static boolean isOrgMemberBottomButtonOptEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1446562747")) {
      return (boolean)change.ipc$dispatch("1446562747", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_org_member_bottom_button_opt_android", true, true);
  }
  
  /**
   * Reads the withdraw key with default false; the feature is off until config enables it.
   */
  public static boolean isQuitOrgHrmWithdrawEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1689749125")) {
      return (boolean)change.ipc$dispatch("-1689749125", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_quit_org_hrm_withdraw_android", false, true);
  }
  
  /**
   * Scroll-to-contact GaeaConfigKey constant with default true, so search scrolls unless config
   * turns it off.
   */
  public static boolean isUserContactSearchScrollToContactEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1056139182")) {
      return (boolean)change.ipc$dispatch("-1056139182", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfigByKey(GaeaConfigKey.USER_CONTACT_SEARCH_V2_SCROLL_TO_CONTACT, true);
  }
  
  /**
   * Reads the certification-level fix key with default false.
   */
  public static boolean isOrgCertificationLevelBugFixEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "965503896")) {
      return (boolean)change.ipc$dispatch("965503896", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "fix_org_certification_level_realm_bug_android", false, true);
  }
  
  /**
   * Thin wrapper over UserUtils.isUserFeatureEnabled. isStudentWorldEnabled goes through it, so a
   * dispatch here also changes that method's result.
   */
  public static boolean isUserUtilsFlagOn() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1581877681")) {
      return (boolean)change.ipc$dispatch("-1581877681", new Object[0]);
    } 
    return UserUtils.isUserFeatureEnabled();
  }
  
  /**
   * The rollback key defaults to true, so the current behaviour stays unless config sets it false.
   */
  public static boolean isHomeHeaderImRollbackEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-102201824")) {
      return (boolean)change.ipc$dispatch("-102201824", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "home_header_im_rollback_android", true, true);
  }
  
  /**
   * Simple read defaulting to isRunningInDebugMode(), so other modes need config to show the
   * guide.
   */
  public static boolean isAddEmployeeGuideEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "701905286")) {
      return (boolean)change.ipc$dispatch("701905286", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getSimpleBooleanConfig("contact", "v785n_enable_add_employee_guide_android", isRunningInDebugMode());
  }
  
  /**
   * Reads the general-group custom protocol key with default false and fourth argument false.
   */
  public static boolean isCustomProtocolEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-601388246")) {
      return (boolean)change.ipc$dispatch("-601388246", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("general", "realm_and_enable_custom_protocol", false, false);
  }
  
  /**
   * Both ContactHideSettings.isHideEnabled() and DingBenefitHelper.isBenefitEnabled() must be
   * true; the hide check runs first and short-circuits.
   */
  public static boolean isHideSettingsAndBenefitEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "390661250")) {
      return (boolean)change.ipc$dispatch("390661250", new Object[0]);
    } 
    return ((ContactHideSettings.isHideEnabled() && DingBenefitHelper.isBenefitEnabled()));
  }
  
  /**
   * The move-CRM key defaults to isRunningInDebugMode(), so only modes 1 and 2 move it without
   * config.
   */
  public static boolean isMoveCrmToContactFragmentEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-2058117717")) {
      return (boolean)change.ipc$dispatch("-2058117717", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_move_crm_to_contact_fragment_android", isRunningInDebugMode(), true);
  }
  
  /**
   * The org-profile key defaults to isRunningInDebugMode(), with fourth argument false.
   */
  public static boolean isOrgProfileFor80Enabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1423106738")) {
      return (boolean)change.ipc$dispatch("-1423106738", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_org_profile_for_8_0_android", isRunningInDebugMode(), false);
  }
  
  /**
   * The default is the mode-1 test, so only mode 1 reports contact behaviour without config.
   */
  public static boolean isContactBehaviorReportEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-541386884")) {
      return (boolean)change.ipc$dispatch("-541386884", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("general", "realm_and_enable_contact_behavior_report", (Doraemon.getRunningMode() == 1), true);
  }
  
  /**
   * Reads the web container key with default true and fourth argument false.
   */
  public static boolean isUserGuideStdWebContainerEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "719987956")) {
      return (boolean)change.ipc$dispatch("719987956", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_user_guide_std_web_container_android", true, false);
  }
  
  /**
   * The bug-fix key defaults to isRunningInDebugMode(), so other modes need config to get the fix.
   */
  public static boolean isOrgSelectOrderBugFixEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1988110533")) {
      return (boolean)change.ipc$dispatch("1988110533", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "fix_org_select_order_bug_android", isRunningInDebugMode(), true);
  }
  
  /**
   * Simple read with default true, so the circle notify setting shows unless config hides it.
   */
  public static boolean isCircleNotifySettingEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-569119764")) {
      return (boolean)change.ipc$dispatch("-569119764", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getSimpleBooleanConfig("contact", "enable_circle_notify_setting_android", true);
  }
  
  /**
   * Read by GaeaConfigKey constant with default false.
   */
  public static boolean isHomepageSettingEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-628293567")) {
      return (boolean)change.ipc$dispatch("-628293567", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfigByKey(GaeaConfigKey.HOMEPAGE_SETTING_ENABLE, false);
  }
  
  /**
   * The refresh bug-fix key defaults to true, keeping the fix on unless config turns it off.
   */
  public static boolean isProfileBgRefreshBugFixEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-617908344")) {
      return (boolean)change.ipc$dispatch("-617908344", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "profile_bg_refresh_bugfix_android", true, true);
  }
  
  /**
   * The contact UI optimisation must be on before the add-employee key (default true) is read.
   */
  public static boolean isV8AddEmployeeEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "566335865")) {
      return (boolean)change.ipc$dispatch("566335865", new Object[0]);
    } 
    return (isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getSimpleBooleanConfig("contact", "v8_enable_add_employee_android", true));
  }
  
  /**
   * Read from ConfigInterface by ConfigKey constant rather than from Gaea config, with default
   * true.
   */
  public static boolean isExclusiveDiscoveryEntryRedDotEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1810298260")) {
      return (boolean)change.ipc$dispatch("1810298260", new Object[0]);
    } 
    return ConfigInterface.getInstance().getBooleanValue(ConfigKey.EXCLUSIVE_DISCOVERY_ENTRY_REDDOT, true);
  }
  
  /**
   * The move-recruit key defaults to isRunningInDebugMode(), so only modes 1 and 2 move it without
   * config.
   */
  public static boolean isMoveRecruitToContactMoreEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1930206106")) {
      return (boolean)change.ipc$dispatch("-1930206106", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_move_recruit_to_contact_more_android", isRunningInDebugMode(), true);
  }
  
  /**
   * Read by GaeaConfigKey constant with default false.
   */
  public static boolean isRealmForwardAccurateRangeEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "13559756")) {
      return (boolean)change.ipc$dispatch("13559756", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfigByKey(GaeaConfigKey.REALM_FORWARD_ACCURATE_RANGE, false);
  }
  
  @Deprecated
  public static boolean isUserProfileDbOptimizeEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-516880730")) {
      return (boolean)change.ipc$dispatch("-516880730", new Object[0]);
    } 
    // Reads the main-module config rather than Gaea config, with default false.
    return MainModuleInterface.getInstance().getBooleanConfig("contact", "user_profile_db_optimize_v2", false);
  }
  
  /**
   * The default comes from RegionChecker.isTargetRegion(), so without config the fix follows the
   * region check.
   */
  public static boolean isOrgTagRegulationFixEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "51391079")) {
      return (boolean)change.ipc$dispatch("51391079", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getSimpleBooleanConfig("contact", "v77n_fix_org_tag_regulation_android", RegionChecker.isTargetRegion());
  }
  
  /**
   * Simple im-group read with default true.
   */
  public static boolean isClearRedDotEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "628890846")) {
      return (boolean)change.ipc$dispatch("628890846", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getSimpleBooleanConfig("im", "clear_red_dot_230223_android", true);
  }
  
  /**
   * Read from the contact group although the name mentions im, with default false and fourth
   * argument false.
   */
  public static boolean isImSmartFileNameRecognitionEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1466995895")) {
      return (boolean)change.ipc$dispatch("1466995895", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "im_smart_file_name_recognition", false, false);
  }
  
  /**
   * The icon-color bug fix key defaults to true, so the fix stays on unless config disables it.
   */
  public static boolean isProfileEditIconColorBugFixEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-111405282")) {
      return (boolean)change.ipc$dispatch("-111405282", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "profile_edit_icon_color_bugfix_android", true, true);
  }
  
  /**
   * The tab add v3 key defaults to true, so the v3 entry shows unless config turns it off.
   */
  public static boolean isContactTabAddV3Enabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-627872540")) {
      return (boolean)change.ipc$dispatch("-627872540", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_contact_tab_add_v3_android", true, true);
  }
  
  /**
   * Reads the general-group Flutter layout key with default false.
   */
  public static boolean isMsgLayoutSettingFlutterEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1033408840")) {
      return (boolean)change.ipc$dispatch("1033408840", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("general", "enable_msg_layout_setting_flutter_android", false, true);
  }
  
  /**
   * The manage-tag key defaults to true, so the tag shows unless config turns it off.
   */
  public static boolean isOrgSwitchManageTagEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-809231562")) {
      return (boolean)change.ipc$dispatch("-809231562", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_org_switch_manage_tag_android", true, true);
  }
  
  /**
   * The default is isRunningInDebugMode(), with fourth argument false.
   */
  public static boolean isThemeTrailEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "106405907")) {
      return (boolean)change.ipc$dispatch("106405907", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("general", "realm_and_enable_theme_trail", isRunningInDebugMode(), false);
  }
  
  /**
   * Reads the profile change v3 key with default false.
   */
  public static boolean isUserProfileChangeV3Enabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-276663306")) {
      return (boolean)change.ipc$dispatch("-276663306", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_user_profile_change_v3_android", false, true);
  }
  
  /**
   * Reads the card org-id fix key with default false, so the fix is off until config enables it.
   */
  public static boolean isProfileCurrQueryCardOrgIdFixEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1762581577")) {
      return (boolean)change.ipc$dispatch("1762581577", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "fix_profile_curr_query_card_org_id_android", false, true);
  }
  
  /**
   * Reads the im-group pre-check key with default false.
   */
  public static boolean isConvSafePreCheckEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1946429891")) {
      return (boolean)change.ipc$dispatch("1946429891", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("im", "is_conv_safe_pre_check_enable_android", false, true);
  }
  
  /**
   * Reads the mine item card key with default false.
   */
  public static boolean isMineItemCardEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "429544915")) {
      return (boolean)change.ipc$dispatch("429544915", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_mine_item_card_android", false, true);
  }
  
  /**
   * Returns the key directly with default false; true means quick login's common path is disabled.
   */
  public static boolean isQuickLoginDisableCommonEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "142224229")) {
      return (boolean)change.ipc$dispatch("142224229", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "quick_login_disable_common", false, true);
  }
  
  /**
   * Reads the refactor key with default false, so the older path is used until config enables it.
   */
  public static boolean isFriendRequestRefactorEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "158462316")) {
      return (boolean)change.ipc$dispatch("158462316", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_friend_request_refactor_android", false, true);
  }
  
  /**
   * Reads the im-group switch optimisation key with default true.
   */
  public static boolean isMsgNotifySwitchOptEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1071333378")) {
      return (boolean)change.ipc$dispatch("-1071333378", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("im", "enable_msg_notify_switch_opt_250902_android", true, true);
  }
  
  /**
   * Reads the exclusive-click key with default false.
   */
  public static boolean isOrgTagEcologicalExclusiveClickEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-307163667")) {
      return (boolean)change.ipc$dispatch("-307163667", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_org_tag_ecological_exclusive_click_android", false, true);
  }
  
  /**
   * Plain negation of RealmInterface.isRealmMode(). isNotInRealm negates isInRealm instead, which
   * is a different call.
   */
  public static boolean isRealmInactive() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1577082048")) {
      return (boolean)change.ipc$dispatch("1577082048", new Object[0]);
    } 
    return !RealmInterface.getInstance().isRealmMode();
  }
  
  /**
   * The QR-code size fix defaults to isRunningInDebugMode(), with fourth argument false.
   */
  public static boolean isFixQrcodeSizeEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1687787464")) {
      return (boolean)change.ipc$dispatch("-1687787464", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_fix_qrcode_size_android", isRunningInDebugMode(), false);
  }
  
  /**
   * Read by GaeaConfigKey constant with default false.
   */
  public static boolean isImCooperationAddMemberEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1959273655")) {
      return (boolean)change.ipc$dispatch("-1959273655", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfigByKey(GaeaConfigKey.IM_COOPERATION_ADD_MEMBER, false);
  }
  
  /**
   * The contact upload control key defaults to true, so the control applies unless config turns it
   * off.
   */
  public static boolean isLaunchReadUploadContactControlEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1867418409")) {
      return (boolean)change.ipc$dispatch("-1867418409", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_launch_read_upload_contact_control_android", true, true);
  }
  
  /**
   * Read through queryBooleanConfig with default false and fourth argument false.
   */
  public static boolean isRealmSwitchAccReloginEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "341436985")) {
      return (boolean)change.ipc$dispatch("341436985", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().queryBooleanConfig("contact", "realm_switch_acc_relogin_android", false, false);
  }
  
  /**
   * Reads the circle-source key with default false.
   */
  public static boolean isAddMeTypeSettingFromCircleEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "500810684")) {
      return (boolean)change.ipc$dispatch("500810684", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_add_me_type_setting_from_circle_android", false, true);
  }
  
  /**
   * Reads the default VIP icon key with default false.
   */
  public static boolean isDefaultVipIconEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1806744546")) {
      return (boolean)change.ipc$dispatch("-1806744546", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_default_vip_icon_android", false, true);
  }
  
  /**
   * The cycle date key defaults to true, so dates come from the cycle unless config disables it.
   */
  public static boolean isGetDateFromCycleEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1096758309")) {
      return (boolean)change.ipc$dispatch("-1096758309", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_get_date_from_cycle", true, true);
  }
  
  /**
   * Reads the im-group sync optimisation key with default true and fourth argument false.
   */
  public static boolean isMsgNotifySyncOptEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1266558171")) {
      return (boolean)change.ipc$dispatch("-1266558171", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("im", "enable_msg_notify_sync_opt_250904_android", true, false);
  }
  
  /**
   * isRefactorSetDeptManagerEnabled() must be true first; then the outer key decides, with
   * isRunningInDebugMode() as its default.
   */
  public static boolean isOuterDeptManagerAvailableEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1299725018")) {
      return (boolean)change.ipc$dispatch("-1299725018", new Object[0]);
    } 
    return (isRefactorSetDeptManagerEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_outer_dept_manager_available_android", isRunningInDebugMode(), true));
  }
  
  /**
   * Reads the general-group recruit locale key with default true.
   */
  public static boolean isRecruitLocaleErrorEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1942745021")) {
      return (boolean)change.ipc$dispatch("-1942745021", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("general", "enable_recruit_locale_error_android", true, true);
  }

    /**
     * Reads the contact fix key with default false and fourth argument false.
     */
    public static boolean isFixTextInNewRequestButton() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-944290508") ? ((Boolean) ipChange.ipc$dispatch("-944290508", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "fix_text_in_new_request_button_android", false, false);
    }

    /** Pictures of profile cards are fetched resized to the size they are shown at. */
    public static boolean isTfsImageStrategyEnabled() {
        // No dispatch guard. getConfigSwitch with default true keeps resizing on unless config
        // turns it off.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_tfs_image_strategy_android", true, true);
    }

    /** The add-member page shows the organisation's name as its title. */
    public static boolean useOrgNameAsTitle() {
        // No dispatch guard. The default is false, so the org-name title appears only when config
        // enables it.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "use_org_name_as_title_android", false, true);
    }

    /**
     * True in modes 1 and 2. Many keys in this class use this as their default, so those keys
     * start enabled in these two modes.
     */
    public static boolean isRunningInDebugMode() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1266066785") ? ((Boolean) ipChange.ipc$dispatch("-1266066785", new Object[0])).booleanValue() : Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2;
    }

    /**
     * GaeaConfigKey constant checked through isKeyEnabled with default false.
     */
    public static boolean isLauncherStartupOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "478043867") ? ((Boolean) ipChange.ipc$dispatch("478043867", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.LAUNCHER_STARTUP_OPT, false);
    }

    /**
     * Reads the profile refresh key with default false.
     */
    public static boolean isReduceProfileRefreshEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-330565314") ? ((Boolean) ipChange.ipc$dispatch("-330565314", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "reduce_profile_refresh_android", false, true);
    }

    /**
     * Reads the job-source key with default false.
     */
    public static boolean isAddMeTypeSettingFromJobEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-619658135") ? ((Boolean) ipChange.ipc$dispatch("-619658135", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_add_me_type_setting_from_job_android", false, true);
    }

    /**
     * Reads the department-deletion check key with default false.
     */
    public static boolean isDelDeptCheckEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "395748987") ? ((Boolean) ipChange.ipc$dispatch("395748987", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_del_dept_check_android", false, true);
    }

    /**
     * Reads the common selection-cache key with default false.
     */
    public static boolean isSelCacheWhiteCommonEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1731168172") ? ((Boolean) ipChange.ipc$dispatch("1731168172", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "sel_cache_white_common", false, true);
    }

    /**
     * Defaults to isRunningInDebugMode(); isOuterDeptManagerAvailableEnabled requires this to be
     * true.
     */
    public static boolean isRefactorSetDeptManagerEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1332098091") ? ((Boolean) ipChange.ipc$dispatch("1332098091", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_refactor_set_dept_manager_android", isRunningInDebugMode(), true);
    }

    /**
     * The unregister verify-factor key defaults to true, so verification applies unless config
     * turns it off.
     */
    public static boolean isVerifyFactorForAccountUnregisterEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1845313109") ? ((Boolean) ipChange.ipc$dispatch("-1845313109", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "verify_factor_for_account_unregister_android", true, true);
    }

    /**
     * Reads the general-group chat background fix key with default true.
     */
    public static boolean isFixThemeChatBgSettingEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2070709978") ? ((Boolean) ipChange.ipc$dispatch("-2070709978", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("general", "fix_theme_chat_bg_setting_android", true, true);
    }

    /**
     * Reads the im-group page v3 key with default true.
     */
    public static boolean isDiscoveryDurboPageV3Enabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "566431136") ? ((Boolean) ipChange.ipc$dispatch("566431136", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("im", "enable_discovery_durbo_page_v3_android", true, true);
    }

    /**
     * Asks FeatureSwitchHelper.isSwitchEnabled for the key; no default argument is passed.
     */
    public static boolean isRemoveLoginRecordEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1817178586") ? ((Boolean) ipChange.ipc$dispatch("-1817178586", new Object[0])).booleanValue() : FeatureSwitchHelper.isSwitchEnabled("remove_login_record_android");
    }

    /**
     * VIP enabled is checked first; then the avatar key decides, with default true and fourth
     * argument false.
     */
    public static boolean isAiDynamicAvatarEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "193600668") ? ((Boolean) ipChange.ipc$dispatch("193600668", new Object[0])).booleanValue() : DingVipInterface.getInstance().isVipEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_ai_dynamic_avatar_1230_v2_android", true, false);
    }

    /**
     * Reads the device manage v3 key with default true and fourth argument false.
     */
    public static boolean isDeviceManageV3Enabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "440462011") ? ((Boolean) ipChange.ipc$dispatch("440462011", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "device_manage_v3_enable_common", true, false);
    }

    /**
     * Builds on isGifAvatarSettingEnabled, so the guide needs the VIP and avatar conditions before
     * its own key, which defaults to false.
     */
    public static boolean isGifAvatarRenewGuideEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1974774733") ? ((Boolean) ipChange.ipc$dispatch("-1974774733", new Object[0])).booleanValue() : isGifAvatarSettingEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_gif_avatar_renew_guide_android", false, true);
    }

    /**
     * Reads the general-group application lock key with default false and fourth argument false.
     */
    public static boolean isPcApplicationLockEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1891058295") ? ((Boolean) ipChange.ipc$dispatch("1891058295", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("general", "enable_pc_application_lock_common", false, false);
    }

    /**
     * Negation of RealmInterface.isInRealm(). It differs from isRealmInactive, which negates
     * isRealmMode().
     */
    public static boolean isNotInRealm() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1094259053") ? ((Boolean) ipChange.ipc$dispatch("1094259053", new Object[0])).booleanValue() : !RealmInterface.getInstance().isInRealm();
    }

    /**
     * The face verify-factor key defaults to true.
     */
    public static boolean isVerifyFactorForFaceEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2142798079") ? ((Boolean) ipChange.ipc$dispatch("-2142798079", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "verify_factor_for_face_android", true, true);
    }

    /**
     * The fix key defaults to isRunningInDebugMode(), so other modes need config to get it.
     */
    public static boolean isFixUserChooseAddMemberInvalidOrgIdEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "726008778") ? ((Boolean) ipChange.ipc$dispatch("726008778", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "fix_user_choose_add_member_invalid_org_id_android", isRunningInDebugMode(), true);
    }

    /**
     * Reads the im-group avatar optimisation key with default false.
     */
    public static boolean isMiniProfileAvatarOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "611815940") ? ((Boolean) ipChange.ipc$dispatch("611815940", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("im", "mini_profile_avatar_opt_android", false, true);
    }

    /**
     * Three-argument getBooleanValue with default true, so discovery is removed unless config says
     * false.
     */
    public static boolean isRemoveMinePageDiscoveryEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "40036146") ? ((Boolean) ipChange.ipc$dispatch("40036146", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanValue("contact", "v8_remove_mine_page_discovery_android", true);
    }

    /**
     * Reads the passkey page key with default false.
     */
    public static boolean isPasskeyManagementPageEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1514393857") ? ((Boolean) ipChange.ipc$dispatch("-1514393857", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_passkey_management_page_android", false, true);
    }

    /**
     * The replacement key defaults to true, so the replacement path is used unless config turns it
     * off.
     */
    public static boolean isReplaceGetMyUserprofileExtensionEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-528423567") ? ((Boolean) ipChange.ipc$dispatch("-528423567", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_replace_get_my_userprofile_extension_android", true, true);
    }

    /**
     * The secure-lock verify-factor key defaults to true.
     */
    public static boolean isVerifyFactorForSecureLockEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-295889348") ? ((Boolean) ipChange.ipc$dispatch("-295889348", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "verify_factor_for_secure_lock_android", true, true);
    }

    /**
     * Delegates to IMInterface.isServiceReady(), so the result is read fresh on each call.
     */
    public static boolean isImServiceReady() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-970211396") ? ((Boolean) ipChange.ipc$dispatch("-970211396", new Object[0])).booleanValue() : IMInterface.getInstance().isServiceReady();
    }

    public static boolean isAndroidMarshmallowOrLater() {
        IpChange ipChange = $ipChange;
        // The check is inclusive, so Marshmallow itself returns true.
        return AndroidInstantRuntime.support(ipChange, "2118275107") ? ((Boolean) ipChange.ipc$dispatch("2118275107", new Object[0])).booleanValue() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Reads the im-group layout optimisation key with default false.
     */
    public static boolean isMsgLayoutSettingOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2052929208") ? ((Boolean) ipChange.ipc$dispatch("2052929208", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("im", "msg_layout_setting_opt_android", false, true);
    }

    /**
     * Hybrid-group key with default true, read through the three-argument getBooleanValue.
     */
    public static boolean isFixRCookieEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2100827006") ? ((Boolean) ipChange.ipc$dispatch("-2100827006", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanValue("hybrid", "6310x64_fix_r_cookie_android", true);
    }

    /**
     * Read through readBooleanValue with default true.
     */
    public static boolean isGlobalGetEmailCodeBugfixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2040292324") ? ((Boolean) ipChange.ipc$dispatch("-2040292324", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().readBooleanValue("contact", "enable_global_get_email_code_bugfix_android", true);
    }

    /**
     * Reads the forced-entrance key with default false.
     */
    public static boolean isRealmBenefitsEntranceForced() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1448531267") ? ((Boolean) ipChange.ipc$dispatch("1448531267", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanValue("contact", "force_enable_realm_benefits_entrance_android", false);
    }

    /**
     * GaeaConfigKey constant checked through isKeyEnabled with default false.
     */
    public static boolean isImEfficientWorkEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1867543279") ? ((Boolean) ipChange.ipc$dispatch("-1867543279", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.IM_EFFICIENT_WORK, false);
    }

    /**
     * General disable key with default false; isMultiLoginEnabled returns false whenever this is
     * true.
     */
    public static boolean isMultiLoginDisabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1495962678") ? ((Boolean) ipChange.ipc$dispatch("-1495962678", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("general", "disable_multi_login_common", false, true);
    }

    /**
     * getBooleanSwitch on the general verify-realm key with default false.
     */
    public static boolean isRealmAndVerifyRealmEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1911366887") ? ((Boolean) ipChange.ipc$dispatch("-1911366887", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanSwitch("general", "realm_and_enable_verify_realm", false, true);
    }

    /**
     * Read through AttendanceConfigHelper with default false, not through Gaea config.
     */
    public static boolean isAttendanceBindEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "162719853") ? ((Boolean) ipChange.ipc$dispatch("162719853", new Object[0])).booleanValue() : AttendanceConfigHelper.getBoolean("enable_attendance_bind_android", false);
    }

    /**
     * Contact-UI-optimisation gate; the assistant key defaults to true.
     */
    public static boolean isDigitalAssistantOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1603201708") ? ((Boolean) ipChange.ipc$dispatch("1603201708", new Object[0])).booleanValue() : isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_digital_assistant_opt_android", true, true);
    }

    /**
     * Im-group key defaulting to isRunningInDebugMode().
     */
    public static boolean isGroupShareSegmentEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1493363820") ? ((Boolean) ipChange.ipc$dispatch("1493363820", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("im", "enable_group_share_segment_0807_android", isRunningInDebugMode(), true);
    }

    /**
     * Reads the child entrance key with default false.
     */
    public static boolean isMyChildEntranceEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "586085849") ? ((Boolean) ipChange.ipc$dispatch("586085849", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_my_child_entrance_android", false, true);
    }

    /**
     * Reads the info-complete key with default false.
     */
    public static boolean isPersonInfoCompleteEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-713956745") ? ((Boolean) ipChange.ipc$dispatch("-713956745", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_person_info_complete_android", false, true);
    }

    /**
     * Reads the force-show key with default false.
     */
    public static boolean isContactEcologicalEntryForcedForNonChinese() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-633470682") ? ((Boolean) ipChange.ipc$dispatch("-633470682", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "force_show_contact_ecological_entry_when_not_chinese_android", false, true);
    }

    /**
     * Three-argument getBooleanValue with default false.
     */
    public static boolean isAlibabaFeedbackEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-897095384") ? ((Boolean) ipChange.ipc$dispatch("-897095384", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_alibaba_feedback_android", false);
    }

    /**
     * General-group compensation key with default true.
     */
    public static boolean isMultiLoginCompensateEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1916009467") ? ((Boolean) ipChange.ipc$dispatch("-1916009467", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanValue("general", "multi_login_compensate_android", true);
    }

    /**
     * Reads the assistant status key with default false.
     */
    public static boolean isAiAssistantStatusShown() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1847181703") ? ((Boolean) ipChange.ipc$dispatch("1847181703", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "show_ai_assistant_status_android", false, true);
    }

    /**
     * Reads the show-case key with default false.
     */
    public static boolean isDigitalShowCaseEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "949135642") ? ((Boolean) ipChange.ipc$dispatch("949135642", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_digital_show_case_android", false, true);
    }

    /**
     * Reads the im-group manager key with default false.
     */
    public static boolean isNewMsgGroupManagerEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1639225901") ? ((Boolean) ipChange.ipc$dispatch("-1639225901", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("im", "new_msg_group_manager_0213_android", false, true);
    }

    /**
     * Reads the click optimisation key with default false.
     */
    public static boolean isPersonStatusInProfileClickOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1077174857") ? ((Boolean) ipChange.ipc$dispatch("-1077174857", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_person_status_in_profile_click_opt_android", false, true);
    }

    /**
     * Reads the general-group storage key with default false.
     */
    public static boolean isUserStorageGovrenEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1940967066") ? ((Boolean) ipChange.ipc$dispatch("-1940967066", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("general", "user_storage_govren_android", false, true);
    }

    /**
     * Returns the raw config string, empty when unset; parsing it is left to the caller.
     */
    public static String getAiMotionAvatarConfig() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1952877545") ? (String) ipChange.ipc$dispatch("-1952877545", new Object[0]) : GaeaConfigInterface.getInstance().getStringConfig("contact", "ai_motion_avatar_config_android", "", false);
    }

    /**
     * General-group multi-login setting v2 key with default true.
     */
    public static boolean isMultiLoginSettingV2Enabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1773088138") ? ((Boolean) ipChange.ipc$dispatch("1773088138", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("general", "enable_multi_login_setting_v2_android", true, true);
    }

    /**
     * Reads the assistant status group key with default false.
     */
    public static boolean isAiAssistantStatusGroupShown() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1952811156") ? ((Boolean) ipChange.ipc$dispatch("-1952811156", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "show_ai_assistant_status_group_android", false, true);
    }

    /**
     * Reads the im-group voice key with default false and fourth argument false.
     */
    public static boolean isAutoVoiceMessageToTextEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "156938823") ? ((Boolean) ipChange.ipc$dispatch("156938823", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("im", "enable_auto_voice_message_to_text_0403_android", false, false);
    }

    /**
     * The benefit feature must be on before the red-dot key, default false, is read.
     */
    public static boolean isDingBenefitReddotEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-841247762") ? ((Boolean) ipChange.ipc$dispatch("-841247762", new Object[0])).booleanValue() : DingBenefitHelper.isBenefitEnabled() && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_ding_benefit_reddot_android", false);
    }

    /**
     * Reads the person title v3 key with default false.
     */
    public static boolean isPersonTitleV3Enabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1922490496") ? ((Boolean) ipChange.ipc$dispatch("1922490496", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_person_title_v3_android", false, true);
    }

    /**
     * Reads the same-org ecological key with default false.
     */
    public static boolean isEcologicalInSameOrgEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1671705533") ? ((Boolean) ipChange.ipc$dispatch("1671705533", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_ecological_in_same_org_android", false, true);
    }

    /**
     * VIP enabled is checked first, then the general entrance key with default true.
     */
    public static boolean isVipEntranceInMiniProfileEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1407346055") ? ((Boolean) ipChange.ipc$dispatch("-1407346055", new Object[0])).booleanValue() : DingVipInterface.getInstance().isVipEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("general", "enable_vip_entrance_in_mini_profile_android", true, true);
    }

    /**
     * Returns the raw frequency string, empty when unset; this method does not parse it.
     */
    public static String getBiometricGuideFrequency() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1394488272") ? (String) ipChange.ipc$dispatch("1394488272", new Object[0]) : GaeaConfigInterface.getInstance().getStringConfig("contact", "biometric_guide_frequency_android", "", true);
    }

    /**
     * Three-argument getBooleanValue with default true.
     */
    public static boolean isBindMobileErrorTipsEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2033007432") ? ((Boolean) ipChange.ipc$dispatch("2033007432", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_bind_mobile_error_tips_android", true);
    }

    /**
     * Reads the i18n-group key with default true.
     */
    public static boolean isOverseaMvnUserEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-509505572") ? ((Boolean) ipChange.ipc$dispatch("-509505572", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanValue("i18n", "oversea_mvn_user_enable_android", true);
    }

    /**
     * Reads the deactivate tag key with default false.
     */
    public static boolean isShowDeactivateEmployeeTagEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1905695487") ? ((Boolean) ipChange.ipc$dispatch("-1905695487", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "show_deactivate_employee_tag_android", false, true);
    }

    /**
     * Reads the market key with default false.
     */
    public static boolean isDingMarketEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1332718375") ? ((Boolean) ipChange.ipc$dispatch("-1332718375", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_ding_market_android", false, true);
    }

    /**
     * Reads the H5 profile key with default false; isNewProfileEnabled counts this as one of its
     * three sources.
     */
    public static boolean isH5InProfileEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-408194456") ? ((Boolean) ipChange.ipc$dispatch("-408194456", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_h5_in_profile_android_v2", false, true);
    }

    /**
     * Personal mode must be on before the add-friend key, default true, is read.
     */
    public static boolean isPersonalAddFriendEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1028650784") ? ((Boolean) ipChange.ipc$dispatch("1028650784", new Object[0])).booleanValue() : PersonalInterface.getInstance().isPersonalMode() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_personal_add_friend_android", true, true);
    }

    /**
     * Returns the URL string, empty when unset, read with fourth argument false.
     */
    public static String getTabVideoKankanUrl() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "300991271") ? (String) ipChange.ipc$dispatch("300991271", new Object[0]) : GaeaConfigInterface.getInstance().getStringConfig("contact", "tab_video_kankan_url", "", false);
    }

    /**
     * Three-argument getBooleanValue with default false.
     */
    public static boolean isContactBackStackEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-112959273") ? ((Boolean) ipChange.ipc$dispatch("-112959273", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_contact_back_stack_android", false);
    }

    /**
     * 是否支持新建群和酷应用的能力
     */
    public static boolean isNewCreateGroupAndCoolAppEnabled() {
        IpChange change = $ipChange;
        // The dispatched Object is cast to Boolean and auto-unboxed, so the dispatch must return a
        // non-null Boolean; the same holds for every method here that uses this cast.
        boolean supported = AndroidInstantRuntime.support(change, "-647089450");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-647089450", new Object[0]);
        } else {
            // GaeaConfigKey constant checked through isKeyEnabled with default false.
            return GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.NEW_CREATE_GROUP_AND_COOL_APP, false);
        }
    }

    /**
     * The best-practices key defaults to isRunningInDebugMode().
     */
    public static boolean isBestPracticesEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-1627258581");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-1627258581", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_best_practices_android", isRunningInDebugMode(), true);
        }
    }

    /**
     * Reads the hide key with default true and fourth argument false, so the bind stays hidden
     * unless config says false.
     */
    public static boolean shouldHideAlipayBindInGp() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-1437874308");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-1437874308", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_hide_alipay_bind_in_gp_android", true, false);
        }
    }

    /**
     * The VIP feature check is stored first; the icon key, default true, is read only when that
     * check is true.
     */
    public static boolean isVipIconInContactEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "99633838");
        if (supported) {
            return (Boolean) change.ipc$dispatch("99633838", new Object[0]);
        } else {
            boolean vipEnabled = DingVipInterface.getInstance().isVipFeatureEnabled();
            return vipEnabled && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_vip_icon_in_contact_android", true, true);
        }
    }

    /**
     * Returns the configured URL, or a built-in URL when the key is unset.
     */
    public static String getProfileCustomMakeAvatarUrl() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-2125280433");
        if (supported) {
            return (String) change.ipc$dispatch("-2125280433", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getString("contact", "profile_custom_make_avatar_url_android", "https://h5.dingtalk.com/work-automation/avatar.html?ddtab=true&dd_mini_app_id=5000000002427336");
        }
    }

    /**
     * Reads the default org filter key with default true.
     */
    public static boolean isContactDefaultOrgFilterEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1201130350");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1201130350", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_contact_default_org_filter_android", true);
        }
    }

    /**
     * Reads the general-group skip key with default true, so uploads are skipped unless config
     * says false.
     */
    public static boolean isDeviceIdentifierUploadSkipped() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-475707531");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-475707531", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("general", "no_need_upload_device_identifier_android", true);
        }
    }

    /**
     * The big-picture fix key defaults to true.
     */
    public static boolean isBigPicBugFixEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-1397109400");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-1397109400", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_big_pic_bug_fix", true, true);
        }
    }

    /**
     * The default is the mode-1 test, so only mode 1 hides the entrance when nothing is
     * configured.
     */
    public static boolean isBenefitsEntranceInSettingHidden() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1897435784");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1897435784", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_hide_benefits_entrance_in_setting_android", Doraemon.getRunningMode() == 1);
        }
    }

    /**
     * Reads the entry key with default true.
     */
    public static boolean isMyProfileEntryInMyHomeEnabled() {
        IpChange change = $ipChange;
        boolean support = AndroidInstantRuntime.support(change, "-222692939");
        if (support) {
            return (Boolean) change.ipc$dispatch("-222692939", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_my_profile_entry_my_home_android", true);
        }
    }

    /**
     * Same VIP-then-key pattern as the contact VIP icon gate, with its own key defaulting to true.
     */
    public static boolean isVipIconInRecommendContactEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-2068554368");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-2068554368", new Object[0]);
        } else {
            boolean supportVip = DingVipInterface.getInstance().isVipFeatureEnabled();
            return supportVip && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_vip_icon_in_recommend_contact", true,true);
        }
    }

    /**
     * Reads the hide key with default true, so the org home stays hidden unless config says false.
     */
    public static boolean isContactOrgHomeHidden() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-835432798");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-835432798", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_contact_org_home_hide_android", true);
        }
    }

    /**
     * Reads the im-group ring optimisation key with default true.
     */
    public static boolean isNotificationRingOptV2Enabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-279267794");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-279267794", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("im", "notification_ring_opt_v2_android", true);
        }
    }

    /**
     * Defaults to isRunningInDebugMode().
     */
    public static boolean isBizCardSourceFromNameCardEnabled() {
        IpChange change = $ipChange;
        boolean support = AndroidInstantRuntime.support(change, "-348140292");
        if (support) {
            return (Boolean) change.ipc$dispatch("-348140292", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_biz_card_source_from_name_card", isRunningInDebugMode(), true);
        }
    }

    /**
     * Three conditions, checked left to right: UserUtils reports a sim-card user, TelConfInterface
     * shows the entrance, and ConfigManager's hide flag, default false, is not set.
     */
    public static boolean isDingSimCardSupported() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-744508357");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-744508357", new Object[0]);
        } else {
            return UserUtils.isDingSimCardUser()
                    && TelConfInterface.getInstance().isSimCardEntranceShown()
                    && !ConfigManager.getBoolean(StringRes5.is_profile_hide_dingsimcard, false);
        }
    }

    /**
     * Reads the hide key with default true, so non-admins do not see disbanding unless config says
     * false.
     */
    public static boolean isDisbandOrgHiddenForNonAdmin() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "819728027");
        if (syn) {
            return (Boolean) change.ipc$dispatch("819728027", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "not_super_admin_hide_disband_org", true);
        }
    }

    /**
     * Personal edition must be on before the fallback key, default true, is read.
     */
    public static boolean isPersonalEditionContactChooseFallbackEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "799943305");
        if (supported) {
            return (Boolean) change.ipc$dispatch("799943305", new Object[0]);
        } else {
            boolean personalEdition = PersonalInterface.getInstance().isPersonalEdition();
            return personalEdition && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_personal_edition_contact_choose_param_fallback_android", true, true);
        }
    }

    /**
     * Reads the general-group icon key with default false and fourth argument false.
     */
    public static boolean isVipIconOptEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1751207990");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1751207990", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_vip_icon_opt_android", false, false);
        }
    }

    /**
     * Note the parameter order: default first, key second. The dispatch receives them in that
     * order, while the config read takes the key before the default.
     */
    public static String getContactConfigValue(String defaultValue, String key) {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1059178160");
        if (supported) {
            return (String) change.ipc$dispatch("1059178160", new Object[]{defaultValue, key});
        } else {
            return GaeaConfigInterface.getInstance().getStringValue("contact", key, defaultValue, true);
        }
    }

    /**
     * Reads the department introduction key with default false.
     */
    public static boolean isDeptIntroduceEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "203906351");
        if (supported) {
            return (Boolean) change.ipc$dispatch("203906351", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "dept_introduce", false);
        }
    }

    /**
     * General blacklist key with default false; both org-select guide gates return false when this
     * is true.
     */
    public static boolean isOrgPanelStandardTagUpgradeBlacklisted() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-1905797705");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-1905797705", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("general", "enable_org_panel_standard_tag_upgrade_blacklist", false);
        }
    }

    /**
     * Reads the im-group tab key with default false.
     */
    public static boolean isCreateGroupTabEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1438961573");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1438961573", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("im", "create_group_tab_0516_android", false, true);
        }
    }

    /**
     * Reads the content width key with default true.
     */
    public static boolean isBizInfoContentWidthEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-1969928417");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-1969928417", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_biz_info_content_width_android", true, true);
        }
    }

    /**
     * GaeaConfigKey constant checked through isKeyEnabled with default false.
     */
    public static boolean isDingTalkManualEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-907400221");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-907400221", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.DINGTALK_MANUAL_ANDROID, false);
        }
    }

    /**
     * Reads the hide key with default false, so the menu shows unless config hides it.
     */
    public static boolean isMineInfoMenuHidden() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-226571217");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-226571217", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_hide_mine_info_menu_android", false, true);
        }
    }

    /**
     * Reads the guide key with default false and fourth argument false.
     */
    public static boolean isMyProfileWorkExperienceGuideEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1829644583");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1829644583", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_my_profile_work_experience_guide_android", false, false);
        }
    }

    /**
     * Reads the entrance key with default true.
     */
    public static boolean isPersonalEditionMiniProfileEntranceEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-575301702");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-575301702", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_personal_edition_entrance_in_mini_profile_android", true, true);
        }
    }

    /**
     * Defaults to isRunningInDebugMode().
     */
    public static boolean isSendFriendRequestAliasEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "1664363820");
        if (syn) {
            return (Boolean) change.ipc$dispatch("1664363820", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_send_friend_request_alias_android", isRunningInDebugMode(), true);
        }
    }

    /**
     * Reads the general-group icon v2 key with default false and fourth argument false.
     */
    public static boolean isVipIconOptV2Enabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-673598246");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-673598246", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_vip_icon_opt_v2_android", false, false);
        }
    }

    /**
     * Returns the title string, empty when unset.
     */
    public static String getMineBestPracticeActionTitle() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1004178408");
        if (supported) {
            return (String) change.ipc$dispatch("1004178408", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getString("contact", "mine_best_practice_action_title_android", "");
        }
    }

    /**
     * Reads the cache-clearing key with default false.
     */
    public static boolean isDiagnosticsClearUserProfileCacheEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "242268708");
        if (supported) {
            return (Boolean) change.ipc$dispatch("242268708", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_diagnostics_clear_user_profile_cache_android", false);
        }
    }

    /**
     * Reads the pro-version key with default false.
     */
    public static boolean isDtOrgProVersionEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-1130856971");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-1130856971", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "dt_org_pro_version_android", false);
        }
    }

    /**
     * Reads the tip key with default true.
     */
    public static boolean isUserPersonStatusTipShown() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-541283381");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-541283381", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "show_user_person_status_tip_android", true, true);
        }
    }

    /**
     * Reads the general-group monitor v2 key with default false.
     */
    public static boolean isCacheMonitorV2Enabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1598109947");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1598109947", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_cache_monitor_android_v2", false, true);
        }
    }

    /**
     * Reads the hide key with default false, so the create entrance shows unless config hides it.
     */
    public static boolean isSuperPersonCreateEntranceHidden() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1916449599");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1916449599", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_hide_super_person_create_entrance_android", false, true);
        }
    }

    /**
     * Reads the user's own settings through SettingsReader2 with default true, not remote config.
     */
    public static boolean isNameCardEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-843863738");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-843863738", new Object[0]);
        } else {
            return SettingsReader2.INSTANCE.getBoolean("user_is_name_card_enabled", true);
        }
    }

    /**
     * Reads the show-card key with default true.
     */
    public static boolean isSendFriendShowCardEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1700518144");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1700518144", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_send_friend_show_card_android", true, true);
        }
    }

    /**
     * Reads the general-group banner key with default true and fourth argument false.
     */
    public static boolean isVipSettingNewBannerEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "1722526950");
        if (syn) {
            return (Boolean) change.ipc$dispatch("1722526950", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_vip_setting_new_banner_android", true, false);
        }
    }

    /**
     * Returns the URL with its __corpId__ and __source__ placeholders still in place; this method
     * substitutes nothing.
     */
    public static String getWorkClientNewUrl() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-1741291183");
        if (supported) {
            return (String) change.ipc$dispatch("-1741291183", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getString("contact", "work_client_new_url_android", "https://h5.dingtalk.com/worktab_setting/allPortalManage.html?corpId=__corpId__&source=__source__");
        }
    }

    /**
     * Reads the outside-display key with default false.
     */
    public static boolean isPrivacyOutsideDisplayOptEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "557940906");
        if (syn) {
            return (Boolean) change.ipc$dispatch("557940906", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_privacy_outside_display_opt_android", false, true);
        }
    }

    /**
     * Reads the ad setting key with default true.
     */
    public static boolean isVipAdSettingShown() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-949044712");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-949044712", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_show_vip_ad_setting_android", true, true);
        }
    }

    /**
     * Reads the general-group merge report key with default false.
     */
    public static boolean isCacheMonitorMergeReportEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-1790734901");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-1790734901", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_cache_monitor_merge_report_android", false, true);
        }
    }

    /**
     * Two-argument getBoolean on the square key with default false.
     */
    public static boolean isDiscoverySquareEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-1063380454");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-1063380454", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_discovery_activity_square_android", false);
        }
    }

    /**
     * Reads the hide key with default true, so the entry stays hidden unless config says false.
     */
    public static boolean isSystemProfileEntryHidden() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "1795087289");
        if (syn) {
            return (Boolean) change.ipc$dispatch("1795087289", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_hide_system_profile_entry_android", true, true);
        }
    }

    /**
     * Reads the navigation key with default false and fourth argument false.
     */
    public static boolean isNavToAddToOrgEappH5LinkEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-225306250");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-225306250", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_nav_to_add_to_org_eapp_h5_link", false, false);
        }
    }

    /**
     * Reads the profile params key with default true.
     */
    public static boolean isPersonalEditionProfileParamsEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-892746750");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-892746750", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_personal_edition_profile_params_android", true, true);
        }
    }

    /**
     * Read through readBoolean with default false.
     */
    public static boolean isSecureModelInstallIdEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "426079519");
        if (supported) {
            return (Boolean) change.ipc$dispatch("426079519", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().readBoolean("contact", "set_secure_model_install_id_android", false);
        }
    }

    /**
     * GaeaConfigKey constant checked through isKeyEnabled with default false.
     */
    public static boolean isCalendarUserPrivilegeSettingsV2Enabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "2084076009");
        if (supported) {
            return (Boolean) change.ipc$dispatch("2084076009", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.CALENDAR_USER_PRIVILEGE_SETTINGS_V2, false);
        }
    }

    /**
     * Reads the entrance key with default true.
     */
    public static boolean isVipSettingEntranceShown() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-714666480");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-714666480", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_show_vip_setting_entrance_android", true, true);
        }
    }

    /**
     * Two-argument getBoolean with default false.
     */
    public static boolean isCarbonEmissionsEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "1763301376");
        if (syn) {
            return (Boolean) change.ipc$dispatch("1763301376", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_carbon_emissions_android", false);
        }
    }

    /**
     * Two-argument getBoolean with default false.
     */
    public static boolean isDiscoveryAliAuctionEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "137189779");
        if (syn) {
            return (Boolean) change.ipc$dispatch("137189779", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_discovery_ali_auction_android", false);
        }
    }

    /**
     * Reads the general-group hide key with default false.
     */
    public static boolean isVipIconHiddenForRealm() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-1195949563");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-1195949563", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_hide_vip_icon_for_realm_android", false, true);
        }
    }

    /**
     * Reads the VIP key with default true and fourth argument false.
     */
    public static boolean isPersonalMiniProfileVipEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-1407117496");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-1407117496", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_personal_mini_profile_vip_android", true, false);
        }
    }

    /**
     * Asks FeatureSwitch6.isSwitchEnabled for the key; no default argument is passed.
     */
    public static boolean isSetLanguageOnLoginEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-519451549");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-519451549", new Object[0]);
        } else {
            return FeatureSwitch6.isSwitchEnabled("enable_set_language_on_login_android");
        }
    }

    /**
     * Defaults to isRunningInDebugMode(), with fourth argument false.
     */
    public static boolean isWebLoginV2Enabled() {
        IpChange syn = $ipChange;
        boolean bool = AndroidInstantRuntime.support(syn, "-813774206");
        if (bool) {
            return (Boolean) syn.ipc$dispatch("-813774206", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_web_login_v2_android", isRunningInDebugMode(), false);
        }
    }

    /**
     * Reads the headline key with default false and fourth argument false.
     */
    public static boolean isHeadlineInMineEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-315657347");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-315657347", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "headline_in_mine_common", false, false);
        }
    }

    /**
     * GaeaConfigKey constant checked through isKeyEnabled with default false.
     */
    public static boolean isContactPickerDeptRelatedDepartmentDisabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "512614017");
        if (syn) {
            return (Boolean) change.ipc$dispatch("512614017", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.CONTACT_PICKER_DEPT_DISABLE_RELATED_DEPARTMENT, false);
        }
    }

    /**
     * Reads the H5 discovery key with default false.
     */
    public static boolean isDiscoveryPageH5Enabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1971483699");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1971483699", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_discovery_page_h5_android", false, true);
        }
    }

    /**
     * Restricted users never get it; otherwise the key decides with default false.
     */
    public static boolean isInfluenceCertifyEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-1508115954");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-1508115954", new Object[0]);
        } else {
            return !RestrictedUserCheck.isRestricted()
                    && GaeaConfigInterface.getInstance().getBoolean("contact", "enable_influence_certify_android", false);
        }
    }

    /**
     * Reads the v3 key, defaulting to isRunningInDebugMode(). It is separate from
     * isNewAddFriendActivityEnabled, which reads the v2 key and a list-corner key.
     */
    public static boolean isNewAddFriendActivityEnabled2() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "54722185");
        if (syn) {
            return (Boolean) change.ipc$dispatch("54722185", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_new_add_friend_activity_android_v3", isRunningInDebugMode(), false);
        }
    }

    /**
     * Defaults to isRunningInDebugMode().
     */
    public static boolean isPersonalOaSelectItemEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "102700530");
        if (syn) {
            return (Boolean) change.ipc$dispatch("102700530", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_personal_oa_select_item_android", isRunningInDebugMode(), true);
        }
    }

    /**
     * General-group amendment key with default true.
     */
    public static boolean isSettingAmendmentEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-169566538");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-169566538", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_setting_amendment_android", true, true);
        }
    }

    public static Boolean cachedFlag = null;
    public static Boolean dingIndexNewCache = null;

    /**
     * Reads the welfare key with default false.
     */
    public static boolean isWelfareEntryEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-720420243")) {
            return ((Boolean) ipChange.ipc$dispatch("-720420243", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_welfare_entry_android", false, true);
    }

    /**
     * Reads the hidden-entry key with default false.
     */
    public static boolean isHiddenEntryForDesensitizeProfileEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-421190352")) {
            return ((Boolean) ipChange.ipc$dispatch("-421190352", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_hidden_entry_for_desensitize_profile_android", false, true);
    }

    /**
     * Reads the general-group privacy v2 key with default false.
     */
    public static boolean isPrivacySettingV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-261925592")) {
            return ((Boolean) ipChange.ipc$dispatch("-261925592", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "enable_privacy_setting_v2_android", false, true);
    }

    /**
     * Two-argument getBoolean on the push v2 key with default false.
     */
    public static boolean isNewFriendPushEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "500113855")) {
            return ((Boolean) ipChange.ipc$dispatch("500113855", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_new_friend_push_android_v2", false);
    }

    /**
     * Reads the channels key with default false.
     */
    public static boolean isContactChannelsEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-554461655")) {
            return ((Boolean) ipChange.ipc$dispatch("-554461655", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_contact_channels_android", false, true);
    }

    /**
     * Two-argument getBoolean with default false.
     */
    public static boolean isDiscoveryPublicWelfareEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51898973")) {
            return ((Boolean) ipChange.ipc$dispatch("51898973", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_discovery_public_welfare_android", false);
    }

    /**
     * Reads the im key with default false and fourth argument false;
     * isGroupQrCodeDisplayOptEnabled treats a true here as enough.
     */
    public static boolean isInviteJoinExternalGroupSettingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "493693924")) {
            return ((Boolean) ipChange.ipc$dispatch("493693924", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("im", "enable_invite_join_external_group_setting_android", false, false);
    }

    /**
     * isContactStructureOptEnabled must be on before the CRM key, which defaults to
     * isRunningInDebugMode().
     */
    public static boolean isNewCrmInContactEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1592337566")) {
            return ((Boolean) ipChange.ipc$dispatch("-1592337566", new Object[0])).booleanValue();
        }
        return isContactStructureOptEnabled() && GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_new_crm_in_contact_android", isRunningInDebugMode(), true);
    }

    /**
     * Reads the general-group guide key with default false.
     */
    public static boolean isSettingGuideEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2054410599")) {
            return ((Boolean) ipChange.ipc$dispatch("2054410599", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "enable_setting_guide_android", false, true);
    }

    /**
     * Reads the link replacement key with default false.
     */
    public static boolean isWorkbenchLinkReplacementEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-782497975")) {
            return ((Boolean) ipChange.ipc$dispatch("-782497975", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_workbench_link_replacement_android", false, true);
    }

    /**
     * Reads the previous-message optimisation key with default true.
     */
    public static boolean isListPreviousMessageOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-764363576")) {
            return ((Boolean) ipChange.ipc$dispatch("-764363576", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_list_previous_message_opt_android", true, true);
    }

    /**
     * Delegates to ExternalSwitch.isEnabled().
     */
    public static boolean isExternalSwitchEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1442643843")) {
            return ((Boolean) ipChange.ipc$dispatch("-1442643843", new Object[0])).booleanValue();
        }
        return ExternalSwitch.isEnabled();
    }

    /**
     * Reads the key with default false and fourth argument false; when true,
     * isSuperPersonOrgEnabled returns false.
     */
    public static boolean isDisplayFormerOrgV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-310072638")) {
            return ((Boolean) ipChange.ipc$dispatch("-310072638", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_display_former_org_android_v2", false, false);
    }

    /**
     * Reads the im-group inner-group key with default false.
     */
    public static boolean isInviteJoinInnerGroupSettingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1330377973")) {
            return ((Boolean) ipChange.ipc$dispatch("-1330377973", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("im", "enable_invite_join_inner_group_setting_android", false, true);
    }

    /**
     * PersonalRecommendPolicy must not report restricted before the menu key, default false, is
     * read.
     */
    public static boolean isPersonalRecommendMenuEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2013025540")) {
            return ((Boolean) ipChange.ipc$dispatch("2013025540", new Object[0])).booleanValue();
        }
        return !PersonalRecommendPolicy.isRestricted() && GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_personal_recommend_menu_android", false, true);
    }

    /**
     * Reads the title change key with default true.
     */
    public static boolean isSettingTitleChangeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2070416069")) {
            return ((Boolean) ipChange.ipc$dispatch("-2070416069", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_setting_title_change_android", true, true);
    }

    /**
     * The default is a JSON object with refreshInterval 6 and randomMinute 10, returned as a
     * string for the caller to parse.
     */
    public static String getSelCachePolicy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "110259867")) {
            return (String) ipChange.ipc$dispatch("110259867", new Object[0]);
        }
        return GaeaConfigInterface.getInstance()
                .getString("contact", "sel_cache_policy_common", "{\"refreshInterval\":6,\"randomMinute\":10}", true);
    }

    /**
     * Reads the oversea risk key with default false and fourth argument false.
     */
    public static boolean isManageStaffOverseaRiskEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-662807246")) {
            return ((Boolean) ipChange.ipc$dispatch("-662807246", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_manage_staff_oversea_risk_android", false, false);
    }

    /**
     * Reads the im-group title key with default true.
     */
    public static boolean isUpdateGroupQrcodePageTitleWithIntent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "328536303")) {
            return ((Boolean) ipChange.ipc$dispatch("328536303", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("im", "update_group_qrcode_page_title_with_intent_android", true, true);
    }

    /**
     * Reads by GaeaConfigKey constant through the two-argument getBoolean, with default false.
     */
    public static boolean isAddFriendPrivacySettingV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-574522631")) {
            return ((Boolean) ipChange.ipc$dispatch("-574522631", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean(GaeaConfigKey.ADD_FRIEND_PRIVACY_SETTING_V2_ANDROID, false);
    }

    /**
     * Reads the dressing center key with default false and fourth argument false.
     */
    public static boolean isDressingCenterEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1597631885")) {
            return ((Boolean) ipChange.ipc$dispatch("-1597631885", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_dressing_center_1118_android", false, false);
    }

    /**
     * Reads the im-group normal-group key with default false.
     */
    public static boolean isInviteJoinNormalGroupSettingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2110925560")) {
            return ((Boolean) ipChange.ipc$dispatch("-2110925560", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("im", "enable_invite_join_normal_group_setting_android", false, true);
    }

    /**
     * Two-argument getBoolean with default true.
     */
    public static boolean isDingtalkXNewFriendEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1214855885")) {
            return ((Boolean) ipChange.ipc$dispatch("1214855885", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "dintalkx_new_friend_enable_android", true);
    }

    /**
     * Without a dispatch, this returns true unconditionally.
     */
    public static boolean isFeatureAlwaysOn() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "599913065")) {
            return ((Boolean) ipChange.ipc$dispatch("599913065", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Reads the quick login key with default false.
     */
    public static boolean isExclusiveQuickLoginEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-876184460")) {
            return ((Boolean) ipChange.ipc$dispatch("-876184460", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "exclusive_quick_login_enable_common", false, true);
    }

    /**
     * Returns a numeric window as a string, default 1500; the caller parses it.
     */
    public static String getProfileRefreshDirtyDataTimeWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-114395137")) {
            return (String) ipChange.ipc$dispatch("-114395137", new Object[0]);
        }
        return GaeaConfigInterface.getInstance()
                .getString("contact", "get_profile_refresh_dirty_data_time_window_android", "1500", true);
    }

    /**
     * Reads the v2 oversea risk key with default false and fourth argument false.
     */
    public static boolean isManageStaffOverseaRiskV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1259900202")) {
            return ((Boolean) ipChange.ipc$dispatch("-1259900202", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_manage_staff_oversea_risk_v2_android", false, false);
    }

    /**
     * Reads the region key with default true.
     */
    public static boolean isUseChinaAsMobileRegion() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-94994457")) {
            return ((Boolean) ipChange.ipc$dispatch("-94994457", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_use_china_as_mobile_region", true, true);
    }

    /**
     * Two-argument getBoolean with default true.
     */
    public static boolean isAddFriendDtssoCertifiedEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "502435497")) {
            return ((Boolean) ipChange.ipc$dispatch("502435497", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_add_friend_dtsso_certified_android", true);
    }

    /**
     * Reads the job duty guide key with default false.
     */
    public static boolean isJobDutyGuideEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "253908042")) {
            return ((Boolean) ipChange.ipc$dispatch("253908042", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_job_duty_guide_android", false, true);
    }

    /**
     * Reads the view holder v2 key with default true.
     */
    public static boolean isNewFriendViewHolderV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-987353040")) {
            return ((Boolean) ipChange.ipc$dispatch("-987353040", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_new_friend_view_holder_android_v2", true, true);
    }

    /**
     * Delegates to AccountHelper.isOptionEnabled().
     */
    public static boolean isAccountOptionEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1449932870")) {
            return ((Boolean) ipChange.ipc$dispatch("1449932870", new Object[0])).booleanValue();
        }
        return AccountHelper.isOptionEnabled();
    }

    /**
     * Reads the filter key with default false.
     */
    public static boolean isFilterInvalidOrgInviteMsg() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "552677833")) {
            return ((Boolean) ipChange.ipc$dispatch("552677833", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "filter_invalid_org_invite_msg_android", false, true);
    }

    /**
     * Returns the window as a string, default 0; the caller parses it.
     */
    public static String getProfileRefreshTimeWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-827395027")) {
            return (String) ipChange.ipc$dispatch("-827395027", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getString("contact", "get_profile_refresh_time_window_android", "0", true);
    }

    /**
     * Two-argument getBoolean with default false.
     */
    public static boolean isSquareInMineEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "571514421")) {
            return ((Boolean) ipChange.ipc$dispatch("571514421", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "square_in_mine_common", false);
    }

    /**
     * The general key, default true, is read first, then SearchHelper.isSearchHintSupported();
     * both must be true.
     */
    public static boolean isRemoveSearchHint() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1680156391")) {
            return ((Boolean) ipChange.ipc$dispatch("-1680156391", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "is_remove_search_hint", true, true)
                && SearchHelper.isSearchHintSupported();
    }

    /**
     * Two-argument getBoolean with default false.
     */
    public static boolean isUseManagerCertifyEapp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1408181618")) {
            return ((Boolean) ipChange.ipc$dispatch("-1408181618", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "use_manager_certify_eapp_android", false);
    }

    /**
     * ConfigInterface read by ConfigKey constant with default false.
     */
    public static boolean isGlobalCreateClassGroupEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1760590369")) {
            return ((Boolean) ipChange.ipc$dispatch("1760590369", new Object[0])).booleanValue();
        }
        return ConfigInterface.getInstance().getBoolean(ConfigKey.GLOBAL_CREATE_CLASS_GROUP_ENABLE, false);
    }

    /**
     * Reads the recent-conversation key with default false and fourth argument false.
     */
    public static boolean isCommonContactDataFromRecentConversationEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-258523592")) {
            return ((Boolean) ipChange.ipc$dispatch("-258523592", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_common_contact_data_from_recent_conversation_android", false, false);
    }

    /**
     * Both the VIP-in-profile gate and the gif-avatar gate must be true; the VIP gate is evaluated
     * first.
     */
    public static boolean isDingVipGifAvatarEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-240899262")) {
            return ((Boolean) ipChange.ipc$dispatch("-240899262", new Object[0])).booleanValue();
        }
        return isDingVipInProfileEnabled() && isGifAvatarSettingEnabled();
    }

    /**
     * Reads the job duty v2 key with default false.
     */
    public static boolean isJobDutyInProfileV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-594543870")) {
            return ((Boolean) ipChange.ipc$dispatch("-594543870", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_job_duty_in_profile_android_v2", false, true);
    }

    /**
     * Reads the pre-login switch with default true.
     */
    public static boolean isNewFunctionH5ShareEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1573917716")) {
            return ((Boolean) ipChange.ipc$dispatch("-1573917716", new Object[0])).booleanValue();
        }
        return NoLoginSwitchService.getInstance().isSwitchOn("enable_new_function_h5_share_android", true);
    }

    /**
     * Two-argument getBoolean with default true.
     */
    public static boolean isPrivacyManagePageEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1845051594")) {
            return ((Boolean) ipChange.ipc$dispatch("-1845051594", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "key_enable_privacy_manage_page", true);
    }

    /**
     * Reads the report view key with default false and fourth argument false.
     */
    public static boolean isShowReportViewInFriendRequestFromMe() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-872014969")) {
            return ((Boolean) ipChange.ipc$dispatch("-872014969", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_show_report_view_in_friend_request_from_me_android", false, false);
    }

    /**
     * The default depends on the mode: "1" in modes 1 and 2, "10" otherwise. The value is returned
     * as a string.
     */
    public static String getStartupRecommendGuideShowIntervalMinutes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "130478734")) {
            return (String) ipChange.ipc$dispatch("130478734", new Object[0]);
        }
        return GaeaConfigInterface.getInstance()
                .getString("contact", "startup_recommend_guide_show_interval_minutes", isRunningInDebugMode() ? "1" : "10", false);
    }

    /**
     * Two-argument getBoolean with default false.
     */
    public static boolean isContactMultiPositionEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "773081863")) {
            return ((Boolean) ipChange.ipc$dispatch("773081863", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_contact_multi_position_android", false);
    }

    /**
     * The default is the mode-1 test.
     */
    public static boolean isRealmAndSelectDeptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1345093336")) {
            return ((Boolean) ipChange.ipc$dispatch("-1345093336", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "realm_and_select_dept_enable", Doraemon.getRunningMode() == 1, true);
    }

    /**
     * Reads the global fix key with default true.
     */
    public static boolean isUserSettingPageGlobalFix() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1564067496")) {
            return ((Boolean) ipChange.ipc$dispatch("-1564067496", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "user_setting_page_global_fix_android", true, true);
    }

    /**
     * Disable key with default true, so cooperation stays disabled unless config sets it false.
     */
    public static boolean isAppearanceLayoutSettingCooperationDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "885202651")) {
            return ((Boolean) ipChange.ipc$dispatch("885202651", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "disable_appearance_layout_setting_cooperation_android", true, true);
    }

    /**
     * Reads the white-list key with default false.
     */
    public static boolean isDynamicAvatarWhiteListEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1460563559")) {
            return ((Boolean) ipChange.ipc$dispatch("-1460563559", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "dynamic_avatar_white_list_common", false, true);
    }

    /**
     * Reads the QR link key with default false and fourth argument false.
     */
    public static boolean isJumpNewQrLinkEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2000938194")) {
            return ((Boolean) ipChange.ipc$dispatch("2000938194", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_jump_new_qr_link_android", false, false);
    }

    /**
     * Three-argument getBoolean defaulting to isRunningInDebugMode().
     */
    public static boolean isNewLoginDeviceRemindEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "608714671")) {
            return ((Boolean) ipChange.ipc$dispatch("608714671", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "v8n_enable_new_login_device_remind_android", isRunningInDebugMode());
    }

    /**
     * Defaults to isRunningInDebugMode().
     */
    public static boolean isShowSaveMediaConfigEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1866867469")) {
            return ((Boolean) ipChange.ipc$dispatch("-1866867469", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_show_save_media_config_android", isRunningInDebugMode(), true);
    }

    /**
     * Reads the fix key with default true.
     */
    public static boolean isFixAddFriendInJobSeekerProfileFromCard() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "805123590")) {
            return ((Boolean) ipChange.ipc$dispatch("805123590", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "fix_add_friend_in_job_seeker_profile_from_card_android", true, true);
    }

    /**
     * Two-argument getBoolean with default false.
     */
    public static boolean isNaviChooseRegionFinalNodeV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "231537026")) {
            return ((Boolean) ipChange.ipc$dispatch("231537026", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_navi_choose_region_final_node_v2_android", false);
    }

    /**
     * Reads the weight key with default true.
     */
    public static boolean isSharedInfoWeightExpend() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1595422213")) {
            return ((Boolean) ipChange.ipc$dispatch("1595422213", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "shared_info_weight_expend_android", true, true);
    }

    @Deprecated
    public static boolean isVerifyDingCardUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1842700212")) {
            return ((Boolean) ipChange.ipc$dispatch("1842700212", new Object[0])).booleanValue();
        }
        // Reads the main-module conf-group boolean with default true.
        return MainModuleInterface.getInstance().getConfigBoolean("conf", "verify_ding_card_url", true);
    }

    /**
     * Two-argument getBoolean on the disable key with default false.
     */
    public static boolean isAvatarPreviewWidgetDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1421573301")) {
            return ((Boolean) ipChange.ipc$dispatch("-1421573301", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "disable_avatar_preview_widget_android", false);
    }

    /**
     * Reads the im-group link reading key with default false.
     */
    public static boolean isLinkReadingSettingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1999100467")) {
            return ((Boolean) ipChange.ipc$dispatch("-1999100467", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("im", "enable_link_reading_setting_android", false, true);
    }

    /**
     * Asks SwitchHelper.isSwitchOn for the key.
     */
    public static boolean isNewLoginHelperEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1401568548")) {
            return ((Boolean) ipChange.ipc$dispatch("-1401568548", new Object[0])).booleanValue();
        }
        return SwitchHelper.isSwitchOn("enable_new_login_helper_android");
    }

    /**
     * Delegates to CircleInterface.isCircleEnabled().
     */
    public static boolean isCircleEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-448637927")) {
            return ((Boolean) ipChange.ipc$dispatch("-448637927", new Object[0])).booleanValue();
        }
        return CircleInterface.getInstance().isCircleEnabled();
    }

    /**
     * Reads the pre-login switch with default true.
     */
    public static boolean isSignUpLoginPrivacyEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1287874724")) {
            return ((Boolean) ipChange.ipc$dispatch("-1287874724", new Object[0])).booleanValue();
        }
        return NoLoginSwitchService.getInstance().isSwitchOn("key_sign_up_login_privacy_enable_android", true);
    }

    /**
     * Reads the alias fix key with default true.
     */
    public static boolean isFixAliasDesensitize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1129239014")) {
            return ((Boolean) ipChange.ipc$dispatch("1129239014", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "fix_alias_desensitize_android", true, true);
    }

    /**
     * Disable key with default true, so the entry stays disabled unless config says false.
     */
    public static boolean isBirthdaySettingEntryDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1843891349")) {
            return ((Boolean) ipChange.ipc$dispatch("1843891349", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "disable_birthday_setting_entry_android", true, true);
    }

    /**
     * Alias for isContactUiOptEnabled(); a dispatch on this id changes only this method's answer.
     */
    public static boolean isLegacyFlagEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1899168718")) {
            return (Boolean) change.ipc$dispatch("-1899168718", new Object[0]);
        }
        return isContactUiOptEnabled();
    }

    /**
     * Reads the main-module config switch with default true.
     */
    public static boolean isNewCircleUrlCommonEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-129768799")) {
            return (Boolean) change.ipc$dispatch("-129768799", new Object[0]);
        }
        return MainModuleInterface.getInstance().getConfigSwitch("contact", "new_circle_url_common", true);
    }

    /**
     * getSwitch on the listener key with default false.
     */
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
            // userId is autoboxed to Long inside the argument array for the dispatch.
            return (Boolean) change.ipc$dispatch("-1168070858", new Object[]{userId});
        }
        // Otherwise UserUtils.isUserEnabled(userId) decides.
        return UserUtils.isUserEnabled(userId);
    }

    public static boolean isMbtiEntryEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1272421451")) {
            return (Boolean) change.ipc$dispatch("1272421451", new Object[0]);
        }
        // Restricted users never see the MBTI entry; otherwise the key decides with default false.
        return !RestrictedUserCheck.isRestricted() && GaeaConfigInterface.getInstance().getSwitch("contact", "enable_mbti_entry_android", false, true);
    }

    /**
     * Reads the fix key with default true and fourth argument false.
     */
    public static boolean isFixContactChangeDeptBugEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-612586104")) {
            return (Boolean) change.ipc$dispatch("-612586104", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "fix_contact_change_dept_bug_android", true, false);
    }

    /**
     * Returns the general-group string, empty when unset.
     */
    public static String getDynamicAvatarConfig() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1417534873")) {
            return (String) change.ipc$dispatch("1417534873", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getStringConfig("general", "dynamic_avatar_config_android", "", false);
    }

    /**
     * Reads the profile card cache key with default false.
     */
    public static boolean isProfileCardCacheEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-849113302")) {
            return (Boolean) change.ipc$dispatch("-849113302", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_profile_card_cache_android", false, true);
    }

    /**
     * Reads the pre-login switch with default true.
     */
    public static boolean isSignUpWithPwdLoginPrivacyEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1893173439")) {
            return (Boolean) change.ipc$dispatch("-1893173439", new Object[0]);
        }
        return NoLoginSwitchService.getInstance().getSwitch("key_sign_up_with_pwd_login_privacy_enable_android", true);
    }

    /**
     * Reads the im-group key with default false.
     */
    public static boolean isO2oCoolAppEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-694860309")) {
            return (Boolean) change.ipc$dispatch("-694860309", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("im", "o2o_cool_app_android", false, true);
    }

    /**
     * GaeaConfigKey constant read through getKeySwitch with default false.
     */
    public static boolean isLocalContactPhoneCnValidateEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1541139873")) {
            return (Boolean) change.ipc$dispatch("-1541139873", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.LOCAL_CONTACT_PHONE_CN_VALIDATE, false);
    }

    /**
     * GaeaConfigKey constant read through getKeySwitch with default false.
     */
    public static boolean isStudyEappChangeUrlEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2112360948")) {
            return (Boolean) change.ipc$dispatch("-2112360948", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.STUDY_EAPP_CHANGE_URL, false);
    }

    /**
     * GaeaConfigKey constant read through getKeySwitch with default false.
     */
    public static boolean isLocalContactV2Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-391190204")) {
            return (Boolean) change.ipc$dispatch("-391190204", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.LOCAL_CONTACT_V2_ANDROID, false);
    }

    /**
     * Reads the UI optimisation key with default true.
     */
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
            // isInOrg is boxed for the dispatch argument array.
            return (Boolean) change.ipc$dispatch("-591052976", new Object[]{isInOrg});
        }
        // Never disabled outside an org: the key, default false, is read only when isInOrg is
        // true.
        return isInOrg && GaeaConfigInterface.getInstance().getSwitch("contact", "disable_create_ai_assistant_in_org_contact_choose", false, true);
    }

    /**
     * Reads the entry optimisation key with default true.
     */
    public static boolean isContactEcologicalEntryOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1877038458")) {
            return (Boolean) change.ipc$dispatch("-1877038458", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_contact_ecological_entry_opt_android", true, true);
    }

    /**
     * GaeaConfigKey constant with default true.
     */
    public static boolean isEcologicalScreenCreateGroupRelationEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "717415270")) {
            return (Boolean) change.ipc$dispatch("717415270", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.CONTACT_ECOLOGICAL_SCREEN_CREATE_GROUP_RELATION_ENABLE, true);
    }

    /**
     * Reads the company name key with default false.
     */
    public static boolean isEcologicalOrgShowCompanyNameEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "909310900")) {
            return (Boolean) change.ipc$dispatch("909310900", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_ecological_org_show_company_name_android", false, true);
    }

    /**
     * GaeaConfigKey constant with default false.
     */
    public static boolean isCalendarOfflineV3Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-594481335")) {
            return (Boolean) change.ipc$dispatch("-594481335", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.CALENDAR_OFFLINE_V3_ENABLE, false);
    }

    /**
     * Reads the work home key with default true.
     */
    public static boolean isOfflineProfileHrmWorkHomeEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-694242948")) {
            return (Boolean) change.ipc$dispatch("-694242948", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_offline_profile_hrm_work_home_android", true, true);
    }

    /**
     * Reads the department id fix key with default true.
     */
    public static boolean isFixContactDeptIdBugEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "91714675")) {
            return (Boolean) change.ipc$dispatch("91714675", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "fix_contact_dept_id_bug_android", true, true);
    }

    /**
     * GaeaConfigKey constant with default true.
     */
    public static boolean isContactHomeMyGroupEntryEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2091178499")) {
            return (Boolean) change.ipc$dispatch("-2091178499", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.CONTACT_HOME_ENTRY_MYGROUP_ENABLE, true);
    }

    /**
     * Returns the workbench manager URL, empty when unset.
     */
    public static String getWorkbenchManagerUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "940007641")) {
            return (String) change.ipc$dispatch("940007641", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getString("general", "workbench_manager_url", "");
    }

    /**
     * GaeaConfigKey constant with default true.
     */
    public static boolean isContactEcologicalRelationEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1055125213")) {
            return (Boolean) change.ipc$dispatch("1055125213", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.CONTACT_ECOLOGICAL_RELATION_ENABLE, true);
    }

    /**
     * GaeaConfigKey constant with default true.
     */
    public static boolean isContactHomeCreateOrgEntryEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1356016824")) {
            return (Boolean) change.ipc$dispatch("-1356016824", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getKeySwitch(GaeaConfigKey.CONTACT_HOME_ENTRY_CREATEORG_ENABLE, true);
    }

    /**
     * Reads the org manage key with default false.
     */
    public static boolean isEcologicalOrgManageEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-289711186")) {
            return (Boolean) change.ipc$dispatch("-289711186", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_ecological_org_manage_android", false, true);
    }

    /**
     * Reads the general-group preview v2 key with default false.
     */
    public static boolean isSkinPreviewV2Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-197240328")) {
            return (Boolean) change.ipc$dispatch("-197240328", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("general", "enable_skin_preview_v2_android", false, true);
    }

    /**
     * Reads the hide key with default false.
     */
    public static boolean isBottomOrgServiceHiddenWhenNotChinese() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "863712772")) {
            return (Boolean) change.ipc$dispatch("863712772", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "hide_bottom_org_service_when_not_chinese_android", false, true);
    }

    /**
     * Defaults to isRunningInDebugMode(), with fourth argument false.
     */
    public static boolean isStartupRecommendGuideIntervalWithOrgEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1864448375")) {
            return (Boolean) change.ipc$dispatch("1864448375", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_startup_recommend_guide_interval_with_org", isRunningInDebugMode(), false);
    }

    /**
     * Reads the general-group cache bug-fix key with default true.
     */
    public static boolean isProfileCacheBugfixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2126056409")) {
            return (Boolean) change.ipc$dispatch("2126056409", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("general", "enable_profile_cache_bugfix_android", true, true);
    }

    /**
     * Disable key with default true.
     */
    public static boolean isCommonSettingActivityBreakModeDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1349147130")) {
            return (Boolean) change.ipc$dispatch("-1349147130", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "disable_common_setting_activity_break_mode_android", true, true);
    }

    /**
     * Reads the no-auth style key with default false and fourth argument false.
     */
    public static boolean isNewNoAuthStyleEnabled(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-236536437")) {
            return (Boolean) change.ipc$dispatch("-236536437", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_new_no_auth_style_android", false,false);
    }

    /**
     * getSwitchCompat on the disable key with default true.
     */
    public static boolean isDynamicOrgListDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12714257")) {
            return (Boolean) change.ipc$dispatch("12714257", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitchCompat("contact", "disable_dynamic_org_list_android", true, true);
    }

    /**
     * Hide key with default true, so the tag stays hidden unless config says false.
     */
    public static boolean isDeactivateEmployeeTagHidden() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "251865158")) {
            return (Boolean) change.ipc$dispatch("251865158", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "hide_deactivate_employee_tag_android", true, true);
    }

    /**
     * Disable key with default true.
     */
    public static boolean isDefaultFirstInOrgDisplayDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "251771522")) {
            return (Boolean) change.ipc$dispatch("251771522", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "disable_default_first_in_org_disaplay_android", true, true);
    }

    /**
     * Reads the toggle fix key with default false and fourth argument false.
     */
    public static boolean isFixDeptManagerAuthorityToggleBugEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "567552134")) {
            return (Boolean) change.ipc$dispatch("567552134", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "fix_dept_manager_authority_toggle_bug_android", false, false);
    }

    /**
     * Defaults to isRunningInDebugMode().
     */
    public static boolean isDynamicListConcurrentModificationFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1539218661")) {
            return (Boolean) change.ipc$dispatch("-1539218661", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "fix_dynamic_list_concurrent_modification_android", isRunningInDebugMode(), true);
    }

    /**
     * The default is true in every mode except 4, with fourth argument false.
     */
    public static boolean isRealmAndLoginAuthPluginEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1879526533")) {
            return (Boolean) change.ipc$dispatch("-1879526533", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "realm_and_enable_login_auth_plugin", Doraemon.getRunningMode() != 4, false);
    }

    /**
     * Two-argument getBooleanConfig with default true.
     */
    public static boolean isGetUserStreamingAddAliasEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1495927037")) {
            return (Boolean) change.ipc$dispatch("-1495927037", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_get_user_streaming_add_alias_android", true);
    }

    /**
     * Defaults to isRunningInDebugMode(), with fourth argument false.
     */
    public static boolean isLockPwdSettingFor80Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-138285387")) {
            return (Boolean) change.ipc$dispatch("-138285387", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_lock_pwd_setting_for_8_0_android", isRunningInDebugMode(), false);
    }

    /**
     * Reads the im-group AI key with default false.
     */
    public static boolean isChatListDetailAiEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "50274574")) {
            return (Boolean) change.ipc$dispatch("50274574", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("im", "chat_list_detail_ai_0306_android", false, true);
    }

    /**
     * Reads the general-group auto-clean key with default false.
     */
    public static boolean isUpgradeAutoCleanEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1977326066")) {
            return (Boolean) change.ipc$dispatch("-1977326066", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("general", "is_upgrade_auto_clean_0118_android", false, true);
    }

    /**
     * Reads the preview bug-fix key with default true.
     */
    public static boolean isProfileAvatarPreviewBugfixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1257093428")) {
            return (Boolean) change.ipc$dispatch("-1257093428", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_profile_avatar_preview_bugfix_android", true, true);
    }

    /**
     * Two-argument getBooleanConfig with default false.
     */
    public static boolean isDingEnterpriseDictEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1773601582")) {
            return (Boolean) change.ipc$dispatch("1773601582", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_ding_enterprise_dict_android", false);
    }

    /**
     * Reads the disable key with default false.
     */
    public static boolean isChangeMobileLocaleFormatDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1978470607")) {
            return (Boolean) change.ipc$dispatch("-1978470607", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "disable_change_mobile_locale_format_android", false, true);
    }

    /**
     * Reads the main-module config switch with default true.
     */
    public static boolean isConnectionCircleEntryEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1562648281")) {
            return (Boolean) change.ipc$dispatch("-1562648281", new Object[0]);
        }
        return MainModuleInterface.getInstance().getConfigSwitch("contact", "connection_circle_entry_switch", true);
    }

    /**
     * Two-argument getBooleanConfig with default true.
     */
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
        // UserUtils.isProfileBgAlwaysOn() wins; otherwise the key decides with default false.
        return UserUtils.isProfileBgAlwaysOn() || GaeaConfigInterface.getInstance().getSwitch("contact", "enable_profile_bg_android", false, true);
    }

    /**
     * VIP enabled is checked first, then the v3 entry key with default true.
     */
    public static boolean isProfileBgChangeEntryV3Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1213557503")) {
            return (Boolean) change.ipc$dispatch("1213557503", new Object[0]);
        }
        return DingVipInterface.getInstance().isVipEnabled()
                && GaeaConfigInterface.getInstance().getSwitch("contact", "enable_profile_bg_change_entry_v3_android", true, true);
    }

    /**
     * Disable key read through the two-argument getBooleanConfig with default true.
     */
    public static boolean isContactNameUploadDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2111371410")) {
            return (Boolean) change.ipc$dispatch("2111371410", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "disable_contact_name_upload_android_v2", true);
    }

    /**
     * Fold-device variant of the background entry gate: VIP enabled first, then its own key, which
     * defaults to false, unlike the default-true key used for other devices.
     */
    public static boolean isProfileBgChangeEntryForFoldDeviceV3Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-317937037")) {
            return (Boolean) change.ipc$dispatch("-317937037", new Object[0]);
        }
        return DingVipInterface.getInstance().isVipEnabled() && GaeaConfigInterface.getInstance()
                .getSwitch("contact", "enable_profile_bg_change_entry_for_fold_device_v3_android", false, true);
    }

    /**
     * Two-argument getBooleanConfig with default false.
     */
    public static boolean isManageSetBossEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-871474496")) {
            return (Boolean) change.ipc$dispatch("-871474496", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "manage_set_boss_android", false);
    }

    /**
     * Reads the split activity key with default false.
     */
    public static boolean isSplitAddMeTypeActivityEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-340779829")) {
            return (Boolean) change.ipc$dispatch("-340779829", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_split_add_me_type_activity_android", false, true);
    }

    /**
     * Two-argument getBooleanConfig with default true.
     */
    public static boolean isDialogFragmentImmersiveFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1115132504")) {
            return (Boolean) change.ipc$dispatch("-1115132504", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "v8_fix_dialog_fragment_immersive_android", true);
    }

    /**
     * Reads the hide key with default false.
     */
    public static boolean isContactEcologicalEntryHiddenWhenNotChinese() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1671404154")) {
            return (Boolean) change.ipc$dispatch("-1671404154", new Object[0]);
        }
        return GaeaConfigInterface.getInstance()
                .getSwitch("contact", "hide_contact_ecological_entry_when_not_chinese_android", false, true);
    }

    /**
     * Reads the general-group uid bug-fix key with default false.
     */
    public static boolean isProfileCacheUidBugfixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1985384569")) {
            return (Boolean) change.ipc$dispatch("-1985384569", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("general", "enable_profile_cache_uid_bugfix_android", false, true);
    }

    /**
     * Reads the general-group cache bug fix key with default true.
     */
    public static boolean isFixDingScoreCacheBugEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "148665925")) {
            return (Boolean) change.ipc$dispatch("148665925", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("general", "fix_ding_score_cache_bug_android", true, true);
    }

    /**
     * Reads the follow key with default false.
     */
    public static boolean isProfileServiceFollowEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1136503916")) {
            return (Boolean) change.ipc$dispatch("1136503916", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "profile_service_follow_enable_common", false, true);
    }

    /**
     * Two-argument getBooleanConfig with default true.
     */
    public static boolean isContactHomeCreateOrgV78nEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1714373780")) {
            return (Boolean) change.ipc$dispatch("-1714373780", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "v78n_contact_home_create_org_enable_android", true);
    }

    /**
     * Reads the setting layout key with default true.
     */
    public static boolean isNewSettingLayoutEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "619324505")) {
            return (Boolean) change.ipc$dispatch("619324505", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_new_setting_layout_android", true, true);
    }

    /**
     * Reads the tag key with default false and fourth argument false.
     */
    public static boolean isStartupTagInAppreciationServiceEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1583076615")) {
            return (Boolean) change.ipc$dispatch("1583076615", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getSwitch("contact", "enable_startup_tag_in_appreciation_service", false, false);
    }

    /**
     * getConfigSwitch on the hotline key with default true.
     */
    public static boolean isOfflineHotlineEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-867306027")) {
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
        // Read through getConfigSwitch with fourth argument true.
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
        // The default is false, so the opt-in pop-up stays off unless config enables it.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_time_zone_opt_in_chat_scene_android", false, true);
    }

    /**
     * Defaults to isRunningInDebugMode(), with fourth argument false.
     */
    public static boolean isInviteMemberMistakeFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-823342337")) {
            return ((Boolean)change.ipc$dispatch("-823342337", new Object[0])).booleanValue();
        }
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
        // The default is false, so more info is shown unless config hides it.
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
        // ConfigInterface read by ConfigKey constant with default false.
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
        // The default is the mode-1 test, so only mode 1 gets the leaf-only view without config.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "realm_and_only_show_leaf", Doraemon.getRunningMode() == 1, true);
    }

    /**
     * Disable key with default true.
     */
    public static boolean isScreenShotFeedbackDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1072726103")) {
            return ((Boolean)change.ipc$dispatch("-1072726103", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("general", "disable_screen_shot_feed_back_android", true, true);
    }

    /**
     * Two-argument getBoolean with default false.
     */
    public static boolean isMineBenefitsEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1198779164")) {
            return ((Boolean)change.ipc$dispatch("-1198779164", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_mine_benefits_android", false);
    }

    /**
     * Reads the avatar entry key with default false.
     */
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
        // Mode 1 is tested first and wins; otherwise the two-argument getBoolean reads the medal
        // key with default false.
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
        // The default is false, so the v4 card stays off until config enables it.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_time_zone_status_v4_android", false, true);
    }

    /**
     * Defaults to isRunningInDebugMode().
     */
    public static boolean isManageOrgVerifiedBugFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2039547686")) {
            return ((Boolean)change.ipc$dispatch("-2039547686", new Object[0])).booleanValue();
        }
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
        // The default is false, so the relation entry shows unless config hides it.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "profile_hide_relation_entry_android", false, true);
    }

    /**
     * Two-argument getBoolean on the general-group key with default true.
     */
    public static boolean isFcmUpdateEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1936216461")) {
            return ((Boolean)change.ipc$dispatch("1936216461", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "fcm_update_android", true);
    }

    /**
     * Two-argument getBoolean defaulting to isRunningInDebugMode(); isNewCrmInContactEnabled
     * requires this.
     */
    public static boolean isContactStructureOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1836746785")) {
            return ((Boolean)change.ipc$dispatch("-1836746785", new Object[0])).booleanValue();
        }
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
        // The default is false, so the feature stays active unless config disables it.
        return GaeaConfigInterface.getInstance().getConfigSwitch("general", "disable_show_nick_with_nickv2_android", false, true);
    }

    /**
     * Defaults to isRunningInDebugMode().
     */
    public static boolean isContactUiOpt250908Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1106720084")) {
            return ((Boolean)change.ipc$dispatch("1106720084", new Object[0])).booleanValue();
        }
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
        // The default is false, so the optimised toast is off until config enables it.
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
        // Read through getConfigSwitch with fourth argument false.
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
        // The default is false, so all contacts keep the buttons until config enables the change.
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
        // The default is true, so the unset state applies unless config turns it off.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_profile_region_unset_android", true, true);
    }

    /**
     * Reads the common time-zone key with default false.
     */
    public static boolean isAlwaysShowTimeZoneEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1930861334")) {
            return ((Boolean)change.ipc$dispatch("-1930861334", new Object[0])).booleanValue();
        }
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
        // Read through getConfigSwitch with fourth argument false.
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
        // Read through getConfigSwitch with fourth argument true.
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
        // The default is false, so the fix is off until config enables it.
        return GaeaConfigInterface.getInstance().getConfigSwitch("general", "is_fix_the_one_clean_0118_android", false, true);
    }

    /**
     * Reads the disabled-item optimisation key with default false.
     */
    public static boolean isDisabledItemInCommonContactOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "867062024")) {
            return ((Boolean)change.ipc$dispatch("867062024", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "opt_disabled_item_in_common_contact_android", false, true);
    }

    /**
     * Two-argument getBoolean on the disable key with default true.
     */
    public static boolean isPersonCertifyDisplayDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1119785544")) {
            return ((Boolean)change.ipc$dispatch("-1119785544", new Object[0])).booleanValue();
        }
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
        // Two-argument getBoolean defaulting to isRunningInDebugMode(). When true it forces on
        // mobile desensitizing, the change-mobile verify factor, the oversea bind tips and setting
        // mobile verification.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "v8n_enable_contact_ui_opt_v2_android", isRunningInDebugMode());
    }

    /**
     * Reads the org list filter v2 key with default false.
     */
    public static boolean isFilterOrgListV2Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1250987893")) {
            return ((Boolean)change.ipc$dispatch("1250987893", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_filter_org_list_v2_android", false, true);
    }

    /**
     * Two-argument getBoolean with default true.
     */
    public static boolean isMineContentWeightFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2058565020")) {
            return ((Boolean)change.ipc$dispatch("2058565020", new Object[0])).booleanValue();
        }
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
        // Defaults to isRunningInDebugMode(), so other modes need config to show the new dot.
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
        // The default is true, so the entry shows unless config hides it.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_two_factor_verify_entry_android", true, true);
    }

    /**
     * Reads the save bug-fix key with default true.
     */
    public static boolean isMyUserProfileExtensionSaveBugFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1370700799")) {
            return ((Boolean)change.ipc$dispatch("-1370700799", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "fix_my_user_profile_extension_save_bug_android", true, true);
    }

    /**
     * Asks FeatureSwitchHelper.isSwitchEnabled for the key; no default argument is passed.
     */
    public static boolean isSetLanguageOnSwitchAccountHidden() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1056139860")) {
            return ((Boolean)change.ipc$dispatch("1056139860", new Object[0])).booleanValue();
        }
        return FeatureSwitchHelper.isSwitchEnabled("hide_set_language_on_switch_account_android");
    }

    /**
     * Two-argument getBoolean with default true.
     */
    public static boolean isUserEmployeeInfoOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-582181997")) {
            return ((Boolean)change.ipc$dispatch("-582181997", new Object[0])).booleanValue();
        }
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
        // Read through getConfigSwitch with fourth argument true.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "opt_org_select_panel_show_position_android", true, true);
    }

    /**
     * Disable key with default true.
     */
    public static boolean isUserHandlerForProfileExtensionDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2139965868")) {
            return ((Boolean)change.ipc$dispatch("-2139965868", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "disable_user_handler_for_profile_extension_android", true, true);
    }

    /**
     * Two-argument getBoolean with default false.
     */
    public static boolean isContentRecommendationSettingEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1532936875")) {
            return ((Boolean)change.ipc$dispatch("-1532936875", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "content_recommendation_setting_common", false);
    }

    /**
     * Read through querySwitch with default true.
     */
    public static boolean isFingerprintDialogHeightFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "876657457")) {
            return ((Boolean)change.ipc$dispatch("876657457", new Object[0])).booleanValue();
        }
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
        // Defaults to isRunningInDebugMode().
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
        // The default is true, so the unified entry is used unless config turns it off.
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
        // The general-group fix defaults to false.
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
        // The default is false, so the entry shows unless config hides it.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "switch_account_hide_entry_android", false, true);
    }

    /**
     * Two-argument getBoolean on the im-group key with default true.
     */
    public static boolean isGroupInviteUrlOptEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "768105303")) {
            return ((Boolean)change.ipc$dispatch("768105303", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("im", "group_invite_url_opt_android", true);
    }

    /**
     * Disable key with default true; while it is true, isMyProfilePersonalStatusEntryEnabled
     * returns false.
     */
    public static boolean isWorkStatusAndArchivesDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1269754983")) {
            return ((Boolean)change.ipc$dispatch("-1269754983", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "disable_work_status_and_archives_android", true, true);
    }

    /**
     * Read through querySwitch with default false.
     */
    public static boolean isFingerprintErrorCallbackBugfixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1764357705")) {
            return ((Boolean)change.ipc$dispatch("1764357705", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().querySwitch("contact", "enable_fingerprint_error_callback_bugfix_v2_android", false, true);
    }

    /**
     * Reads the v2 theme bar key with default true.
     */
    public static boolean isMinePageDeleteThemeBarEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1802456348")) {
            return ((Boolean)change.ipc$dispatch("1802456348", new Object[0])).booleanValue();
        }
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
        // Defaults to isRunningInDebugMode(), so other modes need config for the guide.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_org_branch_ai_dept_guide_v2", isRunningInDebugMode(), true);
    }

    /**
     * Reads the user engine key with default true.
     */
    public static boolean isProfileSaveMyUserEngineEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1945460084")) {
            return ((Boolean)change.ipc$dispatch("-1945460084", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "profile_save_my_user_engine_android", true, true);
    }

    /**
     * Two-argument getBoolean defaulting to isRunningInDebugMode().
     */
    public static boolean isUpdateAvatarV2Enabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1283941739")) {
            return ((Boolean)change.ipc$dispatch("-1283941739", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "v78n_enable_update_avatar_v2_android", isRunningInDebugMode());
    }

    /**
     * Reads the adapter UI fix key with default false.
     */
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
        // GaeaConfigKey constant with default false.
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
        // Defaults to isRunningInDebugMode(), with fourth argument false.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "opt_user_choose_bottom_overlay_android", isRunningInDebugMode(), false);
    }

    /**
     * Delegates to IMInterface.isImFeatureEnabled().
     */
    public static boolean isImServiceEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "580040234")) {
            return ((Boolean)change.ipc$dispatch("580040234", new Object[0])).booleanValue();
        }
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
        // The default is false, so the fix is off until config enables it.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_fix_contact_zhipin_entrance_android", false, true);
    }

    /**
     * Reads the wallet bug-fix key with default false.
     */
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
        // Read with default false and fourth argument false.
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
        // The cache key itself defaults to false and is read only after the gif-avatar gate
        // passes.
        return isGifAvatarSettingEnabled()
        && GaeaConfigInterface.getInstance().getConfigSwitch("contact", "enable_profile_update_profile_avatar_cache_v2", false, true);
    }

    /**
     * Reads the general-group scan time fix key with default false.
     */
    public static boolean isOneKeyCleanScanTimeFixEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1970299279")) {
            return ((Boolean)change.ipc$dispatch("-1970299279", new Object[0])).booleanValue();
        }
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
        // The default is false, so the button stays unless config disables it.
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
        // The default is false; isHealthyCodeVisible uses this in its third gate.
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
        // The default is false, so the size change is off until config enables it.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "opt_vip_icon_size_in_common_contact_android", false, true);
    }

    /** The member mark after the name in the organisation switcher's mini profile. */
    public static boolean isMiniProfileVipIconEnabled() {
        // No dispatch guard; the default is false.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "mini_profile_vip_icon_android", false, true);
    }

    /** The organisation switcher's header colour follows a forced dark page. */
    public static boolean isImmersiveVideoSelectHeaderBugFixed() {
        // No dispatch guard; the default is true.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "fix_immersive_video_select_header_android", true, true);
    }

    /** The friends list's empty state in the UI kit's empty view. */
    public static boolean useDtEmptyView() {
        // No dispatch guard; the default is true.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "friend_list_dt_empty_view_android", true, true);
    }

    /** The friends list's header rows in their newer look (with the recommendation row). */
    public static boolean useHeaderV2() {
        // No dispatch guard; the default is true.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "friend_list_header_v2_android", true, true);
    }

    /** The chat background entry of the organisation management page is left out. */
    public static boolean isManagerOrgChatBgHidden() {
        // No dispatch guard; the default is false, so the entry shows unless config hides it.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "hide_manager_org_chat_bg_android", false, true);
    }

    /** The group settings entry of the organisation management page is left out. */
    public static boolean isManagerOrgGroupSettingHidden() {
        // No dispatch guard; the default is false, so the entry shows unless config hides it.
        return GaeaConfigInterface.getInstance().getConfigSwitch("contact", "hide_manager_org_group_setting_android", false, true);
    }
}
