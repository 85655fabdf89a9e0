package com.alibaba.android.dingtalkim.audio.controller

import android.view.MotionEvent
import android.view.View

/**
 * Records a voice message while the hold-to-talk button is pressed.
 */
interface ChatVoiceController {
    /** Handles a touch of the talk button; true when it consumed the touch. */
    fun onTouch(view: View, event: MotionEvent): Boolean

    /** The height the input panel takes while recording. */
    fun getRecordPanelHeight(): Int
}
