package com.alibaba.android.flash.detail.av

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.flash.detail.fragment.FlashDetailBaseMediaFragment
import com.alibaba.android.rimet.R
import unnamed.FlashPlayManager
import unnamed.PlayController

/**
 * The video of a minutes with its controls: play from the current position, and full screen
 * (in or out), told to the page that holds it. No media engine draws the picture here.
 */
class FlashDetailVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var playManager: FlashPlayManager? = null
    private var player: PlayController? = null
    private var host: FlashDetailBaseMediaFragment? = null
    private val playView = TextView(context)
    private val fullScreenView = TextView(context)

    init {
        playView.setText(R.string.flash_video_play)
        fullScreenView.setText(R.string.flash_video_full_screen)
        playView.setOnClickListener { player?.let { it.seekTo(it.position, true) } }
        fullScreenView.setOnClickListener { host?.onMediaCtrlEvent(MediaCtrlEvent.FullScreen) }
        addView(playView)
        addView(fullScreenView)
    }

    fun setPlayManager(manager: FlashPlayManager) {
        playManager = manager
    }

    /** Shows the controls of the player for the page that holds the view. */
    fun bindPlayer(playController: PlayController, host: FlashDetailBaseMediaFragment) {
        player = playController
        this.host = host
    }

    fun bindPlayController(playController: PlayController, host: FlashDetailBaseMediaFragment) = bindPlayer(playController, host)

    fun onPageResume() = resume()

    fun onPageStop() = pause()

    // No picture is drawn here, so there is nothing to pause or resume with the page, nor to lay
    // out anew when full screen ends.
    fun resume() {}

    fun pause() {}

    fun exitFullScreen() = onExitFullScreen()

    fun onExitFullScreen() {}

    fun release() {
        player = null
        host = null
    }
}
