package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Runs the action on the main thread at most once per interval: a trigger within the interval of
 * the last run is held back and runs once when the interval ends.
 */
class ThrottledAction(private val intervalMillis: Long, private val action: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private var lastRun = 0L
    private var pending = false
    private val runnable = Runnable {
        pending = false
        lastRun = SystemClock.uptimeMillis()
        action()
    }

    fun trigger() {
        if (pending) {
            return
        }
        pending = true
        val wait = lastRun + intervalMillis - SystemClock.uptimeMillis()
        if (lastRun == 0L || wait <= 0) {
            handler.post(runnable)
        } else {
            handler.postDelayed(runnable, wait)
        }
    }

    fun cancel() {
        handler.removeCallbacks(runnable)
        pending = false
    }
}
