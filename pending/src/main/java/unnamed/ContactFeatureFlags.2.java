package unnamed;
import android.text.TextUtils;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.i18n.base.utils.AccountType;
import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;
import com.alibaba.android.rimet.exclusive.ExclusiveInterface;
import com.alibaba.android.user.contact.homepage.v3.model.branch.UnionNodeType;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.service.NoLoginSwitchService;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static accessors for contact-module switches. Most combine a remote config value with the
 * running mode, account type or other switches, and each reads its inputs fresh on every call.
 */
public class ContactFeatureFlags {
    // Hot-patch hook: when a patch is installed, each method dispatches to it instead of running its own body.
    private static transient IpChange $ipChange;
    public static Boolean cachedFlagB = null;
    public static Boolean cachedFlagE = null;

    public static boolean isSelectOrgPanelAnimChangeEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-97618345")) {
            return ((Boolean) $ipChange.ipc$dispatch("-97618345", new Object[0])).booleanValue();
        }
        // Running mode 1 turns this on without consulting remote config.
        return Doraemon.getRunningMode() == 1 || GaeaConfigInterface.q().n("contact", "select_org_panel_anim_change_android", false, true);
    }

    public static boolean isHealthyCodeVisible(String str) {
        if (AndroidInstantRuntime.support($ipChange, "-923242557")) {
            return ((Boolean) $ipChange.ipc$dispatch("-923242557", new Object[]{str})).booleanValue();
        }
        // Checks run in order, and any failing gate returns false before the language check. The
        // result is true only if every gate passes and either ToastUtils.t0() or the
        // "healthy_code_all_language" switch holds.
        if (!PadUtils.E()) {
            return false;
        }
        if (UserUtils.m0(str) && !UserUtils.l0()) {
            return false;
        }
        // Here the entry is hidden when UserUtils.H0(false) and mobile-based healthy code are both
        // on, or when UserUtils.j1(false) is false.
        if ((UserUtils.H0(false) && isHealthyCodeByMobileEnabled()) || !UserUtils.j1(false)) {
            return false;
        }
        if (ToastUtils.t0() || PadUtils.f0("healthy_code_all_language")) {
            return true;
        }
        return false;
    }

    public static boolean isDingVipInProfileEnabled() {
        // The profile entry needs DingVipInterface.e().m() as well as the v2 config key.
        return AndroidInstantRuntime.support($ipChange, "358178574") ? ((Boolean) $ipChange.ipc$dispatch("358178574", new Object[0])).booleanValue() : DingVipInterface.e().m() && GaeaConfigInterface.q().n("contact", "enable_ding_vip_in_profile_android_v2", true, true);
    }

    public static boolean isPersonalAuthorityActivityEnabled() {
        // All "version_fern" activity switches also require isContactUiOptEnabled(). Turning that
        // off disables every one of them at once.
        return AndroidInstantRuntime.support($ipChange, "-699182965") ? ((Boolean) $ipChange.ipc$dispatch("-699182965", new Object[0])).booleanValue() : isContactUiOptEnabled() && GaeaConfigInterface.q().n("contact", "enable_personal_authority_activity_version_fern_android", true, true);
    }

    public static boolean isSelectOrgAvatarCacheNullEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "1053811211")) {
            return ((Boolean) $ipChange.ipc$dispatch("1053811211", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 || GaeaConfigInterface.q().n("contact", "select_org_panel_avtart_cache_null_android", false, true);
    }

    public static String getCustomEcologicalOrgSettingUrl() {
        String str;
        if (AndroidInstantRuntime.support($ipChange, "-1329019841")) {
            return (String) $ipChange.ipc$dispatch("-1329019841", new Object[0]);
        }
        // The config value is a JSON object whose "url" field holds the link. Empty config,
        // malformed JSON or a missing "url" all yield "", so this never returns null.
        String B = GaeaConfigInterface.q().B("contact", "key_custom_url_ecological_org_setting_visible_android", "", true);
        if (TextUtils.isEmpty(B)) {
            return "";
        }
        try {
            str = new JSONObject(B).getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }

    public static boolean isStudentLoginEntryVisible() {
        // The hide switch is read through NoLoginSwitchService, not GaeaConfigInterface. The entry
        // also needs DeviceFeatureUtils.o().
        return AndroidInstantRuntime.support($ipChange, "106257331") ? ((Boolean) $ipChange.ipc$dispatch("106257331", new Object[0])).booleanValue() : !(NoLoginSwitchService.j().l("hide_student_login_entry_android", false)) && DeviceFeatureUtils.o();
    }

    public static boolean isMyProfilePersonalStatusEntryEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "605145328")) {
            return ((Boolean) $ipChange.ipc$dispatch("605145328", new Object[0])).booleanValue();
        } else if (isWorkStatusAndArchivesDisabled()) {
            return false;
        } else {
            if (Doraemon.getRunningMode() == 1) {
                return true;
            }
            return GaeaConfigInterface.q().n("contact", "enable_my_profile_personal_status_entry_android", false, true);
        }
    }

    public static boolean isSelectRegionActivityEnabled() {
        return AndroidInstantRuntime.support($ipChange, "2054517298") ? ((Boolean) $ipChange.ipc$dispatch("2054517298", new Object[0])).booleanValue() : isContactUiOptEnabled() && GaeaConfigInterface.q().n("contact", "enable_select_region_activity_version_fern_android", true, true);
    }

    public static boolean isDiscoverMeTypeSettingEnabled() {
        return AndroidInstantRuntime.support($ipChange, "1144049689") ? ((Boolean) $ipChange.ipc$dispatch("1144049689", new Object[0])).booleanValue() : isContactUiOptEnabled() && GaeaConfigInterface.q().n("contact", "enable_discover_me_type_setting_activity_version_fern_android", true, true);
    }

    public static boolean isPersonalRecentContactFilterEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-1362626344")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1362626344", new Object[0])).booleanValue();
        }
        // Either key enables the filter. The v2 key is read only when the first is false, and the
        // filter also needs PersonalInterface.g().q().
        boolean recentFilterEnabled = GaeaConfigInterface.q().n("contact", "enable_personal_edition_old_recently_contact_filter_android", true, true) || GaeaConfigInterface.q().n("contact", "enable_personal_edition_old_recently_contact_filter_android_v2", true, true);
        return PersonalInterface.g().q() && recentFilterEnabled;
    }

    public static boolean shouldShowContactStandardUpgradeGuide() {
        if (AndroidInstantRuntime.support($ipChange, "-781520965")) {
            return ((Boolean) $ipChange.ipc$dispatch("-781520965", new Object[0])).booleanValue();
        } else if (!GaeaConfigInterface.q().m("contact", "enable_contact_standard_upgrade_android", false)) {
            return false;
        } else {
            return !PrefUtils2.w("contact_standard_upgrade_guide_tip_show", false);
        }
    }

    public static boolean isWebLoginIpTipsEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "332450772")) {
            return ((Boolean) $ipChange.ipc$dispatch("332450772", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 || GaeaConfigInterface.q().n("contact", "web_login_add_ip_tips_android", false, true);
    }

    public static String getOrgSelectUpgradeGuideUrl(String str) {
        if (AndroidInstantRuntime.support($ipChange, "269674433")) {
            return (String) $ipChange.ipc$dispatch("269674433", new Object[]{str});
        }
        // The placeholder "__corpId__" is replaced with str. For example, with str "c1" the query
        // part "corpId=__corpId__" becomes "corpId=c1". str is inserted without URL encoding, and
        // a null str makes String.replace throw NullPointerException.
        String B = GaeaConfigInterface.q().B("general", "org_select_upgrade_guide_url", "https://n.dingtalk.com/dingding/web-dd-pro/mobile_digitalAsset/index.html?corpId=__corpId__&web_wnd=general&width=480&height=800", true);
        if (!TextUtils.isEmpty(B)) {
            return B.replace("__corpId__", str);
        }
        // An empty config value falls back to the same built-in template.
        return "https://n.dingtalk.com/dingding/web-dd-pro/mobile_digitalAsset/index.html?corpId=__corpId__&web_wnd=general&width=480&height=800".replace("__corpId__", str);
    }

    public static boolean isOverseaBindMobileTipsEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-1816635607")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1816635607", new Object[0])).booleanValue();
        }
        // When isContactUiOptV2Enabled() is true, the tips are on regardless of the config key.
        return isContactUiOptV2Enabled() || GaeaConfigInterface.q().n("contact", "oversea_user_bind_mobile_tips", true, true);
    }

    public static boolean isNewAddFriendActivityEnabled() {
        // Both the contact key and the general 8.0 corner key must be on. isRunningInDebugMode()
        // is passed where most other flags pass a constant.
        return AndroidInstantRuntime.support($ipChange, "1805597093") ? ((Boolean) $ipChange.ipc$dispatch("1805597093", new Object[0])).booleanValue() : GaeaConfigInterface.q().n("contact", "enable_new_add_friend_activity_android_v2", isRunningInDebugMode(), false) && GaeaConfigInterface.q().n("general", "enable_dtlist_corner_8_0_feature_android", isRunningInDebugMode(), true);
    }

    public static String getNoLoginPrivacyUrl() {
        if (AndroidInstantRuntime.support($ipChange, "-69057169")) {
            return (String) $ipChange.ipc$dispatch("-69057169", new Object[0]);
        }
        // If no localized config value exists, it falls back to the bundled string resource, so
        // the caller always gets the resource value when config is empty.
        String localizedNoLoginValue = getLocalizedNoLoginValue("new_dingding_privacy_url");
        if (TextUtils.isEmpty(localizedNoLoginValue)) {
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
            return GaeaConfigInterface.q().m("i18n", "sync_app_language_to_translate_language_enable_android", false);
        }
    }

    public static boolean isCertGuideInProfileEnabled() {
        // The guide is never shown for MobileNon86 or Mail accounts, when AppStateChecker.a()
        // holds, or when the exam center is off. Only then is the v2 config switch read.
        return AndroidInstantRuntime.support($ipChange, "-1869932537") ? ((Boolean) $ipChange.ipc$dispatch("-1869932537", new Object[0])).booleanValue() : (AccountTypeUtils.a() == AccountType.MobileNon86 || AccountTypeUtils.a() == AccountType.Mail || AppStateChecker.a() || !isExamCenterEnabled() || !GaeaConfigInterface.q().n("contact", "enable_cert_guide_in_profile_android_v2", true, true)) ? false : true;
    }

    public static String getPrivacyServiceUrl() {
        if (AndroidInstantRuntime.support($ipChange, "1327546718")) {
            return (String) $ipChange.ipc$dispatch("1327546718", new Object[0]);
        }
        // This reads the contact-key variant, while getNoLoginPrivacyServiceUrl reads the
        // "_nologin" variant. Both fall back to the same string resource.
        String localizedContactValue = getLocalizedContactValue("new_dingding_privacy_service_url");
        if (TextUtils.isEmpty(localizedContactValue)) {
            return ResourceUtils.n(StringRes5.new_dingding_privacy_service_url);
        }
        return localizedContactValue;
    }

    public static boolean isPersonalRecommendActivityEnabled() {
        return AndroidInstantRuntime.support($ipChange, "-193186894") ? ((Boolean) $ipChange.ipc$dispatch("-193186894", new Object[0])).booleanValue() : isContactUiOptEnabled() && GaeaConfigInterface.q().n("contact", "enable_personal_recommend_activity_version_fern_android", true, true);
    }

    public static String getNoLoginPrivacyServiceUrl() {
        if (AndroidInstantRuntime.support($ipChange, "225614266")) {
            return (String) $ipChange.ipc$dispatch("225614266", new Object[0]);
        }
        String localizedNoLoginValue = getLocalizedNoLoginValue("new_dingding_privacy_service_url");
        if (TextUtils.isEmpty(localizedNoLoginValue)) {
            return ResourceUtils.n(StringRes5.new_dingding_privacy_service_url);
        }
        return localizedNoLoginValue;
    }

    public static boolean isProjectOrgEntryEnabled() {
        // The outer "!(...) ? false : true" returns the inner value unchanged, including a patched
        // result. The entry needs three things: the overseas gate (skipped when UserUtils.E0() is
        // false), the "project_org_entry" switch, and the "f_feature_project_org_space" feature.
        return !(AndroidInstantRuntime.support($ipChange, "-1002790761") ? ((Boolean) $ipChange.ipc$dispatch("-1002790761", new Object[0])).booleanValue() : (!UserUtils.E0() || MainModuleInterface.I().M("contact", "project_oversea_enable", false)) && MainModuleInterface.I().M("contact", "project_org_entry", false) && HuaweiNotificationConfig.a().b("f_feature_project_org_space")) ? false : true;
    }

    public static boolean isUnionNodeManageDisabled(OrgNodeItemObject orgNodeItemObject) {
        OrgDeptObject orgDeptObject;
        UnionNodeType unionNodeType;
        boolean z = false;
        if (AndroidInstantRuntime.support($ipChange, "71192784")) {
            return ((Boolean) $ipChange.ipc$dispatch("71192784", new Object[]{orgNodeItemObject})).booleanValue();
        } else if (orgNodeItemObject == null || (orgDeptObject = orgNodeItemObject.deptObject) == null) {
            unionNodeType = UnionNodeType.COMMON_NODE;
        } else {
            unionNodeType = UnionNodeType.getByType(orgDeptObject.unionNodeType);
        }
        // The result is the inverse of enableManage: true means management is disabled.
        if (!UnionNodeType.enableManage(unionNodeType)) {
            z = true;
        }
        return z;
    }

    public static boolean isNewEcologicalEnterpriseViewConditionEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-932551050")) {
            return ((Boolean) $ipChange.ipc$dispatch("-932551050", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.q().n("contact", "enable_new_ecological_enterprise_view_condition_android", false, true) || GaeaConfigInterface.q().n("contact", "enable_new_ecological_enterprise_view_condition_android_v2", false, true);
    }

    public static boolean isWorkingStatusOptEnabled() {
        // Both GrayConfigUtil.h1() and the rollback key must be true, so turning the rollback key
        // off disables the optimisation.
        return AndroidInstantRuntime.support($ipChange, "503405347") ? ((Boolean) $ipChange.ipc$dispatch("503405347", new Object[0])).booleanValue() : GrayConfigUtil.h1() && GaeaConfigInterface.q().n("general", "enable_working_status_opt_for_8_0_android_rollback", true, true);
    }

    public static boolean isProjectOrgEntryEnabledForOrg(long j) {
        if (AndroidInstantRuntime.support($ipChange, "-1021712235")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1021712235", new Object[]{Long.valueOf(j)})).booleanValue();
        } else if (!ContactInterface.s1().B0("contact", "project_org_entry", j)) {
            return false;
        } else {
            if (!UserUtils.E0() || MainModuleInterface.I().M("contact", "project_oversea_enable", false)) {
                return true;
            }
            return false;
        }
    }

    public static boolean isOldChooseSearchFixEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "1121399945")) {
            return ((Boolean) $ipChange.ipc$dispatch("1121399945", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 || GaeaConfigInterface.q().n("contact", "old_choose_search_fix_empolyee_android", false, true);
    }

    public static boolean isSettingVerifyMobileEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-148639372")) {
            return ((Boolean) $ipChange.ipc$dispatch("-148639372", new Object[0])).booleanValue();
        }
        // When isContactUiOptV2Enabled() is true, verification is on regardless of the general
        // config key.
        return isContactUiOptV2Enabled() || GaeaConfigInterface.q().n("general", "enable_setting_verify_mobile_android", false, false);
    }

    public static boolean isRealmNewTagEnabled() {
        // The running-mode test is passed into the lookup rather than short-circuiting it, unlike
        // the "mode 1 forces on" flags.
        return AndroidInstantRuntime.support($ipChange, "222710782") ? ((Boolean) $ipChange.ipc$dispatch("222710782", new Object[0])).booleanValue() : GaeaConfigInterface.q().n("contact", "realm_and_enable_realm_new_tag", Doraemon.getRunningMode() == 1, false);
    }

    public static boolean isAiBallEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "1462917271")) {
            return ((Boolean) $ipChange.ipc$dispatch("1462917271", new Object[0])).booleanValue();
        } else if (RestrictedUserCheck.f()) {
            return false;
        } else {
            if (Doraemon.getRunningMode() != 4) {
                return true;
            }
            return GaeaConfigInterface.q().n("hybrid", "ga_7610x_aiball_enable_android", false, true);
        }
    }

    public static boolean isClearMobileDesensitizeEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "1552455889")) {
            return ((Boolean) $ipChange.ipc$dispatch("1552455889", new Object[0])).booleanValue();
        } else if (Doraemon.getRunningMode() != 4) {
            return true;
        } else {
            return GaeaConfigInterface.q().n("contact", "enable_clear_mobile_desensitize_android", true, true);
        }
    }

    public static boolean isInterconnectEntryEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-1368826741")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1368826741", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        return GaeaConfigInterface.q().n("contact", "enable_show_interconnect_entry_for_intel_android", false, true);
    }

    public static boolean isAccountEditTextSelectionFixEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-2014005011")) {
            return ((Boolean) $ipChange.ipc$dispatch("-2014005011", new Object[0])).booleanValue();
        } else if (Doraemon.getRunningMode() != 4) {
            return true;
        } else {
            return GaeaConfigInterface.q().n("contact", "fix_account_edittext_selection_android", true, true);
        }
    }

    public static boolean isCommonSettingActivityEnabled() {
        return AndroidInstantRuntime.support($ipChange, "-600387127") ? ((Boolean) $ipChange.ipc$dispatch("-600387127", new Object[0])).booleanValue() : isContactUiOptEnabled() && GaeaConfigInterface.q().n("contact", "enable_common_setting_activity_version_fern_android", true, true);
    }

    public static boolean isProExclusiveBenefitYearsTagEnabled() {
        return AndroidInstantRuntime.support($ipChange, "-1104331499") ? ((Boolean) $ipChange.ipc$dispatch("-1104331499", new Object[0])).booleanValue() : GaeaConfigInterface.q().n("contact", "enable_pro_exclusive_benefit_years_tag_android", false, true) || GaeaConfigInterface.q().n("contact", "enable_pro_exclusive_benefit_years_tag_android_v2", false, true);
    }

    public static String getLocalizedContactValue(String str) {
        if (AndroidInstantRuntime.support($ipChange, "-1937030339")) {
            return (String) $ipChange.ipc$dispatch("-1937030339", new Object[]{str});
        }
        // Lookup runs from most to least specific. With str "x" and locale zh_CN it tries
        // "x_zh_CN_android", then "x_zh_android", then "x_android". If the locale has no country,
        // getCountry() returns "" and the first key becomes "x_zh__android".
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        String language = locale.getLanguage();
        String A = GaeaConfigInterface.q().A("contact", str + "_" + language + "_" + country + "_android", "");
        if (TextUtils.isEmpty(A)) {
            A = GaeaConfigInterface.q().A("contact", str + "_" + language + "_android", "");
        }
        if (TextUtils.isEmpty(A)) {
            return GaeaConfigInterface.q().A("contact", str + "_android", "");
        }
        return A;
    }

    public static boolean isCommonSettingActivityV2Enabled() {
        return AndroidInstantRuntime.support($ipChange, "-1395396298") ? ((Boolean) $ipChange.ipc$dispatch("-1395396298", new Object[0])).booleanValue() : isContactUiOptEnabled() && GaeaConfigInterface.q().n("contact", "enable_common_setting_activity_version_fern_android_v2", isRunningInDebugMode(), true);
    }

    public static boolean isEcologicalEnterpriseViewEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-1976812395")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1976812395", new Object[0])).booleanValue();
        }
        boolean n = GaeaConfigInterface.q().n("contact", "enable_ecological_enterprise_view_android", false, true);
        // Both keys are always read, with no short-circuit between them. Either one enables the
        // view.
        boolean n2 = GaeaConfigInterface.q().n("contact", "enable_ecological_enterprise_view_v2_android", false, true);
        return n || n2;
    }

    public static String getLocalizedNoLoginValue(String str) {
        if (AndroidInstantRuntime.support($ipChange, "1101528359")) {
            return (String) $ipChange.ipc$dispatch("1101528359", new Object[]{str});
        }
        // This uses the same fallback as getLocalizedContactValue, but with the "_nologin_android"
        // suffix and the u(...) accessor. For str "x" and zh_CN it tries
        // "x_zh_CN_nologin_android", then "x_zh_nologin_android", then "x_nologin_android".
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        String language = locale.getLanguage();
        String u = GaeaConfigInterface.q().u("contact", str + "_" + language + "_" + country + "_nologin_android", "");
        if (TextUtils.isEmpty(u)) {
            u = GaeaConfigInterface.q().u("contact", str + "_" + language + "_nologin_android", "");
        }
        if (TextUtils.isEmpty(u)) {
            return GaeaConfigInterface.q().u("contact", str + "_nologin_android", "");
        }
        return u;
    }

    public static boolean isEnterpriseAccountNameEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "1415930845")) {
            return ((Boolean) $ipChange.ipc$dispatch("1415930845", new Object[0])).booleanValue();
        }
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        // This switch is read with s(...), while its neighbours use n(...).
        return GaeaConfigInterface.q().s("contact", "enable_enterprise_account_name_android", false, true);
    }

    public static boolean isStudentWorldEnabled() {
        // Parents closing the student world through the preference overrides the UserUtils switch.
        return AndroidInstantRuntime.support($ipChange, "-1505242271") ? ((Boolean) $ipChange.ipc$dispatch("-1505242271", new Object[0])).booleanValue() : isUserUtilsFlagOn() && !(PrefUtils2.w("pref_student_world_close_by_parents", false));
    }

    public static boolean canWriteContacts() {
        if (AndroidInstantRuntime.support($ipChange, "1377111431")) {
            return ((Boolean) $ipChange.ipc$dispatch("1377111431", new Object[0])).booleanValue();
        } else if (!GaeaConfigInterface.q().m("contact", "enable_hide_write_contact_alert_android", false)) {
            return true;
        } else {
            if (!ExclusiveInterface.j().m()) {
                return true;
            }
            return !ConfigManager.a(StringRes5.write_contacts_forbid, false);
        }
    }

    public static boolean isEcologicalOrgInviteUrlChangeEnabled() {
        if (AndroidInstantRuntime.support($ipChange, "-912378343")) {
            return ((Boolean) $ipChange.ipc$dispatch("-912378343", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 || GaeaConfigInterface.q().n("contact", "ecological_org_invite_url_change_android", false, true);
    }
}
