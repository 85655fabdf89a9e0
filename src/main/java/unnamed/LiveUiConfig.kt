package unnamed

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface

/** Switches of the live room's look. */
object LiveUiConfig {
    /** The eighth-version look of the live room's bottom items (config "live"/"enable_ui_v8", on by default). */
    @JvmStatic
    fun enableUiV8(): Boolean =
        GaeaConfigInterface.getInstance().getBoolean("live", "enable_ui_v8", true)
}
