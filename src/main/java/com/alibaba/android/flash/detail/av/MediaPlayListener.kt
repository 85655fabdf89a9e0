package com.alibaba.android.flash.detail.av

/** Hears a player start, pause, end and move on (position and length in ms). */
interface MediaPlayListener {
    fun onPlayStart(flag: Boolean)

    fun onPlayPause(flag: Boolean)

    fun onPlayEnd(flag: Boolean)

    fun onPlayProgressUpdate(current: Int, total: Int)
}
