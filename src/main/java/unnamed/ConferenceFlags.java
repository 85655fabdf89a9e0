/*
 * Answers feature-switch and tuning questions for the conference and calling screens through
 * static methods. Each method reads one or a few keys from a config source (GaeaConfigInterface,
 * MainModuleInterface, ContactInterface, FeatureSwitchConfig, ConfigManager or PrefUtils2), and
 * some are also gated by Android API level, device kind or login state. Every method down to
 * isLockModifyMuteOnJoinEnabled first copies the shared static $ipChange; when
 * AndroidInstantRuntime.support accepts that method's id, it returns the unboxed result of
 * ipc$dispatch instead of running its own body. Most boolean switches go through isConfSwitchOn or
 * isConfSwitchDefaultOn, which both read group "conf" and differ only in the trailing boolean they
 * pass. The class keeps no state besides $ipChange, so calls may come in any order, and each call
 * goes back to its config source.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ConferenceFlags {
    /**
     * Shared by every method that opens with the dispatch check. Each copies it into a local
     * before use, and no method in this class writes to it.
     */
    private static transient IpChange $ipChange;

    /**
     * Voip switch read through MainModuleInterface.M under group "voip" with false as the trailing
     * argument. The key first passes through stripVoipPrefix, so "voip_opt_p563_enable" reaches M
     * as "opt_p563_enable".
     */
    public static boolean isVoipP563Enabled() {
        // Reading the static once into a local makes the support test and the ipc$dispatch call
        // act on the same reference; the same pattern opens each dispatching method here. When
        // support accepts the id, the Object returned by ipc$dispatch is cast, unboxed and
        // returned, and the method's own body does not run.
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1851099954") ? ((Boolean) ipChange.ipc$dispatch("1851099954", new Object[0])).booleanValue() : MainModuleInterface.getInstance().M("voip", stripVoipPrefix("voip_opt_p563_enable"), false);
    }

    /**
     * Any logged-in account gets true. A logged-out account gets whatever isPreJoinConfEnabled
     * returns, so the pre-join switch only matters when nobody is signed in.
     */
    public static boolean canUseWithoutLogin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-608608717")) {
            return ((Boolean) ipChange.ipc$dispatch("-608608717", new Object[0])).booleanValue();
        }
        // Checking isLogin first means signed-in users never reach isPreJoinConfEnabled or the
        // ContactInterface lookup inside it.
        if (!AppContextHolder.getInstance().getAccountManager().isLogin()) {
            return isPreJoinConfEnabled();
        }
        return true;
    }

    /**
     * Same path as isVoipP563Enabled: stripVoipPrefix turns "voip_opt_RNNNoise_enable" into
     * "opt_RNNNoise_enable" before M is asked under group "voip". The prefix match is
     * case-sensitive, and here the key starts with the lowercase prefix, so the prefix is removed.
     */
    public static boolean isVoipRnnoiseEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-752698829") ? ((Boolean) ipChange.ipc$dispatch("-752698829", new Object[0])).booleanValue() : MainModuleInterface.getInstance().M("voip", stripVoipPrefix("voip_opt_RNNNoise_enable"), false);
    }

    /**
     * Reads alert_vip_alarm from group "conf" through GaeaConfigInterface with trailing false,
     * unless the running mode check below returns first.
     */
    public static boolean isVipAlarmAlertEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1333180080")) {
            return ((Boolean) ipChange.ipc$dispatch("1333180080", new Object[0])).booleanValue();
        }
        // When Doraemon reports running mode 4, the method returns false without reading the
        // config, so no remote value can enable the alert in that mode.
        if (Doraemon.getRunningMode() == 4) {
            return false;
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "alert_vip_alarm", false);
    }

    /**
     * Has two gates. ActivityUtils.isUnsupported(null) can veto first; only otherwise is the
     * native flash detail switch read through isConfSwitchOn. isFlashDetailDoaEnabled needs this
     * method to be true before it reads its own switch.
     */
    public static boolean isFlashDetailNativeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1592094286")) {
            return ((Boolean) ipChange.ipc$dispatch("1592094286", new Object[0])).booleanValue();
        }
        // null is passed on as is. When this check reports true, the conf switch is never read.
        if (ActivityUtils.isUnsupported(null)) {
            return false;
        }
        return isConfSwitchOn("enable_flash_detail_native_0807");
    }

    /**
     * Requires a device that DeviceChecker accepts. On such a device the result is true below API
     * 29 regardless of the switch; from API 29 up it is true only when feature switch
     * f_teleconf_background_incoming_opt is off. Example: API 30 with the switch on gives false,
     * and API 28 with the switch on gives true.
     */
    public static boolean isBackgroundIncomingOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "803789935") ? ((Boolean) ipChange.ipc$dispatch("803789935", new Object[0])).booleanValue() : DeviceChecker.isSupported(AppContextHolder.getInstance().getContext()) && (Build.VERSION.SDK_INT < 29 || !FeatureSwitchConfig.getInstance().isEnabled("f_teleconf_background_incoming_opt"));
    }

    /**
     * Returns false below API 23 without reading config. From API 23 up it returns the conf value
     * opt_check_self_permission, requested with trailing true.
     */
    public static boolean isCheckSelfPermissionEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1552291585") ? ((Boolean) ipChange.ipc$dispatch("-1552291585", new Object[0])).booleanValue() : Build.VERSION.SDK_INT >= 23 && GaeaConfigInterface.getInstance().getBoolean("conf", "opt_check_self_permission", true);
    }

    /**
     * Both sources must agree: the ConfigManager key is_conf_inter_share_enable (trailing false),
     * then the conf key mozi_share_dialog_v3_gaea (trailing true). A false from the first means
     * the second is not read.
     */
    public static boolean isMoziShareDialogEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "202056937") ? ((Boolean) ipChange.ipc$dispatch("202056937", new Object[0])).booleanValue() : ConfigManager.getBoolean(ConfigKeys.is_conf_inter_share_enable, false) && GaeaConfigInterface.getInstance().getBoolean("conf", "mozi_share_dialog_v3_gaea", true);
    }

    /**
     * Reads the period as text from group "conf". Empty text short-circuits to 0; any other text
     * is turned into a long by ConfigValueParser.parseLong.
     */
    public static long getMemorySamplingPeriod() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1317567573")) {
            return ((Long) ipChange.ipc$dispatch("-1317567573", new Object[0])).longValue();
        }
        String A = GaeaConfigInterface.getInstance().getString("conf", "dingtalk_app_memory_sampling_period", "");
        // TextUtils.isEmpty is true for both null and "", so neither value reaches the parser and
        // both give 0.
        if (TextUtils.isEmpty(A)) {
            return 0;
        }
        // Any non-empty text, including text that is not a number, is passed to parseLong, so
        // parseLong's handling of such text decides the result.
        return ConfigValueParser.parseLong(A);
    }

    /**
     * Applies three gates in order and returns false at the first that fails: API 24 or higher,
     * then the ConfigManager key is_conf_result_page_enable, then MainModuleInterface.M for
     * show_video_conf_detail_android in group "conf" with trailing false.
     */
    public static boolean isConfResultDetailEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1455648985")) {
            return ((Boolean) ipChange.ipc$dispatch("-1455648985", new Object[0])).booleanValue();
        }
        // Below API 24 neither config source is read.
        if (Build.VERSION.SDK_INT < 24) {
            return false;
        }
        // This ConfigManager key is requested with trailing true, unlike the share key in
        // isMoziShareDialogEnabled.
        if (!ConfigManager.getBoolean(ConfigKeys.is_conf_result_page_enable, true)) {
            return false;
        }
        return MainModuleInterface.getInstance().M("conf", "show_video_conf_detail_android", false);
    }

    /**
     * Either of two default-on ad-guide keys is enough. When the first returns true, the || skips
     * the second lookup.
     */
    public static boolean isAdGuideEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1416751613") ? ((Boolean) ipChange.ipc$dispatch("-1416751613", new Object[0])).booleanValue() : isConfSwitchDefaultOn("enable_guide_to_ad_0624_v2_android") || isConfSwitchDefaultOn("enable_guide_to_ad_0909_android");
    }

    /**
     * The parsed interval, or 10000 when parseLongOrDefault falls back, is raised to at least
     * 1000. Example: a parsed 500 becomes 1000, while a parsed 20000 stays 20000.
     */
    public static long getStatisticSampleInterval() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1447587621")) {
            return ((Long) ipChange.ipc$dispatch("-1447587621", new Object[0])).longValue();
        }
        return Math.max(1000L, ConfigValueParser.parseLongOrDefault(GaeaConfigInterface.getInstance().getString("conf", "mcs_statistic_sample_interval", ""), 10000L));
    }

    /**
     * The caller's value i is used twice: as String.valueOf(i) passed to O, and as the default for
     * parseIntOrDefault. Example: i = 26 sends "26" to O and also hands 26 to the parser as its
     * default.
     */
    public static int getMinOsVersionForFd(int i) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-714133976") ? ((Integer) ipChange.ipc$dispatch("-714133976", new Object[]{Integer.valueOf(i)})).intValue() : ConfigValueParser.parseIntOrDefault(MainModuleInterface.getInstance().O("conf", "min_os_version_to_increase_fd", String.valueOf(i)), i);
    }

    /**
     * Member cap from conf key minutes_max_cdr_members. 500 is supplied both as the text passed to
     * getString and as the parseIntOrDefault default, so the two fallbacks stay the same.
     */
    public static int getMaxCdrMembers() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-291163633") ? ((Integer) ipChange.ipc$dispatch("-291163633", new Object[0])).intValue() : ConfigValueParser.parseIntOrDefault(GaeaConfigInterface.getInstance().getString("conf", "minutes_max_cdr_members", String.valueOf(500)), 500);
    }

    /**
     * Same scheme as getMaxCdrMembers for key minutes_max_share_members, with 200 used in both
     * places.
     */
    public static int getMaxShareMembers() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1440557181") ? ((Integer) ipChange.ipc$dispatch("1440557181", new Object[0])).intValue() : ConfigValueParser.parseIntOrDefault(GaeaConfigInterface.getInstance().getString("conf", "minutes_max_share_members", String.valueOf(200)), 200);
    }

    /**
     * Returns false whenever isAudioCallDefaultAllowed does. That method's own body returns true,
     * so outside dispatch the result is just the conf value mcs_audio_conf_gaea, requested with
     * trailing true.
     */
    public static boolean isMcsAudioConfEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1436716781")) {
            return ((Boolean) ipChange.ipc$dispatch("1436716781", new Object[0])).booleanValue();
        }
        if (!isAudioCallDefaultAllowed()) {
            return false;
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mcs_audio_conf_gaea", true);
    }

    /**
     * Returns either the caller's array or a new array split from the semicolon-separated value
     * that MainModuleInterface.O returns for mozi_opensles_blacklist in group "conf".
     */
    public static String[] getOpenslesBlacklist(String[] strArr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1279521768")) {
            return (String[]) ipChange.ipc$dispatch("1279521768", new Object[]{strArr});
        }
        String O = MainModuleInterface.getInstance().O("conf", "mozi_opensles_blacklist", "");
        // When O yields null or "", the argument comes back as the same reference, so callers pass
        // their built-in list as the fallback.
        if (TextUtils.isEmpty(O)) {
            return strArr;
        }
        // String.split drops trailing empty entries but keeps leading and inner ones: "a;b;" gives
        // [a, b], while ";a" gives ["", a]. Entries are not trimmed.
        return O.split(";");
    }

    /**
     * Both parts must hold: conf switch use_multi_frame_render_for_pager_v3 (trailing true), then
     * an API level at or above the configured minimum ("14" passed to getString, 14 as parse
     * default). Example: a configured "21" on API 19 gives false. The minimum is not read when the
     * switch is off.
     */
    public static boolean isMultiFrameRenderEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1674765192") ? ((Boolean) ipChange.ipc$dispatch("-1674765192", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "use_multi_frame_render_for_pager_v3", true) && Build.VERSION.SDK_INT >= ConfigValueParser.parseIntOrDefault(GaeaConfigInterface.getInstance().getString("conf", "support_multi_frame_render_min_sdk", "14"), 14);
    }

    /**
     * Same contract as getOpenslesBlacklist, for key prefer_soft_decoder_whitelist: the argument
     * comes back untouched for empty text; otherwise the result is a new semicolon split.
     */
    public static String[] getSoftDecoderWhitelist(String[] strArr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1554945132")) {
            return (String[]) ipChange.ipc$dispatch("1554945132", new Object[]{strArr});
        }
        String O = MainModuleInterface.getInstance().O("conf", "prefer_soft_decoder_whitelist", "");
        if (TextUtils.isEmpty(O)) {
            return strArr;
        }
        return O.split(";");
    }

    /**
     * True only when the device is on API 28 or higher, the package manager reports the
     * picture_in_picture system feature, and feature switch f_conf_video_pip_enable is on.
     */
    public static boolean isPictureInPictureEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1104863455")) {
            return ((Boolean) ipChange.ipc$dispatch("1104863455", new Object[0])).booleanValue();
        }
        // All three conditions are evaluated before being combined.
        boolean hasSystemFeature = AppContextHolder.getInstance().getContext().getPackageManager().hasSystemFeature("android.software.picture_in_picture");
        // Because each value is computed before the &&, hasSystemFeature and the feature switch
        // are queried even below API 28, where the result is false anyway.
        boolean isAtLeastP = Build.VERSION.SDK_INT >= 28;
        boolean switchOn = FeatureSwitchConfig.getInstance().isEnabled("f_conf_video_pip_enable");
        return isAtLeastP && hasSystemFeature && switchOn;
    }

    /**
     * Its conf key, requested with trailing true, must be true before SessionManager.isEnabled is
     * asked. isUiStyleActive returns this method's value unchanged.
     */
    public static boolean isUiStyle80Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2106371184")) {
            return ((Boolean) ipChange.ipc$dispatch("2106371184", new Object[0])).booleanValue();
        }
        if (!GaeaConfigInterface.getInstance().getBoolean("conf", "use_ui_style_8_0_250807", true)) {
            return false;
        }
        return SessionManager.getInstance().isEnabled();
    }

    /**
     * The ratio comes from the v2 conf key when that text is non-empty; otherwise it comes from
     * the older key, read with "0" as the trailing value. The chosen text goes to
     * ConfigValueParser.parseInt. Example: v2 empty and old key "20" gives parseInt("20").
     */
    public static int getTeleAudioFeedbackRatio() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1974723730")) {
            return ((Integer) ipChange.ipc$dispatch("-1974723730", new Object[0])).intValue();
        }
        String A = GaeaConfigInterface.getInstance().getString("conf", "tele_audio_conf_common_feedback_ratio_v2", "");
        // The older key is read only when the v2 text is null or "", so a non-empty v2 value
        // always wins, even "0".
        return ConfigValueParser.parseInt(TextUtils.isEmpty(A) ? GaeaConfigInterface.getInstance().getString("conf", "tele_audio_conf_common_feedback_ratio", "0") : A);
    }

    /**
     * stripVoipPrefix makes the key "opt_agc_enable" before M is asked under group "voip" with
     * trailing false.
     */
    public static boolean isVoipAgcEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-607552826") ? ((Boolean) ipChange.ipc$dispatch("-607552826", new Object[0])).booleanValue() : MainModuleInterface.getInstance().M("voip", stripVoipPrefix("voip_opt_agc_enable"), false);
    }

    /**
     * Picks one conf key by API level. API 31 and up reads a key through isConfSwitchDefaultOn
     * (trailing true); API 30, API 29 and anything lower each read their own key through
     * isConfSwitchOn (trailing false). Example: API 33 reads the default-on key, and API 26 reads
     * the low-version key.
     */
    public static boolean isBackgroundRingServiceEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-995200273")) {
            return ((Boolean) ipChange.ipc$dispatch("-995200273", new Object[0])).booleanValue();
        }
        int i = Build.VERSION.SDK_INT;
        // Only the key for the device's API band is read; the other three are never looked up on
        // that device.
        return i >= 31 ? isConfSwitchDefaultOn("enable_background_ring_service_0624_v4_android") : i == 30 ? isConfSwitchOn("enable_bg_ring_service_11_0819_android") : i == 29 ? isConfSwitchOn("enable_bg_ring_service_10_0819_android") : isConfSwitchOn("enable_bg_ring_service_low_0819_android");
    }

    /**
     * Volume comes from a conf text key, with the caller's str as the trailing value. Non-empty
     * text is parsed by parseFloat; empty text gives 0.5f.
     */
    public static float getTeleRingVolume(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1756034835")) {
            return ((Float) ipChange.ipc$dispatch("-1756034835", new Object[]{str})).floatValue();
        }
        String A = GaeaConfigInterface.getInstance().getString("conf", "str_tele_ring_volume_config_250717", str);
        // A null or "" result returns 0.5f without reaching parseFloat, while text such as "0.8"
        // is parsed.
        if (!TextUtils.isEmpty(A)) {
            return ConfigValueParser.parseFloat(A);
        }
        return 0.5f;
    }

    /**
     * Same two-step lookup as getTeleAudioFeedbackRatio, on the video conference keys: the v2 text
     * when non-empty, else the older key read with "0".
     */
    public static int getTeleVideoConfFeedbackRatio() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-69884589")) {
            return ((Integer) ipChange.ipc$dispatch("-69884589", new Object[0])).intValue();
        }
        String A = GaeaConfigInterface.getInstance().getString("conf", "tele_video_conf_common_feedback_ratio_v2", "");
        return ConfigValueParser.parseInt(TextUtils.isEmpty(A) ? GaeaConfigInterface.getInstance().getString("conf", "tele_video_conf_common_feedback_ratio", "0") : A);
    }

    /**
     * Same two-step lookup, on the video talk keys: v2 first, then the older key read with "0".
     */
    public static int getTeleVideoTalkFeedbackRatio() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31576283")) {
            return ((Integer) ipChange.ipc$dispatch("31576283", new Object[0])).intValue();
        }
        String A = GaeaConfigInterface.getInstance().getString("conf", "tele_video_talk_common_feedback_ratio_v2", "");
        return ConfigValueParser.parseInt(TextUtils.isEmpty(A) ? GaeaConfigInterface.getInstance().getString("conf", "tele_video_talk_common_feedback_ratio", "0") : A);
    }

    // Drops a leading "voip" + "_" prefix from the given key.
    public static String stripVoipPrefix(String str) {
        // Null or empty input returns null, not "". Other input loses at most one leading voip_
        // prefix. Examples: "voip_opt_agc_enable" gives "opt_agc_enable", "voip_voip_x" gives
        // "voip_x", and "other" comes back unchanged.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1158814434")) {
            return (String) ipChange.ipc$dispatch("1158814434", new Object[]{str});
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            // The prefix is rebuilt on every call with StringUtils.concat; startsWith and
            // substring then cut exactly its length.
            String j = StringUtils.concat("voip", "_");
            return str.startsWith(j) ? str.substring(j.length()) : str;
        }
    }

    /**
     * Direct GaeaConfigInterface read of a conf key with trailing true; no other gate applies.
     */
    public static boolean isConfHistoryOptimizationEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-535988743") ? ((Boolean) ipChange.ipc$dispatch("-535988743", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "enable_conf_history_initialization_optimization", true);
    }

    /**
     * Reads a conf key through isConfSwitchOn with trailing false; nothing else decides the
     * result.
     */
    public static boolean isMinutesSummaryOnEndPageEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1718315551") ? ((Boolean) ipChange.ipc$dispatch("1718315551", new Object[0])).booleanValue() : isConfSwitchOn("enable_show_minutes_summary_on_end_page_0609");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isOrgChargeTipsFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1213588071") ? ((Boolean) ipChange.ipc$dispatch("1213588071", new Object[0])).booleanValue() : isConfSwitchOn("fix_org_charge_tips_250626");
    }

    /**
     * Passes the same arguments isConfSwitchOn would (group "conf", trailing false), but calls
     * GaeaConfigInterface directly, so isConfSwitchOn's dispatch id is not involved.
     */
    public static boolean shouldHideNewUserGuide() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-685481954") ? ((Boolean) ipChange.ipc$dispatch("-685481954", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "hide_new_user_guide_when_view_gone", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isAudioApiAnrFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-196028310") ? ((Boolean) ipChange.ipc$dispatch("-196028310", new Object[0])).booleanValue() : isConfSwitchOn("fix_audio_api_anr_240805");
    }

    /**
     * Reads opt_soft_input_mode_in_create_page, the same key isSoftInputModeInCreateV2Enabled
     * reads, so the two return the same value unless dispatch steps in for one of them.
     */
    public static boolean isSoftInputModeOnCreateEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1773628053") ? ((Boolean) ipChange.ipc$dispatch("1773628053", new Object[0])).booleanValue() : isConfSwitchOn("opt_soft_input_mode_in_create_page");
    }

    /**
     * No config is read. Outside dispatch the result is always true, so only ipc$dispatch can make
     * it false.
     */
    public static boolean isStandbyModeAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "559581959")) {
            return ((Boolean) ipChange.ipc$dispatch("559581959", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isMicInterruptCheckRecoverEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-608562172") ? ((Boolean) ipChange.ipc$dispatch("-608562172", new Object[0])).booleanValue() : isConfSwitchOn("opt_mic_interrupt_check_recover_250807_v2");
    }

    /**
     * Goes through isConfSwitchDefaultOn, so the conf key is requested with trailing true.
     */
    public static boolean isConfHitWallGuideEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-768319735") ? ((Boolean) ipChange.ipc$dispatch("-768319735", new Object[0])).booleanValue() : isConfSwitchDefaultOn("enable_conf_hit_wall_guide_v2");
    }

    /**
     * Reads from group "sdevice" rather than "conf", with trailing false.
     */
    public static boolean isShowRoomsShareNickEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "549372389") ? ((Boolean) ipChange.ipc$dispatch("549372389", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("sdevice", "enable_show_rooms_share_nick", false);
    }

    /**
     * Constant true on the local path; only ipc$dispatch can change the answer.
     */
    public static boolean isPhoneBackgroundAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1473432299")) {
            return ((Boolean) ipChange.ipc$dispatch("-1473432299", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Constant true on the local path. isRejoinAllowedByDefault returns this method's result.
     */
    public static boolean isRejoinAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-751732155")) {
            return ((Boolean) ipChange.ipc$dispatch("-751732155", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isCallLimitTipsFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1398077083") ? ((Boolean) ipChange.ipc$dispatch("-1398077083", new Object[0])).booleanValue() : isConfSwitchOn("fix_call_limit_tips");
    }

    /**
     * Asks M under group "voip" without stripVoipPrefix, unlike the voip_opt_ methods above, so
     * the key is passed exactly as written.
     */
    public static boolean isRemoteReceivePstnTipsEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "734711160") ? ((Boolean) ipChange.ipc$dispatch("734711160", new Object[0])).booleanValue() : MainModuleInterface.getInstance().M("voip", "remote_receive_pstn_show_tips", false);
    }

    /**
     * Constant true on the local path; no config is read.
     */
    public static boolean isScreenLockAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1036334528")) {
            return ((Boolean) ipChange.ipc$dispatch("-1036334528", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isMiniWindowBackPressEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1477426515") ? ((Boolean) ipChange.ipc$dispatch("-1477426515", new Object[0])).booleanValue() : isConfSwitchOn("opt_mini_window_on_back_pressed");
    }

    /**
     * Direct conf read with trailing true; no API-level or device gate.
     */
    public static boolean isLiveSyncEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-571224863") ? ((Boolean) ipChange.ipc$dispatch("-571224863", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "enable_video_conf_live_sync_android", true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isSipMcuPassportEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1725058353") ? ((Boolean) ipChange.ipc$dispatch("1725058353", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "sip_mcu_passport_enable_android", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isP2pVideoTalkFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1894381516") ? ((Boolean) ipChange.ipc$dispatch("1894381516", new Object[0])).booleanValue() : isConfSwitchOn("fix_p2p_video_talk_0614_android");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isIgnoreClassRoomAbortEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1081343562") ? ((Boolean) ipChange.ipc$dispatch("1081343562", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "ignore_class_room_abort_holmes", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isFloatWindowFocusAnrFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1245784664") ? ((Boolean) ipChange.ipc$dispatch("-1245784664", new Object[0])).booleanValue() : isConfSwitchOn("fix_float_window_focus_anr_241107");
    }

    /**
     * Returns !isLegacyCallFlowDisabled() || D0(...). isLegacyCallFlowDisabled's own body returns
     * false, so the left side is true and the ContactInterface D0 call is skipped. D0 is reached
     * only when dispatch makes isLegacyCallFlowDisabled return true.
     */
    public static boolean isCallLogPromptAllowed() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1572299805") ? ((Boolean) ipChange.ipc$dispatch("-1572299805", new Object[0])).booleanValue() : !isLegacyCallFlowDisabled() || ContactInterface.getInstance().D0("conf_call_log_close", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isMultiDeviceCommercialJoinEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-903869033") ? ((Boolean) ipChange.ipc$dispatch("-903869033", new Object[0])).booleanValue() : isConfSwitchOn("opt_multi_device_join_commercial_0415");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isConfMigrateEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1123137633") ? ((Boolean) ipChange.ipc$dispatch("-1123137633", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "enable_conf_migrate_1114_android", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isSpeakerVadSettingSaveEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1828945645") ? ((Boolean) ipChange.ipc$dispatch("-1828945645", new Object[0])).booleanValue() : isConfSwitchOn("enable_speaker_mode_vad_setting_save_sp");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isPhoneConfMemberAddEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "907585081") ? ((Boolean) ipChange.ipc$dispatch("907585081", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "fix_phone_conf_member_add_v2", true);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isBatteryStatsIncreaseEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1574779461") ? ((Boolean) ipChange.ipc$dispatch("-1574779461", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "increase_battery_stats", false);
    }

    /**
     * Goes through isConfSwitchDefaultOn, so the key is requested with trailing true.
     */
    public static boolean isIncomingNotificationFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "550523165") ? ((Boolean) ipChange.ipc$dispatch("550523165", new Object[0])).booleanValue() : isConfSwitchDefaultOn("fix_incoming_notification_250403");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isPhoneNumberDedupEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "223381365") ? ((Boolean) ipChange.ipc$dispatch("223381365", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "phone_number_duplicate_removal", true);
    }

    /**
     * Asks M under group "voip" with trailing true and no prefix stripping.
     */
    public static boolean isPowerfulFloatEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1858744358") ? ((Boolean) ipChange.ipc$dispatch("1858744358", new Object[0])).booleanValue() : MainModuleInterface.getInstance().M("voip", "powerful_float_enabled", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isNetworkStateEventEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "242397315") ? ((Boolean) ipChange.ipc$dispatch("242397315", new Object[0])).booleanValue() : isConfSwitchOn("opt_network_state_event_using_0129_android");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isConfTitleWithTimeEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "517935455") ? ((Boolean) ipChange.ipc$dispatch("517935455", new Object[0])).booleanValue() : isConfSwitchOn("enable_conf_title_with_time_0807");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isStartForegroundCreateEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1843487819") ? ((Boolean) ipChange.ipc$dispatch("1843487819", new Object[0])).booleanValue() : isConfSwitchOn("enable_start_foreground_create_0819_android");
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isPriorSpeakerSwitchFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-332202395") ? ((Boolean) ipChange.ipc$dispatch("-332202395", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "fix_prior_speaker_switch_1213_android", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isAiMinutesOfflineOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1738532300") ? ((Boolean) ipChange.ipc$dispatch("1738532300", new Object[0])).booleanValue() : isConfSwitchOn("ai_minutes_offline_optimization");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isLargeConfCdrFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "896005254") ? ((Boolean) ipChange.ipc$dispatch("896005254", new Object[0])).booleanValue() : isConfSwitchOn("fix_large_conf_cdr");
    }

    /**
     * Constant true on the local path; only ipc$dispatch can return false.
     */
    public static boolean isRingtoneFallbackAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1082567177")) {
            return ((Boolean) ipChange.ipc$dispatch("1082567177", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isOfflineUploadOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "714276798") ? ((Boolean) ipChange.ipc$dispatch("714276798", new Object[0])).booleanValue() : isConfSwitchOn("opt_offline_upload_0908");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isConversationGroupTitleEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1445439540") ? ((Boolean) ipChange.ipc$dispatch("1445439540", new Object[0])).booleanValue() : isConfSwitchDefaultOn("conversation_group_conf_title");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isTeleDebugEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1025749827") ? ((Boolean) ipChange.ipc$dispatch("-1025749827", new Object[0])).booleanValue() : isConfSwitchOn("enable_tele_debug");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isPublicBugFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1083994294") ? ((Boolean) ipChange.ipc$dispatch("-1083994294", new Object[0])).booleanValue() : isConfSwitchOn("fix_public_bug_0807");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isAiMinutesWhiteListed() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1963447445") ? ((Boolean) ipChange.ipc$dispatch("1963447445", new Object[0])).booleanValue() : isConfSwitchOn("ai_minutes_white_list");
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isNodeSelectFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "909219290") ? ((Boolean) ipChange.ipc$dispatch("909219290", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "fix_node_select", false);
    }

    /**
     * Returns ContactInterface's K1 result for its key with trailing false. canUseWithoutLogin
     * relies on this method for logged-out accounts.
     */
    public static boolean isPreJoinConfEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1465556087") ? ((Boolean) ipChange.ipc$dispatch("1465556087", new Object[0])).booleanValue() : ContactInterface.getInstance().K1("enable_pre_join_conf_v4_v2", false);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isPadPreLayoutEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "267364594") ? ((Boolean) ipChange.ipc$dispatch("267364594", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "opt_pad_pre_layout_android", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isDialogWithoutHeadsetEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1577902954") ? ((Boolean) ipChange.ipc$dispatch("1577902954", new Object[0])).booleanValue() : isConfSwitchOn("enable_dialog_without_headset_0919");
    }

    /**
     * Requires isTeleFeatureAnyEnabled (foldable, tablet or large screen) before the conf key is
     * read. That getBoolean call passes two trailing booleans, false and false, instead of one.
     */
    public static boolean isTeleVendorRelayEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "353065959") ? ((Boolean) ipChange.ipc$dispatch("353065959", new Object[0])).booleanValue() : isTeleFeatureAnyEnabled() && GaeaConfigInterface.getInstance().getBoolean("conf", "enable_tele_vendor_relay_v3_android", false, false);
    }

    /**
     * Direct conf read using the four-argument getBoolean with trailing true and true.
     */
    public static boolean isRoomCodeFocusFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1075394796") ? ((Boolean) ipChange.ipc$dispatch("-1075394796", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "fix_room_code_focus_0817", true, true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isAlarmReportNetworkEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "675722883") ? ((Boolean) ipChange.ipc$dispatch("675722883", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "alarm_default_report_network_v2", true);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isNotificationIconFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "183001716") ? ((Boolean) ipChange.ipc$dispatch("183001716", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "fix_notification_icon_20230826", false);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isProximitySensorContinueEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1230433759") ? ((Boolean) ipChange.ipc$dispatch("-1230433759", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "proximity_sensor_continue", true);
    }

    /**
     * Asks M under group "voip" with trailing false and the key as written.
     */
    public static boolean isRemindMeEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-76488175") ? ((Boolean) ipChange.ipc$dispatch("-76488175", new Object[0])).booleanValue() : MainModuleInterface.getInstance().M("voip", "remind_me", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isPermissionDialogOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1377782023") ? ((Boolean) ipChange.ipc$dispatch("-1377782023", new Object[0])).booleanValue() : isConfSwitchOn("opt_permission_dialog_1207_android");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isEffectCameraGuideEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1552630326") ? ((Boolean) ipChange.ipc$dispatch("-1552630326", new Object[0])).booleanValue() : isConfSwitchOn("enable_effect_camera_open_guide");
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isThreadTimeMonitorEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-332272413") ? ((Boolean) ipChange.ipc$dispatch("-332272413", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "thread_time_monitor_enabled", false);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isScreenShareLoadingFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1145832797") ? ((Boolean) ipChange.ipc$dispatch("1145832797", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "fix_screenshare_loading_overlapped", true);
    }

    /**
     * Direct conf read with trailing false; see isAlarmDetectNetworkEnabled and
     * isAlarmReportNetworkEnabled for the related alarm keys.
     */
    public static boolean isAlarmFilteredByNetworkEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1220519") ? ((Boolean) ipChange.ipc$dispatch("-1220519", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "alarm_filtered_by_detect_network_v2", false);
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isSonicAnimationCrashFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1065547925") ? ((Boolean) ipChange.ipc$dispatch("-1065547925", new Object[0])).booleanValue() : isConfSwitchDefaultOn("fix_sonic_animation_crash");
    }

    /**
     * Constant true on the local path; no config is consulted.
     */
    public static boolean isPostCallAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1832551413")) {
            return ((Boolean) ipChange.ipc$dispatch("-1832551413", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Returns ContactInterface's D0 result for voip_ringtone_update with trailing false.
     */
    public static boolean isVoipRingtoneUpdateEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-890911622") ? ((Boolean) ipChange.ipc$dispatch("-890911622", new Object[0])).booleanValue() : ContactInterface.getInstance().D0("voip_ringtone_update", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isPhoneConfUiV2Enabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1751083072") ? ((Boolean) ipChange.ipc$dispatch("-1751083072", new Object[0])).booleanValue() : isConfSwitchOn("opt_phone_conf_ui_v2");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isScheduleFilterEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1306507532") ? ((Boolean) ipChange.ipc$dispatch("1306507532", new Object[0])).booleanValue() : isConfSwitchOn("enable_filter_not_accepted_schedule_members_0626");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isTransToRoomsEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "894949399") ? ((Boolean) ipChange.ipc$dispatch("894949399", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "enable_trans_to_rooms_v2", true);
    }

    /**
     * Reads from group "sdevice" with trailing false.
     */
    public static boolean isProShareForbiddenFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-829666392") ? ((Boolean) ipChange.ipc$dispatch("-829666392", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("sdevice", "fix_conf_pro_share_forbiden", false);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isAlarmDetectNetworkEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-579186159") ? ((Boolean) ipChange.ipc$dispatch("-579186159", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "alarm_with_detect_network_v2", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isStopCloudRecordFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1513641450") ? ((Boolean) ipChange.ipc$dispatch("-1513641450", new Object[0])).booleanValue() : isConfSwitchOn("fix_stop_cloud_record_250918");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isPstnInterruptRingtoneEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "859265612") ? ((Boolean) ipChange.ipc$dispatch("859265612", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "enable_pstn_interrupt_ringtone", true);
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isConfEndOverlayAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1280568562")) {
            return ((Boolean) ipChange.ipc$dispatch("-1280568562", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isRecordLayoutOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-896082552") ? ((Boolean) ipChange.ipc$dispatch("-896082552", new Object[0])).booleanValue() : isConfSwitchOn("opt_record_layout_0717");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false; this key is separate from
     * the one isAiButtonEnabled reads.
     */
    public static boolean isFlashDetailAiButtonEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-353019125") ? ((Boolean) ipChange.ipc$dispatch("-353019125", new Object[0])).booleanValue() : isConfSwitchOn("enable_flash_detail_ai_button_v2_android");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isVbSystemImageNameChangeEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-900859637") ? ((Boolean) ipChange.ipc$dispatch("-900859637", new Object[0])).booleanValue() : isConfSwitchDefaultOn("enable_vb_system_image_name_change");
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isShareInfoNickTruncateFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-427406147") ? ((Boolean) ipChange.ipc$dispatch("-427406147", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "fix_share_info_bar_nick_too_long_0707_android", false);
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isShareEntryAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-907052572")) {
            return ((Boolean) ipChange.ipc$dispatch("-907052572", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isMeetingQuickJoinAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1609810984")) {
            return ((Boolean) ipChange.ipc$dispatch("-1609810984", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Asks M under group "voip" with trailing false.
     */
    public static boolean isScreenOffNotificationEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1076047854") ? ((Boolean) ipChange.ipc$dispatch("-1076047854", new Object[0])).booleanValue() : MainModuleInterface.getInstance().M("voip", "screen_off_notification_android", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isScreencastWakeLockEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1353551210") ? ((Boolean) ipChange.ipc$dispatch("-1353551210", new Object[0])).booleanValue() : isConfSwitchOn("opt_screencast_wake_lock_0727_android");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isFlashAudioNativePlayerEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-321002977") ? ((Boolean) ipChange.ipc$dispatch("-321002977", new Object[0])).booleanValue() : isConfSwitchDefaultOn("enable_flash_detail_audio_native_player_android");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isVbAiPushEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1711585474") ? ((Boolean) ipChange.ipc$dispatch("-1711585474", new Object[0])).booleanValue() : isConfSwitchDefaultOn("enable_vb_ai_push");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isShortSubtitleRemoveEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "155619276") ? ((Boolean) ipChange.ipc$dispatch("155619276", new Object[0])).booleanValue() : isConfSwitchOn("fix_short_subtitle_remove");
    }

    /**
     * Constant false on the local path, so only ipc$dispatch can report true.
     */
    public static boolean isLegacyAudioPathDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "640936884")) {
            return ((Boolean) ipChange.ipc$dispatch("640936884", new Object[0])).booleanValue();
        }
        return false;
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isProximityForbidden() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1256728098") ? ((Boolean) ipChange.ipc$dispatch("1256728098", new Object[0])).booleanValue() : isConfSwitchOn("forbid_proximity");
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isSubtitleAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1038244826")) {
            return ((Boolean) ipChange.ipc$dispatch("-1038244826", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Direct conf read with trailing false; isAnrDetectEnabled reads a different key with trailing
     * true.
     */
    public static boolean isAnrWatchEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1413978673") ? ((Boolean) ipChange.ipc$dispatch("-1413978673", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "watch_anr", false);
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isHostPerfSetEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-123163094") ? ((Boolean) ipChange.ipc$dispatch("-123163094", new Object[0])).booleanValue() : isConfSwitchDefaultOn("opt_set_host_perf_0805_android");
    }

    /**
     * True only when isFlashDetailNativeEnabled is true (which includes its ActivityUtils veto)
     * and then the DOA switch is on. The && means the DOA key is not read when the native detail
     * is off.
     */
    public static boolean isFlashDetailDoaEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-816162889") ? ((Boolean) ipChange.ipc$dispatch("-816162889", new Object[0])).booleanValue() : isFlashDetailNativeEnabled() && isConfSwitchOn("enable_flash_detail_doa_v2_android");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isVivoSuperXNotificationEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1173340600") ? ((Boolean) ipChange.ipc$dispatch("1173340600", new Object[0])).booleanValue() : isConfSwitchOn("enable_vivo_superx_notification");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     * isSingleVideoConfRecordEnabled returns this method's result.
     */
    public static boolean isSingleVideoConfRecordFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1905889444") ? ((Boolean) ipChange.ipc$dispatch("-1905889444", new Object[0])).booleanValue() : isConfSwitchOn("fix_single_video_conf_record_250807");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isMemoryStatisticEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1728119180") ? ((Boolean) ipChange.ipc$dispatch("-1728119180", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "dingtalk_app_memory_statistic", true);
    }

    /**
     * Shared helper behind most switches here: group "conf", the caller's key, trailing false. It
     * has its own dispatch id, so dispatch can override every switch routed through it at once,
     * including the methods at the end of the class that have no check of their own.
     */
    public static boolean isConfSwitchOn(String str) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "225549369") ? ((Boolean) ipChange.ipc$dispatch("225549369", new Object[]{str})).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", str, false);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isRecallFeedbackEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2005156391") ? ((Boolean) ipChange.ipc$dispatch("2005156391", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "recall_feedback_enable", true);
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isRecallNoticeAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "522459306")) {
            return ((Boolean) ipChange.ipc$dispatch("522459306", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false; the v2 variant is
     * isSoftInputModeV2Enabled.
     */
    public static boolean isSoftInputModeWhenJoinEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-657340612") ? ((Boolean) ipChange.ipc$dispatch("-657340612", new Object[0])).booleanValue() : isConfSwitchOn("opt_soft_input_mode_when_join_meeting");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isVoicePrintEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-315938831") ? ((Boolean) ipChange.ipc$dispatch("-315938831", new Object[0])).booleanValue() : isConfSwitchOn("enable_voice_print_0918");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isStickyTimeCompareFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "77293013") ? ((Boolean) ipChange.ipc$dispatch("77293013", new Object[0])).booleanValue() : isConfSwitchDefaultOn("fix_sticky_time_compare");
    }

    /**
     * Returns FeatureSwitchConfig's answer for f_tele_audio_device_auto_switch, using its
     * one-argument isEnabled.
     */
    public static boolean isTeleAudioDeviceAutoSwitchEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1209817949") ? ((Boolean) ipChange.ipc$dispatch("1209817949", new Object[0])).booleanValue() : FeatureSwitchConfig.getInstance().isEnabled("f_tele_audio_device_auto_switch");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isGroupConfPermissionEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "962328472") ? ((Boolean) ipChange.ipc$dispatch("962328472", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "group_conf_permission_v2_android", true);
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isGroupCallAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "917837992")) {
            return ((Boolean) ipChange.ipc$dispatch("917837992", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isXpnServiceEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-889143253") ? ((Boolean) ipChange.ipc$dispatch("-889143253", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "xpn_service_enabled_v2", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isSoftInputModeV2Enabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-301432224") ? ((Boolean) ipChange.ipc$dispatch("-301432224", new Object[0])).booleanValue() : isConfSwitchOn("opt_soft_input_mode_when_join_meeting_v2");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isFlashDetailSearchEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "83567389") ? ((Boolean) ipChange.ipc$dispatch("83567389", new Object[0])).booleanValue() : isConfSwitchOn("enable_flash_detail_search_0828");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isWeakNsLowDeviceEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-896655784") ? ((Boolean) ipChange.ipc$dispatch("-896655784", new Object[0])).booleanValue() : isConfSwitchOn("enable_weak_ns_on_low_device");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isTalkMicAnimationFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "29400389") ? ((Boolean) ipChange.ipc$dispatch("29400389", new Object[0])).booleanValue() : isConfSwitchOn("fix_talk_mic_animation_0614_android");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isAudioErrorRingEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "86987456") ? ((Boolean) ipChange.ipc$dispatch("86987456", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "audio_error_ring_enable", true);
    }

    /**
     * Asks M under group "conf" with trailing true.
     */
    public static boolean isGroupSelectTypeFirstEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "444419786") ? ((Boolean) ipChange.ipc$dispatch("444419786", new Object[0])).booleanValue() : MainModuleInterface.getInstance().M("conf", "group_select_type_first", true);
    }

    /**
     * Constant false on the local path. Because of that, isCallLogPromptAllowed normally returns
     * true without calling D0.
     */
    public static boolean isLegacyCallFlowDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1387636771")) {
            return ((Boolean) ipChange.ipc$dispatch("1387636771", new Object[0])).booleanValue();
        }
        return false;
    }

    /**
     * Four-argument getBoolean with trailing false and true.
     */
    public static boolean isFlashShareHelperLazyEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1763737470") ? ((Boolean) ipChange.ipc$dispatch("-1763737470", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "lazy_create_flash_share_helper", false, true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isSubspeakerVoiceprintEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "694602501") ? ((Boolean) ipChange.ipc$dispatch("694602501", new Object[0])).booleanValue() : isConfSwitchOn("opt_subspeaker_voiceprint_recognition");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isFlashHomeBannerEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2128408181") ? ((Boolean) ipChange.ipc$dispatch("-2128408181", new Object[0])).booleanValue() : isConfSwitchOn("enable_flash_home_banner_0908");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isGalleryTowbarTouchEnlargedEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-506690021") ? ((Boolean) ipChange.ipc$dispatch("-506690021", new Object[0])).booleanValue() : isConfSwitchOn("enlarge_gallery_towbar_touch_0715_android");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isTeleConfThemeDefaultFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-298415815") ? ((Boolean) ipChange.ipc$dispatch("-298415815", new Object[0])).booleanValue() : isConfSwitchOn("fix_tele_conf_theme_default_value_0626");
    }

    /**
     * Returns FeatureSwitchConfig's one-argument isEnabled for
     * f_teleconf_enable_audio_first_frame.
     */
    public static boolean isFirstAudioFrameEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1878956567") ? ((Boolean) ipChange.ipc$dispatch("1878956567", new Object[0])).booleanValue() : FeatureSwitchConfig.getInstance().isEnabled("f_teleconf_enable_audio_first_frame");
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isCloudRecordAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-255697303")) {
            return ((Boolean) ipChange.ipc$dispatch("-255697303", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isRecordNickProtectedEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "537409107") ? ((Boolean) ipChange.ipc$dispatch("537409107", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "record_nick_protected_v3", true);
    }

    /**
     * Negates ContactInterface's D0 for its key (trailing false), so a true from D0 gives false
     * here, and a false gives true.
     */
    public static boolean isCloseCameraAllFunctionDisabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1679425001") ? ((Boolean) ipChange.ipc$dispatch("1679425001", new Object[0])).booleanValue() : !ContactInterface.getInstance().D0("video_conf_close_camera_all_funciton", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isSubtitlePortraitTruncatedEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1502190034") ? ((Boolean) ipChange.ipc$dispatch("1502190034", new Object[0])).booleanValue() : isConfSwitchOn("opt_subtitle_portrait_fullscreen_truncated");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isFlashGetVipEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "447117808") ? ((Boolean) ipChange.ipc$dispatch("447117808", new Object[0])).booleanValue() : isConfSwitchOn("enable_flash_home_get_vip_android");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isUi80FixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2045653625") ? ((Boolean) ipChange.ipc$dispatch("-2045653625", new Object[0])).booleanValue() : isConfSwitchOn("fix_8_0_UI_bug_0918");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isUiDetachConfFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1941141968") ? ((Boolean) ipChange.ipc$dispatch("-1941141968", new Object[0])).booleanValue() : isConfSwitchOn("fix_ui_detach_conf_250918");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isHolmesStreamCommitOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "509416458") ? ((Boolean) ipChange.ipc$dispatch("509416458", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "holmes_stream_commit_opt", true);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isRecordPermissionCheckOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-785153882") ? ((Boolean) ipChange.ipc$dispatch("-785153882", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "record_permission_check_opt_v2", false);
    }

    /**
     * True only when isAiVbEnabled (a default-on switch) is true and then its own conf switch is
     * on. The guide key is not read when isAiVbEnabled is false.
     */
    public static boolean isAiVbGuideEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-621298363") ? ((Boolean) ipChange.ipc$dispatch("-621298363", new Object[0])).booleanValue() : isAiVbEnabled() && isConfSwitchOn("opt_ai_vb_guide_1207_android");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isSubtitleShowEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1624674939") ? ((Boolean) ipChange.ipc$dispatch("1624674939", new Object[0])).booleanValue() : isConfSwitchOn("opt_subtitle_show_250515");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isFlashRightsViewEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1880650085") ? ((Boolean) ipChange.ipc$dispatch("-1880650085", new Object[0])).booleanValue() : isConfSwitchOn("enable_flash_home_rights_view_android");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isAdOperationFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-731524832") ? ((Boolean) ipChange.ipc$dispatch("-731524832", new Object[0])).booleanValue() : isConfSwitchDefaultOn("fix_ad_operation_0909_android");
    }

    /**
     * Four-argument getBoolean with trailing false and true.
     */
    public static boolean isUnresponsiveWatchFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-931398285") ? ((Boolean) ipChange.ipc$dispatch("-931398285", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "fix_unresponsive_all_watch", false, true);
    }

    /**
     * Asks M under group "voip" with trailing false.
     */
    public static boolean isTCallEachOtherEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-329004029") ? ((Boolean) ipChange.ipc$dispatch("-329004029", new Object[0])).booleanValue() : MainModuleInterface.getInstance().M("voip", "t_call_each_other", false);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isHolmesOnlyAndroidEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-357173853") ? ((Boolean) ipChange.ipc$dispatch("-357173853", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "holmes_only_android_v2", false);
    }

    /**
     * Asks M under group "sdevice" with trailing false.
     */
    public static boolean isQrHideHostUserEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "384816347") ? ((Boolean) ipChange.ipc$dispatch("384816347", new Object[0])).booleanValue() : MainModuleInterface.getInstance().M("sdevice", "qr_videoconf_hide_hostuser", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isAutoHideControlLogicEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1656663902") ? ((Boolean) ipChange.ipc$dispatch("1656663902", new Object[0])).booleanValue() : isConfSwitchOn("opt_auto_hide_control_logic");
    }

    /**
     * Either of two system-call conf switches turns this on. If the first returns true, the second
     * is not read.
     */
    public static boolean isSystemCallOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1751499339") ? ((Boolean) ipChange.ipc$dispatch("-1751499339", new Object[0])).booleanValue() : isConfSwitchOn("opt_system_call_250605") || isConfSwitchOn("opt_system_call_250626");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isFlashMainNavGuideAnalysisEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "703260136") ? ((Boolean) ipChange.ipc$dispatch("703260136", new Object[0])).booleanValue() : isConfSwitchDefaultOn("enable_flash_main_nav_guide_analysis_android");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isFragmentAnimeCrashFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2080785256") ? ((Boolean) ipChange.ipc$dispatch("-2080785256", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "fix_androidx_fragment_anime_crash_reliable_android", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isUpdateCloudRecordLayoutEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2049997405") ? ((Boolean) ipChange.ipc$dispatch("2049997405", new Object[0])).booleanValue() : isConfSwitchOn("fix_update_cloud_record_layout");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isAvcallPrioritizedEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-414451448") ? ((Boolean) ipChange.ipc$dispatch("-414451448", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "prioritize_avcall_in_call_menu_v2", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isHolmesReportEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1114838271") ? ((Boolean) ipChange.ipc$dispatch("1114838271", new Object[0])).booleanValue() : isConfSwitchOn("enable_holmes_report_v2");
    }

    /**
     * Asks M under group "conf" with trailing false.
     */
    public static boolean isMainlandStateCodeRemovalEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1023002") ? ((Boolean) ipChange.ipc$dispatch("1023002", new Object[0])).booleanValue() : MainModuleInterface.getInstance().M("conf", "remove_mainland_state_code_enabled", false);
    }

    /**
     * Reads from group "sdevice" with trailing false.
     */
    public static boolean isBandWidthDisplayEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-780162625") ? ((Boolean) ipChange.ipc$dispatch("-780162625", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("sdevice", "opt_band_width_display", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isSystemCallPermissionEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-833299196") ? ((Boolean) ipChange.ipc$dispatch("-833299196", new Object[0])).booleanValue() : isConfSwitchOn("opt_system_call_permission_250717");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isFlashOfflineResumeUploadEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1979878795") ? ((Boolean) ipChange.ipc$dispatch("1979878795", new Object[0])).booleanValue() : isConfSwitchOn("enable_flash_offline_resume_upload_android");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isAudioConfScreenShareFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1458259403") ? ((Boolean) ipChange.ipc$dispatch("-1458259403", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "fix_audio_conf_screen_share", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isVbResumeCameraFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1043192943") ? ((Boolean) ipChange.ipc$dispatch("-1043192943", new Object[0])).booleanValue() : isConfSwitchOn("fix_vb_resume_camera_state");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isCloseCameraOnIncomingEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "640933325") ? ((Boolean) ipChange.ipc$dispatch("640933325", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "close_camera_when_video_conf_incoming", true);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isHookSelfProcessKillingEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "576428385") ? ((Boolean) ipChange.ipc$dispatch("576428385", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "hook_self_process_killing_v3", false);
    }

    /**
     * Negates PrefUtils2.getBoolean for gray_ringtone_call_mode (trailing false), so a stored true
     * makes this false.
     */
    public static boolean isGrayRingtoneCallModeDisabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "481215851") ? ((Boolean) ipChange.ipc$dispatch("481215851", new Object[0])).booleanValue() : !PrefUtils2.getBoolean("gray_ringtone_call_mode", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isCallAllLogicEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1695526488") ? ((Boolean) ipChange.ipc$dispatch("-1695526488", new Object[0])).booleanValue() : isConfSwitchOn("opt_call_all_logic_0717");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isGroupPhotoFixSwitchEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1216614938") ? ((Boolean) ipChange.ipc$dispatch("1216614938", new Object[0])).booleanValue() : isConfSwitchOn("opt_tele_conf_group_photo_fix_switch");
    }

    /**
     * Either of two offline-upload switches is enough. A true from the first skips reading the
     * second.
     */
    public static boolean isFlashOfflineUploadEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1967858888") ? ((Boolean) ipChange.ipc$dispatch("-1967858888", new Object[0])).booleanValue() : isConfSwitchOn("enable_flash_offline_upload_0717_android") || isConfSwitchOn("enable_flash_offline_upload_0807_android");
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isAudioTalkStatusBarFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1752545077") ? ((Boolean) ipChange.ipc$dispatch("-1752545077", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "fix_audio_talk_status_bar_white_block", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isWaitingRoomParamFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1798861545") ? ((Boolean) ipChange.ipc$dispatch("1798861545", new Object[0])).booleanValue() : isConfSwitchOn("fix_waiting_room_param_1116_android");
    }

    /**
     * Returns TeleConfEnabledChecker.isEnabled() as is. isSpecialDeviceFlagDisabled returns the
     * negation of the same call.
     */
    public static boolean isSpecialDeviceFlagEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "507397756") ? ((Boolean) ipChange.ipc$dispatch("507397756", new Object[0])).booleanValue() : TeleConfEnabledChecker.isEnabled();
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isHowlingDetectEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-973951315") ? ((Boolean) ipChange.ipc$dispatch("-973951315", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "mozi_howling_detect_enabled_gaea", true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isPhoneMd5SaveEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "418223641") ? ((Boolean) ipChange.ipc$dispatch("418223641", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "save_phone_md5_v2", true);
    }

    /**
     * Reads from group "sdevice" with trailing false.
     */
    public static boolean isCastAudioPermissionRequestEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-841530809") ? ((Boolean) ipChange.ipc$dispatch("-841530809", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("sdevice", "opt_cast_audio_permission_request", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isTeleConfOrgNameEmptyFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-385016165") ? ((Boolean) ipChange.ipc$dispatch("-385016165", new Object[0])).booleanValue() : isConfSwitchOn("opt_tele_conf_setting_orgname_empty");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isFlashBilingualRecordEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1293284022") ? ((Boolean) ipChange.ipc$dispatch("-1293284022", new Object[0])).booleanValue() : isConfSwitchOn("enable_flash_record_bilingual_0626");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isBackgroundApplySpeakFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "966491420") ? ((Boolean) ipChange.ipc$dispatch("966491420", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "fix_background_apply_speak", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isWaitingRoomShareFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-109155949") ? ((Boolean) ipChange.ipc$dispatch("-109155949", new Object[0])).booleanValue() : isConfSwitchOn("fix_waiting_room_share_conf_0506_android");
    }

    /**
     * Direct conf read with trailing true; the matching camera-close switch for conferences is
     * isCloseCameraOnIncomingEnabled.
     */
    public static boolean isOpenCameraOnVideoTalkEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-742100567") ? ((Boolean) ipChange.ipc$dispatch("-742100567", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "open_camera_when_video_talk_incoming_v2", true);
    }

    /**
     * Returns ContactInterface's D0 for conf_info_card with trailing false.
     */
    public static boolean isConfInfoCardEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-415783587") ? ((Boolean) ipChange.ipc$dispatch("-415783587", new Object[0])).booleanValue() : ContactInterface.getInstance().D0("conf_info_card", false);
    }

    /**
     * Returns FeatureSwitchConfig's one-argument isEnabled for f_conf_video_share_zoom_enable.
     */
    public static boolean isZoomShareEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-227276864") ? ((Boolean) ipChange.ipc$dispatch("-227276864", new Object[0])).booleanValue() : FeatureSwitchConfig.getInstance().isEnabled("f_conf_video_share_zoom_enable");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isChatStateRedDotEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1988514895") ? ((Boolean) ipChange.ipc$dispatch("-1988514895", new Object[0])).booleanValue() : isConfSwitchOn("opt_chat_state_red_dot");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isDanmakuRecyclerLayoutCatchEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "255294778") ? ((Boolean) ipChange.ipc$dispatch("255294778", new Object[0])).booleanValue() : isConfSwitchOn("opt_tele_danmaku_recyclerview_layout_catch");
    }

    /**
     * Both the key and the trailing boolean come from the SessionConfig.GrayKey entry
     * ENABLE_FLASH_TEMPLATE_DIY, so changing that entry changes this lookup too.
     */
    public static boolean isFlashTemplateDiyEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1125412798") ? ((Boolean) ipChange.ipc$dispatch("-1125412798", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", SessionConfig.GrayKey.ENABLE_FLASH_TEMPLATE_DIY.key, SessionConfig.GrayKey.ENABLE_FLASH_TEMPLATE_DIY.defaultValue);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isCommonBugFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1068539998") ? ((Boolean) ipChange.ipc$dispatch("-1068539998", new Object[0])).booleanValue() : isConfSwitchOn("fix_common_bug_0828");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isWaterMarkUpdateFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "46160874") ? ((Boolean) ipChange.ipc$dispatch("46160874", new Object[0])).booleanValue() : isConfSwitchOn("fix_water_mark_update_250626");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isDisplayStateCheckEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "150458043") ? ((Boolean) ipChange.ipc$dispatch("150458043", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "check_display_state_enabled", true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isInterStateCodeNecessary() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1819734688") ? ((Boolean) ipChange.ipc$dispatch("-1819734688", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "inter_state_code_necessary", true);
    }

    /**
     * Direct conf read with trailing true, using the key exactly as spelled.
     */
    public static boolean isServerExceptionQuitAlertEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2011402579") ? ((Boolean) ipChange.ipc$dispatch("-2011402579", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "server_exception_quit_alert_enbled", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isTeleReminderViewLeakFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "299569207") ? ((Boolean) ipChange.ipc$dispatch("299569207", new Object[0])).booleanValue() : isConfSwitchOn("opt_tele_reminder_view_memory_leak_switch");
    }

    /**
     * Takes only the key from the GrayKey entry ENABLE_FLASH_TRANS_TEXT_COMMERCE and passes it to
     * isConfSwitchOn, so the entry's defaultValue is not used; the trailing value is always false
     * here.
     */
    public static boolean isFlashTransTextCommerceEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1513705996") ? ((Boolean) ipChange.ipc$dispatch("1513705996", new Object[0])).booleanValue() : isConfSwitchOn(SessionConfig.GrayKey.ENABLE_FLASH_TRANS_TEXT_COMMERCE.key);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isCallDialogFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1044699529") ? ((Boolean) ipChange.ipc$dispatch("-1044699529", new Object[0])).booleanValue() : isConfSwitchOn("fix_call_dialog_250828");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isVivoFoldSplitScreenForced() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1502441618") ? ((Boolean) ipChange.ipc$dispatch("1502441618", new Object[0])).booleanValue() : isConfSwitchDefaultOn("force_vivo_fold_split_full_screen_0515_android");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isSystemMicMutedCheckEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1704710034") ? ((Boolean) ipChange.ipc$dispatch("1704710034", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "check_system_mic_muted_v2", true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isJoinConfAttributeEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1553147272") ? ((Boolean) ipChange.ipc$dispatch("-1553147272", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "join_conf_attribute_enable_android", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isCloudCallApiEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1403738743") ? ((Boolean) ipChange.ipc$dispatch("-1403738743", new Object[0])).booleanValue() : isConfSwitchOn("opt_cloud_call_api_1228_android");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false; the volume value itself
     * comes from getTeleRingVolume.
     */
    public static boolean isTeleRingVolumeSwitchEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "815738056") ? ((Boolean) ipChange.ipc$dispatch("815738056", new Object[0])).booleanValue() : isConfSwitchOn("opt_tele_ring_volume_switch_250717");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isFloatMemberLogEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-588144930") ? ((Boolean) ipChange.ipc$dispatch("-588144930", new Object[0])).booleanValue() : isConfSwitchOn("enable_float_member_log_0314_android");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isCallMeVadFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "388872513") ? ((Boolean) ipChange.ipc$dispatch("388872513", new Object[0])).booleanValue() : isConfSwitchDefaultOn("fix_call_me_vad_0819_android");
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isRealtimeHolmesCloseEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1739124596") ? ((Boolean) ipChange.ipc$dispatch("1739124596", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "close_realtime_holmes_with_new_event", false);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isJoinWithPasswordEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1662261097") ? ((Boolean) ipChange.ipc$dispatch("-1662261097", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "join_with_password_enabled", true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isShowAcceptSlowTipsEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1212766727") ? ((Boolean) ipChange.ipc$dispatch("1212766727", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "show_accept_slow_tips", true);
    }

    /**
     * Direct conf read with trailing false, using the key exactly as written, including its
     * uppercase V2.
     */
    public static boolean isCloudRecordDisplayEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1522925422") ? ((Boolean) ipChange.ipc$dispatch("-1522925422", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "opt_cloud_call_record_display_V2", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isUpDownWeakNetOptEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "967099308") ? ((Boolean) ipChange.ipc$dispatch("967099308", new Object[0])).booleanValue() : isConfSwitchOn("opt_up_and_down_weak_net_optimize");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isGroupSearchEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1113027711") ? ((Boolean) ipChange.ipc$dispatch("1113027711", new Object[0])).booleanValue() : isConfSwitchDefaultOn("enable_group_search_0725_android");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isColMemLeakFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1494501796") ? ((Boolean) ipChange.ipc$dispatch("-1494501796", new Object[0])).booleanValue() : isConfSwitchOn("fix_col_mem_leak_0614_android");
    }

    /**
     * Returns the conf text as given by getString with "" as the trailing value; no parsing or
     * empty check is done here.
     */
    public static String getAudioDeviceDefaultLabel() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1757811292") ? (String) ipChange.ipc$dispatch("1757811292", new Object[0]) : GaeaConfigInterface.getInstance().getString("conf", "audio_device_default_config_label", "");
    }

    /**
     * Returns ContactInterface's D0 for conf_cloud_contact with trailing false.
     */
    public static boolean isConfCloudContactEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-139373840") ? ((Boolean) ipChange.ipc$dispatch("-139373840", new Object[0])).booleanValue() : ContactInterface.getInstance().D0("conf_cloud_contact", false);
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isLiveShareAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-82036936")) {
            return ((Boolean) ipChange.ipc$dispatch("-82036936", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isCloudCallUserInfoEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1684131546") ? ((Boolean) ipChange.ipc$dispatch("1684131546", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "opt_cloud_call_user_info_display", true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isVoipUserRegisterEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-949239230") ? ((Boolean) ipChange.ipc$dispatch("-949239230", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "opt_voip_user_register_v2", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isConfHistoryCodeSplitFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-761637030") ? ((Boolean) ipChange.ipc$dispatch("-761637030", new Object[0])).booleanValue() : isConfSwitchOn("fix_conf_history_code_splitter_0530_android");
    }

    /**
     * Reads text with "3" as the trailing value and passes it to parseInt; whatever text comes
     * back is parsed as is.
     */
    public static int getRedailFeedbackCount() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-662013833") ? ((Integer) ipChange.ipc$dispatch("-662013833", new Object[0])).intValue() : ConfigValueParser.parseInt(GaeaConfigInterface.getInstance().getString("conf", "audio_talk_redail_feedback_count", "3"));
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isConferenceControlEnsureEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1865743397") ? ((Boolean) ipChange.ipc$dispatch("-1865743397", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "conference_control_ensure_v2", true);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isLazyLoadStatisticEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "968235019") ? ((Boolean) ipChange.ipc$dispatch("968235019", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "lazy_load_statistic_module", false);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isConfSharePrivacyTipEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1953490920") ? ((Boolean) ipChange.ipc$dispatch("1953490920", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "enable_conf_share_privacy_tip_android", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isCloudRecordSettingEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "585862352") ? ((Boolean) ipChange.ipc$dispatch("585862352", new Object[0])).booleanValue() : isConfSwitchOn("opt_cloud_record_setting_0705_android");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isWholeSubtitleHistoryShown() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-162787946") ? ((Boolean) ipChange.ipc$dispatch("-162787946", new Object[0])).booleanValue() : isConfSwitchOn("opt_whole_subtitle_history_shown");
    }

    /**
     * Needs the conf key (trailing false) to be true and DeviceModeUtils.isPad() to be false. On a
     * pad the result is false whatever the key says, and when the key is false isPad is not
     * called.
     */
    public static boolean isPadAdaptiveLayoutEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-554577925") ? ((Boolean) ipChange.ipc$dispatch("-554577925", new Object[0])).booleanValue() : GaeaConfigInterface.getInstance().getBoolean("conf", "adaptive_conf_pad_layout_0406_v3", false) && !DeviceModeUtils.isPad();
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isHistoryMinutesViewEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2080863555") ? ((Boolean) ipChange.ipc$dispatch("2080863555", new Object[0])).booleanValue() : isConfSwitchOn("enable_history_view_show_minutes_0605");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isConfEndPageFixEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-734105570") ? ((Boolean) ipChange.ipc$dispatch("-734105570", new Object[0])).booleanValue() : isConfSwitchOn("fix_conf_end_page_0118_android");
    }

    /**
     * Passes the caller's str as the trailing value of getString and returns the text as is,
     * without parsing.
     */
    public static String getTimeToAutoHideBarIos(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1230373368")) {
            return (String) ipChange.ipc$dispatch("-1230373368", new Object[]{str});
        }
        return GaeaConfigInterface.getInstance().getString("conf", "time_to_auto_hide_bar_ios", str);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isJumpConfDetailMiniAppEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1400291299")) {
            return ((Boolean) ipChange.ipc$dispatch("-1400291299", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "jump_conf_detail_via_miniApp_v2_android", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isLockScreenCallbackOpen() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1877446175")) {
            return ((Boolean) ipChange.ipc$dispatch("1877446175", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("is_lock_screen_callback_open_0118");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isRemotePoorNetworkShown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1188685732")) {
            return ((Boolean) ipChange.ipc$dispatch("1188685732", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "show_remote_poor_network", true);
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isCreatorCommercialGuideEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "285981645")) {
            return ((Boolean) ipChange.ipc$dispatch("285981645", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("opt_commercial_guide_for_creator_0805_android");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false; see
     * isGuaranteedBluetoothPermissionEnabled for the other Bluetooth permission switch.
     */
    public static boolean isBluetoothPermissionCheckOptimized() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-70211001")) {
            return ((Boolean) ipChange.ipc$dispatch("-70211001", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("optimize_bluetooth_permission_check_0829");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isDebugInfoEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1105943599")) {
            return ((Boolean) ipChange.ipc$dispatch("1105943599", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("add_debug_info_0530_android");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isHolmesAllUserUploadEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1374449711")) {
            return ((Boolean) ipChange.ipc$dispatch("1374449711", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "enable_holmes_all_user_upload_v3", true);
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isConfHomeBannerFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "446190943")) {
            return ((Boolean) ipChange.ipc$dispatch("446190943", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("fix_conf_home_banner_0223_android");
    }

    /**
     * Returns the conf text as is, with "1" as the trailing value; callers do their own parsing.
     */
    public static String getCommonFeedbackMaxTimes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "999181741")) {
            return (String) ipChange.ipc$dispatch("999181741", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getString("conf", "common_conf_feedback_max_times", "1");
    }

    /**
     * Returns FeatureSwitchConfig's one-argument isEnabled for f_conf_incoming_service_enable.
     */
    public static boolean isIncomingServiceEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1092120513")) {
            return ((Boolean) ipChange.ipc$dispatch("-1092120513", new Object[0])).booleanValue();
        }
        return FeatureSwitchConfig.getInstance().isEnabled("f_conf_incoming_service_enable");
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isLwpNetStatUploadEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1696397736")) {
            return ((Boolean) ipChange.ipc$dispatch("-1696397736", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "lwp_net_stat_upload", false);
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isShowVbAiEntranceEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1070007202")) {
            return ((Boolean) ipChange.ipc$dispatch("-1070007202", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("show_vb_ai_entrance");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isConfActiveDeviceMessageEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1145329083")) {
            return ((Boolean) ipChange.ipc$dispatch("1145329083", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_conf_active_device_message");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isParticipantInviteHideGroupEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-326433170")) {
            return ((Boolean) ipChange.ipc$dispatch("-326433170", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("participant_invite_hide_group_250515");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isAddGroupNicknameEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1837807164")) {
            return ((Boolean) ipChange.ipc$dispatch("-1837807164", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "add_group_nickname_0316_enable", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isImCameraEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1438346531")) {
            return ((Boolean) ipChange.ipc$dispatch("1438346531", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_im_camera_0919_android");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isConfInfoFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "142363516")) {
            return ((Boolean) ipChange.ipc$dispatch("142363516", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_conf_info_0530_android");
    }

    /**
     * Text read with "" as the trailing value goes straight to parseInt without an empty check,
     * unlike getMemorySamplingPeriod, so parseInt's handling of empty text decides the unset case.
     */
    public static int getEntryToastLimitCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-474803497")) {
            return ((Integer) ipChange.ipc$dispatch("-474803497", new Object[0])).intValue();
        }
        return ConfigValueParser.parseInt(GaeaConfigInterface.getInstance().getString("conf", "entry_conf_toast_limit_cnt_v2_android", ""));
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isConfLiveEntryShown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-313019130")) {
            return ((Boolean) ipChange.ipc$dispatch("-313019130", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "show_conf_live_entry_v2", true);
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isCallbackAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3420364")) {
            return ((Boolean) ipChange.ipc$dispatch("3420364", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isSingleTalkRingtoneAfterRunningEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-627656628")) {
            return ((Boolean) ipChange.ipc$dispatch("-627656628", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "single_talk_ringtone_after_running", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isConfActivityRotationEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1512006081")) {
            return ((Boolean) ipChange.ipc$dispatch("-1512006081", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_conf_activity_rotation");
    }

    /**
     * Direct conf read of pre_join_input_nick with trailing false; isPreJoinNickInputEnabled reads
     * a different key through isConfSwitchOn.
     */
    public static boolean isPreJoinInputNickEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2128023759")) {
            return ((Boolean) ipChange.ipc$dispatch("2128023759", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "pre_join_input_nick", false);
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isDialAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "570573687")) {
            return ((Boolean) ipChange.ipc$dispatch("570573687", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isIncomingStubPageEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "761391785")) {
            return ((Boolean) ipChange.ipc$dispatch("761391785", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_incoming_stub_page_0222");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isCreateGroupFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2043795645")) {
            return ((Boolean) ipChange.ipc$dispatch("2043795645", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_create_group_bug_0807");
    }

    /**
     * Returns the conf text as is, with "" as the trailing value.
     */
    public static String getEduUserCameraResolution() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "922582673")) {
            return (String) ipChange.ipc$dispatch("922582673", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getString("conf", "edu_user_camera_resolution", "");
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isRoomEnabledGaea() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2041784811")) {
            return ((Boolean) ipChange.ipc$dispatch("2041784811", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "room_enabled_gaea", false);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isMcsDurationSummaryEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2068694673")) {
            return ((Boolean) ipChange.ipc$dispatch("-2068694673", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mcs_duration_summary_statistic", true);
    }

    /**
     * Direct conf read with trailing true; isBatteryStatsIncreaseEnabled reads a separate key with
     * trailing false.
     */
    public static boolean isStatisticBatteryEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1888506089")) {
            return ((Boolean) ipChange.ipc$dispatch("1888506089", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "statistic_battery_enabled", true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isConnectErrorPromptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "732045002")) {
            return ((Boolean) ipChange.ipc$dispatch("732045002", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "opt_conf_connect_error_prompt_0316_android", true);
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isLocalContactSelectionRemoved() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1956514928")) {
            return ((Boolean) ipChange.ipc$dispatch("1956514928", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("remove_local_contact_selection_0909_android");
    }

    /**
     * Returns ContactInterface's K1 for auto_request_room_code with trailing true, unlike the
     * other K1 lookups here, which pass false.
     */
    public static boolean isAutoRequestRoomCodeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-273099877")) {
            return ((Boolean) ipChange.ipc$dispatch("-273099877", new Object[0])).booleanValue();
        }
        return ContactInterface.getInstance().K1("auto_request_room_code", true);
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isInviteLimitDialogEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "250378444")) {
            return ((Boolean) ipChange.ipc$dispatch("250378444", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("enable_invite_limit_dialog");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isCreateMeetingNicknameFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1457215298")) {
            return ((Boolean) ipChange.ipc$dispatch("-1457215298", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_create_meeting_nickname_bug_0515");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isConfSummaryEntryEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1403481030")) {
            return ((Boolean) ipChange.ipc$dispatch("1403481030", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "enable_conf_summary_entry_0816_android", true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isMcsSpeakerAlertOptimised() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-154777281")) {
            return ((Boolean) ipChange.ipc$dispatch("-154777281", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mcs_speaker_alert_optimised_v2", true);
    }

    /**
     * Four-argument getBoolean with trailing false and true.
     */
    public static boolean isChannelStateStatisticEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-339162562")) {
            return ((Boolean) ipChange.ipc$dispatch("-339162562", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "statistic_channel_state", false, true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isControlTimeoutTipEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1149072431")) {
            return ((Boolean) ipChange.ipc$dispatch("1149072431", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_conf_control_timeout_tip_v2");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isMainOrgDependencyRemoved() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "301778385")) {
            return ((Boolean) ipChange.ipc$dispatch("301778385", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("remove_main_org_dependency_0615_android");
    }

    /**
     * Constant false on the local path.
     */
    public static boolean isExperimentalPathDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "623820929")) {
            return ((Boolean) ipChange.ipc$dispatch("623820929", new Object[0])).booleanValue();
        }
        return false;
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isAllowedByDefault() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1878106935")) {
            return ((Boolean) ipChange.ipc$dispatch("-1878106935", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isDuplicateJoinFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-92379372")) {
            return ((Boolean) ipChange.ipc$dispatch("-92379372", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_duplicate_join_scheduled_conf_250807");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isConfModeEntryEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "963252484")) {
            return ((Boolean) ipChange.ipc$dispatch("963252484", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "config_conf_mode_entry_gaea", true);
    }

    /**
     * Reads group "voip" through GaeaConfigInterface, not MainModuleInterface.M as the other voip
     * switches do, with trailing true.
     */
    public static boolean isMissedCallMonitorEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8835235")) {
            return ((Boolean) ipChange.ipc$dispatch("8835235", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("voip", "missed_call_monitor", true);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isSuspendWindowSecurityEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1629224649")) {
            return ((Boolean) ipChange.ipc$dispatch("-1629224649", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "suspend_window_security_before_screencast", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isConfCountdownEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-224182681")) {
            return ((Boolean) ipChange.ipc$dispatch("-224182681", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_conf_countdown_0817");
    }

    /**
     * Key and trailing boolean both come from the GrayKey entry REMOVE_READ_PHONE_STATE, in the
     * same way as isFlashTemplateDiyEnabled.
     */
    public static boolean isReadPhoneStateRemoved() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-555265053")) {
            return ((Boolean) ipChange.ipc$dispatch("-555265053", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", SessionConfig.GrayKey.REMOVE_READ_PHONE_STATE.key, SessionConfig.GrayKey.REMOVE_READ_PHONE_STATE.defaultValue);
    }

    /**
     * Returns ContactInterface's K1 for its key with trailing false.
     */
    public static boolean isRoomCodeLengthCheckEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "520292807")) {
            return ((Boolean) ipChange.ipc$dispatch("520292807", new Object[0])).booleanValue();
        }
        return ContactInterface.getInstance().K1("check_room_code_length_on_user_click", false);
    }

    /**
     * The only lookup here in group "live", read with trailing false.
     */
    public static boolean isLiveUrlEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1444234086")) {
            return ((Boolean) ipChange.ipc$dispatch("-1444234086", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("live", "enable_live_url_0317", false);
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isFragmentViewLeakFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1488517270")) {
            return ((Boolean) ipChange.ipc$dispatch("1488517270", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("fix_fragment_view_leak_0909_android");
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isPreviewAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2121019804")) {
            return ((Boolean) ipChange.ipc$dispatch("-2121019804", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isMiuiAudioErrorAlertEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-767382608")) {
            return ((Boolean) ipChange.ipc$dispatch("-767382608", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "miui_audio_error_alert", true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isAddMemberFromContactEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "475522812")) {
            return ((Boolean) ipChange.ipc$dispatch("475522812", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "tele_conf_add_member_from_contact_v2", true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isConfDurationDisplayEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-908341192")) {
            return ((Boolean) ipChange.ipc$dispatch("-908341192", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "opt_conf_duration_display_v2_android", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isShareMinutesToMembersEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1465894154")) {
            return ((Boolean) ipChange.ipc$dispatch("-1465894154", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("share_minutes_to_conf_members_250918");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isDeleteAliRtcEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1559672590")) {
            return ((Boolean) ipChange.ipc$dispatch("-1559672590", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("delete_ali_rtc_full_1128");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false;
     * enableMissedNotificationSettingGuide reads a different key for a similar guide.
     */
    public static boolean isMissedNotificationGuideEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-574236454")) {
            return ((Boolean) ipChange.ipc$dispatch("-574236454", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_missed_notification_setting_guide_1009_android");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isGalleryInconsistencyFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1023078270")) {
            return ((Boolean) ipChange.ipc$dispatch("1023078270", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("fix_gallery_inconsistency_0807_android");
    }

    /**
     * Asks M under group "conf" with trailing false.
     */
    public static boolean isConversationCellStatusEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1509080198")) {
            return ((Boolean) ipChange.ipc$dispatch("1509080198", new Object[0])).booleanValue();
        }
        return MainModuleInterface.getInstance().M("conf", "conversation_cell_conf_status", false);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isAddMemberLimitOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-387381932")) {
            return ((Boolean) ipChange.ipc$dispatch("-387381932", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "add_member_limit_opt_v2", false);
    }

    /**
     * Reads from group "sdevice" with trailing false.
     */
    public static boolean isConfDurationFromBeginEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "759568507")) {
            return ((Boolean) ipChange.ipc$dispatch("759568507", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "opt_conf_duration_from_begin", false);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isMasterCompanyNameShown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1249033508")) {
            return ((Boolean) ipChange.ipc$dispatch("-1249033508", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "key_show_master_company_name", true);
    }

    /**
     * Pure API check, no config read: true below API 24 (Android 7.0), e.g. true on API 23 and
     * false on API 24.
     */
    public static boolean isPreNougatDevice() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-581818900")) {
            return ((Boolean) ipChange.ipc$dispatch("-581818900", new Object[0])).booleanValue();
        }
        return Build.VERSION.SDK_INT < 24;
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isMultiDeviceNotificationEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-839275092")) {
            return ((Boolean) ipChange.ipc$dispatch("-839275092", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("enable_multi_device_notification_0918_android");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isHostTransferFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "246229840")) {
            return ((Boolean) ipChange.ipc$dispatch("246229840", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("fix_host_transfer_unexpected_member_0909_android");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isAnrDetectEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-976485861")) {
            return ((Boolean) ipChange.ipc$dispatch("-976485861", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "detect_anr_occur", true);
    }

    /**
     * The exact negation of isSpecialDeviceFlagEnabled's local path; both call
     * TeleConfEnabledChecker.isEnabled().
     */
    public static boolean isSpecialDeviceFlagDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1125878694")) {
            return ((Boolean) ipChange.ipc$dispatch("1125878694", new Object[0])).booleanValue();
        }
        return !TeleConfEnabledChecker.isEnabled();
    }

    /**
     * Direct conf read with trailing true; the general switch is isRecallFeedbackEnabled.
     */
    public static boolean isTeleVideoTalkRecallFeedbackEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1849084120")) {
            return ((Boolean) ipChange.ipc$dispatch("-1849084120", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "tele_video_talk_recall_feedback_enable", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isConfEndDialogOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "890945635")) {
            return ((Boolean) ipChange.ipc$dispatch("890945635", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_conf_end_dialog_0118_android");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isLiveWatchingUsersShown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1042213348")) {
            return ((Boolean) ipChange.ipc$dispatch("1042213348", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("show_live_watching_users_250918");
    }

    /**
     * Returns the sdevice key disable_conf_cast_audio_check as read, without negation, so the
     * result is true exactly when that key is true.
     */
    public static boolean isCastAudioCheckEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "716750502")) {
            return ((Boolean) ipChange.ipc$dispatch("716750502", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "disable_conf_cast_audio_check", false);
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isMustSetProgressBarHeightEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1908055592")) {
            return ((Boolean) ipChange.ipc$dispatch("-1908055592", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("enable_must_set_progress_bar_height_android");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isHotZoneNodesFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1053214570")) {
            return ((Boolean) ipChange.ipc$dispatch("-1053214570", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_hot_zone_nodes_1207_android");
    }

    /**
     * Channel limit from MainModuleInterface.O; 12 is passed both as the text "12" to O and as the
     * parseIntOrDefault default, keeping both fallbacks at 12.
     */
    public static int getMoziSfuChannelLimit() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-556394645")) {
            return ((Integer) ipChange.ipc$dispatch("-556394645", new Object[0])).intValue();
        }
        return ConfigValueParser.parseIntOrDefault(MainModuleInterface.getInstance().O("conf", "mozi_sfu_channel_limit", "12"), 12);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isDetectNetworkAfterEndEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-82824377")) {
            return ((Boolean) ipChange.ipc$dispatch("-82824377", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "detect_network_after_conf_end_v2", false);
    }

    /**
     * Constant true on the local path. Because of that, isMcsAudioConfEnabled goes on to read its
     * conf key unless dispatch makes this false.
     */
    public static boolean isAudioCallDefaultAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1910328161")) {
            return ((Boolean) ipChange.ipc$dispatch("1910328161", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isVoipTeleDingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1475247846")) {
            return ((Boolean) ipChange.ipc$dispatch("-1475247846", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "f_tele_voip_ding_v2", true);
    }

    /**
     * Reads the v3 key through isConfSwitchOn; enableConfHomeWeakNetOptimizeV2 reads a separate
     * key, so the two can differ.
     */
    public static boolean isHomeWeakNetOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1444754073")) {
            return ((Boolean) ipChange.ipc$dispatch("-1444754073", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_conf_home_weak_net_optimize_v3");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isLocalContactAtHomeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2128585739")) {
            return ((Boolean) ipChange.ipc$dispatch("2128585739", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "show_local_contact_at_home", true);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isConfResultPageDisabledOnBadPerf() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-80551844")) {
            return ((Boolean) ipChange.ipc$dispatch("-80551844", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "disable_conf_result_page_when_performance_bad", false);
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isDefaultFeatureAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "50859939")) {
            return ((Boolean) ipChange.ipc$dispatch("50859939", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Returns isSingleVideoConfRecordFixEnabled, so both read the same conf key; only dispatch can
     * make them differ.
     */
    public static boolean isSingleVideoConfRecordEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1930251891")) {
            return ((Boolean) ipChange.ipc$dispatch("1930251891", new Object[0])).booleanValue();
        }
        return isSingleVideoConfRecordFixEnabled();
    }

    /**
     * Returns the conf text as is, with "" as the trailing value; no parsing here.
     */
    public static String getP2pScreenCastMaxBitrate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1481097279")) {
            return (String) ipChange.ipc$dispatch("-1481097279", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getString("conf", "p2p_screen_cast_max_bitrate", "");
    }

    /**
     * Returns ContactInterface's D0 for conf_show_extern_contact with trailing false.
     */
    public static boolean isExternContactShown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-184858814")) {
            return ((Boolean) ipChange.ipc$dispatch("-184858814", new Object[0])).booleanValue();
        }
        return ContactInterface.getInstance().D0("conf_show_extern_contact", false);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isMoziEnterVideoTalkEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "436871208")) {
            return ((Boolean) ipChange.ipc$dispatch("436871208", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mozi_enter_video_talk_by_video_enable_v2_android", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn, using the key exactly as spelled.
     */
    public static boolean isUiMultiLanguageEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "886972470")) {
            return ((Boolean) ipChange.ipc$dispatch("886972470", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("ui_multi_languate_240704");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isConfIncomingRingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1827376298")) {
            return ((Boolean) ipChange.ipc$dispatch("-1827376298", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "opt_conf_incoming_ring", true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isPstnStatusInVideoConfShown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "339708853")) {
            return ((Boolean) ipChange.ipc$dispatch("339708853", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "show_pstn_status_in_video_conf", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false; the P2P counterpart is
     * isP2pShowWhenLockedDisabled.
     */
    public static boolean isConfShowWhenLockedDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1421874602")) {
            return ((Boolean) ipChange.ipc$dispatch("-1421874602", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("disable_conf_show_when_locked");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isNoOrgUserFlashCreateEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2125171014")) {
            return ((Boolean) ipChange.ipc$dispatch("2125171014", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_no_org_user_create_flash_0908");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isIncomingNotificationRemoveFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "275324252")) {
            return ((Boolean) ipChange.ipc$dispatch("275324252", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("fix_incoming_notification_removing_0909_android");
    }

    /**
     * Constant on the local path: 180000 ms, which is 180 seconds or three minutes. No config is
     * read.
     */
    public static int getDefaultTimeoutMs() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2117826846")) {
            return ((Integer) ipChange.ipc$dispatch("2117826846", new Object[0])).intValue();
        }
        return 180000;
    }

    /**
     * Returns ContactInterface's D0 for conf_call_shortcut with trailing false.
     */
    public static boolean isConfCallShortcutEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-550359500")) {
            return ((Boolean) ipChange.ipc$dispatch("-550359500", new Object[0])).booleanValue();
        }
        return ContactInterface.getInstance().D0("conf_call_shortcut", false);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isMoziForceMuteEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1591290359")) {
            return ((Boolean) ipChange.ipc$dispatch("1591290359", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mozi_force_mute_enabled_gaea", true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isUpdatePhoneContactsLimitedEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1117767421")) {
            return ((Boolean) ipChange.ipc$dispatch("-1117767421", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "update_phone_contacts_limited_v2", true);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isConfMenuDisplayEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1426915695")) {
            return ((Boolean) ipChange.ipc$dispatch("-1426915695", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "opt_conf_menu_display_0725", false);
    }

    /**
     * Direct conf read with trailing false; a true here means the disable key is on.
     */
    public static boolean isFlashMeetingDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2124852867")) {
            return ((Boolean) ipChange.ipc$dispatch("2124852867", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "disable_use_flash_meeting_0505_android", false);
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isVoicePrintGuiderEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1146769545")) {
            return ((Boolean) ipChange.ipc$dispatch("-1146769545", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("enable_opt_voice_print_ctrl_guider");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isInviteForbidChatGroupFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "331365274")) {
            return ((Boolean) ipChange.ipc$dispatch("331365274", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_invite_forbid_chat_group");
    }

    /**
     * Passes the caller's str as the trailing value of getString and returns the result untouched.
     */
    public static String getPosterDefaultPhotoMedia(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-409673605")) {
            return (String) ipChange.ipc$dispatch("-409673605", new Object[]{str});
        }
        return GaeaConfigInterface.getInstance().getString("conf", "config_poster_default_photo_media", str);
    }

    /**
     * Direct conf read with trailing true, so the disable key counts as on unless the config
     * returns false.
     */
    public static boolean isAudioShareMemoryDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1725823227")) {
            return ((Boolean) ipChange.ipc$dispatch("1725823227", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "disable_audio_share_memory", true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isMoziPstnShareEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1682454795")) {
            return ((Boolean) ipChange.ipc$dispatch("-1682454795", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mozi_pstn_share_enabled_v3_gaea", true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isCellularTipsEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1883587571")) {
            return ((Boolean) ipChange.ipc$dispatch("-1883587571", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "use_cellular_tips_enabled", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isConfLeaveDialogEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1884642124")) {
            return ((Boolean) ipChange.ipc$dispatch("-1884642124", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_conf_leave_dialog_250918");
    }

    /**
     * Returns isUiStyle80Enabled, and so depends on the same conf key and SessionManager check.
     */
    public static boolean isUiStyleActive() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2127176766")) {
            return ((Boolean) ipChange.ipc$dispatch("-2127176766", new Object[0])).booleanValue();
        }
        return isUiStyle80Enabled();
    }

    /**
     * Four-argument getBoolean with trailing false and true.
     */
    public static boolean isFlashShareDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1284250700")) {
            return ((Boolean) ipChange.ipc$dispatch("1284250700", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "disable_flash_share_android", false, true);
    }

    /**
     * Reads from group "sdevice" with trailing true.
     */
    public static boolean isP2pProSubcodeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1012737688")) {
            return ((Boolean) ipChange.ipc$dispatch("1012737688", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "enable_p2p_pro_subcode", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isInviteUrlEncodeFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1671583288")) {
            return ((Boolean) ipChange.ipc$dispatch("-1671583288", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_invite_url_encode");
    }

    /**
     * Passes the caller's str as the trailing value of getString and returns the text unchanged.
     */
    public static String getPosterInCallEntranceTitle(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1250173785")) {
            return (String) ipChange.ipc$dispatch("-1250173785", new Object[]{str});
        }
        return GaeaConfigInterface.getInstance().getString("conf", "config_poster_in_call_entrance_title", str);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isProximityBackgroundDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-209953381")) {
            return ((Boolean) ipChange.ipc$dispatch("-209953381", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "disable_proximity_background", true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isMoziStickyEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-698560858")) {
            return ((Boolean) ipChange.ipc$dispatch("-698560858", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mozi_sticky_enabled_gaea", true);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isRingtoneModeWhenRingingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1915814471")) {
            return ((Boolean) ipChange.ipc$dispatch("-1915814471", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "use_ringtone_mode_when_ringing_v2", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isMediaControlEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "232555283")) {
            return ((Boolean) ipChange.ipc$dispatch("232555283", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_conf_media_control_0403_android");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isToastAboveEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1439118278")) {
            return ((Boolean) ipChange.ipc$dispatch("1439118278", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "use_toast_above", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isP2pShowWhenLockedDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1391705480")) {
            return ((Boolean) ipChange.ipc$dispatch("1391705480", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("disable_p2p_show_when_locked");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false; unlike isUiStyle80Enabled,
     * it does not consult SessionManager.
     */
    public static boolean isPadUi80Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "290075114")) {
            return ((Boolean) ipChange.ipc$dispatch("290075114", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_pad_ui_8_0_250918");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isJapanLanguageFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "889779897")) {
            return ((Boolean) ipChange.ipc$dispatch("889779897", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_japan_language_250626");
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isDocumentCustomResolutionEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-452531124")) {
            return ((Boolean) ipChange.ipc$dispatch("-452531124", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "document_support_custom_resolution_0816_android", false);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isMoziBeautifyEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "905498893")) {
            return ((Boolean) ipChange.ipc$dispatch("905498893", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mozi_use_beautify_v2p1_android_gaea", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isConfMobileStatisticEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-100812260")) {
            return ((Boolean) ipChange.ipc$dispatch("-100812260", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_conf_mobile_statistic_250626_v2");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isUserCardExclusivePkgDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-335738382")) {
            return ((Boolean) ipChange.ipc$dispatch("-335738382", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("disable_user_card_exclusive_pkg");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isPersonalConfConversationEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "278389669")) {
            return ((Boolean) ipChange.ipc$dispatch("278389669", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_personal_conf_conversation_0614");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isJoinLinkAlertFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1623636249")) {
            return ((Boolean) ipChange.ipc$dispatch("1623636249", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_join_link_alert_250918");
    }

    /**
     * The parsed conf value is used only when it is positive; otherwise the result is 15000.
     * Example: a parsed 8000 is returned, while a parsed 0 or -5 gives 15000.
     */
    public static long getPstnRingingTipsDuration() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-310207180")) {
            return ((Long) ipChange.ipc$dispatch("-310207180", new Object[0])).longValue();
        }
        long parseLong = ConfigValueParser.parseLong(GaeaConfigInterface.getInstance().getString("conf", "pstn_ringing_tips_duration", ""));
        // Unlike getMemorySamplingPeriod, empty text is not checked first: it goes to parseLong,
        // and any result of 0 or less is replaced by the fixed value below.
        if (parseLong > 0) {
            return parseLong;
        }
        return 15000;
    }

    /**
     * Asks M under group "conf" with trailing false.
     */
    public static boolean isMoziDoorGuardEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1942655213")) {
            return ((Boolean) ipChange.ipc$dispatch("-1942655213", new Object[0])).booleanValue();
        }
        return MainModuleInterface.getInstance().M("conf", "mozi_door_guard_enable", false);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isNotifyWhenFloatingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "765180591")) {
            return ((Boolean) ipChange.ipc$dispatch("765180591", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "optimize_notify_when_floating_v2", false);
    }

    /**
     * Asks M under group "conf" with trailing false.
     */
    public static boolean isVideoUiV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1982768418")) {
            return ((Boolean) ipChange.ipc$dispatch("1982768418", new Object[0])).booleanValue();
        }
        return MainModuleInterface.getInstance().M("conf", "video_ui_v2", false);
    }

    /**
     * Reads from group "sdevice" with trailing false.
     */
    public static boolean isControlBarDimensGetEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-548175676")) {
            return ((Boolean) ipChange.ipc$dispatch("-548175676", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "opt_control_bar_dimens_get", false);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isWatermarkFragmentEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2142354143")) {
            return ((Boolean) ipChange.ipc$dispatch("-2142354143", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "watermark_change_to_fragment_enable_android", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isSharePanelOrderEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1001755440")) {
            return ((Boolean) ipChange.ipc$dispatch("1001755440", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_adjust_share_panel_order_for_ant_ding");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false; the poster values themselves
     * come from getPosterDefaultPhotoMedia and getPosterInCallEntranceTitle.
     */
    public static boolean isPosterDefaultConfigEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-845791856")) {
            return ((Boolean) ipChange.ipc$dispatch("-845791856", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_poster_default_config_0109");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isKeyboardHideFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1770046137")) {
            return ((Boolean) ipChange.ipc$dispatch("1770046137", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_keyboard_hide_bug_0626");
    }

    /**
     * Returns the interval as unparsed text, with "15000" as the trailing value;
     * getVideoTalkQuickRecallInterval uses "30000" in the same way.
     */
    public static String getQuickRecallInterval() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1759999970")) {
            return (String) ipChange.ipc$dispatch("1759999970", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getString("conf", "quick_recall_interval", "15000");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isDropMcsLogEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-138195105")) {
            return ((Boolean) ipChange.ipc$dispatch("-138195105", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "drop_mcs_log_app_server_android", true);
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isOfflineAutoDeleteContactsEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1780861342")) {
            return ((Boolean) ipChange.ipc$dispatch("-1780861342", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "offline_auto_delete_contacts", true);
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isMeetingChatAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "467423138")) {
            return ((Boolean) ipChange.ipc$dispatch("467423138", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isDanmakuHeightFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "141813109")) {
            return ((Boolean) ipChange.ipc$dispatch("141813109", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_danmaku_recycleview_height_fix_v2");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isDingUrlBizParamEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1871792078")) {
            return ((Boolean) ipChange.ipc$dispatch("1871792078", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("enable_append_biz_param_in_dingUrl_0829_android");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true, using the key exactly as spelled.
     */
    public static boolean isOtherCameraCmdReceiveEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-250330667")) {
            return ((Boolean) ipChange.ipc$dispatch("-250330667", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("enable_recive_open_others_camera_cmd");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isLargeConfGallerySubMemberFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2057843357")) {
            return ((Boolean) ipChange.ipc$dispatch("2057843357", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_large_conf_gallery_sub_member");
    }

    /**
     * Returns MainModuleInterface.O's text for group "voip" as is, with "" as the trailing value.
     */
    public static String getVconfSdkUsgid2() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-545612894")) {
            return (String) ipChange.ipc$dispatch("-545612894", new Object[0]);
        }
        return MainModuleInterface.getInstance().O("voip", "vconf_sdk_usgid2", "");
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isRecordingAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "42591232")) {
            return ((Boolean) ipChange.ipc$dispatch("42591232", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isOpenProximityInConfEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1980469999")) {
            return ((Boolean) ipChange.ipc$dispatch("1980469999", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "open_proximity_in_conf", true);
    }

    /**
     * Asks M under group "voip" with trailing false.
     */
    public static boolean isVirtualVolumeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1289887959")) {
            return ((Boolean) ipChange.ipc$dispatch("-1289887959", new Object[0])).booleanValue();
        }
        return MainModuleInterface.getInstance().M("voip", "virtual_volume_enabled", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isFlashHomeSelectOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "356192023")) {
            return ((Boolean) ipChange.ipc$dispatch("356192023", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_flash_home_select_0908");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isAudioPlcEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-228580517")) {
            return ((Boolean) ipChange.ipc$dispatch("-228580517", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_audio_plc_0403");
    }

    /**
     * Passes only the key of the GrayKey entry REPLACE_CONF_ENABLED to isConfSwitchOn, so its
     * trailing value is false whatever the entry holds.
     */
    public static boolean isReplaceConfEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "472205054")) {
            return ((Boolean) ipChange.ipc$dispatch("472205054", new Object[0])).booleanValue();
        }
        return isConfSwitchOn(SessionConfig.GrayKey.REPLACE_CONF_ENABLED.key);
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isLargeNodeReselectFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-879649672")) {
            return ((Boolean) ipChange.ipc$dispatch("-879649672", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("fix_large_node_reselect_0223_android");
    }

    /**
     * Returns the conf text as is, with "" as the trailing value.
     */
    public static String getRoomCodeLengthInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "275632691")) {
            return (String) ipChange.ipc$dispatch("275632691", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getString("conf", "room_code_length_info", "");
    }

    /**
     * Passes only the key of the GrayKey entry ASR_SERVICE_250515 to isConfSwitchOn, with trailing
     * false.
     */
    public static boolean isAsrServiceEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "831962308")) {
            return ((Boolean) ipChange.ipc$dispatch("831962308", new Object[0])).booleanValue();
        }
        return isConfSwitchOn(SessionConfig.GrayKey.ASR_SERVICE_250515.key);
    }

    /**
     * True on a device DeviceModeUtils reports as foldable, tablet or large screen, checked in
     * that order; the first true ends the checks. isTeleVendorRelayEnabled requires this method to
     * be true.
     */
    public static boolean isTeleFeatureAnyEnabled() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-285043889") ? ((Boolean) ipChange.ipc$dispatch("-285043889", new Object[0])).booleanValue() : DeviceModeUtils.isFoldable() || DeviceModeUtils.isTablet() || DeviceModeUtils.isLargeScreen();
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isVoipToBizCallEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "445883491")) {
            return ((Boolean) ipChange.ipc$dispatch("445883491", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "voip_to_biz_call_v2_android", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isFloatWindowAnimationShown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "837134491")) {
            return ((Boolean) ipChange.ipc$dispatch("837134491", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_float_window_animation_show");
    }

    /**
     * Reads a conf switch through isConfSwitchOn, using the key exactly as spelled.
     */
    public static boolean isAutoCollapseOnDismissEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "152678541")) {
            return ((Boolean) ipChange.ipc$dispatch("152678541", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enble_auto_collapse_when_dismiss_decor_android");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isReplaceTalkEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "640786451")) {
            return ((Boolean) ipChange.ipc$dispatch("640786451", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_replace_talk_250918");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isLogoutInWaitingRoomFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "896933259")) {
            return ((Boolean) ipChange.ipc$dispatch("896933259", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_logout_in_waiting_room_0223_android");
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isLightingCaptureEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "969738450")) {
            return ((Boolean) ipChange.ipc$dispatch("969738450", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "enable_conf_lighting_capture", false);
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isDefaultEntryAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1382179078")) {
            return ((Boolean) ipChange.ipc$dispatch("1382179078", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isCameraSwitchAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30900665")) {
            return ((Boolean) ipChange.ipc$dispatch("30900665", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isScreenCastShareDocEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-169635779")) {
            return ((Boolean) ipChange.ipc$dispatch("-169635779", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_screen_cast_tranfer_share_doc_0717");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isMeetingGroupBroadcastClickFixed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "731128867")) {
            return ((Boolean) ipChange.ipc$dispatch("731128867", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_meeting_group_broadcast_click");
    }

    /**
     * Direct conf read with trailing true, using the key exactly as spelled.
     */
    public static boolean isPickupCallerInfoEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-882254960")) {
            return ((Boolean) ipChange.ipc$dispatch("-882254960", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "enbale_pickup_show_caller_info_android", true);
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isStatusBarAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1708652477")) {
            return ((Boolean) ipChange.ipc$dispatch("1708652477", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isMuteOnStartAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-280403963")) {
            return ((Boolean) ipChange.ipc$dispatch("-280403963", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Returns isRejoinAllowed, whose own body returns true, so this is true unless dispatch
     * intervenes in either method.
     */
    public static boolean isRejoinAllowedByDefault() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1697258223")) {
            return ((Boolean) ipChange.ipc$dispatch("1697258223", new Object[0])).booleanValue();
        }
        return isRejoinAllowed();
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isCalendarEventCallAllEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "343923845")) {
            return ((Boolean) ipChange.ipc$dispatch("343923845", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_calendar_event_call_all_v2_0717");
    }

    /**
     * Reads from group "sdevice" with trailing false.
     */
    public static boolean isScreenPhysicalSizeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "345074920")) {
            return ((Boolean) ipChange.ipc$dispatch("345074920", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "enable_screen_physical_size", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isRecordingStatusFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1438588774")) {
            return ((Boolean) ipChange.ipc$dispatch("1438588774", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_meeting_recording_status_0717");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isSelfUnmuteUiEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-517711344")) {
            return ((Boolean) ipChange.ipc$dispatch("-517711344", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "enable_self_unmute_ui", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isMultiSimCardEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1210922572")) {
            return ((Boolean) ipChange.ipc$dispatch("1210922572", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_multi_sim_card");
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isDefaultOptionAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1583299095")) {
            return ((Boolean) ipChange.ipc$dispatch("1583299095", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isGalleryWindowExceptionFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-758000326")) {
            return ((Boolean) ipChange.ipc$dispatch("-758000326", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_gallery_window_exception_fix_250908");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isChangeNickPreConfEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-349072654")) {
            return ((Boolean) ipChange.ipc$dispatch("-349072654", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("enable_change_nick_pre_conf_0805_android");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isSetVideoTalkVisibleEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "643984281")) {
            return ((Boolean) ipChange.ipc$dispatch("643984281", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_set_video_talk_visible_0717");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isMemLeakFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "569372188")) {
            return ((Boolean) ipChange.ipc$dispatch("569372188", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("fix_mem_leak_0819_android");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isConfStateBroadcastEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1131543467")) {
            return ((Boolean) ipChange.ipc$dispatch("1131543467", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "enable_send_conf_state_broadcast_android", true);
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true.
     */
    public static boolean isPadHomeLayoutEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-856702564")) {
            return ((Boolean) ipChange.ipc$dispatch("-856702564", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("opt_pad_home_layout");
    }

    /**
     * Reads group "voip" through GaeaConfigInterface with trailing true, as
     * isMissedCallMonitorEnabled does.
     */
    public static boolean isTeleVoipVipAlarmRemoved() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-149290466")) {
            return ((Boolean) ipChange.ipc$dispatch("-149290466", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("voip", "tele_voip_connect_timeout_remove_vip_alarm_v2", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isGuaranteedBluetoothPermissionEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "388301761")) {
            return ((Boolean) ipChange.ipc$dispatch("388301761", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_guaranteed_bluetooth_permission_250807");
    }

    /**
     * Direct conf read with trailing true.
     */
    public static boolean isCoHostInternalConfEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22792567")) {
            return ((Boolean) ipChange.ipc$dispatch("22792567", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "co_host_internal_conf_enable", true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isShareDocNewStyleEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1828749314")) {
            return ((Boolean) ipChange.ipc$dispatch("1828749314", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_share_doc_new_style_0626");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isMemberManagerRefreshFixed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1714687934")) {
            return ((Boolean) ipChange.ipc$dispatch("1714687934", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_member_manager_section_refresh_0222");
    }

    /**
     * Returns unparsed text with "30000" as the trailing value.
     */
    public static String getVideoTalkQuickRecallInterval() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1427016205")) {
            return (String) ipChange.ipc$dispatch("-1427016205", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getString("conf", "video_talk_quick_recall_interval", "30000");
    }

    /**
     * Goes through isConfSwitchDefaultOn with trailing true; isAiVbGuideEnabled requires this
     * method to be true.
     */
    public static boolean isAiVbEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-310737490")) {
            return ((Boolean) ipChange.ipc$dispatch("-310737490", new Object[0])).booleanValue();
        }
        return isConfSwitchDefaultOn("enable_vb_ai");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isPhoneCallSwitchEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1522619896")) {
            return ((Boolean) ipChange.ipc$dispatch("1522619896", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("is_opt_phone_call_switch_0605");
    }

    /**
     * Constant false on the local path.
     */
    public static boolean isLegacyVideoPathDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1588650321")) {
            return ((Boolean) ipChange.ipc$dispatch("1588650321", new Object[0])).booleanValue();
        }
        return false;
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isJsapiCreateConfSwitchEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1583374589")) {
            return ((Boolean) ipChange.ipc$dispatch("1583374589", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_jsapi_create_conf_switch");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isConfEndAdEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-765759924")) {
            return ((Boolean) ipChange.ipc$dispatch("-765759924", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_conf_end_ad");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isShareDocNumberShown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "906535794")) {
            return ((Boolean) ipChange.ipc$dispatch("906535794", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_share_doc_show_number_0717");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isMultiJoinLiveMenuFixed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1284730233")) {
            return ((Boolean) ipChange.ipc$dispatch("1284730233", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_multi_join_live_menu_bug_0807");
    }

    /**
     * Same scheme as getRedailFeedbackCount: text read with "3" as the trailing value is passed to
     * parseInt, here for the video talk key.
     */
    public static int getVideoTalkRedailFeedbackCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1001997092")) {
            return ((Integer) ipChange.ipc$dispatch("-1001997092", new Object[0])).intValue();
        }
        return ConfigValueParser.parseInt(GaeaConfigInterface.getInstance().getString("conf", "video_talk_redail_feedback_count", "3"));
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isNpsCallSceneSeparationEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "89718244")) {
            return ((Boolean) ipChange.ipc$dispatch("89718244", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("video_conf_nps_call_scene_separation_0129_android");
    }

    /**
     * Constant true on the local path.
     */
    public static boolean isVideoConfStartAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1627999823")) {
            return ((Boolean) ipChange.ipc$dispatch("1627999823", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Uses the two-argument FeatureSwitchConfig.isEnabled with false, unlike the one-argument
     * calls elsewhere in this class.
     */
    public static boolean isVoipFailRingUnblockEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "124963847")) {
            return ((Boolean) ipChange.ipc$dispatch("124963847", new Object[0])).booleanValue();
        }
        return FeatureSwitchConfig.getInstance().isEnabled("f_conf_voip_fail_ring_unblock_enable", false);
    }

    /**
     * Reads the same key as isSoftInputModeOnCreateEnabled, so both return the same value unless
     * dispatch steps in for one of them.
     */
    public static boolean isSoftInputModeInCreateV2Enabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-40869522")) {
            return ((Boolean) ipChange.ipc$dispatch("-40869522", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_soft_input_mode_in_create_page");
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isConfBrandingGuideEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "426138765")) {
            return ((Boolean) ipChange.ipc$dispatch("426138765", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("enable_conf_guide_to_branding_system_0909_android");
    }

    /**
     * Four-argument getBoolean with trailing false and true.
     */
    public static boolean isShortcutFlashEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-76296164")) {
            return ((Boolean) ipChange.ipc$dispatch("-76296164", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "enable_shortcut_flash_0828", false, true);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isNickEmojiFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1177310083")) {
            return ((Boolean) ipChange.ipc$dispatch("1177310083", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("fix_nick_name_with_emoji_0807");
    }

    /**
     * Twin of isConfSwitchOn: same group "conf" and caller's key, but trailing true. Every switch
     * described above as default-on routes through here and shares this one dispatch id.
     */
    public static boolean isConfSwitchDefaultOn(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2019816484")) {
            return ((Boolean) ipChange.ipc$dispatch("2019816484", new Object[]{str})).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", str, true);
    }

    /**
     * Direct conf read with trailing false.
     */
    public static boolean isSelfSignalLevelEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-648430488")) {
            return ((Boolean) ipChange.ipc$dispatch("-648430488", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "opt_self_signal_level_v2", false);
    }

    /**
     * Returns ContactInterface's D0 for its key with trailing false.
     */
    public static boolean isVoipWeakNetworkAudioTipsEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2122264242")) {
            return ((Boolean) ipChange.ipc$dispatch("-2122264242", new Object[0])).booleanValue();
        }
        return ContactInterface.getInstance().D0("voip_weak_network_audio_tips_enable", false);
    }

    /**
     * Reads a conf switch through isConfSwitchOn with trailing false.
     */
    public static boolean isLockModifyMuteOnJoinEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-559208672")) {
            return ((Boolean) ipChange.ipc$dispatch("-559208672", new Object[0])).booleanValue();
        }
        return isConfSwitchOn("opt_lock_modify_mute_on_join_0515");
    }

    // Switches read by the conference screens that have no lookup above. Each is a "conf" config
    // switch, off unless the config turns it on.

    public static boolean enableConfHomeWeakNetOptimizeV2() {
        // From here down no method checks $ipChange, so dispatch cannot replace these results
        // directly; isConfSwitchOn still runs its own dispatch check. This key is separate from
        // the v3 key read by isHomeWeakNetOptEnabled.
        return isConfSwitchOn("conf_home_weak_net_optimize_v2_enable");
    }

    public static boolean enableHistoryInitOnActivityCreated() {
        // Plain isConfSwitchOn read, with no API or login gate.
        return isConfSwitchOn("history_init_on_activity_created_enable");
    }

    public static boolean enableMissedNotificationSettingGuide() {
        // Reads a different key from isMissedNotificationGuideEnabled, so the two switches can
        // disagree.
        return isConfSwitchOn("missed_notification_setting_guide_enable");
    }

    public static boolean isAiButtonEnabled() {
        // Separate from isFlashDetailAiButtonEnabled; the two keys are not combined anywhere here.
        return isConfSwitchOn("ai_button_enable");
    }

    public static boolean isAudioRecordAllowed() {
        // Plain isConfSwitchOn read; isRecordingAllowed and isCloudRecordAllowed above do not
        // consult this key.
        return isConfSwitchOn("audio_record_allowed_enable");
    }

    public static boolean isCallEntryRestrictionEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("call_entry_restriction_enable");
    }

    public static boolean N3() {
        // Returns isConfSwitchOn for call_menu_enable.
        return isConfSwitchOn("call_menu_enable");
    }

    public static boolean W5() {
        // Returns isConfSwitchOn for cloud_call_enable; isCloudCallApiEnabled reads a different
        // key.
        return isConfSwitchOn("cloud_call_enable");
    }

    public static boolean isCommerceEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("commerce_enable");
    }

    public static boolean isConfDocEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("conf_doc_enable");
    }

    public static boolean isConfUrlEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("conf_url_enable");
    }

    public static boolean isConversationVoipEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("conversation_voip_enable");
    }

    public static boolean isDelayedRefreshEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("delayed_refresh_enable");
    }

    public static boolean isDetailServiceEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("detail_service_enable");
    }

    public static boolean isDropMenuHistoryFilterEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("drop_menu_history_filter_enable");
    }

    public static boolean isEndPageControlEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("end_page_control_enable");
    }

    public static boolean isExtParamsEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("ext_params_enable");
    }

    public static boolean isFloatPermissionCheckEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("float_permission_check_enable");
    }

    public static boolean isHostNickEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("host_nick_enable");
    }

    public static boolean isInputLengthCheckEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("input_length_check_enable");
    }

    public static boolean isMemberListPaddingFixEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("member_list_padding_fix_enable");
    }

    public static boolean isNewAlertStyleEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("new_alert_style_enable");
    }

    public static boolean isNickCheckEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("nick_check_enable");
    }

    public static boolean isOptNicknameSearchEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("opt_nickname_search_enable");
    }

    public static boolean isPadDialogEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("pad_dialog_enable");
    }

    public static boolean isPadPluginEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("pad_plugin_enable");
    }

    public static boolean isPortalMinutesEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("portal_minutes_enable");
    }

    public static boolean isPreJoinNickInputEnabled() {
        // Reads its key through isConfSwitchOn, while isPreJoinInputNickEnabled reads
        // pre_join_input_nick directly, so the two can differ.
        return isConfSwitchOn("pre_join_nick_input_enable");
    }

    public static boolean isRecordDetailV2Enabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("record_detail_v2_enable");
    }

    public static boolean isStartCallDialogEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("start_call_dialog_enable");
    }

    public static boolean isStartCallInConversationEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("start_call_in_conversation_enable");
    }

    public static boolean isTitleNickV2Enabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("title_nick_v2_enable");
    }

    public static boolean isToastAlertEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("toast_alert_enable");
    }

    public static boolean isTransparentTitleEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("transparent_title_enable");
    }

    public static boolean isUiV3Enabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("ui_v3_enable");
    }

    public static boolean isV2LayoutEnabled() {
        // Plain isConfSwitchOn read.
        return isConfSwitchOn("v2_layout_enable");
    }

    public static boolean isSupportedDevice() {
        // Same DeviceChecker test that isBackgroundIncomingOptEnabled applies first, exposed on
        // its own without a dispatch check.
        return DeviceChecker.isSupported(AppContextHolder.getInstance().getContext());
    }

    public static boolean isLoggedIn() {
        // Same isLogin call that canUseWithoutLogin makes, exposed directly with no dispatch
        // check.
        return AppContextHolder.getInstance().getAccountManager().isLogin();
    }
}
