package unnamed

import android.app.Application

/** The environment the app runs in: its Application. */
class RuntimeEnvironment private constructor() {
    val application: Application
        get() = AppContextHolder2.getInstance().application

    companion object {
        private val INSTANCE = RuntimeEnvironment()

        @JvmStatic
        fun get(): RuntimeEnvironment = INSTANCE
    }
}
