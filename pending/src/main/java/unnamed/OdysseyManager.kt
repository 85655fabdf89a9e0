package unnamed

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyListener
import com.alibaba.odyssey.service.LauncherOdysseyServiceProvider

/**
 * Starts the feed module once: the launcher-side services (navigation, JS API calls, voice) are
 * registered the first time it is tried. Keeps the listener the host set.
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
        LauncherOdysseyServiceProvider.initOdysseyServices()
    }

    @JvmStatic
    fun setListener(listener: IOdysseyListener?) {
        this.listener = listener
    }
}
