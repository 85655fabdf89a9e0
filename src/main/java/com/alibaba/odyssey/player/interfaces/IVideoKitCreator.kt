package com.alibaba.odyssey.player.interfaces

import com.alibaba.android.dingtalk.videokit.base.IVideoKit

/** Makes the player that a video card plays with. */
fun interface IVideoKitCreator {
    fun createVideoKit(): IVideoKit
}
