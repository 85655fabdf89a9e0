package unnamed

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface

/**
 * The switches the app shares with the UC API's configuration.
 */
object UcApiFeatureFlagWrapper {
    /** The shared switch: on, the translation check takes its earlier form. Off unless the remote config turns it on. */
    @JvmStatic
    fun isSharedFlagEnabled(): Boolean =
        GaeaConfigInterface.getInstance().getModuleSwitch("im", "uc_api_shared_flag_android", false)
}
