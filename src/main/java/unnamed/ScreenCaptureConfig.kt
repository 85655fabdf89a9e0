package unnamed

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface

/**
 * The remote switches of screen capture detection: whether it runs, whether the media query goes
 * through query arguments, and the path keywords a capture's file path must hold.
 */
object ScreenCaptureConfig {
    private const val MODULE = "screen_capture"

    @JvmStatic
    fun isScreenCaptureDetectEnabled(): Boolean =
        GaeaConfigInterface.getInstance().getBoolean(MODULE, "detect_enabled", false)

    @JvmStatic
    fun useBundleQuery(): Boolean =
        GaeaConfigInterface.getInstance().getBoolean(MODULE, "bundle_query", true)

    /** A JSON object whose "value" array lists the path keywords. */
    @JvmStatic
    fun getScreenCaptureStorageKeywords(): String? =
        GaeaConfigInterface.getInstance().getString(MODULE, "storage_keywords", "{\"value\":[\"screenshot\",\"screenrecord\"]}")
}
