/*
 * Reports one shared USB audio input device as available while the audio manager lists any USB
 * input, and as unavailable otherwise. start registers a device callback and checks once; each
 * added or removed device triggers the same full re-check, and stop unregisters and reports the
 * device unavailable.
 */
package com.alibaba.android.mozisdk.audio

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.alibaba.android.mozisdk.conf.AudioType
import unnamed.Logger

@RequiresApi(Build.VERSION_CODES.M)
class UsbAudioInputDetector(context: Context) : AbstractAudioDeviceDetector(
        AudioType.UsbAudioInput
) {

    private val usbDevice = UsbAudioInputDevice(context)

    private val audioManagerLazy = lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    private val deviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
            super.onAudioDevicesAdded(addedDevices)
            updateAvailability()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
            super.onAudioDevicesRemoved(removedDevices)
            updateAvailability()
        }
    }

    override fun start() {
        Logger.log("UsbAudioInputDetector", "startDetect")
        // A null handler puts callbacks on the main looper; the direct call gives a result without
        // waiting for a device change.
        getAudioManager().registerAudioDeviceCallback(deviceCallback, null)
        updateAvailability()
    }

    override fun stop() {
        Logger.log("UsbAudioInputDetector", "stopDetect")
        getAudioManager().unregisterAudioDeviceCallback(deviceCallback)
        // Reported even if a USB input is still attached.
        onDeviceUnavailable(usbDevice)
    }

    private fun getAudioManager() = audioManagerLazy.value

    private fun updateAvailability() {
        var usbInputAvailable = false
        getAudioManager().getDevices(AudioManager.GET_DEVICES_INPUTS).forEach {
            // On API 26 and above USB headsets count as well; older levels only know
            // TYPE_USB_DEVICE.
            if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        it.type == AudioDeviceInfo.TYPE_USB_DEVICE || it.type == AudioDeviceInfo.TYPE_USB_HEADSET
                    } else {
                        it.type == AudioDeviceInfo.TYPE_USB_DEVICE
                    }
            ) {
                usbInputAvailable = true
                // This only ends the current lambda call; the loop goes on, but the flag can only
                // stay true.
                return@forEach
            }
        }

        if (usbInputAvailable) {
            Logger.log("UsbAudioInputDetector", "checkUsbAudioInputDeviceAvailable onDeviceAvailable")
            onDeviceAvailable(usbDevice)
        } else {
            Logger.log(
                "UsbAudioInputDetector", "checkUsbAudioInputDeviceAvailable onDeviceUnavailable"
            )
            onDeviceUnavailable(usbDevice)
        }
    }

    companion object
}
