package unnamed;
import com.alibaba.android.dingtalk.config.base.ConfigInterface;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.ConfigKey;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.service.NoLoginSwitchService;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Read-only switches for the contact module. Every method first offers the call to the
 * instant-patch runtime, then falls back to one config lookup or to a combination of other
 * switches. Nothing is cached here, so each call queries the source again, and two calls can
 * disagree if the config changes in between.
 */
public class ContactFeatureFlags {
  // Set by the instant-patch runtime; when a patch supports a method, the call is dispatched to it.
  private static transient IpChange $ipChange;

  /**
   * The polarity is inverted here as well: true hides the entry. With the default false, the entry
   * stays visible unless the config turns it off.
   */
  public static boolean isSettingHelpFeedbackDisabled() {
    IpChange change = $ipChange;
    // Each method's id string is the key the patch runtime dispatches on. Keep it paired with its
    // own method: reusing or editing an id sends the call to another patched body. The patched
    // body must return a Boolean, because the cast unboxes the result.
    if (AndroidInstantRuntime.support(change, "-765374817")) {
      return (boolean)change.ipc$dispatch("-765374817", new Object[0]);
    } 
    // The group, "general" here and "contact" or "im" elsewhere, and the key together pick the
    // remote entry. Changing either string reads a different entry and falls back to the third
    // argument until that entry exists.
    return GaeaConfigInterface.getInstance().getBooleanConfig("general", "disable_setting_help_feedback_android", false, true);
  }
  
  public static boolean isApadMultiLoginEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1156024817")) {
      return (boolean)change.ipc$dispatch("1156024817", new Object[0]);
    } 
    // Read from NoLoginSwitchService instead of Gaea config. The fallback is true, so multi-login
    // stays allowed unless the switch turns it off.
    return NoLoginSwitchService.getInstance().isSwitchOn("enable_apad_multi_login", true);
  }
  
  public static boolean isCreateOrgGroupEntryEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-750844732")) {
      return (boolean)change.ipc$dispatch("-750844732", new Object[0]);
    } 
    // The fallback comes from isRunningInDebugMode(), which Java evaluates before the lookup on
    // every call, even when the server has a value. When nothing is configured, debug-mode runs
    // see the feature and other runs do not. The same applies to every method that passes
    // isRunningInDebugMode() as the default.
    return GaeaConfigInterface.getInstance().getSimpleBooleanConfig("contact", "v78n_enable_create_org_group_entry_android", isRunningInDebugMode());
  }
  
  public static boolean isFriendCountChangedChannelEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-2139994279")) {
      return (boolean)change.ipc$dispatch("-2139994279", new Object[0]);
    } 
    // Both trailing arguments are false, so the channel is off unless the server enables it.
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_friend_count_changed_channel_event", false, false);
  }
  
  public static boolean isOrgListPaddingFixEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "759809145")) {
      return (boolean)change.ipc$dispatch("759809145", new Object[0]);
    } 
    // Default true: the fix is active unless the config switches it off. The same holds for the
    // other lookups here whose third argument is true.
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_org_list_padding_fix_android", true, true);
  }
  
  public static boolean isExclusiveUserPwdRuleEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1787205274")) {
      return (boolean)change.ipc$dispatch("-1787205274", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_pwd_rule_for_exclusive_user_android", isRunningInDebugMode(), true);
  }
  
  public static boolean isOrgSelectOrderInChooseStructureEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "699031775")) {
      return (boolean)change.ipc$dispatch("699031775", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_use_org_select_order_in_choose_org_structure_android", false, true);
  }
  
  public static boolean isOppoFoldLanguageBugFixEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "189086736")) {
      return (boolean)change.ipc$dispatch("189086736", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "fix_oppo_fold_language_bug_android", false, true);
  }
  
  public static boolean isChoosePageAliDeptHideEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1062642428")) {
      return (boolean)change.ipc$dispatch("1062642428", new Object[0]);
    } 
    // The simple variant takes only a default. Here it is true, so the department is hidden unless
    // the config disables it.
    return GaeaConfigInterface.getInstance().getSimpleBooleanConfig("contact", "enable_choose_page_ali_dept_hide_android", true);
  }
  
  public static boolean isRealmHideLabelEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1952540756")) {
      return (boolean)change.ipc$dispatch("1952540756", new Object[0]);
    } 
    // The fallback depends on the Doraemon running mode: true only when getRunningMode() returns
    // 1. A configured value overrides it.
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "realm_and_hide_label", (Doraemon.getRunningMode() == 1), true);
  }
  
  public static boolean isGeoInviteSettingEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1434508733")) {
      return (boolean)change.ipc$dispatch("1434508733", new Object[0]);
    } 
    // The group and key come from the GaeaConfigKey constant. Only the default, false, is fixed
    // here.
    return GaeaConfigInterface.getInstance().getBooleanConfigByKey(GaeaConfigKey.GEO_INVITE_SETTING_ENABLED_ANDROID, false);
  }
  
  public static boolean isCreateOrgLinkSourceReplaceEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1843937724")) {
      return (boolean)change.ipc$dispatch("1843937724", new Object[0]);
    } 
    // Simple lookup with a debug-mode default, like the add-employee guide.
    return GaeaConfigInterface.getInstance().getSimpleBooleanConfig("contact", "v785n_enable_create_org_link_source_replace_android", isRunningInDebugMode());
  }
  
  public static boolean isMoreProductInAppreciationEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1356510408")) {
      return (boolean)change.ipc$dispatch("-1356510408", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_more_product_in_appreciation_service", false, false);
  }
  
  public static boolean isOrgMemberBottomButtonOptEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1446562747")) {
      return (boolean)change.ipc$dispatch("1446562747", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_org_member_bottom_button_opt_android", true, true);
  }
  
  public static boolean isQuitOrgHrmWithdrawEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1689749125")) {
      return (boolean)change.ipc$dispatch("-1689749125", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_quit_org_hrm_withdraw_android", false, true);
  }
  
  public static boolean isUserContactSearchScrollToContactEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1056139182")) {
      return (boolean)change.ipc$dispatch("-1056139182", new Object[0]);
    } 
    // Constant-keyed lookup like the one above, but this one defaults to true. The scroll stays on
    // unless the config disables it.
    return GaeaConfigInterface.getInstance().getBooleanConfigByKey(GaeaConfigKey.USER_CONTACT_SEARCH_V2_SCROLL_TO_CONTACT, true);
  }
  
  public static boolean isOrgCertificationLevelBugFixEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "965503896")) {
      return (boolean)change.ipc$dispatch("965503896", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "fix_org_certification_level_realm_bug_android", false, true);
  }
  
  public static boolean isUserUtilsFlagOn() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1581877681")) {
      return (boolean)change.ipc$dispatch("-1581877681", new Object[0]);
    } 
    // Delegates wholly to UserUtils. Any change to that check changes this switch too.
    return UserUtils.isUserFeatureEnabled();
  }
  
  public static boolean isHomeHeaderImRollbackEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-102201824")) {
      return (boolean)change.ipc$dispatch("-102201824", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "home_header_im_rollback_android", true, true);
  }
  
  public static boolean isAddEmployeeGuideEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "701905286")) {
      return (boolean)change.ipc$dispatch("701905286", new Object[0]);
    } 
    // Simple lookup with a debug-mode default; off outside debug mode until configured.
    return GaeaConfigInterface.getInstance().getSimpleBooleanConfig("contact", "v785n_enable_add_employee_guide_android", isRunningInDebugMode());
  }
  
  public static boolean isCustomProtocolEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-601388246")) {
      return (boolean)change.ipc$dispatch("-601388246", new Object[0]);
    } 
    // Same all-false pattern under the "general" group: off unless configured.
    return GaeaConfigInterface.getInstance().getBooleanConfig("general", "realm_and_enable_custom_protocol", false, false);
  }
  
  public static boolean isHideSettingsAndBenefitEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "390661250")) {
      return (boolean)change.ipc$dispatch("390661250", new Object[0]);
    } 
    // The && short-circuits, so DingBenefitHelper is consulted only when ContactHideSettings
    // reports hiding enabled. The result is true only when both are on.
    return ((ContactHideSettings.isHideEnabled() && DingBenefitHelper.isBenefitEnabled()));
  }
  
  public static boolean isMoveCrmToContactFragmentEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-2058117717")) {
      return (boolean)change.ipc$dispatch("-2058117717", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_move_crm_to_contact_fragment_android", isRunningInDebugMode(), true);
  }
  
  public static boolean isOrgProfileFor80Enabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1423106738")) {
      return (boolean)change.ipc$dispatch("-1423106738", new Object[0]);
    } 
    // Defaults to debug mode and passes false as the last argument, unlike most debug-default
    // switches here, which pass true.
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_org_profile_for_8_0_android", isRunningInDebugMode(), false);
  }
  
  public static boolean isContactBehaviorReportEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-541386884")) {
      return (boolean)change.ipc$dispatch("-541386884", new Object[0]);
    } 
    // Same running-mode fallback as isRealmHideLabelEnabled, but looked up under the "general"
    // group rather than "contact".
    return GaeaConfigInterface.getInstance().getBooleanConfig("general", "realm_and_enable_contact_behavior_report", (Doraemon.getRunningMode() == 1), true);
  }
  
  public static boolean isUserGuideStdWebContainerEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "719987956")) {
      return (boolean)change.ipc$dispatch("719987956", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_user_guide_std_web_container_android", true, false);
  }
  
  public static boolean isOrgSelectOrderBugFixEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1988110533")) {
      return (boolean)change.ipc$dispatch("1988110533", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "fix_org_select_order_bug_android", isRunningInDebugMode(), true);
  }
  
  public static boolean isCircleNotifySettingEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-569119764")) {
      return (boolean)change.ipc$dispatch("-569119764", new Object[0]);
    } 
    // Simple lookup defaulting to true: the notify setting shows unless disabled.
    return GaeaConfigInterface.getInstance().getSimpleBooleanConfig("contact", "enable_circle_notify_setting_android", true);
  }
  
  public static boolean isHomepageSettingEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-628293567")) {
      return (boolean)change.ipc$dispatch("-628293567", new Object[0]);
    } 
    // Constant-keyed lookup with default false, so the setting is off unless configured.
    return GaeaConfigInterface.getInstance().getBooleanConfigByKey(GaeaConfigKey.HOMEPAGE_SETTING_ENABLE, false);
  }
  
  public static boolean isProfileBgRefreshBugFixEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-617908344")) {
      return (boolean)change.ipc$dispatch("-617908344", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "profile_bg_refresh_bugfix_android", true, true);
  }
  
  public static boolean isV8AddEmployeeEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "566335865")) {
      return (boolean)change.ipc$dispatch("566335865", new Object[0]);
    } 
    // isContactUiOptEnabled() acts as a master gate. While it is false, the remote key is never
    // read and the method returns false whatever the server holds. The remote default of true
    // applies only once the gate is open.
    return (isContactUiOptEnabled() && GaeaConfigInterface.getInstance().getSimpleBooleanConfig("contact", "v8_enable_add_employee_android", true));
  }
  
  public static boolean isExclusiveDiscoveryEntryRedDotEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1810298260")) {
      return (boolean)change.ipc$dispatch("1810298260", new Object[0]);
    } 
    // Backed by ConfigInterface and a ConfigKey constant, a different source from the Gaea lookups
    // around it. A value set in Gaea config does not affect this switch.
    return ConfigInterface.getInstance().getBooleanValue(ConfigKey.EXCLUSIVE_DISCOVERY_ENTRY_REDDOT, true);
  }
  
  public static boolean isMoveRecruitToContactMoreEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1930206106")) {
      return (boolean)change.ipc$dispatch("-1930206106", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_move_recruit_to_contact_more_android", isRunningInDebugMode(), true);
  }
  
  public static boolean isRealmForwardAccurateRangeEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "13559756")) {
      return (boolean)change.ipc$dispatch("13559756", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfigByKey(GaeaConfigKey.REALM_FORWARD_ACCURATE_RANGE, false);
  }
  
  /**
   * Kept for existing callers only. It reads through MainModuleInterface rather than the Gaea
   * config used elsewhere in this class, and defaults to false.
   */
  @Deprecated
  public static boolean isUserProfileDbOptimizeEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-516880730")) {
      return (boolean)change.ipc$dispatch("-516880730", new Object[0]);
    } 
    return MainModuleInterface.getInstance().getBooleanConfig("contact", "user_profile_db_optimize_v2", false);
  }
  
  public static boolean isOrgTagRegulationFixEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "51391079")) {
      return (boolean)change.ipc$dispatch("51391079", new Object[0]);
    } 
    // The fallback is computed by RegionChecker.isTargetRegion() on each call, so the default
    // differs by region when the key is unset.
    return GaeaConfigInterface.getInstance().getSimpleBooleanConfig("contact", "v77n_fix_org_tag_regulation_android", RegionChecker.isTargetRegion());
  }
  
  public static boolean isClearRedDotEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "628890846")) {
      return (boolean)change.ipc$dispatch("628890846", new Object[0]);
    } 
    // Looked up under the "im" group, not "contact". Moving it to another group changes which
    // entry is read.
    return GaeaConfigInterface.getInstance().getSimpleBooleanConfig("im", "clear_red_dot_230223_android", true);
  }
  
  public static boolean isImSmartFileNameRecognitionEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1466995895")) {
      return (boolean)change.ipc$dispatch("1466995895", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "im_smart_file_name_recognition", false, false);
  }
  
  public static boolean isProfileEditIconColorBugFixEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-111405282")) {
      return (boolean)change.ipc$dispatch("-111405282", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "profile_edit_icon_color_bugfix_android", true, true);
  }
  
  public static boolean isContactTabAddV3Enabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-627872540")) {
      return (boolean)change.ipc$dispatch("-627872540", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_contact_tab_add_v3_android", true, true);
  }
  
  public static boolean isMsgLayoutSettingFlutterEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1033408840")) {
      return (boolean)change.ipc$dispatch("1033408840", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("general", "enable_msg_layout_setting_flutter_android", false, true);
  }
  
  public static boolean isOrgSwitchManageTagEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-809231562")) {
      return (boolean)change.ipc$dispatch("-809231562", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_org_switch_manage_tag_android", true, true);
  }
  
  public static boolean isThemeTrailEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "106405907")) {
      return (boolean)change.ipc$dispatch("106405907", new Object[0]);
    } 
    // Debug-mode default under the "general" group, with false as the last argument.
    return GaeaConfigInterface.getInstance().getBooleanConfig("general", "realm_and_enable_theme_trail", isRunningInDebugMode(), false);
  }
  
  public static boolean isUserProfileChangeV3Enabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-276663306")) {
      return (boolean)change.ipc$dispatch("-276663306", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_user_profile_change_v3_android", false, true);
  }
  
  public static boolean isProfileCurrQueryCardOrgIdFixEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1762581577")) {
      return (boolean)change.ipc$dispatch("1762581577", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "fix_profile_curr_query_card_org_id_android", false, true);
  }
  
  public static boolean isConvSafePreCheckEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1946429891")) {
      return (boolean)change.ipc$dispatch("1946429891", new Object[0]);
    } 
    // Another "im" group key. It defaults to false, so the pre-check runs only when enabled
    // remotely.
    return GaeaConfigInterface.getInstance().getBooleanConfig("im", "is_conv_safe_pre_check_enable_android", false, true);
  }
  
  public static boolean isMineItemCardEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "429544915")) {
      return (boolean)change.ipc$dispatch("429544915", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_mine_item_card_android", false, true);
  }
  
  public static boolean isQuickLoginDisableCommonEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "142224229")) {
      return (boolean)change.ipc$dispatch("142224229", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "quick_login_disable_common", false, true);
  }
  
  public static boolean isFriendRequestRefactorEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "158462316")) {
      return (boolean)change.ipc$dispatch("158462316", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_friend_request_refactor_android", false, true);
  }
  
  public static boolean isMsgNotifySwitchOptEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1071333378")) {
      return (boolean)change.ipc$dispatch("-1071333378", new Object[0]);
    } 
    // Default true: the optimisation is on unless the "im" config turns it off.
    return GaeaConfigInterface.getInstance().getBooleanConfig("im", "enable_msg_notify_switch_opt_250902_android", true, true);
  }
  
  public static boolean isOrgTagEcologicalExclusiveClickEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-307163667")) {
      return (boolean)change.ipc$dispatch("-307163667", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_org_tag_ecological_exclusive_click_android", false, true);
  }
  
  public static boolean isRealmInactive() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1577082048")) {
      return (boolean)change.ipc$dispatch("1577082048", new Object[0]);
    } 
    // The polarity is inverted: true means the realm interface reports that realm mode is off.
    // Callers that want "realm on" must negate this again.
    return !RealmInterface.getInstance().isRealmMode();
  }
  
  public static boolean isFixQrcodeSizeEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1687787464")) {
      return (boolean)change.ipc$dispatch("-1687787464", new Object[0]);
    } 
    // Same argument pattern as isOrgProfileFor80Enabled: debug-mode default, final argument false.
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_fix_qrcode_size_android", isRunningInDebugMode(), false);
  }
  
  public static boolean isImCooperationAddMemberEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1959273655")) {
      return (boolean)change.ipc$dispatch("-1959273655", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfigByKey(GaeaConfigKey.IM_COOPERATION_ADD_MEMBER, false);
  }
  
  public static boolean isLaunchReadUploadContactControlEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1867418409")) {
      return (boolean)change.ipc$dispatch("-1867418409", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_launch_read_upload_contact_control_android", true, true);
  }
  
  public static boolean isRealmSwitchAccReloginEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "341436985")) {
      return (boolean)change.ipc$dispatch("341436985", new Object[0]);
    } 
    // Reads through queryBooleanConfig, not getBooleanConfig like its neighbours. Keep that call
    // if the lookup behaviour matters; switching methods may change how the value is resolved.
    return GaeaConfigInterface.getInstance().queryBooleanConfig("contact", "realm_switch_acc_relogin_android", false, false);
  }
  
  public static boolean isAddMeTypeSettingFromCircleEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "500810684")) {
      return (boolean)change.ipc$dispatch("500810684", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_add_me_type_setting_from_circle_android", false, true);
  }
  
  public static boolean isDefaultVipIconEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1806744546")) {
      return (boolean)change.ipc$dispatch("-1806744546", new Object[0]);
    } 
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_default_vip_icon_android", false, true);
  }
  
  public static boolean isGetDateFromCycleEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1096758309")) {
      return (boolean)change.ipc$dispatch("-1096758309", new Object[0]);
    } 
    // Default true: dates are taken from the cycle unless the config says otherwise.
    return GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_get_date_from_cycle", true, true);
  }
  
  public static boolean isMsgNotifySyncOptEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1266558171")) {
      return (boolean)change.ipc$dispatch("-1266558171", new Object[0]);
    } 
    // Default true, with false as the last argument, unlike the otherwise similar notify-switch
    // lookup above.
    return GaeaConfigInterface.getInstance().getBooleanConfig("im", "enable_msg_notify_sync_opt_250904_android", true, false);
  }
  
  public static boolean isOuterDeptManagerAvailableEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1299725018")) {
      return (boolean)change.ipc$dispatch("-1299725018", new Object[0]);
    } 
    // Gated the same way, by isRefactorSetDeptManagerEnabled(). Turning the remote key on has no
    // effect while the refactor switch is off.
    return (isRefactorSetDeptManagerEnabled() && GaeaConfigInterface.getInstance().getBooleanConfig("contact", "enable_outer_dept_manager_available_android", isRunningInDebugMode(), true));
  }
  
  public static boolean isRecruitLocaleErrorEnabled() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1942745021")) {
      return (boolean)change.ipc$dispatch("-1942745021", new Object[0]);
    } 
    // Default true under the "general" group.
    return GaeaConfigInterface.getInstance().getBooleanConfig("general", "enable_recruit_locale_error_android", true, true);
  }
}
