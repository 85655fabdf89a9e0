package unnamed

import android.util.Log

/** Reports monitor points (a point, its state and details) to the system log. */
class Monitor private constructor() {
    fun report(point: String, state: String, detail: String?) {
        Log.i("Monitor", "$point $state $detail")
    }

    companion object {
        private val INSTANCE = Monitor()

        @JvmStatic
        fun instance(): Monitor = INSTANCE
    }
}
