package unnamed

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyListener

/**
 * Starts the feed module once: registers the launcher-side services (navigation, JS-API calls,
 * voice recognition) with the feed's interface. Keeps the listener the host set.
 */
object OdysseyManager {
    @Volatile
    private var initialized = false

    @Volatile
    var listener: IOdysseyListener? = null
        private set

    @JvmStatic
    @Synchronized
    fun tryInit() {
        if (initialized) {
            return
        }
        initialized = true
        com.alibaba.odyssey.service.LauncherOdysseyServiceProvider.initOdysseyServices()
    }

    @JvmStatic
    fun setListener(listener: IOdysseyListener?) {
        this.listener = listener
    }
}
