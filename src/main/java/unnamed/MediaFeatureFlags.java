/*
 * Answers on/off questions about media features such as image compression, picture viewing,
 * albums, video and file naming, and returns two strings. Most getters read one or two named keys
 * from GaeaConfigInterface under the "general" group; one reads the "im" group, one checks the SDK
 * level, and one delegates to DeviceModeUtils. Every method first asks
 * AndroidInstantRuntime.support whether the static $ipChange handles its own key string and, if it
 * does, returns ipc$dispatch's result instead of running the body. The Boolean getters come in a
 * few shapes: some return true outright unless Doraemon.getRunningMode() is 4, some pass that mode
 * test into getBoolean as an argument, some read config alone, and some go through three
 * string-keyed helpers at the end. Apart from the lazily filled accessibilityOptCache, no state
 * carries between calls, and no call order is required.
 */
package unnamed;

import android.os.Build;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.doraemon.Doraemon;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Every member is public and static, so callers use the class only through its name, and it has no
 * instance state.
 */
public class MediaFeatureFlags {
    /**
     * Each method copies this into a local once, so its support check and its ipc$dispatch call
     * use the same reference within one invocation. Nothing in this class assigns it.
     */
    private static transient IpChange $ipChange;
    /**
     * Null means the im accessibility key has not been read yet. Once isImAccessibilityOptEnabled
     * stores a value, later calls return it without touching config. Because the field is public
     * and not final, other code can overwrite it, and setting it back to null makes the next call
     * read the key again.
     */
    public static Boolean accessibilityOptCache;

    /**
     * Returns true when any of three conditions holds: the mode is not 4,
     * image_compress_opt_android reads true, or image_compress_opt_v2_android reads true. It
     * returns false only in mode 4 when both lookups return false.
     */
    public static boolean isImageCompressOptEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        // Each method has its own key string. When support accepts that key for the current
        // $ipChange, the rest of the body is skipped and ipc$dispatch's result is cast to Boolean,
        // unboxed and returned. An empty Object array is passed because the method takes no
        // arguments.
        if (AndroidInstantRuntime.support(ipChange, "265512924")) {
            return (Boolean) ipChange.ipc$dispatch("265512924", new Object[0]);
        }
        // In every running mode other than 4 this returns true before any config is read. The two
        // getBoolean lookups below run only in mode 4, and the second one runs only if the first
        // returns false.
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        // Because the OR short-circuits, the false/true values passed as third arguments to
        // getBoolean take effect only in mode 4. Outside that mode, changing them has no effect on
        // the result.
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "image_compress_opt_android", false, true) || GaeaConfigInterface.getInstance().getBoolean("general", "image_compress_opt_v2_android", true, true)) {
            return true;
        }
        return false;
    }

    /**
     * Same three-way OR shape as isImageCompressOptEnabled, using the v2 and v3 keys. In mode 4
     * the v3 key is consulted only after v2 returns false, so a v3 setting matters only while v2
     * reads false.
     */
    public static boolean isBrowsePicNormalOptEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "810170012")) {
            return (Boolean) ipChange.ipc$dispatch("810170012", new Object[0]);
        }
        // exactBoolean only records whether the mode differs from 4. Putting it first in the OR
        // below is what keeps both config reads out of every other mode.
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        // Both lookups here pass true as their third argument, whereas isImageCompressOptEnabled
        // passes false to its first lookup and true to its second.
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "browse_pic_normal_opt_v2_android", true, true) || GaeaConfigInterface.getInstance().getBoolean("general", "browse_pic_normal_opt_v3_android", true, true)) {
            return true;
        }
        return false;
    }

    /**
     * Example: in mode 4, with enable_pic_edit_nps_v2_android reading false, the result is false.
     * In any mode other than 4 the result is true, and GaeaConfigInterface.getInstance is never
     * called.
     */
    public static boolean isPicEditNpsEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-128368152")) {
            return (Boolean) ipChange.ipc$dispatch("-128368152", new Object[0]);
        }
        // Single-key variant: true outright outside mode 4, otherwise whatever getBoolean returns
        // for this key.
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "enable_pic_edit_nps_v2_android", false, true)) {
            return true;
        }
        return false;
    }

    /**
     * Reads only the v3 key. With this short-circuit shape, config can switch the feature off only
     * in mode 4; outside it the answer is fixed at true.
     */
    public static boolean isPicViewNpsEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "364768835")) {
            return (Boolean) ipChange.ipc$dispatch("364768835", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "enable_pic_view_nps_v3_android", false, true)) {
            return true;
        }
        return false;
    }

    /**
     * The only way to get false here is mode 4 together with fix_0526_gov_pic_width_bug_android
     * reading false.
     */
    public static boolean isGovPicWidthBugFixEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "585036939")) {
            return (Boolean) ipChange.ipc$dispatch("585036939", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "fix_0526_gov_pic_width_bug_android", false, true)) {
            return true;
        }
        return false;
    }

    /**
     * Outside mode 4, GaeaConfigInterface is never reached, so nothing it does can affect the
     * result there. In mode 4 nothing here catches exceptions, so any exception thrown by
     * getInstance or getBoolean propagates to the caller.
     */
    public static boolean isJumpToGuidePageFixEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-358317317")) {
            return (Boolean) ipChange.ipc$dispatch("-358317317", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "is_fix_jump_to_guide_page_android", false, true)) {
            return true;
        }
        return false;
    }

    /**
     * Short-circuit shape with true as the third argument. The related
     * isLoadOriginalHighQualityEnabled and isLoadOriginalLowSizeEnabled instead read config in
     * every mode.
     */
    public static boolean isLoadOriginalScreenshotEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1717398859")) {
            return (Boolean) ipChange.ipc$dispatch("1717398859", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "load_original_screenshot_android", true, true)) {
            return true;
        }
        return false;
    }

    /**
     * Short-circuit shape: is_navigation_bar_color_opt_v2_android is read only in mode 4, and in
     * every other mode the result is true.
     */
    public static boolean isNavigationBarColorOptEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "323988411")) {
            return (Boolean) ipChange.ipc$dispatch("323988411", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "is_navigation_bar_color_opt_v2_android", true, true)) {
            return true;
        }
        return false;
    }

    /**
     * Same short-circuit shape on pic_view_blur_opt_v3_android. Any change to this key is visible
     * only when the running mode is 4.
     */
    public static boolean isPicViewBlurOptEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "997283723")) {
            return (Boolean) ipChange.ipc$dispatch("997283723", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "pic_view_blur_opt_v3_android", true, true)) {
            return true;
        }
        return false;
    }

    /**
     * support_save_heif_target30 lacks the _android suffix that most keys here carry, so it must
     * be set under exactly this name.
     */
    public static boolean isSaveHeifSupported() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-28998794")) {
            return (Boolean) ipChange.ipc$dispatch("-28998794", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "support_save_heif_target30", true, true)) {
            return true;
        }
        return false;
    }

    /**
     * Trace: in mode 4 each getBoolean call receives false as its third argument, and in any other
     * mode it receives true. The result is v3's answer ORed with v4's. Doraemon.getRunningMode is
     * called again for each lookup that actually runs.
     */
    public static boolean isSendWebpSupported() {
        IpChange ipChange = $ipChange;
        // The support test is negated here, so the config path comes first and the dispatch return
        // comes last. The behaviour matches the other getters.
        if (!AndroidInstantRuntime.support(ipChange, "980006039")) {
            // Unlike the OR-ed getters, the mode check is passed into getBoolean as its third
            // argument rather than OR-ed in front, so its value decides the result in every mode.
            // The v4 key is read only when the v3 lookup returns false.
            return GaeaConfigInterface.getInstance().getBoolean("general", "support_send_webp_v3_android", Doraemon.getRunningMode() != 4, true) || GaeaConfigInterface.getInstance().getBoolean("general", "support_send_webp_v4_android", Doraemon.getRunningMode() != 4, true);
        }
        return (Boolean) ipChange.ipc$dispatch("980006039", new Object[0]);
    }

    /**
     * Callers get true in every mode other than 4, whatever need_insert_to_dcim_android holds, so
     * editing that key only has an effect in mode 4.
     */
    public static boolean isInsertToDcimNeeded() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-207607451")) {
            return (Boolean) ipChange.ipc$dispatch("-207607451", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "need_insert_to_dcim_android", false, true)) {
            return true;
        }
        return false;
    }

    /**
     * Short-circuit shape with true as the third argument to getBoolean; the key is read only in
     * mode 4.
     */
    public static boolean isHonorNewSearchOpened() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-236996374")) {
            return (Boolean) ipChange.ipc$dispatch("-236996374", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "open_honor_new_search_android", true, true)) {
            return true;
        }
        return false;
    }

    /**
     * Neither this getter nor isHonorNewSearchOpened reads the other's key. In mode 4 the two can
     * therefore be true or false in any combination.
     */
    public static boolean isHonorQueryWithMediaTypeOpened() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "59124880")) {
            return (Boolean) ipChange.ipc$dispatch("59124880", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "open_honor_query_with_media_type_android", false, true)) {
            return true;
        }
        return false;
    }

    /**
     * Gates only whether dynamic sorting is on. The rule itself comes from
     * getAlbumDynamicSortRule, which reads its own key in every mode regardless of this flag.
     */
    public static boolean isAlbumDynamicSortEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "822617019")) {
            return (Boolean) ipChange.ipc$dispatch("822617019", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "album_dynamic_sort_android", false, true)) {
            return true;
        }
        return false;
    }

    /**
     * Short-circuit shape on open_new_portrait_group_v2_android, which is consulted only in mode
     * 4.
     */
    public static boolean isNewPortraitGroupOpened() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-654830684")) {
            return (Boolean) ipChange.ipc$dispatch("-654830684", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "open_new_portrait_group_v2_android", true, true)) {
            return true;
        }
        return false;
    }

    /**
     * Short-circuit shape with false as the third argument; album_folder_click_count_v2_android is
     * read only in mode 4.
     */
    public static boolean isAlbumFolderClickCountEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1864608829")) {
            return (Boolean) ipChange.ipc$dispatch("-1864608829", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "album_folder_click_count_v2_android", false, true)) {
            return true;
        }
        return false;
    }

    /**
     * Outside mode 4 the result is true whatever open_sdk_auth_check_android holds, so disabling
     * the check through config works only in mode 4.
     */
    public static boolean isSdkAuthCheckOpened() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1127278754")) {
            return (Boolean) ipChange.ipc$dispatch("1127278754", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "open_sdk_auth_check_android", true, true)) {
            return true;
        }
        return false;
    }

    /**
     * This is the only getter that reads the "im" group and the only one that caches its answer.
     * Config changes made after the first successful read are not seen until accessibilityOptCache
     * is reset. No running-mode check applies here.
     */
    public static boolean isImAccessibilityOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1812868787")) {
            return (Boolean) ipChange.ipc$dispatch("1812868787", new Object[0]);
        }
        // The null test is the cache-miss check. A stored Boolean.FALSE is non-null, so a false
        // answer is cached just like a true one.
        if (accessibilityOptCache == null) {
            accessibilityOptCache = Boolean.valueOf(GaeaConfigInterface.getInstance().getBoolean("im", "im_opt_accessibility_0224_android", false, true));
        }
        return accessibilityOptCache.booleanValue();
    }

    /**
     * This and the two getters after it, for the cached and bitmap compression flags, share the
     * short-circuit shape with true as the third argument. In mode 4 they differ only by key.
     */
    public static boolean isCompressNetInfoOptEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-840602392")) {
            return (Boolean) ipChange.ipc$dispatch("-840602392", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "compress_net_info_opt_android", true, true)) {
            return true;
        }
        return false;
    }

    /**
     * The compressed_cache_opt_v2_android key is consulted only in mode 4; every other mode gets
     * true directly.
     */
    public static boolean isCompressedCacheOptEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-85392064")) {
            return (Boolean) ipChange.ipc$dispatch("-85392064", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "compressed_cache_opt_v2_android", true, true)) {
            return true;
        }
        return false;
    }

    /**
     * Short-circuit shape on compressor_bitmap_android. It is separate from
     * isCompressorNoneUriEnabled and isCompressorSharpnessOptEnabled, which read config in every
     * mode.
     */
    public static boolean isCompressorBitmapEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-143022847")) {
            return (Boolean) ipChange.ipc$dispatch("-143022847", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "compressor_bitmap_android", true, true)) {
            return true;
        }
        return false;
    }

    /**
     * The result is false only in mode 4 when attendance_camera_upload_count_android reads false.
     */
    public static boolean isAttendanceCameraUploadCountEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "866101251")) {
            return (Boolean) ipChange.ipc$dispatch("866101251", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        // Same shape as its neighbours, but the fourth argument to getBoolean is false here, where
        // most OR-ed getters pass true.
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "attendance_camera_upload_count_android", false, false)) {
            return true;
        }
        return false;
    }

    /**
     * Short-circuit shape with true as the third argument; track_decode_bitmap_fail_android is
     * read only in mode 4.
     */
    public static boolean isTrackDecodeBitmapFailEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1052782406")) {
            return (Boolean) ipChange.ipc$dispatch("-1052782406", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "track_decode_bitmap_fail_android", true, true)) {
            return true;
        }
        return false;
    }

    /**
     * In mode 4 the result is exactly what getBoolean returns for video_preview_nav_to_dd_android;
     * elsewhere it is true.
     */
    public static boolean isVideoPreviewNavToDdEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1407217905")) {
            return (Boolean) ipChange.ipc$dispatch("-1407217905", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "video_preview_nav_to_dd_android", true, true)) {
            return true;
        }
        return false;
    }

    /**
     * Short-circuit shape with true as the third argument to getBoolean.
     */
    public static boolean isSendSmartAlbumVideoFixEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "625749626")) {
            return (Boolean) ipChange.ipc$dispatch("625749626", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "fix_send_smart_album_video_android", true, true)) {
            return true;
        }
        return false;
    }

    /**
     * Unlike isSendSmartAlbumVideoFixEnabled just above, this passes false as the third argument,
     * though the short-circuit shape is the same.
     */
    public static boolean isSmartAlbumCropFixEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "908218418")) {
            return (Boolean) ipChange.ipc$dispatch("908218418", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        if (exactBoolean || GaeaConfigInterface.getInstance().getBoolean("general", "fix_smart_album_crop_android", false, true)) {
            return true;
        }
        return false;
    }

    public static boolean isGifDecoderMemoryOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "459178478")) {
            return (Boolean) ipChange.ipc$dispatch("459178478", new Object[0]);
        }
        // Config-only getter: there is no running-mode check, so the result comes straight from
        // getBoolean in every mode.
        return GaeaConfigInterface.getInstance().getBoolean("general", "gif_decoder_memory_opt_android", true, true);
    }

    /**
     * Config-only, like isGifDecoderMemoryOptEnabled, but with false as the third argument.
     * improve_file_name_process has no _android suffix.
     */
    public static boolean isFileNameProcessImproved() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1762894142")) {
            return (Boolean) ipChange.ipc$dispatch("-1762894142", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "improve_file_name_process", false, true);
    }

    /**
     * Config-only with false as the third argument. Nothing here inverts the value, so this
     * returns exactly what getBoolean returns for the key.
     */
    public static boolean isLargePicAvifDisabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "700269054")) {
            return (Boolean) ipChange.ipc$dispatch("700269054", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "is_disable_large_pic_avif_android", false, true);
    }

    /**
     * Delegates to isGeneralFlagEnabledByDefault, so the lookup is the three-argument getBoolean
     * with true, and the running mode is ignored. That helper has its own dispatch check, so one
     * call can pass through two support checks.
     */
    public static boolean isEncryptImgBrowseFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29183070")) {
            return (Boolean) ipChange.ipc$dispatch("29183070", new Object[0]);
        }
        return isGeneralFlagEnabledByDefault("encrypt_img_browse_fix_android");
    }

    /**
     * Config-only with true for both trailing arguments; no running-mode check applies.
     */
    public static boolean isCameraWatermarkLocationFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1447761815")) {
            return (Boolean) ipChange.ipc$dispatch("-1447761815", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "fix_camera_watermark_location_0316_android", true, true);
    }

    /**
     * Pure SDK check with no config. Build.VERSION_CODES.P is API level 28, so a device at level
     * 27 gets false and one at 28 or above gets true.
     */
    public static boolean isAndroid9OrLater() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1882874208")) {
            return (Boolean) ipChange.ipc$dispatch("-1882874208", new Object[0]);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return true;
        }
        return false;
    }

    /**
     * Config-only read. It is independent of isLoadOriginalLowSizeEnabled, and nothing here stops
     * both from returning true at once.
     */
    public static boolean isLoadOriginalHighQualityEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1356115437")) {
            return (Boolean) ipChange.ipc$dispatch("-1356115437", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "load_original_high_quality_android", false, true);
    }

    /**
     * Config-only with false as the third argument, the same arguments used by the high-quality
     * variant above.
     */
    public static boolean isLoadOriginalLowSizeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-585411636")) {
            return (Boolean) ipChange.ipc$dispatch("-585411636", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "load_original_low_size_android", false, true);
    }

    /**
     * Config-only with true for both trailing arguments to getBoolean.
     */
    public static boolean isLongFileNameGenerateOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-536379761")) {
            return (Boolean) ipChange.ipc$dispatch("-536379761", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "long_file_name_generate_opt_android", true, true);
    }

    /**
     * The result comes entirely from DeviceModeUtils.isEnabled; no config key or running mode is
     * read here.
     */
    public static boolean isFallbackFlagEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1038260133")) {
            return (Boolean) ipChange.ipc$dispatch("1038260133", new Object[0]);
        }
        return DeviceModeUtils.isEnabled();
    }

    /**
     * Config-only read of video_play_local_url_0706_android, consulted in every mode.
     */
    public static boolean isVideoPlayLocalUrlEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-467703246")) {
            return (Boolean) ipChange.ipc$dispatch("-467703246", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "video_play_local_url_0706_android", true, true);
    }

    /**
     * Config-only read with the same argument pattern as isVideoPlayLocalUrlEnabled, on a separate
     * key.
     */
    public static boolean isVideoKitCacheEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "433092166")) {
            return (Boolean) ipChange.ipc$dispatch("433092166", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "video_kit_enable_cache_0706_android", true, true);
    }

    /**
     * Config-only with true for both trailing arguments.
     */
    public static boolean isMaxBitmapImageDecoderOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1533066373")) {
            return (Boolean) ipChange.ipc$dispatch("-1533066373", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "max_bitmap_image_decoder_opt_android", true, true);
    }

    /**
     * Config-only read of the v2 key; no running-mode check applies.
     */
    public static boolean isAdaptiveUrlFromPixelOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "592472528")) {
            return (Boolean) ipChange.ipc$dispatch("592472528", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "adaptive_url_from_pixel_opt_v2_android", true, true);
    }

    /**
     * The mode test goes in as the third argument and false as the fourth.
     * checkVideoThumbExist_android is camelCase rather than snake_case, so it must be set with
     * that exact spelling.
     */
    public static boolean isVideoThumbExistCheckEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1482791614")) {
            return (Boolean) ipChange.ipc$dispatch("1482791614", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "checkVideoThumbExist_android", Doraemon.getRunningMode() != 4, false);
    }

    /**
     * Sibling of isPicViewNewDownStateOptEnabled. This one passes a fixed true as the third
     * argument, the other passes the mode test, and both pass false as the fourth.
     */
    public static boolean isPicViewDownStateOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1526257709")) {
            return (Boolean) ipChange.ipc$dispatch("1526257709", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "pic_view_down_state_opt_0626_android", true, false);
    }

    /**
     * The key is spelled pic_view_file_s_rect_opt_android, which differs from the method name. The
     * mode test is the third argument and false the fourth.
     */
    public static boolean isPicViewFileRectOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1366757113")) {
            return (Boolean) ipChange.ipc$dispatch("1366757113", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "pic_view_file_s_rect_opt_android", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isPicViewNewDownStateOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1990627651")) {
            return (Boolean) ipChange.ipc$dispatch("-1990627651", new Object[0]);
        }
        // The mode check goes in as the third argument, so getBoolean's result decides in every
        // mode.
        return GaeaConfigInterface.getInstance().getBoolean("general", "pic_view_new_down_state_opt_0626_android", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isCompressorNoneUriEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "938136206")) {
            return (Boolean) ipChange.ipc$dispatch("938136206", new Object[0]);
        }
        // Config-only, with false as the fourth argument to getBoolean.
        return GaeaConfigInterface.getInstance().getBoolean("general", "compressor_none_uri_android", true, false);
    }

    /**
     * Trace: in mode 4, getBoolean receives false then true as its last two arguments; in any
     * other mode it receives true then true.
     */
    public static boolean isPicViewRegionDecoderOptEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "399068430")) {
            return (Boolean) ipChange.ipc$dispatch("399068430", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        // The mode check is only the third argument to getBoolean here, so outside mode 4 the
        // result still comes from the config. The getters that OR the mode in front return true
        // outright instead.
        return GaeaConfigInterface.getInstance().getBoolean("general", "pic_view_region_decoder_opt_android", exactBoolean, true);
    }

    public static boolean isCompressorSharpnessOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1431310843")) {
            return (Boolean) ipChange.ipc$dispatch("1431310843", new Object[0]);
        }
        // Config-only, with false as the fourth argument to getBoolean.
        return GaeaConfigInterface.getInstance().getBoolean("general", "compressor_sharpness_opt_android", true, false);
    }

    public static boolean isPicViewShowLocalOptEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1347959372")) {
            return (Boolean) ipChange.ipc$dispatch("1347959372", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        // Like isPicViewRegionDecoderOptEnabled, the mode value is only an argument to getBoolean,
        // not a short-circuit.
        return GaeaConfigInterface.getInstance().getBoolean("general", "pic_view_show_local_opt_android", exactBoolean, true);
    }

    /**
     * Config-only with true for both trailing arguments; no mode check applies.
     */
    public static boolean isDisplayP3ColorDecodeOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "478743801")) {
            return (Boolean) ipChange.ipc$dispatch("478743801", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "display_p3_color_decode_opt_android", true, true);
    }

    /**
     * Trace: the last two arguments are (false, true) in mode 4 and (true, true) in every other
     * mode, and getBoolean's answer is returned unchanged.
     */
    public static boolean isPreViewBottomPanelBgOptEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2091146397")) {
            return (Boolean) ipChange.ipc$dispatch("-2091146397", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        // Same pattern: the mode check is an argument to getBoolean and the config result always
        // decides.
        return GaeaConfigInterface.getInstance().getBoolean("general", "pre_view_bottom_panel_bg_opt_v2_android", exactBoolean, true);
    }

    /**
     * The mode test is the third argument and false the fourth, the same pattern as
     * isShowSmartAlbumGuideOptEnabled and isSwipeToDismissOptEnabled.
     */
    public static boolean isSaveSpaceImageToSystemOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "577570665")) {
            return (Boolean) ipChange.ipc$dispatch("577570665", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "save_space_image_to_system_opt_android", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isGetCursorCountEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1611993708")) {
            return (Boolean) ipChange.ipc$dispatch("1611993708", new Object[0]);
        }
        // Goes through isGeneralFlagEnabledByDefault, so this uses the three-argument getBoolean
        // with true.
        return isGeneralFlagEnabledByDefault("enable_get_cursor_count_android");
    }

    /**
     * getBoolean's answer is the result in every mode; only its third argument changes, from true
     * outside mode 4 to false in mode 4.
     */
    public static boolean isShowSmartAlbumGuideOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-77554184")) {
            return (Boolean) ipChange.ipc$dispatch("-77554184", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "show_smart_album_guide_opt_android", Doraemon.getRunningMode() != 4, false);
    }

    /**
     * Passes true explicitly, which produces the same getBoolean call
     * isGeneralFlagEnabledByDefault would make. enable_media_data_repository_v3 has no _android
     * suffix.
     */
    public static boolean isMediaDataRepositoryEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1486931441")) {
            return (Boolean) ipChange.ipc$dispatch("-1486931441", new Object[0]);
        }
        return isGeneralFlagEnabledWithDefault("enable_media_data_repository_v3", true);
    }

    /**
     * The mode test is the third argument and false the fourth, so getBoolean's answer is returned
     * in every mode.
     */
    public static boolean isSwipeToDismissOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "760517922")) {
            return (Boolean) ipChange.ipc$dispatch("760517922", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "swipe_to_dismiss_opt_android", Doraemon.getRunningMode() != 4, false);
    }

    public static boolean isWebpInPieEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2004641939")) {
            return (Boolean) ipChange.ipc$dispatch("-2004641939", new Object[0]);
        }
        // Goes through isGeneralFlagEnabled, so this uses the three-argument getBoolean with false.
        return isGeneralFlagEnabled("enable_webp_in_pie_android");
    }

    /**
     * exactBoolean holds the same value as an inline != 4 test. Unlike isSwipeToDismissOptEnabled,
     * the fourth argument here is true.
     */
    public static boolean isBottomBarOverlapFixEnabled() {
        boolean exactBoolean;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-181281492")) {
            return (Boolean) ipChange.ipc$dispatch("-181281492", new Object[0]);
        }
        if (Doraemon.getRunningMode() != 4) {
            exactBoolean = true;
        } else {
            exactBoolean = false;
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "fix_bottom_bar_overlap_android", exactBoolean, true);
    }

    /**
     * Config-only with false as the third argument to getBoolean.
     */
    public static boolean isFoldPhotoAlbumFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1088014002")) {
            return (Boolean) ipChange.ipc$dispatch("1088014002", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "fix_fold_photo_album_opt_v2_android", false, true);
    }

    /**
     * Config-only with true for both trailing arguments to getBoolean.
     */
    public static boolean isTryToStopFixEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-867120161")) {
            return (Boolean) ipChange.ipc$dispatch("-867120161", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", "fix_try_to_stop_android", true, true);
    }

    /**
     * Returns getString's result unparsed. The literal passed as the third argument is a JSON
     * object with four entries, and each value joins a label and a storage path with an @ sign.
     */
    public static String getAlbumDynamicSortRule() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1207401564")) {
            return (String) ipChange.ipc$dispatch("-1207401564", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getString("general", "get_album_dynamic_sort_rule_android", "{\"Camera\":\"chat_camera@DCIM/Camera\",\"Screenshots\":\"chat_screenshots@DCIM/Screenshots\",\"Download\":\"chat_download@Download\",\"WeiXin\":\"WeiXin@Pictures/WeiXin\"}", true);
    }

    public static String getBlackVideoConfigs() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2089429905")) {
            return (String) ipChange.ipc$dispatch("2089429905", new Object[0]);
        }
        // Raw string from getString; no parsing or validation happens in this class.
        return GaeaConfigInterface.getInstance().getString("general", "black_video_configs_android", "", true);
    }

    /**
     * str is forwarded without any check, so a null or unknown key reaches getBoolean unchanged.
     */
    public static boolean isGeneralFlagEnabled(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1258030820")) {
            // The key goes in the argument array so that the dispatched call receives the same
            // input as the body.
            return (Boolean) ipChange.ipc$dispatch("1258030820", new Object[]{str});
        }
        // Lookup through the three-argument getBoolean with false. Unlike the four-argument
        // getters, it ignores the running mode. isWebpInPieEnabled relies on it.
        return GaeaConfigInterface.getInstance().getBoolean("general", str, false);
    }

    /**
     * Generalises the other two helpers: z becomes the third argument. Calling this with false or
     * true issues the same getBoolean call as isGeneralFlagEnabled or
     * isGeneralFlagEnabledByDefault, each of which also has its own support check.
     */
    public static boolean isGeneralFlagEnabledWithDefault(String str, boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "344295416")) {
            // Boolean.valueOf boxes z so that both arguments fit the Object array passed to
            // ipc$dispatch.
            return (Boolean) ipChange.ipc$dispatch("344295416", new Object[]{str, Boolean.valueOf(z)});
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", str, z);
    }

    public static boolean isItemContentSizeOptEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1208102910")) {
            return (Boolean) ipChange.ipc$dispatch("1208102910", new Object[0]);
        }
        // The mode check is the third argument and false the fourth, so getBoolean's result is
        // returned in every mode.
        return GaeaConfigInterface.getInstance().getBoolean("general", "get_item_content_size_opt_android", Doraemon.getRunningMode() != 4, false);
    }

    public static String getPicViewShouldOptThreshold() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2004964765")) {
            return (String) ipChange.ipc$dispatch("-2004964765", new Object[0]);
        }
        // The threshold comes back as a String, not a number, so callers have to parse it. This
        // lookup goes through getString with three arguments, while the other String getters pass
        // four.
        return GaeaConfigInterface.getInstance().getString("general", "pic_view_should_opt_v2_threshold_android", "");
    }

    /**
     * Used by isEncryptImgBrowseFixEnabled and isGetCursorCountEnabled. With no mode check, both
     * return the config answer in every mode.
     */
    public static boolean isGeneralFlagEnabledByDefault(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "778493093")) {
            return (Boolean) ipChange.ipc$dispatch("778493093", new Object[]{str});
        }
        return GaeaConfigInterface.getInstance().getBoolean("general", str, true);
    }
}
