package unnamed;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.doraemon.Doraemon;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Each accessor offers the call to the hot-patch hook first. It reads its configuration source
 * only when no patch claims the call. Group and key strings are looked up verbatim, including ones
 * that break the usual naming pattern, so they should not be renamed for consistency.
 */
public class ContactFeatureFlags {
    // Hot-patch hook: when a patch supports a method, the call is dispatched to it instead.
    private static transient IpChange $ipChange;

    /**
     * 是否支持新建群和酷应用的能力
     */
    public static boolean isNewCreateGroupAndCoolAppEnabled() {
        // The field is read once into a local, so the support check and the dispatch below use the
        // same hook even if the field is replaced in between.
        IpChange change = $ipChange;
        // This id must be the same string passed to ipc$dispatch below, since the patch is checked
        // and invoked under it. Every method in this class uses a distinct id, so a copied method
        // needs its own.
        boolean supported = AndroidInstantRuntime.support(change, "-647089450");
        if (supported) {
            // Unboxing the dispatched result to boolean throws NullPointerException if the patch
            // returns null.
            return (Boolean) change.ipc$dispatch("-647089450", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.NEW_CREATE_GROUP_AND_COOL_APP, false);
        }
    }

    /**
     * The third argument comes from isRunningInDebugMode(), not a constant, so this flag's outcome
     * can depend on that mode.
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

    public static boolean shouldHideAlipayBindInGp() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-1437874308");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-1437874308", new Object[0]);
        } else {
            // Unlike most reads here, the third argument is true and the fourth is false.
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_hide_alipay_bind_in_gp_android", true, false);
        }
    }

    public static boolean isVipIconInContactEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "99633838");
        if (supported) {
            return (Boolean) change.ipc$dispatch("99633838", new Object[0]);
        } else {
            // The VIP check runs first. When it is false, the configuration key is never read, so
            // the key alone cannot turn the icon on.
            boolean vipEnabled = DingVipInterface.getInstance().isVipFeatureEnabled();
            return vipEnabled && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_vip_icon_in_contact_android", true, true);
        }
    }

    public static String getProfileCustomMakeAvatarUrl() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-2125280433");
        if (supported) {
            return (String) change.ipc$dispatch("-2125280433", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getString("contact", "profile_custom_make_avatar_url_android", "https://h5.dingtalk.com/work-automation/avatar.html?ddtab=true&dd_mini_app_id=5000000002427336");
        }
    }

    public static boolean isContactDefaultOrgFilterEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1201130350");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1201130350", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_contact_default_org_filter_android", true);
        }
    }

    public static boolean isDeviceIdentifierUploadSkipped() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-475707531");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-475707531", new Object[0]);
        } else {
            // Reads the "general" group, not "contact". The key is phrased negatively, so true
            // means the upload is not needed, which matches the method name.
            return GaeaConfigInterface.getInstance().getBoolean("general", "no_need_upload_device_identifier_android", true);
        }
    }

    public static boolean isBigPicBugFixEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-1397109400");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-1397109400", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_big_pic_bug_fix", true, true);
        }
    }

    public static boolean isBenefitsEntranceInSettingHidden() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1897435784");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1897435784", new Object[0]);
        } else {
            // Only a running mode of exactly 1 passes true as the last argument; every other mode
            // passes false.
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_hide_benefits_entrance_in_setting_android", Doraemon.getRunningMode() == 1);
        }
    }

    public static boolean isMyProfileEntryInMyHomeEnabled() {
        IpChange change = $ipChange;
        boolean support = AndroidInstantRuntime.support(change, "-222692939");
        if (support) {
            return (Boolean) change.ipc$dispatch("-222692939", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_my_profile_entry_my_home_android", true);
        }
    }

    public static boolean isVipIconInRecommendContactEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-2068554368");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-2068554368", new Object[0]);
        } else {
            // Same order as isVipIconInContactEnabled: without the VIP feature the result is false
            // and the key is not read.
            boolean supportVip = DingVipInterface.getInstance().isVipFeatureEnabled();
            return supportVip && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_vip_icon_in_recommend_contact", true,true);
        }
    }

    public static boolean isContactOrgHomeHidden() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-835432798");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-835432798", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_contact_org_home_hide_android", true);
        }
    }

    public static boolean isNotificationRingOptV2Enabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-279267794");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-279267794", new Object[0]);
        } else {
            // Reads the "im" group, not "contact".
            return GaeaConfigInterface.getInstance().getBoolean("im", "notification_ring_opt_v2_android", true);
        }
    }

    public static boolean isBizCardSourceFromNameCardEnabled() {
        IpChange change = $ipChange;
        boolean support = AndroidInstantRuntime.support(change, "-348140292");
        if (support) {
            return (Boolean) change.ipc$dispatch("-348140292", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_biz_card_source_from_name_card", isRunningInDebugMode(), true);
        }
    }

    public static boolean isDingSimCardSupported() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-744508357");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-744508357", new Object[0]);
        } else {
            // All three conditions must hold, and evaluation stops at the first false one. The
            // telephony setting and the local flag are therefore read only for SIM-card users. The
            // last flag hides the feature when set, hence the negation.
            return UserUtils.isDingSimCardUser()
                    && TelConfInterface.getInstance().isDingSimCardEnabled()
                    && !ConfigManager.getBoolean(StringRes5.is_profile_hide_dingsimcard, false);
        }
    }

    public static boolean isDisbandOrgHiddenForNonAdmin() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "819728027");
        if (syn) {
            return (Boolean) change.ipc$dispatch("819728027", new Object[0]);
        } else {
            // Unlike its neighbours, this key has no platform suffix.
            return GaeaConfigInterface.getInstance().getBoolean("contact", "not_super_admin_hide_disband_org", true);
        }
    }

    public static boolean isPersonalEditionContactChooseFallbackEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "799943305");
        if (supported) {
            return (Boolean) change.ipc$dispatch("799943305", new Object[0]);
        } else {
            // Only the personal edition can return true. In any other edition the key is never
            // read.
            boolean personalEdition = PersonalInterface.getInstance().isPersonalEdition();
            return personalEdition && GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_personal_edition_contact_choose_param_fallback_android", true, true);
        }
    }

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
     * The default comes first and the key second, the reverse of the underlying call. Both are
     * String, so swapped arguments at a call site still compile. Example:
     * getContactConfigValue("x", "k") reads key "k" from the "contact" group with "x" as the
     * default.
     */
    public static String getContactConfigValue(String defaultValue, String key) {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1059178160");
        if (supported) {
            // The patch receives the arguments in declaration order, defaultValue then key.
            return (String) change.ipc$dispatch("1059178160", new Object[]{defaultValue, key});
        } else {
            return GaeaConfigInterface.getInstance().getStringValue("contact", key, defaultValue, true);
        }
    }

    public static boolean isDeptIntroduceEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "203906351");
        if (supported) {
            return (Boolean) change.ipc$dispatch("203906351", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "dept_introduce", false);
        }
    }

    public static boolean isOrgPanelStandardTagUpgradeBlacklisted() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-1905797705");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-1905797705", new Object[0]);
        } else {
            // Reads the "general" group. True means the organisation is on the blacklist, so
            // callers should treat true as "do not upgrade".
            return GaeaConfigInterface.getInstance().getBoolean("general", "enable_org_panel_standard_tag_upgrade_blacklist", false);
        }
    }

    public static boolean isCreateGroupTabEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1438961573");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1438961573", new Object[0]);
        } else {
            // Reads the "im" group. The key, digits included, must be kept exactly as written.
            return GaeaConfigInterface.getInstance().getBooleanValue("im", "create_group_tab_0516_android", false, true);
        }
    }

    public static boolean isBizInfoContentWidthEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-1969928417");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-1969928417", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_biz_info_content_width_android", true, true);
        }
    }

    public static boolean isDingTalkManualEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-907400221");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-907400221", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.DINGTALK_MANUAL_ANDROID, false);
        }
    }

    public static boolean isMineInfoMenuHidden() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-226571217");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-226571217", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_hide_mine_info_menu_android", false, true);
        }
    }

    public static boolean isMyProfileWorkExperienceGuideEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1829644583");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1829644583", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_my_profile_work_experience_guide_android", false, false);
        }
    }

    public static boolean isPersonalEditionMiniProfileEntranceEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-575301702");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-575301702", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_personal_edition_entrance_in_mini_profile_android", true, true);
        }
    }

    public static boolean isSendFriendRequestAliasEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "1664363820");
        if (syn) {
            return (Boolean) change.ipc$dispatch("1664363820", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_send_friend_request_alias_android", isRunningInDebugMode(), true);
        }
    }

    public static boolean isVipIconOptV2Enabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-673598246");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-673598246", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_vip_icon_opt_v2_android", false, false);
        }
    }

    public static String getMineBestPracticeActionTitle() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1004178408");
        if (supported) {
            return (String) change.ipc$dispatch("1004178408", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getString("contact", "mine_best_practice_action_title_android", "");
        }
    }

    public static boolean isDiagnosticsClearUserProfileCacheEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "242268708");
        if (supported) {
            return (Boolean) change.ipc$dispatch("242268708", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_diagnostics_clear_user_profile_cache_android", false);
        }
    }

    public static boolean isDtOrgProVersionEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-1130856971");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-1130856971", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "dt_org_pro_version_android", false);
        }
    }

    public static boolean isUserPersonStatusTipShown() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-541283381");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-541283381", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "show_user_person_status_tip_android", true, true);
        }
    }

    public static boolean isCacheMonitorV2Enabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1598109947");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1598109947", new Object[0]);
        } else {
            // The key ends in "_android_v2", not "_v2_android" as the method name might suggest.
            return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_cache_monitor_android_v2", false, true);
        }
    }

    public static boolean isSuperPersonCreateEntranceHidden() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1916449599");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1916449599", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_hide_super_person_create_entrance_android", false, true);
        }
    }

    public static boolean isNameCardEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-843863738");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-843863738", new Object[0]);
        } else {
            // Read from SettingsReader2 rather than the Gaea configuration, so no group applies
            // and Gaea keys do not affect it.
            return SettingsReader2.INSTANCE.getBoolean("user_is_name_card_enabled", true);
        }
    }

    public static boolean isSendFriendShowCardEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1700518144");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1700518144", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_send_friend_show_card_android", true, true);
        }
    }

    public static boolean isVipSettingNewBannerEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "1722526950");
        if (syn) {
            return (Boolean) change.ipc$dispatch("1722526950", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_vip_setting_new_banner_android", true, false);
        }
    }

    public static String getWorkClientNewUrl() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-1741291183");
        if (supported) {
            return (String) change.ipc$dispatch("-1741291183", new Object[0]);
        } else {
            // The returned URL still holds the __corpId__ and __source__ placeholders. This method
            // does not substitute them.
            return GaeaConfigInterface.getInstance().getString("contact", "work_client_new_url_android", "https://h5.dingtalk.com/worktab_setting/allPortalManage.html?corpId=__corpId__&source=__source__");
        }
    }

    public static boolean isPrivacyOutsideDisplayOptEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "557940906");
        if (syn) {
            return (Boolean) change.ipc$dispatch("557940906", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_privacy_outside_display_opt_android", false, true);
        }
    }

    public static boolean isVipAdSettingShown() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-949044712");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-949044712", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_show_vip_ad_setting_android", true, true);
        }
    }

    public static boolean isCacheMonitorMergeReportEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-1790734901");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-1790734901", new Object[0]);
        } else {
            // Reads the "general" group, alongside the other cache-monitor switch.
            return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_cache_monitor_merge_report_android", false, true);
        }
    }

    public static boolean isDiscoverySquareEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-1063380454");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-1063380454", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_discovery_activity_square_android", false);
        }
    }

    public static boolean isSystemProfileEntryHidden() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "1795087289");
        if (syn) {
            return (Boolean) change.ipc$dispatch("1795087289", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_hide_system_profile_entry_android", true, true);
        }
    }

    public static boolean isNavToAddToOrgEappH5LinkEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "-225306250");
        if (supported) {
            return (Boolean) change.ipc$dispatch("-225306250", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_nav_to_add_to_org_eapp_h5_link", false, false);
        }
    }

    public static boolean isPersonalEditionProfileParamsEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-892746750");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-892746750", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_personal_edition_profile_params_android", true, true);
        }
    }

    public static boolean isSecureModelInstallIdEnabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "426079519");
        if (supported) {
            return (Boolean) change.ipc$dispatch("426079519", new Object[0]);
        } else {
            // Uses readBoolean, unlike the getBoolean and getBooleanValue calls around it. Keep
            // the call as written when editing by pattern.
            return GaeaConfigInterface.getInstance().readBoolean("contact", "set_secure_model_install_id_android", false);
        }
    }

    public static boolean isCalendarUserPrivilegeSettingsV2Enabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "2084076009");
        if (supported) {
            return (Boolean) change.ipc$dispatch("2084076009", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.CALENDAR_USER_PRIVILEGE_SETTINGS_V2, false);
        }
    }

    public static boolean isVipSettingEntranceShown() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-714666480");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-714666480", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_show_vip_setting_entrance_android", true, true);
        }
    }

    public static boolean isCarbonEmissionsEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "1763301376");
        if (syn) {
            return (Boolean) change.ipc$dispatch("1763301376", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_carbon_emissions_android", false);
        }
    }

    public static boolean isDiscoveryAliAuctionEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "137189779");
        if (syn) {
            return (Boolean) change.ipc$dispatch("137189779", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_discovery_ali_auction_android", false);
        }
    }

    public static boolean isVipIconHiddenForRealm() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-1195949563");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-1195949563", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_hide_vip_icon_for_realm_android", false, true);
        }
    }

    public static boolean isPersonalMiniProfileVipEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-1407117496");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-1407117496", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_personal_mini_profile_vip_android", true, false);
        }
    }

    public static boolean isSetLanguageOnLoginEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-519451549");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-519451549", new Object[0]);
        } else {
            // Read through FeatureSwitch6 by key alone; no group and no default are passed here.
            return FeatureSwitch6.isSwitchEnabled("enable_set_language_on_login_android");
        }
    }

    public static boolean isWebLoginV2Enabled() {
        IpChange syn = $ipChange;
        boolean bool = AndroidInstantRuntime.support(syn, "-813774206");
        if (bool) {
            return (Boolean) syn.ipc$dispatch("-813774206", new Object[0]);
        } else {
            // Like isBestPracticesEnabled, the third argument follows isRunningInDebugMode(), but
            // here the fourth argument is false.
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_web_login_v2_android", isRunningInDebugMode(), false);
        }
    }

    public static boolean isHeadlineInMineEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-315657347");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-315657347", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "headline_in_mine_common", false, false);
        }
    }

    public static boolean isContactPickerDeptRelatedDepartmentDisabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "512614017");
        if (syn) {
            return (Boolean) change.ipc$dispatch("512614017", new Object[0]);
        } else {
            // The key constant names a disabling switch, so true from this method means the
            // related-department option is turned off.
            return GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.CONTACT_PICKER_DEPT_DISABLE_RELATED_DEPARTMENT, false);
        }
    }

    public static boolean isDiscoveryPageH5Enabled() {
        IpChange change = $ipChange;
        boolean supported = AndroidInstantRuntime.support(change, "1971483699");
        if (supported) {
            return (Boolean) change.ipc$dispatch("1971483699", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_discovery_page_h5_android", false, true);
        }
    }

    public static boolean isInfluenceCertifyEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-1508115954");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-1508115954", new Object[0]);
        } else {
            // The restriction check runs first. Restricted users get false whatever the key holds,
            // and for them the key is not read.
            return !RestrictedUserCheck.isRestricted()
                    && GaeaConfigInterface.getInstance().getBoolean("contact", "enable_influence_certify_android", false);
        }
    }

    public static boolean isNewAddFriendActivityEnabled2() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "54722185");
        if (syn) {
            return (Boolean) change.ipc$dispatch("54722185", new Object[0]);
        } else {
            // The method name ends in 2 but the key is the "_v3" one; method and key names do not
            // track each other. The third argument follows isRunningInDebugMode().
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_new_add_friend_activity_android_v3", isRunningInDebugMode(), false);
        }
    }

    public static boolean isPersonalOaSelectItemEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "102700530");
        if (syn) {
            return (Boolean) change.ipc$dispatch("102700530", new Object[0]);
        } else {
            // The third argument follows isRunningInDebugMode(), as in the other debug-dependent
            // reads above.
            return GaeaConfigInterface.getInstance().getBooleanValue("contact", "enable_personal_oa_select_item_android", isRunningInDebugMode(), true);
        }
    }

    public static boolean isSettingAmendmentEnabled() {
        IpChange change = $ipChange;
        boolean syn = AndroidInstantRuntime.support(change, "-169566538");
        if (syn) {
            return (Boolean) change.ipc$dispatch("-169566538", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_setting_amendment_android", true, true);
        }
    }

}
