package com.alibaba.android.flash.detail.av

import com.alibaba.android.flash.detail.DetailData
import unnamed.PlayController

/** Follows the playback of an uploaded recording for its speaker direction data, while enabled. */
class FlashPlayDataHandler(private var data: DetailData?, private var playController: PlayController?) {
    var isDoaEnabled = false
        private set

    fun setDoaEnabled(enabled: Boolean) {
        isDoaEnabled = enabled
    }

    fun release() {
        isDoaEnabled = false
        data = null
        playController = null
    }
}
