/*
 * Reads two remote booleans under the "screen_capture" group, each with false passed as its
 * default.
 */
package unnamed

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface

/** The remote switches of the second screen capture observer. */
object ForegroundActivityObserver {

    @JvmStatic
    fun isScreenCaptureDetectEnabled(): Boolean =
        GaeaConfigInterface.getInstance().getBoolean("screen_capture", "detect_enabled_v2", false)

    @JvmStatic
    fun isBackgroundCaptureFilterEnabled(): Boolean =
        GaeaConfigInterface.getInstance().getBoolean("screen_capture", "background_filter", false)
}
