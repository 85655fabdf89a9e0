package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread after the current message, in the order it was posted.
 */
object UiScheduler {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }
}
