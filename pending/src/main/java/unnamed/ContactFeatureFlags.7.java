package unnamed;

import com.alibaba.android.dingtalk.circlebase.CircleInterface;
import com.alibaba.android.dingtalk.config.base.ConfigInterface;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.ConfigKey;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.user.service.NoLoginSwitchService;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

// Static getters for contact, IM and general feature switches read from remote configuration.
public class ContactFeatureFlags {
    /**
     * Checked at the top of every method before any configuration is read. When
     * AndroidInstantRuntime.support accepts it for a method's string id, that method returns
     * whatever ipc$dispatch yields and its own body never runs. A change to a body therefore has
     * no effect while a replacement is registered under that id.
     */
    private static transient IpChange $ipChange;
    public static Boolean cachedFlag = null;
    public static Boolean cachedFlagC = null;
    public static Boolean dingIndexNewCache = null;
    public static Boolean cachedFlagE = null;

    public static boolean isWelfareEntryEnabled() {
        IpChange ipChange = $ipChange;
        // The string id ties this method to a registered replacement. Every method here has its
        // own id, so a copied method that keeps an old id would be routed through the same
        // replacement. The boxed result is unboxed directly, so a dispatch that returns null
        // throws a NullPointerException here.
        if (AndroidInstantRuntime.support(ipChange, "-720420243")) {
            return ((Boolean) ipChange.ipc$dispatch("-720420243", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_welfare_entry_android", false, true);
    }

    public static boolean isHiddenEntryForDesensitizeProfileEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-421190352")) {
            return ((Boolean) ipChange.ipc$dispatch("-421190352", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_hidden_entry_for_desensitize_profile_android", false, true);
    }

    public static boolean isPrivacySettingV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-261925592")) {
            return ((Boolean) ipChange.ipc$dispatch("-261925592", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "enable_privacy_setting_v2_android", false, true);
    }

    public static boolean isNewFriendPushEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "500113855")) {
            return ((Boolean) ipChange.ipc$dispatch("500113855", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_new_friend_push_android_v2", false);
    }

    public static boolean isContactChannelsEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-554461655")) {
            return ((Boolean) ipChange.ipc$dispatch("-554461655", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_contact_channels_android", false, true);
    }

    public static boolean isDiscoveryPublicWelfareEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51898973")) {
            return ((Boolean) ipChange.ipc$dispatch("51898973", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_discovery_public_welfare_android", false);
    }

    public static boolean isInviteJoinExternalGroupSettingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "493693924")) {
            return ((Boolean) ipChange.ipc$dispatch("493693924", new Object[0])).booleanValue();
        }
        // Read from the "im" group, not "contact", and off by default.
        return GaeaConfigInterface.getInstance()
                .getBoolean("im", "enable_invite_join_external_group_setting_android", false, false);
    }

    public static boolean isNewCrmInContactEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1592337566")) {
            return ((Boolean) ipChange.ipc$dispatch("-1592337566", new Object[0])).booleanValue();
        }
        // The remote contact flag is read only when isContactStructureOptEnabled() is true, so the
        // structure switch gates this one whatever the remote value says. With no remote value,
        // the default follows isRunningInDebugMode(). So when the structure switch is on, debug
        // mode gives true and other modes give false.
        return isContactStructureOptEnabled() && GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_new_crm_in_contact_android", isRunningInDebugMode(), true);
    }

    public static boolean isSettingGuideEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2054410599")) {
            return ((Boolean) ipChange.ipc$dispatch("2054410599", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "enable_setting_guide_android", false, true);
    }

    public static boolean isWorkbenchLinkReplacementEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-782497975")) {
            return ((Boolean) ipChange.ipc$dispatch("-782497975", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_workbench_link_replacement_android", false, true);
    }

    public static boolean isListPreviousMessageOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-764363576")) {
            return ((Boolean) ipChange.ipc$dispatch("-764363576", new Object[0])).booleanValue();
        }
        // Defaults to true, so the optimisation stays on unless configuration turns it off.
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_list_previous_message_opt_android", true, true);
    }

    public static boolean isExternalSwitchEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1442643843")) {
            return ((Boolean) ipChange.ipc$dispatch("-1442643843", new Object[0])).booleanValue();
        }
        // No configuration is read here; the result is whatever ExternalSwitch.isEnabled()
        // returns.
        return ExternalSwitch.isEnabled();
    }

    public static boolean isDisplayFormerOrgV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-310072638")) {
            return ((Boolean) ipChange.ipc$dispatch("-310072638", new Object[0])).booleanValue();
        }
        // Off by default. The "im" and "contact" groups used across this class hold separate keys,
        // so this entry is looked up only under "contact".
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_display_former_org_android_v2", false, false);
    }

    public static boolean isInviteJoinInnerGroupSettingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1330377973")) {
            return ((Boolean) ipChange.ipc$dispatch("-1330377973", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("im", "enable_invite_join_inner_group_setting_android", false, true);
    }

    public static boolean isPersonalRecommendMenuEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2013025540")) {
            return ((Boolean) ipChange.ipc$dispatch("2013025540", new Object[0])).booleanValue();
        }
        // The restriction check comes first. When PersonalRecommendPolicy.isRestricted() returns
        // true, the remote flag is not read at all and the menu stays off even if the flag is set.
        return !PersonalRecommendPolicy.isRestricted() && GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_personal_recommend_menu_android", false, true);
    }

    public static boolean isSettingTitleChangeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2070416069")) {
            return ((Boolean) ipChange.ipc$dispatch("-2070416069", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_setting_title_change_android", true, true);
    }

    public static String getSelCachePolicy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "110259867")) {
            return (String) ipChange.ipc$dispatch("110259867", new Object[0]);
        }
        // Returned as raw JSON text for the caller to parse; nothing here checks its shape. With
        // no remote value, callers get refreshInterval 6 and randomMinute 10. A remote value
        // replaces the whole string, so a field it leaves out is not filled in from this default.
        return GaeaConfigInterface.getInstance()
                .getString("contact", "sel_cache_policy_common", "{\"refreshInterval\":6,\"randomMinute\":10}", true);
    }

    public static boolean isManageStaffOverseaRiskEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-662807246")) {
            return ((Boolean) ipChange.ipc$dispatch("-662807246", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_manage_staff_oversea_risk_android", false, false);
    }

    public static boolean isUpdateGroupQrcodePageTitleWithIntent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "328536303")) {
            return ((Boolean) ipChange.ipc$dispatch("328536303", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("im", "update_group_qrcode_page_title_with_intent_android", true, true);
    }

    public static boolean isAddFriendPrivacySettingV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-574522631")) {
            return ((Boolean) ipChange.ipc$dispatch("-574522631", new Object[0])).booleanValue();
        }
        // Group and key come from the GaeaConfigKey constant rather than literals, so the
        // looked-up entry changes only where that constant is defined.
        return GaeaConfigInterface.getInstance().getBoolean(GaeaConfigKey.ADD_FRIEND_PRIVACY_SETTING_V2_ANDROID, false);
    }

    public static boolean isDressingCenterEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1597631885")) {
            return ((Boolean) ipChange.ipc$dispatch("-1597631885", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_dressing_center_1118_android", false, false);
    }

    public static boolean isInviteJoinNormalGroupSettingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2110925560")) {
            return ((Boolean) ipChange.ipc$dispatch("-2110925560", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("im", "enable_invite_join_normal_group_setting_android", false, true);
    }

    public static boolean isDingtalkXNewFriendEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1214855885")) {
            return ((Boolean) ipChange.ipc$dispatch("1214855885", new Object[0])).booleanValue();
        }
        // Uses the three-argument overload; defaults to true when nothing is configured.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "dintalkx_new_friend_enable_android", true);
    }

    public static boolean isFeatureAlwaysOn() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "599913065")) {
            return ((Boolean) ipChange.ipc$dispatch("599913065", new Object[0])).booleanValue();
        }
        // Always true unless a replacement is dispatched above; no configuration is consulted.
        return true;
    }

    public static boolean isExclusiveQuickLoginEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-876184460")) {
            return ((Boolean) ipChange.ipc$dispatch("-876184460", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "exclusive_quick_login_enable_common", false, true);
    }

    public static String getProfileRefreshDirtyDataTimeWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-114395137")) {
            return (String) ipChange.ipc$dispatch("-114395137", new Object[0]);
        }
        // Returned as a string, so callers convert it themselves. "1500" is used when nothing is
        // configured, and a remote value that is not numeric reaches callers unchanged.
        return GaeaConfigInterface.getInstance()
                .getString("contact", "get_profile_refresh_dirty_data_time_window_android", "1500", true);
    }

    public static boolean isManageStaffOverseaRiskV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1259900202")) {
            return ((Boolean) ipChange.ipc$dispatch("-1259900202", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_manage_staff_oversea_risk_v2_android", false, false);
    }

    public static boolean isUseChinaAsMobileRegion() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-94994457")) {
            return ((Boolean) ipChange.ipc$dispatch("-94994457", new Object[0])).booleanValue();
        }
        // Defaults to true, so China is used as the mobile region unless remote configuration
        // turns it off.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_use_china_as_mobile_region", true, true);
    }

    public static boolean isAddFriendDtssoCertifiedEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "502435497")) {
            return ((Boolean) ipChange.ipc$dispatch("502435497", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_add_friend_dtsso_certified_android", true);
    }

    public static boolean isJobDutyGuideEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "253908042")) {
            return ((Boolean) ipChange.ipc$dispatch("253908042", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_job_duty_guide_android", false, true);
    }

    public static boolean isNewFriendViewHolderV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-987353040")) {
            return ((Boolean) ipChange.ipc$dispatch("-987353040", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_new_friend_view_holder_android_v2", true, true);
    }

    public static boolean isAccountOptionEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1449932870")) {
            return ((Boolean) ipChange.ipc$dispatch("1449932870", new Object[0])).booleanValue();
        }
        // No configuration is read here; the result comes entirely from
        // AccountHelper.isOptionEnabled().
        return AccountHelper.isOptionEnabled();
    }

    public static boolean isFilterInvalidOrgInviteMsg() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "552677833")) {
            return ((Boolean) ipChange.ipc$dispatch("552677833", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "filter_invalid_org_invite_msg_android", false, true);
    }

    public static String getProfileRefreshTimeWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-827395027")) {
            return (String) ipChange.ipc$dispatch("-827395027", new Object[0]);
        }
        // Same string contract as the dirty-data window above, but the default here is "0".
        return GaeaConfigInterface.getInstance().getString("contact", "get_profile_refresh_time_window_android", "0", true);
    }

    public static boolean isSquareInMineEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "571514421")) {
            return ((Boolean) ipChange.ipc$dispatch("571514421", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "square_in_mine_common", false);
    }

    public static boolean isRemoveSearchHint() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1680156391")) {
            return ((Boolean) ipChange.ipc$dispatch("-1680156391", new Object[0])).booleanValue();
        }
        // The remote flag defaults to true, so without a configured value the result is decided by
        // SearchHelper.isSearchHintSupported(). That helper is consulted only when the flag is
        // true.
        return GaeaConfigInterface.getInstance().getBoolean("general", "is_remove_search_hint", true, true)
                && SearchHelper.isSearchHintSupported();
    }

    public static boolean isUseManagerCertifyEapp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1408181618")) {
            return ((Boolean) ipChange.ipc$dispatch("-1408181618", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "use_manager_certify_eapp_android", false);
    }

    public static boolean isGlobalCreateClassGroupEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1760590369")) {
            return ((Boolean) ipChange.ipc$dispatch("1760590369", new Object[0])).booleanValue();
        }
        // Read through ConfigInterface with a ConfigKey constant, a different source from the Gaea
        // keys used by most methods here. Off unless configured.
        return ConfigInterface.getInstance().getBoolean(ConfigKey.GLOBAL_CREATE_CLASS_GROUP_ENABLE, false);
    }

    public static boolean isCommonContactDataFromRecentConversationEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-258523592")) {
            return ((Boolean) ipChange.ipc$dispatch("-258523592", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_common_contact_data_from_recent_conversation_android", false, false);
    }

    public static boolean isDingVipGifAvatarEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-240899262")) {
            return ((Boolean) ipChange.ipc$dispatch("-240899262", new Object[0])).booleanValue();
        }
        // Both switches must be on. isGifAvatarSettingEnabled() is not evaluated when
        // isDingVipInProfileEnabled() is false.
        return isDingVipInProfileEnabled() && isGifAvatarSettingEnabled();
    }

    public static boolean isJobDutyInProfileV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-594543870")) {
            return ((Boolean) ipChange.ipc$dispatch("-594543870", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_job_duty_in_profile_android_v2", false, true);
    }

    public static boolean isNewFunctionH5ShareEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1573917716")) {
            return ((Boolean) ipChange.ipc$dispatch("-1573917716", new Object[0])).booleanValue();
        }
        // Read through NoLoginSwitchService instead of Gaea config. The switch defaults to on.
        return NoLoginSwitchService.getInstance().isSwitchOn("enable_new_function_h5_share_android", true);
    }

    public static boolean isPrivacyManagePageEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1845051594")) {
            return ((Boolean) ipChange.ipc$dispatch("-1845051594", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "key_enable_privacy_manage_page", true);
    }

    public static boolean isShowReportViewInFriendRequestFromMe() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-872014969")) {
            return ((Boolean) ipChange.ipc$dispatch("-872014969", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_show_report_view_in_friend_request_from_me_android", false, false);
    }

    public static String getStartupRecommendGuideShowIntervalMinutes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "130478734")) {
            return (String) ipChange.ipc$dispatch("130478734", new Object[0]);
        }
        // In debug mode the default is "1" instead of "10", so with nothing configured the guide
        // interval is one tenth of the normal default. A configured value, when present, is used
        // in both modes.
        return GaeaConfigInterface.getInstance()
                .getString("contact", "startup_recommend_guide_show_interval_minutes", isRunningInDebugMode() ? "1" : "10", false);
    }

    public static boolean isContactMultiPositionEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "773081863")) {
            return ((Boolean) ipChange.ipc$dispatch("773081863", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_contact_multi_position_android", false);
    }

    public static boolean isRealmAndSelectDeptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1345093336")) {
            return ((Boolean) ipChange.ipc$dispatch("-1345093336", new Object[0])).booleanValue();
        }
        // The default is true only when Doraemon.getRunningMode() returns 1. In every other
        // running mode the flag stays off unless it is configured.
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "realm_and_select_dept_enable", Doraemon.getRunningMode() == 1, true);
    }

    public static boolean isUserSettingPageGlobalFix() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1564067496")) {
            return ((Boolean) ipChange.ipc$dispatch("-1564067496", new Object[0])).booleanValue();
        }
        // Defaults to true, so the setting page behaviour this key controls is active unless
        // configuration turns it off.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "user_setting_page_global_fix_android", true, true);
    }

    public static boolean isAppearanceLayoutSettingCooperationDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "885202651")) {
            return ((Boolean) ipChange.ipc$dispatch("885202651", new Object[0])).booleanValue();
        }
        // Inverted polarity: true means the cooperation option is disabled, and with no remote
        // value it is disabled.
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "disable_appearance_layout_setting_cooperation_android", true, true);
    }

    public static boolean isDynamicAvatarWhiteListEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1460563559")) {
            return ((Boolean) ipChange.ipc$dispatch("-1460563559", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "dynamic_avatar_white_list_common", false, true);
    }

    public static boolean isJumpNewQrLinkEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2000938194")) {
            return ((Boolean) ipChange.ipc$dispatch("2000938194", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_jump_new_qr_link_android", false, false);
    }

    public static boolean isNewLoginDeviceRemindEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "608714671")) {
            return ((Boolean) ipChange.ipc$dispatch("608714671", new Object[0])).booleanValue();
        }
        // With no remote value the result follows isRunningInDebugMode(), so the reminder is on by
        // default only in debug mode.
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "v8n_enable_new_login_device_remind_android", isRunningInDebugMode());
    }

    public static boolean isShowSaveMediaConfigEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1866867469")) {
            return ((Boolean) ipChange.ipc$dispatch("-1866867469", new Object[0])).booleanValue();
        }
        // Like the reminder flag, the default follows isRunningInDebugMode(): on in debug mode,
        // off otherwise until configured.
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_show_save_media_config_android", isRunningInDebugMode(), true);
    }

    public static boolean isFixAddFriendInJobSeekerProfileFromCard() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "805123590")) {
            return ((Boolean) ipChange.ipc$dispatch("805123590", new Object[0])).booleanValue();
        }
        // Defaults to true, so the adjusted add-friend behaviour applies unless configuration
        // turns it off.
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "fix_add_friend_in_job_seeker_profile_from_card_android", true, true);
    }

    public static boolean isNaviChooseRegionFinalNodeV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "231537026")) {
            return ((Boolean) ipChange.ipc$dispatch("231537026", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance()
                .getBoolean("contact", "enable_navi_choose_region_final_node_v2_android", false);
    }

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
        // Reads the "conf" group through MainModuleInterface rather than Gaea config, so this
        // switch is not controlled together with the other flags in this class. Verification is on
        // unless it is configured off.
        return MainModuleInterface.getInstance().getConfigBoolean("conf", "verify_ding_card_url", true);
    }

    public static boolean isAvatarPreviewWidgetDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1421573301")) {
            return ((Boolean) ipChange.ipc$dispatch("-1421573301", new Object[0])).booleanValue();
        }
        // Inverted polarity: true disables the avatar preview widget. The default is false, so the
        // widget is available unless configuration turns it off.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "disable_avatar_preview_widget_android", false);
    }

    public static boolean isLinkReadingSettingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1999100467")) {
            return ((Boolean) ipChange.ipc$dispatch("-1999100467", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("im", "enable_link_reading_setting_android", false, true);
    }

    public static boolean isNewLoginHelperEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1401568548")) {
            return ((Boolean) ipChange.ipc$dispatch("-1401568548", new Object[0])).booleanValue();
        }
        // Goes through SwitchHelper with the key name rather than through Gaea config directly.
        return SwitchHelper.isSwitchOn("enable_new_login_helper_android");
    }

    public static boolean isCircleEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-448637927")) {
            return ((Boolean) ipChange.ipc$dispatch("-448637927", new Object[0])).booleanValue();
        }
        // Delegates entirely to CircleInterface, so this class has no key or default for the
        // circle feature.
        return CircleInterface.getInstance().isCircleEnabled();
    }

    public static boolean isSignUpLoginPrivacyEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1287874724")) {
            return ((Boolean) ipChange.ipc$dispatch("-1287874724", new Object[0])).booleanValue();
        }
        // Read through NoLoginSwitchService like the H5 share switch, and it also defaults to on.
        return NoLoginSwitchService.getInstance().isSwitchOn("key_sign_up_login_privacy_enable_android", true);
    }

    public static boolean isFixAliasDesensitize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1129239014")) {
            return ((Boolean) ipChange.ipc$dispatch("1129239014", new Object[0])).booleanValue();
        }
        // Defaults to true, so the alias behaviour this key controls is active unless
        // configuration turns it off.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "fix_alias_desensitize_android", true, true);
    }

    public static boolean isBirthdaySettingEntryDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1843891349")) {
            return ((Boolean) ipChange.ipc$dispatch("1843891349", new Object[0])).booleanValue();
        }
        // Inverted polarity: true hides the birthday setting entry, and that is the default.
        return GaeaConfigInterface.getInstance().getBoolean("contact", "disable_birthday_setting_entry_android", true, true);
    }
}
