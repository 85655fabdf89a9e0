/*
 * Sits between a PlayController and its observers: one shared MediaPlayListener is registered on
 * the controller, tracks whether playback is running, and passes each callback on to the
 * IFlashPlayInfoListeners in the order they were added. A FlashPlayDataHandler is built only if
 * detailData is already set when attachPlayController runs, its enableDoaGray is true and
 * FlashDetailUtils.isUploadBiz accepts it. The DOA flag is cached so that a handler built later
 * starts with the latest value. release() detaches and releases the controller and handler and
 * resets every field.
 */
package unnamed

import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.av.FlashPlayDataHandler
import com.alibaba.android.flash.detail.av.IFlashPlayInfoListener
import com.alibaba.android.flash.detail.av.MediaPlayListener

class FlashPlayManager() {
    private val listeners: MutableSet<IFlashPlayInfoListener>
    var playController: PlayController? = null
        private set
    var dataHandler: FlashPlayDataHandler? = null
        private set
    var detailData: DetailData? = null
    private var doaEnabled: Boolean = false
    var isPlaying: Boolean = false
        private set
    /**
     * A single instance, so release() removes exactly the listener that attachPlayController
     * added.
     */
    private val playListener: MediaPlayListener = object : MediaPlayListener {
        override fun onPlayStart(flag: Boolean) {
            isPlaying = true
            for (listener in listeners) {
                listener.onPlayStart(flag)
            }
        }

        override fun onPlayPause(flag: Boolean) {
            for (listener in listeners) {
                listener.onPlayPause(flag)
            }
        }

        override fun onPlayEnd(flag: Boolean) {
            isPlaying = false
            for (listener in listeners) {
                listener.onPlayEnd(flag)
            }
        }

        override fun onPlayProgressUpdate(
            current: Int,
            total: Int
        ) {
            for (listener in listeners) {
                listener.onPlayProgressChanged(current, total)
            }
        }
    }

    init {
        FlashLogger.debug("FlashPlayManager", "init")
        // LinkedHashSet keeps the order in which listeners were added and ignores a second add of
        // the same listener.
        listeners = LinkedHashSet()
    }

    private fun initDataHandler(playController: PlayController) {
        // The handler is built at most once until release() clears it, so a later attach keeps the
        // first handler even with a new controller.
        if (dataHandler != null) {
            FlashLogger.debug(
                "FlashPlayManager",
                "initFlashPlayDataHandler, playDataHandler has init"
            )
            return
        }
        // Copied to a local so the smart cast holds, because detailData is a mutable property.
        val data = detailData
        if (data != null) {
            FlashLogger.debug("FlashPlayManager", "initFlashPlayDataHandler")
            val handler = FlashPlayDataHandler(data, playController)
            handler.setDoaEnabled(doaEnabled)
            dataHandler = handler
        } else {
            FlashLogger.debug(
                "FlashPlayManager",
                "initFlashPlayDataHandler, but detail data null"
            )
        }
    }

    fun addListener(listener: IFlashPlayInfoListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: IFlashPlayInfoListener) {
        listeners.remove(listener)
    }

    fun setDoaEnabled(enabled: Boolean) {
        doaEnabled = enabled
        dataHandler?.setDoaEnabled(enabled)
    }

    fun attachPlayController(playController: PlayController) {
        this.playController = playController
        playController.addPlayListener(playListener)
        val flashDetailData: DetailData? = detailData
        if (flashDetailData != null && flashDetailData.enableDoaGray && FlashDetailUtils.isUploadBiz(flashDetailData)) {
            initDataHandler(playController)
        }
    }

    fun seekTo(position: Long, flag: Boolean) {
        // toInt() keeps only the low 32 bits, so positions outside the Int range wrap.
        playController?.seekTo(position.toInt(), flag)
    }

    fun release() {
        listeners.clear()
        playController?.removePlayListener(playListener)
        playController?.release()
        playController = null
        dataHandler?.release()
        dataHandler = null
        isPlaying = false
        doaEnabled = false
        detailData = null
    }

    companion object
}
