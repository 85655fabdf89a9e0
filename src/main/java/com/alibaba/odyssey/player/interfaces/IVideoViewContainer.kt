package com.alibaba.odyssey.player.interfaces

/** A view that holds the player's video view and is told how playback goes. */
interface IVideoViewContainer {
    fun onVideoRenderStart(videoWidth: Int, videoHeight: Int)

    fun onVideoComplete()

    fun onVideoLoopCompletion()
}
