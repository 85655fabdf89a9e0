package unnamed

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyListener

/**
 * Starts the feed module once. Keeps the listener the host set. (The launcher-side services,
 * LauncherOdysseyServiceProvider.initOdysseyServices, join here once that class builds; see README.)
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
    }

    @JvmStatic
    fun setListener(listener: IOdysseyListener?) {
        this.listener = listener
    }
}
