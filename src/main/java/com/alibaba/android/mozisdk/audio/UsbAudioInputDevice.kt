/*
 * Represents USB audio input as a device needing no setup: activation reports success to the
 * callback at once, and release does nothing.
 */
package com.alibaba.android.mozisdk.audio

import android.content.Context
import com.alibaba.android.mozisdk.conf.AudioType

class UsbAudioInputDevice(context: Context) : AbstractAudioDevice(
        context,
        AudioType.UsbAudioInput
) {

    override fun activate(callback: ActivateCallback?) {
        callback?.onActivateSuccess(this)
    }

    override fun getName(): String = "UsbAudioInput"

    override fun release() {
    }
}
