package com.alibaba.android.flash.voice

/** Hears the state of the user's voice print change. */
interface FlashVoicePrintStateListener {
    fun onStateChanged(newState: Int)
}
