/*
 * Answers feature-switch and tuning questions for the rest of the app. It reads remote gray and
 * switch config through GaeaConfigInterface, DoraemonSwitch and MainModuleInterface, and often
 * combines those reads with the Doraemon running mode, the Android API level and DeviceModeUtils
 * device checks. Most methods read config afresh on each call. A set of public static Boolean,
 * model, array and map fields act as lazily filled caches: null means not read yet, and once a
 * method stores a value this class never clears it, so later config changes go unseen by those
 * methods. Some answers build on others, such as the multi-task family on isMultiTaskEnabled and
 * the skin family on the nvwa skin checks. Only the skin methods and isNuwaHomeMiniSiteEnabled are
 * synchronized on the class, so the other caches can be filled twice by racing threads, with the
 * later write kept.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.dingtalk.config.base.constant.Module;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.DingmojiSubTitleModel;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.androidutils.HandlerUtils;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.wukong.auth.AuthService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no instance state, and every member is static. Most getters hand their key to
 * GaeaConfigInterface on each call, so their answers follow config updates. The getters backed by
 * the fields below keep their first answer instead.
 */
public class GrayConfigUtil {
    /**
     * Avatar switch caches. Each is a boxed Boolean so that null can mean "not read yet" while a
     * stored false still counts as read. The matching getter fills it on the first call and
     * returns it unchanged afterwards, because this class never writes null back.
     */
    public static Boolean avatarBorderCache;
    public static Boolean avatarV8OptCache;
    public static Boolean avatarV8Cache;

    /**
     * Caches for IM UI switches, each null until its getter first runs. uiV8BubbleCache also gates
     * isActionMenuV8UiEnabled and isCardUiV8Enabled, so its first value fixes the first half of
     * both of those answers.
     */
    public static Boolean uiV8BubbleCache;
    public static Boolean emotionMultiSkinCache;
    public static Boolean dismissDialogFixCache;
    /**
     * getDingmojiSubTitleModel stores here either the parsed model or
     * DingmojiSubTitleModel.obtainDefault(). Once filled, the field is reused without reading
     * config.
     */
    public static DingmojiSubTitleModel subTitleModelCache;
    public static Boolean accessibilityOptCache;
    public static Boolean addDefaultSkinCache;

    /**
     * isMultiTaskEnabled writes this only after its login check passes. A logged-out call leaves
     * it null, and the stored answer is worked out on the first logged-in call.
     */
    public static Boolean multiTaskCache;
    public static Boolean foldableRecentPageCache;
    public static Boolean parseColorCompatCache;
    public static Boolean accountFlagCache;
    public static Boolean richTextOptCache;
    public static Boolean richTextImageHeightCache;
    public static Boolean richTextMultiListCache;
    public static Boolean richTextMultiListCopyCache;
    public static Boolean richTextToDoListCache;
    /**
     * Raw result of splitting the config string on a comma followed by optional spaces; entries
     * are not trimmed here. It stays null until isBlockedUrlPrefix first loads it, and
     * isUrlAllowed relies on it being set.
     */
    public static String[] urlPrefixBlacklist;
    public static Boolean fontScaleOptCache;
    public static Boolean deleteAudioRecordCache;
    public static Boolean richTextAtRoleSpanCache;
    public static Boolean richTextListOptimizeCache;
    /**
     * Maps each emotion version key to an int. getEmotionVersion builds it in full the first time
     * a version is asked for and reuses it from then on.
     */
    public static Map<String, Integer> emotionVersionMap;

    /**
     * This class reads and writes these four caches only inside synchronized static methods, which
     * share the class lock, so one thread at a time fills them.
     */
    public static Boolean nvwaSkinCache;
    public static Boolean realmSaveSkinDateCache;
    public static Boolean dingProNvwaSkinCache;
    public static Boolean nuwaHomeMiniCache;

    public static boolean isNewEmotionTabEnabled() {
        // Reads the key on every call, so the next caller sees a config change; the cached getters
        // further down do not.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "new_emotion_tab_android", false, false);
    }

    /** Rich text tables take their column count from their widest row when the head gives none. */
    public static boolean isAutoColumnCountEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "rich_text_table_auto_column_android", false, false);
    }

    public static boolean isShowAuthCard() {
        // Fixed answer: no config is read, so this is true in every running mode and on every
        // device.
        return true;
    }

    public static boolean isEmoGenerationEntranceShown() {
        // The restriction check runs first. A restricted user gets false whatever the gray key
        // says, and the key is read only for unrestricted users.
        if (IMInterface.getInstance().isEmoGenerationRestricted()) {
            return false;
        }
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "show_emo_generation_entrance_0109_v2_android", false, false);
    }

    public static boolean isAvatarCustomBorderEnabled() {
        // Fills the cache from DoraemonSwitch on the first call, and later calls skip the lookup
        // even if the remote value changes. The method is not synchronized, so two threads
        // arriving together may both read the switch; the later write is the one kept.
        if (avatarBorderCache == null) {
            avatarBorderCache = DoraemonSwitch.isFeatureOpen(Module.IM.getValue(), "enable_avatar_support_custom_border_0908_android", true);
        }
        return avatarBorderCache;
    }

    public static synchronized boolean isNuwaHomeMiniSiteEnabled() {
        if (nuwaHomeMiniCache == null) {
            // Only the gray key is cached. isNestInfinityModuleEnabled is read fresh on every
            // call, so the result can still change after the cache is filled. For example, a
            // cached true with the infinity module later turned off yields false.
            nuwaHomeMiniCache = GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(),
                    "enable_nuwa_home_mini_site_android_v2", false, false);
        }
        return nuwaHomeMiniCache && isNestInfinityModuleEnabled();
    }

    public static boolean isFoldLeakFixEnabled() {
        // Any running mode other than 4 returns true without reading config; only mode 4 consults
        // the gray key. Several methods below follow this same mode-4-only pattern.
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "fix_fold_leak_android_v2", true, true);
    }

    public static boolean isRichTextEmojiOptEnabled() {
        // The first flag is true only in running mode 1, so this key is asked with a different
        // flag in that mode than in every other.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "rich_text_emoji_opt_0403_android", isRunningModeOne(), true);
    }

    public static boolean isDeviceMarketNameAddBrandEnabled() {
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_device_market_name_add_brand_android", true, true);
    }

    // Returns false when the url starts with one of the blacklisted prefixes.
    public static boolean isUrlAllowed(String url) {
        // Precondition: urlPrefixBlacklist must already be set, which isBlockedUrlPrefix does
        // before calling here. While the field is still null, this loop throws
        // NullPointerException. url must also be non-null for startsWith.
        for (String prefix : urlPrefixBlacklist) {
            if (prefix == null) continue;
            // Trimming lets entries with stray spaces still match, and the emptiness check skips
            // blank entries. For example, an empty config splits into a single empty string, which
            // is skipped, so every url is allowed.
            prefix = prefix.trim();
            if (!TextUtils.isEmpty(prefix) && url.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isRichTextImageHeightFixEnabled() {
        // Cached on the first read, so a gray change after the first call has no effect on later
        // calls through this method.
        if (richTextImageHeightCache == null) {
            richTextImageHeightCache = GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "fix_rich_text_image_height_android", false, true);
        }
        return richTextImageHeightCache;
    }

    public static boolean isNetworkSubtypeOptEnabled() {
        // Passes a flag that is true in every running mode except 4. isNetworkSubtypeStatEnabled
        // below uses the same flag with its own key.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_opt_andtools_network_subtype_android",
                4 != Doraemon.getRunningMode(), false);
    }

    public static boolean isNetworkSubtypeStatEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_andtools_network_subtype_stat_android",
                4 != Doraemon.getRunningMode(), false);
    }

    public static boolean isPeerTimeZoneDisplayEnabled() {
        // Either of two keys turns the display on; the second is read only when the first yields
        // false. Both pass isAvatarBorderAllowed, which is true in running modes 1 and 2.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "is_enable_display_peer_time_zone_0704_android",
                        isAvatarBorderAllowed(), false)
                || GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_display_peer_time_zone_0725_android",
                isAvatarBorderAllowed(), false);
    }

    public static boolean isActionMenuV8UiEnabled() {
        // The cached UI v8 bubble answer is checked first, and when it is false the action-menu
        // key is never read. The menu key's first flag is true for every running mode except 4.
        return isUiV8BubbleEnabled()
                && GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "use_v8_ui_for_action_menu",
                Doraemon.getRunningMode() != 4, true);
    }

    public static boolean isCardUiV8Enabled() {
        // Same gating as isActionMenuV8UiEnabled: the card key is read only once UI v8 bubbles are
        // on, with true for both flags.
        return isUiV8BubbleEnabled()
                && GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_card_ui_v_8_android", true, true);
    }

    public static boolean isOverrideConfChangeFixEnabled() {
        // Outside running mode 4 the answer is true. In mode 4 a DeviceModeUtils fold check picks
        // between a v2 key, passed true as its first flag, and the plain key, passed false.
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        if (DeviceModeUtils.isXiaomiMixFold()) {
            return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "fix_override_conf_change_v2_android", true, true);
        }
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "fix_override_conf_change_android", false, true);
    }

    public static synchronized boolean isRealmNvwaSkinEnabled() {
        // Outside the realm environment the answer is false and no config is read. Inside it, the
        // key's first flag is true for every running mode except 4. Nothing is cached here.
        if (!RealmInterface.getInstance().isRealmEnv()) {
            return false;
        }
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "realm_mob_enable_nvwa_skin_v2",
                Doraemon.getRunningMode() != 4, false);
    }

    public static synchronized boolean isRealmSaveSkinDateEnabled() {
        if (realmSaveSkinDateCache == null) {
            // The combined result is cached, so the nested skin checks run only once. The
            // save-date key must be on, and at least one of the two skin sources must be enabled.
            // For example, save-date true, realm skin false and pro skin true gives true, which is
            // stored. The nested synchronized calls re-enter the class lock this method already
            // holds.
            realmSaveSkinDateCache = GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(),
                    "realm_mob_enable_save_skin_date", true, false) && (isRealmNvwaSkinEnabled() || isDingProNvwaSkinEnabled());
        }
        return realmSaveSkinDateCache;
    }

    public static synchronized boolean isRealmGlobalSkinEnabled() {
        // Same shape as isRealmNvwaSkinEnabled with its own key and no cache, so each call checks
        // the realm environment again.
        if (!RealmInterface.getInstance().isRealmEnv()) {
            return false;
        }
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "realm_mob_enable_global_skin",
                Doraemon.getRunningMode() != 4, false);
    }

    public static synchronized boolean isNvwaSkinEnabled() {
        // The result is built in three short-circuit OR steps: the general key, then the realm
        // skin check, then the pro skin check. Once a step is true, the later checks are skipped;
        // for example, a true general key means isRealmNvwaSkinEnabled is never called. The
        // combined value is cached under the class lock.
        if (nvwaSkinCache == null) {
            nvwaSkinCache = GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_nvwa_skin_v2_android", false, false);
            nvwaSkinCache = nvwaSkinCache || isRealmNvwaSkinEnabled();
            nvwaSkinCache = nvwaSkinCache || isDingProNvwaSkinEnabled();
        }
        return nvwaSkinCache;
    }

    public static boolean isImmerseFooterFixEnabled() {
        // A skip signal from UiStyleConfig wins over all config and returns false before any gray
        // key is read.
        if (UiStyleConfig.getInstance().isImmerseFooterFixSkipped()) {
            return false;
        }
        // When this key is on, the device decides: below API 30 (R) the answer is true, and from
        // API 30 on it is true only when CommonUtils reports the target-30 feature off for the
        // application. When the key is off, a second gray key decides instead.
        if (GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "key_disable_footer_show_tar30_android", true, true)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.R ||
                    !CommonUtils.isTarget30FeatureEnable(AppContextHolder2.getInstance().getApplication());
        } else {
            return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "key_enable_6556x_immerse_input_fix_android", true, true);
        }
    }
    public static synchronized boolean isDingProNvwaSkinEnabled() {
        // Cached under the class lock. isNvwaSkinEnabled and isRealmSaveSkinDateEnabled call this,
        // so its first answer also feeds their cached values.
        if (dingProNvwaSkinCache == null) {
            dingProNvwaSkinCache = GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "ding_pro_mob_enable_nvwa_skin", false, false);
        }
        return dingProNvwaSkinCache;
    }

    public static boolean isRealmAndExclusiveSchemeEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "realm_and_exclusive_scheme_enable", false, true);
    }
    public static boolean isEudemonServiceEnabled() {
        // Uses getBooleanConfig rather than a gray check, so only the key's boolean value is read.
        return GaeaConfigInterface.getInstance().getBooleanConfig(Module.GENERAL.getValue(), "eudemon_service_enable_android", true);
    }

    public static boolean isAutoCleanEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_auto_clean_v1_android", false, true);
    }

    public static boolean isAutoExpandEfficiencyIslandEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_auto_expand_efficiency_island_android", true, true);
    }

    public static boolean isHonorTabletJudgeEnabled(){
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_new_honor_tablet_judge_android", true, true);
    }

    public static boolean isEnterToSendModeFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "fix_enter_to_send_mode_android", true, false);
    }

    public static boolean isRebootActivityClearTaskEnabled() {
        // Only running mode 4 reads config, and it goes through isStrictGrayEnabled instead of
        // isGrayEnabled.
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        return GaeaConfigInterface.getInstance().isStrictGrayEnabled(Module.GENERAL.getValue(), "dd_reboot_activity_clear_task_android", false, true);
    }

    public static boolean isSessionValid(){
        // Reads through AppContextHolder2's session config on every call; nothing is cached.
        return AppContextHolder2.getInstance().getSessionConfig().isSessionValid();
    }

    public static boolean isHonorSplitScreenEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_honor_split_screen_android", true, true);
    }

    public static boolean isMiFoldSmallestWidthFixEnabled() {
        // The device check comes first, so a non-matching device gets false even in the running
        // modes where the mode check would return true.
        if(!DeviceModeUtils.isXiaomiFold()){
            return false;
        }
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "fix_mi_fold_smallest_width_android", false, true);
    }

    public static boolean isProcessKillAnrFixEnabled() {
        // Short-circuit OR: any running mode other than 4 yields true without touching config.
        return (Doraemon.getRunningMode() != 4)
                || GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "dd_process_kill_anr_fix_opt_android", false, true);
    }

    public static boolean isFragmentManagerStateFixEnabled() {
        // Only API 29 (Q) can turn this on; every other API level returns false without reading
        // config.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
            return false;
        }
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "FragmentManagerState_not_found_fix_android", false, true);
    }

    public static boolean isDynamicAvatarResetFixEnabled(){
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "fix_dynamic_avatar_reset_2_static_v2_0306_android", false, false);
    }

    public static int getDynamicAvatarLoopCount() {
        // The config value is a string, turned into an int by NumberUtils2.toInt. The string "3"
        // is handed over with the key.
        return NumberUtils2.toInt(GaeaConfigInterface.getInstance().getStringConfig(Module.GENERAL.getValue(),
                "dynamic_avatar_loop_count", "3"));
    }

    public static boolean isFloatWindowStatisticsFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "fix_float_window_statistics_android", false, true);
    }

    public static boolean isOppoSplitMemoryLeakFixEnabled(){
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "fix_oppo_split_memory_leak_android", true, true);
    }

    public static boolean isEudemonBackgroundOptV3Enabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "eudemon_background_process_opt_v3_android", true, true);
    }

    public static int getEudemonJavaHeapLevel() {
        int defaultLevel = 60;
        // Integer.parseInt accepts no spaces or decimals. Such values, and null, throw
        // NumberFormatException and fall back to 60; for example, "75" gives 75, while " 75" or
        // "7.5" gives 60. No range is enforced, so a negative number passes through.
        try {
            String value = GaeaConfigInterface.getInstance().getStringConfig(Module.GENERAL.getValue(), "eudemon_service_java_heap_level_android", String.valueOf(defaultLevel));
            int level = Integer.parseInt(value);
            return level;
        } catch (NumberFormatException e) {
            return defaultLevel;
        }
    }

    public static int getEudemonNativeHeapLevel() {
        int defaultLevel = 50;
        // Same parse-and-fallback as getEudemonJavaHeapLevel, with 50 in place of 60.
        try {
            String value = GaeaConfigInterface.getInstance().getStringConfig(Module.GENERAL.getValue(), "eudemon_service_native_heap_level_android", String.valueOf(defaultLevel));
            int level = Integer.parseInt(value);
            return level;
        } catch (NumberFormatException e) {
            return defaultLevel;
        }
    }

    public static boolean isReleaseAeConfigEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "release_ae_config_android", false, true);
    }

    public static boolean isAvatarV8Enabled() {
        // Cached on the first call, when both the DoraemonSwitch switch and UiStyleConfig's UI v8
        // flag must hold. A later change to either is not seen.
        if (avatarV8Cache == null) {
            avatarV8Cache = DoraemonSwitch.isFeatureOpen(Module.IM.getValue(), "enable_avatar_v8_android", true)
                    && UiStyleConfig.getInstance().isUiV8();
        }
        return avatarV8Cache;
    }

    public static boolean isUiV8BubbleEnabled() {
        // Cached like isAvatarV8Enabled. isActionMenuV8UiEnabled and isCardUiV8Enabled check this
        // first, so its first value gates them both.
        if (uiV8BubbleCache == null) {
            uiV8BubbleCache = DoraemonSwitch.isFeatureOpen(Module.IM.getValue(), "enable_ui_v8_bubble_android", true)
                    && UiStyleConfig.getInstance().isUiV8();
        }
        return uiV8BubbleCache;
    }

    public static boolean isEfficiencyIslandCollapseCompatEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_efficiency_island_collapse_remove_compatible_android", true, true);
    }

    public static boolean isAvatarV8OptEnabled() {
        // Unlike isAvatarV8Enabled, this cache holds only the switch and does not depend on
        // UiStyleConfig.
        if (avatarV8OptCache == null) {
            avatarV8OptCache = DoraemonSwitch.isFeatureOpen(Module.IM.getValue(),
                    "enable_avatar_v8_opt_android", true);
        }
        return avatarV8OptCache;
    }

    public static String getEfficiencyIslandAutoExpandDelay() {
        // Returns the delay as a string, so the caller must parse it; 5000 is handed over as text
        // with the key. getAutoExpandDelay reads a different key and hands over the same text.
        String delayTime = GaeaConfigInterface.getInstance().getStringConfig(Module.GENERAL.getValue(),
                "efficiency_island_auto_expand_delay_android", String.valueOf(5000));
        return delayTime;
    }

    public static boolean isEfficiencyIslandMarqueeEnabled() {
        // Reads the same key with the same flags as isMarqueeEnabled, so the two give the same
        // answer.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_efficiency_island_marquee_android", true, true);
    }

    public static boolean isDingOneUiHighlightEnabled() {
        // The UI v8 style check runs first, and this gray key lives under the SEARCH module rather
        // than IM or GENERAL.
        return UiStyleConfig.getInstance().isUiV8()
                && GaeaConfigInterface.getInstance().isGrayEnabled(Module.SEARCH.getValue(), "enable_ding_one_ui_highlight_android", true, true);
    }

    public static boolean isDingmojiHeaderAlignFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "fix_dingmoji_header_align_android", false, false);
    }

    public static boolean isDingmojiBoardNewStyleEnabled() {
        // Either the v3 or the v4 key turns the new style on; v4 is read only when v3 yields
        // false.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_dingmoji_board_new_style_v3", false, true)
                || GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_dingmoji_board_new_style_v4", false, true);
    }

    public static boolean isDingmojiBoardBlankFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "fix_dingmoji_board_blank_0109_android", true, false);
    }


    public static String getDingmojiSubTitleModelString() {
        // Supplies the JSON text for getDingmojiSubTitleModel; an empty string is handed over with
        // the key.
        return GaeaConfigInterface.getInstance().getGrayStringConfig(Module.IM.getValue(), "dingmoji_subtitle_model_string_android", "", false);
    }

    @NonNull
    public static DingmojiSubTitleModel getDingmojiSubTitleModel() {
        // A cached model is returned before any config is read, so the JSON is parsed at most
        // once.
        if (subTitleModelCache != null) {
            return subTitleModelCache;
        }
        String singleOpJsonString = getDingmojiSubTitleModelString();
        // Empty config skips parsing. A non-empty string that DingmojiSubTitleModel.fromJson
        // returns null for leaves the cache null and falls to the default below.
        if (!TextUtils.isEmpty(singleOpJsonString)) {
            subTitleModelCache = DingmojiSubTitleModel.fromJson(singleOpJsonString);
        }
        if (subTitleModelCache == null) {
            // Storing the default as well means later calls return it without re-reading config,
            // even if the config later holds valid JSON.
            subTitleModelCache = DingmojiSubTitleModel.obtainDefault();
        }
        return subTitleModelCache;
    }

    public static boolean isEmotionExcludeSysEmojiSupported() {
        return GaeaConfigInterface.getInstance().getBooleanConfig(Module.IM.getValue(), "emotion_support_exclude_sys_emoji_android", true);
    }

    public static int getEmotionIconVersion() {
        // Looks up the "emotionIconVersion" entry in the map built by getEmotionVersion.
        return getEmotionVersion("emotionIconVersion");
    }

    public static boolean isToolbarVoiceInputOptEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "toolbar_voice_input_opt_250911_android", true, false);
    }

    public static boolean isInputTitleDividerEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "en_input_title_divider_0306_android", true, false);
    }

    public static boolean isRichInputFocusOptEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "rich_input_focus_opt_250911_android", true, false);
    }

    public static boolean isRichInputTranslateDuplicateFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "fix_rich_input_translate_duplicate_android", false, false);
    }

    public static boolean isRichInputPanelOptEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "rich_input_panel_opt_android", true, false);
    }

    public static boolean isEmotionSearchInH5Shown() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "fix_show_emotion_search_in_h5_android", false, true);
    }

    public static boolean isSearchClearButtonFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.SEARCH.getValue(), "enable_search_clear_button_fix_android", false, true);
    }

    public static boolean isInputPanelBgChangeEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "change_input_panel_bg_0403_android", false, true);
    }

    @Deprecated
    public static boolean isDeprecatedDefaultOn() {
        return true;
    }

    @Deprecated
    public static boolean isLegacyDefaultOn() {
        return true;
    }

    @Deprecated
    public static boolean isLegacySwitchOn() {
        return true;
    }

    public static boolean isAlwaysOn() {
        return true;
    }

    public static boolean isDefaultOn() {
        return true;
    }

    public static boolean isDisabledFeature() {
        return false;
    }

    public static boolean isSkipEnabled() {
        return true;
    }

    public static boolean isAlwaysAllowed() {
        return true;
    }

    public static boolean isSpanXEditEnabled() {
        // The first flag is true only in running mode 1.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "span_x_0403_edit_android", isRunningModeOne(), true);
    }

    public static boolean isAvatarBorderAllowed() {
        // True in running modes 1 and 2 and false in all others. Several keys below pass this as
        // their first flag.
        return isRunningModeOne() || isRunningModeTwo();
    }

    public static float getAudioPlaySpeed(float defaultValue) {
        return NumberUtils2.toFloatOrDefault(GaeaConfigInterface.getInstance().getStringConfig(Module.IM.getValue(), "audio_play_speed_config", ""), defaultValue);
    }

    public static boolean isAndroid11OuterShareCopyEnabled() {
        return GaeaConfigInterface.getInstance().getBooleanConfig(Module.GENERAL.getValue(), "enable_android_11_outer_share_copy", true);
    }

    public static boolean isVoiceInputInterruptFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "fix_voice_input_interrupt_0213_android", false, false);
    }

    public static boolean isVoicePanelOccupyMsgListFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "fix_voice_panel_occupy_msg_list_0403_android", false, false);
    }

    public static boolean isTranscribeCursorFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "fix_transcribe_cursor_0213_android", false, false);
    }

    /** The emotion board's enter button puts a new line into the input. */
    public static boolean isEnterNewLineEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "emotion_enter_new_line_android", false, false);
    }

    public static boolean isAiGraffitiEnabled() {
        // Plain alias of isAiGraffitiEmotionEnabled, so the two always agree.
        return isAiGraffitiEmotionEnabled();
    }

    public static boolean isAiGraffitiEmotionEnabled() {
        // The first flag is isAvatarBorderAllowed, which is true in running modes 1 and 2.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_ai_graffiti_emotion_0222_android", isAvatarBorderAllowed(), true);
    }

    public static boolean isDingVipMember() {
        return DingVipInterface.getInstance().isVipMember();
    }

    public static boolean isPagerSlidingTabAccessibilityFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "pager_sliding_tab_strip_accessibility_fix_android", false, true);
    }

    public static boolean isDingSecretaryDefaultHintEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_ding_secretary_default_hint_android", isAvatarBorderAllowed(), true);
    }

    public static boolean isRunningModeOne() {
        // Shared running-mode tests: mode 1 is compared here and mode 2 in isRunningModeTwo, and
        // isAvatarBorderAllowed combines them.
        return Doraemon.getRunningMode() == 1;
    }

    public static boolean isRunningModeTwo() {
        return Doraemon.getRunningMode() == 2;
    }

    public static boolean isAutoPlayVoiceWhenStopTracing() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "and_enable_auto_play_voice_when_stop_tracing", false, false);
    }

    public static boolean isGroupPlusMenuForExclusiveEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_group_plus_menu_for_exclusive_common", false, true);
    }

    public static List<String> getAppendQueryParamsBlackList() {
        // Splits on a comma followed by any number of spaces. For example, "a, b,c" gives [a, b,
        // c], but spaces before a comma stay part of the entry.
        String regexs = GaeaConfigInterface.getInstance().getStringConfig(Module.GENERAL.getValue(), "append_query_params_black_list_android", "");
        // Both branches return lists that cannot grow: Collections.emptyList is immutable and
        // Arrays.asList is fixed-size, so callers must copy the list before adding to it.
        List<String> blacklistRegexs = TextUtils.isEmpty(regexs) ? Collections.<String>emptyList() : Arrays.asList(regexs.split(",[ ]*"));
        return blacklistRegexs;
    }

    /**
     * Works through a fixed order of checks, and the first one that settles the answer returns.
     * Two force keys come first, then a master key, then API-level and ROM-version tests. Declared
     * to throw Throwable, so every caller must catch or declare it.
     */
    public static boolean shouldSetGestureExclusionRects() throws Throwable {

        // When this key is on, the answer is true at once, skipping every device test below; the
        // log line is only a trace.
        if (GaeaConfigInterface.getInstance().getBooleanConfig(Module.CONTACT.getValue(), "force_disable_set_gesture_exclusion_rects_v2", false)) {
            Logger4.logModuleInfo("dingtalkbase", "BaseGrayUtil", "force enable gesture exclusion rects");
            return true;
        }
        // A DeviceModeUtils brand check enables a second force key; on other devices that key is
        // never read.
        if(DeviceModeUtils.isHuawei()){
             if (GaeaConfigInterface.getInstance().getBooleanConfig(Module.CONTACT.getValue(), "force_disable_set_gesture_exclusion_rects_in_huawei", false)) {
                Logger4.logModuleInfo("dingtalkbase", "BaseGrayUtil", "force enable gesture exclusion rects in huawei");
                return true;
            }
        }
        // If this key is off, the answer is false before any API or ROM test runs.
        if (!GaeaConfigInterface.getInstance().getBooleanConfig(Module.CONTACT.getValue(), "disable_set_gesture_exclusion_rects_v2", true)) {
            return false;
        }

        String romVersion = DeviceModeUtils.getRomVersion();
        // The ROM version is read and logged once here and reused by both branches; it may be null
        // or empty.
        Logger4.logModuleInfo("dingtalkbase", "BaseGrayUtil", "rom version " + romVersion);
        // A GaeaConfigKey flag chooses which ROM rules apply. In both branches, any API level
        // above 29 returns true before the ROM string is examined.
        if (isHonorBuildVersionEmuiChanged()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                return true;
            }

            // A null or empty ROM version gives false in this branch, so the lowercase call below
            // never sees null.
            if (TextUtils.isEmpty(romVersion)) {
                return false;
            }
            romVersion = romVersion.toLowerCase();

            // Lowercasing both sides makes the match case-insensitive, so either of the two
            // version markers anywhere in the ROM string returns true.
            if (romVersion.contains("EmotionUI_11".toLowerCase()) || romVersion.contains("MagicUI_11".toLowerCase())) {
                return true;
            }

        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                return true;
            }

            // This branch checks only the first of the two markers and guards against null instead
            // of empty. An empty string reaches contains and simply fails to match.
            if (romVersion != null && romVersion.toLowerCase().contains("EmotionUI_11".toLowerCase())) {
                return true;
            }
        }

        // Reached only on API 29 or below when no marker matched.
        return false;
    }

    public static int getEmotionVersion(@NonNull String key) {
        // Built once. The gray JSON is turned into a string map, then each value becomes an int
        // through NumberUtils2.toInt. The JSON handed over with the key holds emotionIconVersion
        // and emotionGifVersion, both "0".
        if (emotionVersionMap == null) {
            Map<String, String> emotionVersionMapTemp = JsonUtils2.toStringMap(JsonUtils.parseJson(GaeaConfigInterface.getInstance().
                    getGrayStringConfig(Module.IM.getValue(), "emotion_update_version_from_gray_server_v2", "{\"emotionIconVersion\":\"0\",\"emotionGifVersion\":\"0\"}", true)));
            emotionVersionMap = new HashMap<>(emotionVersionMapTemp.size());
            for (Map.Entry<String, String> entry : emotionVersionMapTemp.entrySet()) {
                // Null entries are skipped so the remaining entries still land in the map.
                if (entry == null) {
                    continue;
                }
                emotionVersionMap.put(entry.getKey(), NumberUtils2.toInt(entry.getValue()));
            }
        }
        // A key missing from the map passes null to NumberUtils2.intValueOf, which produces the
        // returned int.
        return NumberUtils2.intValueOf(emotionVersionMap.get(key));
    }

    public static boolean isSplitScreenEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_split_screen_android", true, true);
    }

    public static boolean isFloatWindowAuthGuideEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_show_float_window_auth_guide_v2_android", false, true);
    }

    public static boolean isCustomThemeSearchBarFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "fix_custom_theme_search_bar_android", isAvatarBorderAllowed(), true);
    }

    public static boolean isDingtalkSchemeLinkSupported() {
        return GaeaConfigInterface.getInstance().getBooleanConfig(Module.GENERAL.getValue(), "link_support_dingtalk_scheme_android", true);
    }

    public static boolean isEmotionCountMismatchFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "fix_emotion_count_mismatch_android", true, true);
    }

    public static boolean isSdkAtMost29(){
        // API 29 (Q) or lower gives true.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q;
    }

    public static boolean isAccessibilityOptEnabled() {
        if (accessibilityOptCache == null) {
            // Uses the literal module name "general" rather than Module.GENERAL.getValue(). The
            // answer is cached on the first call.
            accessibilityOptCache = GaeaConfigInterface.getInstance().isGrayEnabled("general", "opt_accessibility_0109_android", false, true);
        }
        return accessibilityOptCache;
    }

    public static boolean isInputPanelAtFixEnabled() {
        // True if a matching device has the brand-specific key on, or if the all-devices key is
        // on. The all-devices key is read only when the first part is false.
        return ((DeviceModeUtils.isXiaomi() || DeviceModeUtils.isXiaomiSubBrand())
                    && GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "fix_input_panel_at_0x07_xiaomi", true, true))
                || GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "fix_input_panel_at_0x07_all", false, true);
    }

    public static boolean isAddDefaultSkinEnabled() {
        // Cached getBooleanConfig value, not a gray check; its first value holds for later calls.
        if (addDefaultSkinCache == null) {
            addDefaultSkinCache = GaeaConfigInterface.getInstance().getBooleanConfig(Module.GENERAL.getValue(), "enable_add_default_skin_android", false);
        }
        return addDefaultSkinCache;
    }

    public static boolean isNestHolmesTraceEnabled() {
        // API 23 (M) or lower gets false, ahead of the running-mode rule. Above that, modes other
        // than 4 get true and mode 4 asks DoraemonSwitch.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M){
            return false;
        }
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        return DoraemonSwitch.isFeatureOpen(Module.GENERAL.getValue(), "enable_nest_holmes_trace_android", false);
    }

    public static boolean isNestInfinityModuleEnabled() {
        // Not cached: isNuwaHomeMiniSiteEnabled and isNestMoreMenuEnabled read it live on each
        // call.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_nest_infinity_module_android", true, true);
    }

    public static boolean isFontScaleOptEnabled() {
        if (fontScaleOptCache == null) {
            // Reads through DoraemonSwitch.getBooleanSwitchValue with running mode 1 as its first
            // flag, then caches the answer.
            fontScaleOptCache = DoraemonSwitch.getBooleanSwitchValue(Module.IM.getValue(),
                    "font_scale_opt_0403_android", isRunningModeOne(), true);
        }
        return fontScaleOptCache;
    }

    public static boolean isBackgroundSelfKillFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "dd_background_process_self_kill_fix_opt_android", false, true);
    }

    public static boolean isDismissDialogFixEnabled() {
        // Cached boolean config; its first value holds for later calls.
        if (dismissDialogFixCache == null) {
            dismissDialogFixCache = GaeaConfigInterface.getInstance().getBooleanConfig(Module.GENERAL.getValue(),
                    "fix_dismiss_dialog_illegal_state_enable_android", true);
        }
        return dismissDialogFixCache;
    }

    public static boolean isRichTextAndCardZoomEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_rich_text_and_card_zoom_android", false, true);
    }

    public static boolean isRichTextFlattenListPrefixFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(),
                "fix_richtext_flatten_list_prefix_android", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isRebootFromActivityOptEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "dd_reboot_from_activity_opt_android", true, true);
    }

    public static boolean isStartActivityCompatible(Intent intent) {
        // A null intent is never reported as compatible.
        if (intent == null) {
            return false;
        }

        // has action and action start with "android.intent.action", return false;
        if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().startsWith("android.intent.action")) {
            return false;
        }

        // All three conditions must hold: device API 34 or higher, app target SDK 34 or higher
        // from CommonUtils, and the switch. The switch is read only when both version tests pass.
        return Build.VERSION.SDK_INT >= 34 && CommonUtils.getTargetSdkVersion(ResourceUtils.getAppContext()) >= 34 &&
                DoraemonSwitch.isFeatureOpen(Module.GENERAL.getValue(), "adapter_start_activity_target_34_v2_android", false);
    }

    public static boolean isSendBroadcastCompatible(Intent intent) {
        // Same checks as isStartActivityCompatible, with a broadcast-specific switch key.
        if (intent == null) {
            return false;
        }

        // has action and action start with "android.intent.action", return false;
        if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().startsWith("android.intent.action")) {
            return false;
        }

        return Build.VERSION.SDK_INT >= 34 && CommonUtils.getTargetSdkVersion(ResourceUtils.getAppContext()) >= 34 &&
                DoraemonSwitch.isFeatureOpen(Module.GENERAL.getValue(), "adapter_send_broadcast_target_34_v2_android", false);
    }

    public static boolean isSendServiceTarget34Enabled() {
        // Same version gate as the two intent checks, but there is no intent, so there is no
        // action filter.
        return Build.VERSION.SDK_INT >= 34
                && CommonUtils.getTargetSdkVersion(ResourceUtils.getAppContext()) >= 34
                && DoraemonSwitch.isFeatureOpen(Module.GENERAL.getValue(),"adapter_send_service_target_34_v2_android", false);
    }

    public static boolean isNestMoreMenuEnabled() {
        // In the realm environment outside solo mode, three checks must all hold. Elsewhere either
        // key can enable the menu, but only with the infinity module on; for example, default key
        // false, menu key true and infinity true gives true.
        if (RealmInterface.getInstance().isRealmEnv() && !ContactInterface.getInstance().isSoloMode()) {
            return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_nest_more_menu_android", false, true)
                    && isGroupPlusMenuForExclusiveEnabled() && isNestInfinityModuleEnabled();
        } else {
            return (GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_nest_more_menu_default_android", true, true)
                    && isNestInfinityModuleEnabled()) ||
                    (GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_nest_more_menu_android", false, true)
                    && isNestInfinityModuleEnabled());
        }
    }

    public static boolean isKeyboardHeightOptEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "keyboard_height_opt_v2_android", true, false);
    }

    public static boolean isRebootLaunchActivityFlagEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "opt_reboot_launch_activity_flag_android", isAvatarBorderAllowed(), false);
    }

    public static boolean isNuwaAiCopilotEnabled() {
        // Literal "general" module, with a first flag that is true for every running mode except
        // 4.
        return GaeaConfigInterface.getInstance().isGrayEnabled("general", "enable_nuwa_ai_copilot_v2_android", Doraemon.getRunningMode() != 4, true);
    }

    public static boolean isSystemExitOnLogoutEnabled() {
        // Modes other than 4 get true; mode 4 asks DoraemonSwitch.
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        return DoraemonSwitch.isFeatureOpen(Module.GENERAL.getValue(), "enable_do_system_exit_when_logout_android", true);
    }

    public static boolean isContactCommercialEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.CONTACT.getValue(), "enable_contact_commercial_android", false, true);
    }

    public static boolean isIvRapidRefreshDetectEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_iv_rapid_refresh_detect_android", false, false);
    }

    public static boolean isTabUnifyRedViewEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled("general", "tab_use_unify_red_view_v2_android", false, true);
    }

    public static boolean isRenderImageAlbumEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled("general", "enable_render_image_album_android", true, true);
    }

    public static boolean isReplyPartOfTextEnabled() {
        // Reads a GaeaConfigKey constant through isKeyEnabled rather than a module and string key.
        return GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.REPLY_PART_OF_TEXT, false);
    }

    public static long getBackgroundMaxDuration() {
        long defaultLocalMax = 600000;
        // Parses the remote value as a long. A result of zero or below, such as from "0", gives
        // 600000 instead; for example, "120000" gives 120000 and "-5" gives 600000.
        long maxFixDuration = NumberUtils2.toLongOrDefault(
            GaeaConfigInterface.getInstance().getStringConfig(Module.GENERAL.getValue(), "eudumon_background_max_duration_v2", "0"), 0L);
        if (maxFixDuration <= 0) {
            return defaultLocalMax;
        }
        return maxFixDuration;
    }

    public static String getEudumonBackgroundGrayStrategy() {
        return GaeaConfigInterface.getInstance().getStringConfig(Module.GENERAL.getValue(), "eudumon_background_gray_strategy_apply", "");
    }

    public static boolean isEudemonBackgroundOptV4Enabled(){
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "eudemon_background_process_opt_v4_android", false, false);
    }

    public static String getEudumonBackgroundGrayStrategyV2() {
        return GaeaConfigInterface.getInstance().getStringConfig(Module.GENERAL.getValue(), "eudumon_background_gray_strategy_apply_v2", "");
    }

    public static boolean isRecentEmotionMaxOptEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "recent_emotion_max_opt_android", false, true);
    }

    public static boolean isSaveQrCodeTipsEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "update_save_qr_code_tips_android", true, false);
    }

    public static boolean isOneBoxViewWidthOptEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "opt_one_box_view_width_0626_android", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isCalendarHomeFoldScreenModeEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.DING.getValue(), "enable_calendar_home_fold_screen_mode_android", false, true);
    }

    public static boolean isUpdateToastToolEnabled() {
        // Running mode 1 gets true without reading config; other modes read a boolean key.
        if (Doraemon.getRunningMode() == 1) {
            return true;
        }
        return GaeaConfigInterface.getInstance().getBooleanConfig(Module.GENERAL.getValue(), "enable_update_toast_tool", true);
    }

    public static boolean isImageWebpSendEnabled() {
        // The first flag is true only in running mode 1. The chooser variant below passes the same
        // flag with its own key.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "image_old_send_rich_text_send_webp_enable_android", Doraemon.getRunningMode() == 1, true);
    }

    public static boolean isImageChooserSendWebpEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "image_chooser_send_webp_enable_android", Doraemon.getRunningMode() == 1, true);
    }
    public static boolean isVideoCompressionEnabled() {
        return GaeaConfigInterface.getInstance().getBooleanConfig(Module.GENERAL.getValue(), "enable_video_compression", true);
    }

    public static boolean isMultiTaskFixMainTaskIdEnabled() {
        // Both the master multi-task answer and a MainModuleInterface switch must be on. The
        // switch is read only when multi-task is enabled, and the first true computation of
        // isMultiTaskEnabled also sends a tracking event.
        return isMultiTaskEnabled() &&
                MainModuleInterface.getInstance().getSwitch(Module.GENERAL.getValue(), "enable_multi_task_fix_main_task_id_android", true);
    }

    public static boolean isRecyclerViewMaxLimitEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "recyclerview_max_limit_v3_android", true, true);
    }

    public static boolean isEmotionSyncRpcFixed() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "emotion_sync_rpc_fixed_android", true, true);
    }

    public static boolean isPwdCheckNoFocusRollEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "pwd_check_no_focus_roll_android", true, true);
    }

    public static boolean isGuideViewConflictFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "guide_view_conflict_fix_android", true, true);
    }

    public static boolean isMainThread() {
        // Delegates to HandlerUtils; nothing here depends on config.
        return HandlerUtils.isMainThread();
    }

    public static boolean isRestartHomeOnAeConfigChangedEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_restart_home_when_ae_config_changed_android", true, true);
    }

    public static boolean isDynamicAvatarExposeStatEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "dynamic_avatar_expose_statistics_0306_android", true, false);
    }

    public static boolean isRichTextAtRoleSpanFixEnabled() {
        // Cached gray value; later changes are not seen through this method.
        if (richTextAtRoleSpanCache == null) {
            richTextAtRoleSpanCache = GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "fix_rich_text_at_role_span_android", true, false);
        }
        return richTextAtRoleSpanCache;
    }

    public static boolean isRichTextListOptimizeEnabled() {
        if (richTextListOptimizeCache == null) {
            richTextListOptimizeCache = GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "is_enable_rich_text_list_optimize_0717_android", false, true);
        }
        return richTextListOptimizeCache;
    }

    public static boolean isMultiTaskEnabled() {
        // The login check runs before the cache, so a logged-out user always gets false, even when
        // a true is already cached.
        if (!AuthService.getInstance().isLogin()) {
            return false;
        }
        if (multiTaskCache != null) {
            return multiTaskCache;
        }

        // The realm environment outside solo mode reads one realm key. Otherwise either the v3 or
        // the v4 key is enough, and v4 is read only when v3 is false. All three reads pass a third
        // argument that is true for every running mode except 4.
        if (RealmInterface.getInstance().isRealmEnv() && !ContactInterface.getInstance().isSoloMode()) {
            multiTaskCache = MainModuleInterface.getInstance().getSwitch(Module.GENERAL.getValue(), "enable_realm_multi_task_v4_android", Doraemon.getRunningMode() != 4);
        } else {
            multiTaskCache = MainModuleInterface.getInstance().getSwitch(Module.GENERAL.getValue(), "enable_multi_task_v3_android", Doraemon.getRunningMode() != 4);
            multiTaskCache = multiTaskCache || MainModuleInterface.getInstance().getSwitch(Module.GENERAL.getValue(), "enable_multi_task_v4_android", Doraemon.getRunningMode() != 4);
        }

        if (multiTaskCache) {
            // Devices matched by either DeviceModeUtils fold check that FoldableHelper reports as
            // unsupported get a cached false and return at once, skipping the tracking event.
            if (DeviceModeUtils.isSpecialFoldDevice() || DeviceModeUtils.isXiaomiMixFold()) {
                if (!com.alibaba.android.dingtalkbase.foldable.FoldableHelper.isFoldableSupported()) {
                    multiTaskCache = false;
                    Logger4.logInfo("MultiTask", "enableMultiTask unsupported device");
                    return multiTaskCache;
                }
            }

            // A true answer is then re-decided by device type. Foldables take the foldable switch
            // and tablets the pad switch, and either replaces the earlier value; other devices
            // keep it.
            if(DeviceModeUtils.isFoldableDevice()) {
                multiTaskCache = MainModuleInterface.getInstance().getSwitch(Module.GENERAL.getValue(), "enable_realm_multi_task_foldable_android", true);
            } else if (DeviceStatusConfig.isTablet()) {
                multiTaskCache = MainModuleInterface.getInstance().getSwitch(Module.GENERAL.getValue(), "enable_realm_multi_task_pad_android", false);
            }
        }

        // The event is sent only when the value has just been computed as true. Later calls return
        // the cache above and send nothing.
        if (multiTaskCache) {
            SpmTracker.getInstance().customEvent("Phone_MultiTask_Enable", null);
        }

        return multiTaskCache;
    }

    public static boolean isAutoUnbindViewDisabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "disable_auto_unbind_view_android", true, true);
    }

    public static boolean isDialogDismissBarrierFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_fix_dialog_dismiss_barrier_lost_android", false, false);
    }

    public static boolean isOppoSplitInfiniteEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_oppo_split_infinite_switch_android", false, true);
    }

    public static boolean isAudioPlay2xEnabled() {
        // Either version key enables 2x play; both pass running mode 1 as the first flag.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "audio_play_2x_android", isRunningModeOne(), false) ||
                    GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "audio_play_2x_v2_android", isRunningModeOne(), false);
    }

    public static int getOuterShareCopyMaxSize(int defaultValue) {
        // Empty config returns defaultValue at once. Anything else goes through
        // NumberUtils2.toIntOrDefault with the same fallback.
        String maxSizeStr = GaeaConfigInterface.getInstance().getGrayStringConfig(Module.GENERAL.getValue(), "outer_share_copy_max_size_android", "", false);
        if (TextUtils.isEmpty(maxSizeStr)) {
            return defaultValue;
        }

        return NumberUtils2.toIntOrDefault(maxSizeStr, defaultValue);
    }

    public static boolean isExternalFileProviderV2Supported() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "support_external_file_providerv2_android", true, true);
    }

    public static int getPhoneNumberMinimumDigits(int minimumDigits) {
        String value = GaeaConfigInterface.getInstance().getStringConfig(Module.GENERAL.getValue(), "phone_number_minimum_digits_config_android", "");
        return NumberUtils2.toIntOrDefault(value, minimumDigits);
    }

    // The prefix blacklist is loaded from config on first use.
    public static boolean isBlockedUrlPrefix(String url) {
        // An empty or null url is never reported as blocked, and the url is lowercased before
        // matching.
        if (TextUtils.isEmpty(url)) return false;
        url = url.toLowerCase();
        // Once loaded, the array is reused; config is read only while the field is null.
        if (urlPrefixBlacklist != null) {
            return !isUrlAllowed(url);
        }
        String prefixesConfig = GaeaConfigInterface.getInstance().getGrayStringConfig(Module.IM.getValue(), "url_prefix_blacklist_android", "", true);
        // Splits on a comma and optional spaces, so "x, y" gives two prefixes. isUrlAllowed then
        // trims each one and skips empty entries.
        urlPrefixBlacklist = prefixesConfig.split(",[ ]*");
        return !isUrlAllowed(url);
    }

    public static boolean isMarkdownPasteEnabled() {
        // Needs both the markdown paste gray key and ImFeatureSwitches' markdown-to-rich-text
        // switch; the second is read only when the first is on.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "rich_input_markdown_paste_android", false, true)
                && ImFeatureSwitches.isMarkdownToRichTextEnabled();
    }

    public static boolean isBurnChatEncryptOfflineEnabled(){
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "burn_chat_encrypt_offline_0403_android", false, true);
    }

    public static boolean isWifiScanStatisticsEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_wifi_scan_statistics_android", true, true);
    }

    //EasyGM
    public static boolean isEasygoHomeEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_easygo_home_activity_android", true, true);
    }
    public static boolean isVivoEasygoHomeEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_vivo_easygo_home_activity_android", true, true);
    }
    //EasyGM
    public static boolean isHwEasygoHomeEnabled() {
        boolean result = GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_hw_easygo_home_activity_android", true, true);
        // The gray result is returned as is when EasyGoConfigHolder has no provider or its
        // provider is off. Otherwise the provider's resolveSwitch decides, given the gray result.
        return EasyGoConfigHolder.getInstance().getProvider() == null || !EasyGoConfigHolder.getInstance().getProvider().isEnabled() ? result : EasyGoConfigHolder.getInstance().getProvider().resolveSwitch(result);
    }

    public static boolean isUiOptFor8BizSceneEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_ui_opt_for_8_0_biz_scene_android", false, true);
    }

    public static boolean isAudioPlaySwitchOptEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "audio_play_switch_opt_android", true, false);
    }

    public static boolean isImmerseDrawableFixed() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "immerse_drawable_fixed_android", true, true);
    }

    public static boolean isMultiTaskUpdateTranslucentEnabled(){
        // Multi-task must be on first; the translucent switch is read only then.
        return isMultiTaskEnabled() &&
                MainModuleInterface.getInstance().getSwitch(Module.GENERAL.getValue(), "enable_multi_task_update_translucent_android", true);
    }

    public static boolean isMultiTaskRollingEnabled(){
        // Rolling switch, gated on multi-task, with a third argument that is true for every
        // running mode except 4; the triple-cards switch below follows the same pattern.
        return isMultiTaskEnabled() &&
                MainModuleInterface.getInstance().getSwitch(Module.GENERAL.getValue(), "enable_multi_task_rolling_v1_android", Doraemon.getRunningMode() != 4);
    }

    public static boolean isMultiTaskTripleCardsEnabled(){
        return isMultiTaskEnabled() &&
                MainModuleInterface.getInstance().getSwitch(Module.GENERAL.getValue(), "enable_multi_task_triple_cards_android", Doraemon.getRunningMode() != 4);
    }

    public static boolean isCornerEffectEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_corner_effect_0919_android", false, true);
    }

    public static boolean isRichTextListAtOptEnabled(){
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_rich_text_list_at_opt_android", false, false);
    }

    public static boolean isGuideDialogStepButtonOptEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "guide_Dialog_Step_Button_Opt_android", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isDefaultAvatarOptEnabled(){
        // Modes other than 4 get true; mode 4 reads the IM key.
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "default_avatar_opt_0118_android", false, true);
    }

    public static boolean isRichTextListColorEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_rich_text_list_color_android", false, false);
    }

    public static boolean isRichTextListEditOptEnabled(){
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_rich_text_list_edit_opt_android", true, false);
    }

    public static boolean isRichTextListPrefixEnhancedEnabled(){
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_rich_text_list_prefix_enhanced_android", true, false);
    }


    public static boolean isDingtalkGoAiTranslateEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_dingtalk_go_ai_translate_0109_android", false, false);
    }

    public static boolean isRecentPageOptimizedOnFoldable() {
        // Cached after the first computation.
        if (foldableRecentPageCache != null) {
            return foldableRecentPageCache;
        }
        // The cache is set to false before any check, so every early return below stores false.
        foldableRecentPageCache = false;
        // The master key must be on and FoldableHelper must report foldable support; if either
        // fails, the answer stays false.
        if (!GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "optimize_multi_task_recent_page_on_foldable_device_android",
                Doraemon.getRunningMode() != 4, false)) {
            return foldableRecentPageCache;
        }
        if (!com.alibaba.android.dingtalkbase.foldable.FoldableHelper.isFoldableSupported()) {
            return foldableRecentPageCache;
        }
        // Each recognised brand has its own key. Any other brand gets true once the master checks
        // have passed, so a supported foldable of an unlisted brand caches true without reading a
        // further key.
        if (DeviceModeUtils.isMiui() || DeviceModeUtils.isXiaomiSubBrand()) {
            foldableRecentPageCache = GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "optimize_multi_task_recent_page_on_foldable_device_miui_android", true, false);
        } else if (DeviceModeUtils.isSamsung()) {
            foldableRecentPageCache = GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "optimize_multi_task_recent_page_on_foldable_device_samsung_android", true, false);
        } else if (DeviceModeUtils.isOppo()) {
            foldableRecentPageCache = GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "optimize_multi_task_recent_page_on_foldable_device_oppo_android", true, false);
        } else if (DeviceModeUtils.isVivo()) {
            foldableRecentPageCache = GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "optimize_multi_task_recent_page_on_foldable_device_vivo_android", true, false);
        } else if (DeviceModeUtils.isRokid()) {
            foldableRecentPageCache = GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "optimize_multi_task_recent_page_on_foldable_device_rokid_android", true, false);
        } else {
            foldableRecentPageCache = true;
        }
        return foldableRecentPageCache;
    }

    public static boolean isHonorBuildVersionEmuiChanged() {
        // Reads a GaeaConfigKey constant; shouldSetGestureExclusionRects uses it to choose between
        // its two ROM rule sets.
        return GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.HONOR_BUILD_VERSION_EMUI_CHANGED, true);
    }

    public static boolean isGaInterceptBackpressEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "ga_intercept_backpress_dtbase_0306_android", false, false);
    }

    public static boolean isMultiTaskDataSaveFixEnabled() {
        // The first flag is true for every running mode except 4.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "fix_multi_task_data_save_error_android", Doraemon.getRunningMode() != 4, true);
    }

    public static boolean isOpenExternalFileUtilsForMdEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "fix_open_external_file_utils_for_md_android", false, false);
    }

    public static boolean isRichTextSubItemFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "fix_rich_text_sub_item_0908_android", true, true);
    }

    public static boolean isRichTextPoolTableCacheFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "fix_richtext_pool_table_cache_android", true, true);
    }

    public static boolean isNetworkSubtypeSafelyEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_get_andtools_network_subtype_safely_v1_android", false, false);
    }

    public static boolean isIflytekTabletIdentifyDisabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "disable_iflytek_tablet_identify_android", false, true);
    }

    public static boolean isScreenShotDetectorFileCheckEnabled() {
        return GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.SCREEN_SHOT_DETECTOR_FILE_CHECK_ENABLE, false);
    }

    public static boolean isVivoSplitScreenEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_vivo_split_screen_android", true, true);
    }

    public static boolean isFileProviderCrashProtectEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_file_provider_crash_protect", false, true);
    }

    public static boolean isNvwaStatisticsEnabled() {
        // Boolean config key handed a value that is true in every running mode except 4.
        return GaeaConfigInterface.getInstance().getBooleanConfig(Module.GENERAL.getValue(), "add_nvwa_statistics_android",
                Doraemon.getRunningMode() != 4);
    }


    public static boolean isSuperEmotionLottieAnimEnabled() {
        // Passes the running-mode-1 test as the first flag, written as a conditional that yields
        // the same value.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_super_emotion_lottie_anim_android",
                isRunningModeOne() ? true : false, false);
    }

    public static boolean isSuperEmotionEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_super_emotion_android_0129_v3", isRunningModeOne(), true);
    }

    public static boolean isEmotionBoardAntiTouchEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_emotion_board_anti_touch_1219_android", false, false);
    }

    public static boolean isCommentInputDynamicEmotionSupported() {
        return GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.COMMENT_INPUT_SUPPORT_DYNAMIC_EMOTION, false);
    }

    public static boolean isCommonGuideDismissFixEnabled() {
        return GaeaConfigInterface.getInstance().getBooleanConfig(Module.GENERAL.getValue(), "common_guide_dismiss_fix_android", true);
    }

    public static boolean isDeleteAudioRecordCacheDisabled() {
        // Caches the first value of a boolean config key, with true handed over alongside the key.
        if (deleteAudioRecordCache == null) {
            deleteAudioRecordCache = GaeaConfigInterface.getInstance().getBooleanConfig(Module.GENERAL.getValue(),
                    "delete_audio_record_file_disable_android", true);
        }
        return deleteAudioRecordCache;
    }

    public static boolean isEmotionKeepLastEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "emotion_keep_last_android", false, true);
    }

    public static boolean isRichTextOptEnabled() {
        // Cached; the first flag is true only in running mode 1.
        if (richTextOptCache == null) {
            richTextOptCache = GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "rich_text_opt_0403_android", isRunningModeOne(), true);
        }
        return richTextOptCache;
    }

    public static boolean isRichTextMultiLevelListEnabled() {
        // Cached multi-level list switch. The copy variant below has its own key and cache, so the
        // two can differ.
        if (richTextMultiListCache == null) {
            richTextMultiListCache = GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_rich_text_multi_level_list_android", true, true);
        }
        return richTextMultiListCache;
    }

    public static boolean isRichTextToDoListEnabled() {
        if (richTextToDoListCache == null) {
            richTextToDoListCache = GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "is_enable_rich_text_to_do_list_0515_android", false, true);
        }
        return richTextToDoListCache;
    }

    public static boolean isRichTextMultiLevelListCopyEnabled() {
        if (richTextMultiListCopyCache == null) {
            richTextMultiListCopyCache = GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "is_enable_rich_text_multi_level_list_copy_android", true, true);
        }
        return richTextMultiListCopyCache;
    }

    public static boolean isOuterFileExtensionFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "fix_outer_file_extension_missing_android", true, false);
    }
    public static boolean isEmotionMultiSkinEnabled() {
        if (emotionMultiSkinCache == null) {
            boolean inBlackList = false;
            String deviceBlackConfig = GaeaConfigInterface.getInstance().getStringConfig(Module.IM.getValue(),
                    "emotion_multi_skin_blac_device_mode", "");
            // Builds a device blacklist from a comma list and compares each entry with
            // Build.MODEL, ignoring case. Entries are used exactly as split, so "m1,m2" with
            // Build.MODEL "M2" marks the device as blacklisted.
            if (!TextUtils.isEmpty(deviceBlackConfig)) {
                try {
                    String[] blackList = deviceBlackConfig.split(",");
                    for (String str : blackList) {
                        if (Build.MODEL.equalsIgnoreCase(str)) {
                            inBlackList = true;
                            break;
                        }
                    }
                } catch (Throwable t) {
                    // Any error while parsing is logged, and inBlackList keeps whatever it held so
                    // far.
                    Logger4.logModuleInfo("dingtalkbase", "BaseGrayUtil", "emotion skin black parse error");
                }
            }
            // A blacklisted model gets false without reading the skin-select key; the combined
            // result is cached.
            emotionMultiSkinCache = !inBlackList &&
                    GaeaConfigInterface.getInstance().isKeyEnabled(GaeaConfigKey.EMOTION_MULTI_SKIN_SELECT, false);
        }
        return emotionMultiSkinCache;
    }

    public static boolean isSaveImageToCacheEnabled() {
        // Either key turns caching on; both pass running mode 1 as the first flag.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "save_image_to_cache_enable_android",
                Doraemon.getRunningMode() == 1, true)
                || GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "save_image_to_cache_enable_v2_android",
                Doraemon.getRunningMode() == 1, true);
    }

    public static boolean isParseColorStringCompatEnabled() {
        if (parseColorCompatCache == null) {
            parseColorCompatCache = GaeaConfigInterface.getInstance().getBooleanConfig(Module.IM.getValue(), "parse_color_string_compat_android", true);
        }
        return parseColorCompatCache;
    }

    public static boolean getCachedAccountFlag() {
        // Cached only once a session config exists. With none, the call returns false and tries
        // again on the next call. If the flag comes back null, it stays null, reads as false, and
        // is re-read next time.
        if (accountFlagCache == null && AppContextHolder2.getInstance().getSessionConfig() != null) {
            accountFlagCache = AppContextHolder2.getInstance().getSessionConfig().getAccountFlag();
        }
        return accountFlagCache != null && accountFlagCache;
    }

    public static boolean isRichTextImageAuthOptEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "rich_text_image_auth_opt_android", true, true);
    }

    public static boolean isSlidingTabStripGapFixEnabled() {
        // The DeviceModeUtils brand check result becomes the key's first flag.
        boolean isHuawei = DeviceModeUtils.isHuawei();
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "fix_sliding_tab_strip_gap_1128_android", isHuawei, true);
    }

    public static int getAvatarBorderCheckThreshold() {
        int threshold = NumberUtils2.toIntOrDefault(GaeaConfigInterface.getInstance().getGrayStringConfig(Module.IM.getValue(),
                "avatar_border_check_threshold_android", "", true), 10);
        // The result must lie between 0 and 12; anything outside, such as 15 or -1, is replaced by
        // 10, the same number given to toIntOrDefault.
        return threshold >= 0 && threshold <= 12 ? threshold : 10;
    }

    public static boolean isThirdAppKnobEnabled() {
        if (Doraemon.getRunningMode() != 4) {
            return true;
        }
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_third_app_knob_v2_android", false, true);
    }

    public static List<String> getAeConfigBrandBlackList() {
        // Empty config gives a new mutable ArrayList, while non-empty config gives a fixed-size
        // Arrays.asList view. The split is on bare commas, so spaces stay part of each brand.
        String brands = GaeaConfigInterface.getInstance().getGrayStringConfig(Module.GENERAL.getValue(), "ae_config_brand_black_list_android", "", true);
        if (TextUtils.isEmpty(brands)) {
            return new ArrayList<>();
        }
        return Arrays.asList(brands.split(","));
    }

    public static boolean isBindServiceAnrFixEnabled() {
        // Only API 30 (R) asks DoraemonSwitch; every other API level returns true.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            return DoraemonSwitch.isFeatureOpen(Module.GENERAL.getValue(), "fix_bind_service_anr_enable_v30_android", false);
        }
        return true;
    }

    public static boolean isMultiTaskAnimDisabledOnSamsungFold() {
        // The switch is read first, and the fold-device check runs only if it is on.
        return MainModuleInterface.getInstance().getSwitch(Module.GENERAL.getValue(), "disable_multi_task_anim_4_samsung_fold_android", true)
                && DeviceModeUtils.isSamsungFold();
    }

    public static boolean isSmallGiftAppShown() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "show_small_gift_app_0110_android", false, false);
    }

    public static boolean isMaxFourDynamicButtonSupported() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "support_max_4_dynamic_button_android", true, true);
    }

    public static boolean isParseLinkPortFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "fix_parse_link_port_0605_android", false, true);
    }

    public static boolean isCustomTab2Enabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled("general", "enable_custom_tab2_android", Doraemon.getRunningMode() != 4, true);
    }

    public static boolean isLauncherBadgerAlarmEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "launcher_badger_alarm_android", false, false);
    }

    public static boolean isDingVipFeatureEnabled() {
        return DingVipInterface.getInstance().isVipEnabled();
    }

    public static boolean isLauncherBadgerAlarmSwitchEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "launcher_badger_alarm_enable_android", false, false);
    }

    public static boolean isLauncherBadgerMonitorEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "launcher_badger_monitor_enable_android", true, false);
    }

    public static boolean isSaveInstanceTooLargeMonitorEnabled() {
        return DoraemonSwitch.isFeatureOpen(Module.GENERAL.getValue(), "key_enable_save_instance_too_large_exception_monitor_android", false);
    }

    public static boolean isWikiSpanSpaceFixEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "fix_wiki_span_space_0306_android", false, false);
    }

    public static boolean isParseLinkForRenderEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "parse_link_for_render_v2_android", false, true);
    }

    public static boolean isParseLinkForSendEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "parse_link_for_send_android", false, true);
    }

    public static boolean isExclusiveFoldableOrientationEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_exclusive_foldable_orientation_android", false, true);
    }

    public static boolean isParsePhoneNumberOptEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "parse_phone_number_opt_android", true, false);
    }

    public static boolean isUpdateConfigFixEnabled() {
        // Modes other than 4 get true; mode 4 asks DoraemonSwitch.
        return Doraemon.getRunningMode() != 4
                || DoraemonSwitch.isFeatureOpen(Module.GENERAL.getValue(), "enable_fix_update_config", false);
    }

    public static boolean isTransactionTooLargeAlarmEnabled() {
        return DoraemonSwitch.isFeatureOpen(Module.GENERAL.getValue(), "key_enable_transaction_too_large_exception_alarm_android", false);
    }

    public static boolean isTransactionTooLargeMonitorEnabled() {
        return DoraemonSwitch.isFeatureOpen(Module.GENERAL.getValue(), "key_enable_transaction_too_large_exception_monitor_android", false);
    }

    public static boolean isMiPadAeDisabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "disable_mi_pad_ae_android", false, true);
    }

    public static String getFake64BitDevices() {
        // Returns the raw string; any parsing is left to the caller.
        return GaeaConfigInterface.getInstance().getStringConfig(Module.GENERAL.getValue(), "fake_64_bit_devices_android", "");
    }

    public static boolean isVoiceMergeTranscribePolishEnabled() {
        // Reads the same key as isVoiceMergeTranscribePolishGrayEnabled but with true as the first
        // flag, so the two can answer differently for the same key.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_voice_merge_transcribe_polish_1128_android", true, false);
    }

    public static String getMultiTaskWidgetBlackListConfig() {
        // Raw gray string with no parsing here.
        return GaeaConfigInterface.getInstance().getGrayStringConfig(Module.GENERAL.getValue(), "multi_task_widget_black_list_config_android", "", true);
    }

    public static boolean isExclusiveEmojiUtfFilterEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "exclusive_emoji_UTF_filter_enable_android", false, true);
    }

    public static boolean isNextEffectiveSkinEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "realm_and_enable_next_effective_skin", false, false);
    }

    public static boolean isMarkdownToLineInfoStatisticEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_markdown_to_lineinfo_statistic_android", Doraemon.getRunningMode() == 1, true);
    }

    public static boolean isVoiceMergeTranscribePolishGrayEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "enable_voice_merge_transcribe_polish_1128_android", false, false);
    }

    public static boolean isLiftUpRedDotTextPaddingEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "lift_up_red_dot_text_padding", false, false);
    }

    public static boolean isOldExclusiveThemeColorDisabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "realm_and_disable_old_exclusive_theme_color", false, false);
    }

    public static boolean isInputPanelMonitorEnabled() {
        // MainModuleInterface switch, read on each call.
        return MainModuleInterface.getInstance().getSwitch(Module.GENERAL.getValue(), "enable_monitor_input_panel_android", true);
    }

    public static boolean isVoicePanelBottomTextEnabled() {
        // A restricted input panel gets false before the gray key is read.
        return !InputPanelChecker.isRestricted()
                && GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "en_voice_panel_bottom_text_0306_android", false, false);
    }

    public static boolean isRokidAeDisabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "disable_rokid_ae_android", false, true);
    }

    public static boolean isWifiScanCacheOptEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_wifi_scan_cache_opt_android", false, true);
    }

    public static boolean isInvalidEmotionCodeOptEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.IM.getValue(), "opt_invalid_emotion_code_android", true, false);
    }

    public static boolean isSamsungAeDisabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "disable_samsung_ae_android", false, true);
    }

    public static boolean isClearAllPopWindowsEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.DING.getValue(), "clear_all_pop_windows_android", false, true);
    }

    public static boolean isRegisterWindowLayoutListenerOnStartEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "register_window_layout_listener_onstart_android", true, true);
    }

    public static boolean isMainModuleSwitchOn() {
        return MainModuleInterface.getInstance().isSwitchOn();
    }

    public static String getAutoExpandDelay() {
        // This key differs from getEfficiencyIslandAutoExpandDelay's, though both hand over "5000"
        // as text.
        return GaeaConfigInterface.getInstance().getStringConfig(Module.GENERAL.getValue(),
                "efficiency_island_auto_expand_delay", "5000");
    }

    public static boolean isAutoExpandEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_efficiency_island_auto_expand_android", true, true);
    }

    public static boolean isIslandStateResetEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_efficiency_island_state_reset_android", true, true);
    }

    public static boolean isMarqueeEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_efficiency_island_marquee_android", true, true);
    }

    public static boolean isDynamicAvatarEnabled() {
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "enable_dynamic_avatar_android", true, true);
    }

    public static boolean isMax4DynamicButtonSupported() {
        // This key differs from isMaxFourDynamicButtonSupported's, so the two answers can differ.
        return GaeaConfigInterface.getInstance().isGrayEnabled(Module.GENERAL.getValue(), "support_max4_dynamic_header_button_android", true, true);
    }
}
