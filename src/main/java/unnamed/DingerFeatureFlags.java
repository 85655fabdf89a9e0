/*
 * Every switch reader passes a fixed key to ConfigSwitch2.c. getSwitch lets the caller choose all
 * three arguments, while on() fixes the second at false and the third at true.
 * isGetDeviceListOnInitEnabled calls ConfigSwitch2.c itself so it can pass a default of true. No
 * state is kept here, so each call asks ConfigSwitch2 again.
 */
package unnamed;

/**
 * The recording badge's feature switches, read from the remote config ("dinger" module); a switch
 * the config does not hold is off, unless its doc says otherwise.
 */
public final class DingerFeatureFlags {
    /**
     * The private constructor keeps the class from being instantiated, since it has only static
     * methods.
     */
    private DingerFeatureFlags() {
    }

    /**
     * All three arguments are passed through unchanged. Callers choose the default and the third
     * flag, which on() fixes.
     */
    public static boolean getSwitch(String key, boolean defaultValue, boolean flag) {
        return ConfigSwitch2.c(key, defaultValue, flag);
    }

    /**
     * Every named reader except isGetDeviceListOnInitEnabled goes through on(). Changing the
     * arguments here changes all of them at once.
     */
    private static boolean on(String key) {
        return ConfigSwitch2.c(key, false, true);
    }

    public static boolean isBleStatusCacheEnabled() {
        return on("ble_status_cache");
    }

    public static boolean isChangeRecordModeEnabled() {
        return on("change_record_mode");
    }

    public static boolean isDeviceNameEnabled() {
        return on("device_name");
    }

    public static boolean isDeviceValidationEnabled() {
        return on("device_validation");
    }

    public static boolean isFileListObserverEnabled() {
        return on("file_list_observer");
    }

    public static boolean isFileSizeEnabled() {
        return on("file_size");
    }

    public static boolean isFileSyncCheckEnabled() {
        return on("file_sync_check");
    }

    /**
     * This reader follows the same rule as the Enabled readers, despite its different name.
     */
    public static boolean isFixA1AudioPlayBug() {
        return on("fix_a1_audio_play");
    }

    /** Whether the start lists the user's badges and syncs their files kept in the cloud (on unless the config turns it off). */
    public static boolean isGetDeviceListOnInitEnabled() {
        // This reader skips on() because its default must be true. Routing it through on() would
        // turn it off when the config lacks the key.
        return ConfigSwitch2.c("get_device_list_on_init", true, true);
    }

    public static boolean isH5OtaCheckOffsetEnabled() {
        return on("h5_ota_check_offset");
    }

    public static boolean isMinuteV2Enabled() {
        return on("minute_v2");
    }

    public static boolean isOpenApiErrorCodeEnabled() {
        return on("open_api_error_code");
    }

    public static boolean isOptDuplicateUploadEnabled() {
        return on("opt_duplicate_upload");
    }

    public static boolean isUnbindFilesEnabled() {
        return on("unbind_files");
    }

    public static boolean isWebReleaseTryStopAsrEnabled() {
        return on("web_release_try_stop_asr");
    }

    public static boolean isA1SortFileListEnabled() {
        return on("a1_sort_file_list");
    }

    public static boolean isBleCloseEventEnabled() {
        return on("ble_close_event");
    }

    public static boolean isBleObserveEnabled() {
        return on("ble_observe");
    }

    public static boolean isCloudStorageEnabled() {
        return on("cloud_storage");
    }

    public static boolean isDevicePropertyReportEnabled() {
        return on("device_property_report");
    }

    public static boolean isEncryptEnabled() {
        return on("encrypt");
    }

    public static boolean isIotEventEnabled() {
        return on("iot_event");
    }

    /**
     * Same rule as the other on() readers; only the name differs.
     */
    public static boolean isOtaCancelSupported() {
        return on("ota_cancel");
    }

    public static boolean isRecCmd0908Enabled() {
        return on("rec_cmd_0908");
    }

    public static boolean isRecStreamingEnabled() {
        return on("rec_streaming");
    }

    public static boolean isRecordModeCheckEnabled() {
        return on("record_mode_check");
    }

    public static boolean isResumeAsRecordingEnabled() {
        return on("resume_as_recording");
    }

    public static boolean isSyncTimeEnabled() {
        return on("sync_time");
    }

    public static boolean isUnbindCloudCleanEnabled() {
        // The key string is the only link to the config entry. Changing it reads a different
        // switch, with no compile-time check.
        return on("unbind_cloud_clean");
    }
}
