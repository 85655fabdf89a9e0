package unnamed

import com.alibaba.android.dingtalk.videokit.base.sdk.MediaAspectRatio

import com.alibaba.android.flash.detail.av.MediaPlayListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The player of a minutes recording (by its address and length in ms). This build has no media
 * engine: it keeps the position and the playing state and tells its listeners of them.
 */
class PlayController(val playUrl: String, val isVideo: Boolean, val duration: Long) {
    private val listeners = CopyOnWriteArrayList<MediaPlayListener>()
    var position = 0
        private set
    var isPlaying = false
        private set

    private var aspectRatio = MediaAspectRatio.DW_FIT_CENTER

    /** Whether the video is wider than high: unknown without a media engine, so false. */
    val isLandscape: Boolean
        get() = false

    /** How the video fills its view. */
    fun setAspectRatio(ratio: MediaAspectRatio) {
        aspectRatio = ratio
    }

    fun addPlayListener(listener: MediaPlayListener) {
        listeners.addIfAbsent(listener)
    }

    fun removePlayListener(listener: MediaPlayListener) {
        listeners.remove(listener)
    }

    /** Moves to the position (ms, within the length) and plays on from there when asked. */
    fun seekTo(position: Int, play: Boolean) {
        this.position = position.coerceIn(0, duration.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
        for (listener in listeners) {
            listener.onPlayProgressUpdate(this.position, duration.toInt())
        }
        if (play && !isPlaying) {
            isPlaying = true
            for (listener in listeners) {
                listener.onPlayStart(false)
            }
        }
    }

    /** Tells the listeners the position again, so that what marks the playing text is drawn anew. */
    fun refreshHighlight() {
        for (listener in listeners) {
            listener.onPlayProgressUpdate(position, duration.toInt())
        }
    }

    fun release() {
        isPlaying = false
        listeners.clear()
    }
}
