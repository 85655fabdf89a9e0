package unnamed

import android.os.Handler
import android.os.Looper
import com.alibaba.android.teleconf.widget.seekbar.SeekBarStatus

/**
 * Drives a seek bar's look from the user's touches: dragged while tracking, highlighted when the
 * drag ends, back at rest when no drag followed for a while.
 */
class StatusController(private val onStatus: (SeekBarStatus) -> Unit) {

    private val handler = Handler(Looper.getMainLooper())
    private val backToDefault = Runnable { onStatus(SeekBarStatus.Default) }

    fun startTracking() {
        handler.removeCallbacks(backToDefault)
        onStatus(SeekBarStatus.DRAG)
    }

    fun stopTracking() {
        onStatus(SeekBarStatus.HIGHLIGHT)
        handler.removeCallbacks(backToDefault)
        handler.postDelayed(backToDefault, HIGHLIGHT_MILLIS)
    }

    companion object {
        private const val HIGHLIGHT_MILLIS = 3000L
    }
}
