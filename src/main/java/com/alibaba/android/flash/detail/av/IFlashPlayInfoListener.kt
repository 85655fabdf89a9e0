package com.alibaba.android.flash.detail.av

/** Hears the detail page's playback start, pause, end and move on (the flag: from full screen). */
interface IFlashPlayInfoListener {
    fun onPlayStart(fromFullScreen: Boolean)

    fun onPlayPause(fromFullScreen: Boolean)

    fun onPlayEnd(fromFullScreen: Boolean)

    fun onPlayProgressChanged(progress: Int, max: Int)
}
