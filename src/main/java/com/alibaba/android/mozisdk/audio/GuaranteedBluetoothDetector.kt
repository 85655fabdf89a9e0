/*
 * Polls the audio manager on a private handler thread and reports a Bluetooth SCO communication
 * device as available or unavailable. onStartDetect creates the thread if needed and schedules
 * refreshRunnable, which runs refreshBluetoothState and reposts itself until a device query
 * throws. stop removes pending polls, ends the thread and reports the device unavailable.
 */
package com.alibaba.android.mozisdk.audio

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import androidx.annotation.RequiresApi
import com.alibaba.android.mozisdk.conf.AudioType
import unnamed.Logger
import unnamed.MainHandler

/**
 * 蓝牙设备检测器
 */
@RequiresApi(Build.VERSION_CODES.S)
class GuaranteedBluetoothDetector(
    val context: Context,
    graranteedBluetoothFix: Boolean
) :
    BaseBluetoothDetector(AudioType.Bluetooth) {
    /**
     * When true, the first poll waits 1 s and availability callbacks are posted to the main
     * thread.
     */
    private val guaranteedFix = graranteedBluetoothFix
    private var handler: Handler? = null
    private var handlerThread: HandlerThread? = null
    /**
     * Created on the first successful check and kept across polls and stops, so the same object is
     * reported each time.
     */
    private var bluetoothDevice: GraranteedBluetoothDevice? = null
    private var bluetoothCheckFailed = false

    private val audioManagerLazy = lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    // 每4秒轮询一次蓝牙状态，检测出错后停止轮询
    private val refreshRunnable = object : Runnable {
        override fun run() {
            refreshBluetoothState()
            if (!bluetoothCheckFailed) {
                handler?.postDelayed(this, 4000L)
            }
        }
    }

    override fun onStartDetect() {
        ensureHandlerThread()
        if (guaranteedFix) {
            // Both branches run refreshRunnable on the handler thread; only the delay before the
            // first run differs.
            handler?.postDelayed(refreshRunnable, 1000L)
        } else {
            handler?.post(refreshRunnable)
        }
    }

    /**
     * Returns true as soon as one available communication device has type TYPE_BLUETOOTH_SCO; on
     * an exception it logs, marks the check as failed and returns false.
     */
    private fun hasBluetoothDevice(audioManager: AudioManager): Boolean {
        try {
            audioManager.availableCommunicationDevices.run {
                if (size > 0) {
                    for (info in this) {
                        if (info.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.log("GuaranteedBluetoothDetector", "checkoutBluetoothDevice error ${e.message}")
            bluetoothCheckFailed = true
        }
        return false
    }

    private fun ensureHandlerThread() {
        // Only one thread exists at a time. Later start calls reuse it and its handler until stop.
        if (handlerThread != null) {
            return
        }

        handlerThread = HandlerThread("mcs_device_performance_tracker").apply {
            start()
            handler = Handler(this.looper)
        }
    }

    private fun refreshBluetoothState() {
        Logger.log("GuaranteedBluetoothDetector", "realRefreshBluetoothRejectGuaranteed")
        if (getAudioManager() == null)
            return
        // Available means SCO is off but A2DP is on and an SCO communication device exists; with
        // SCO already on, the device is only logged as in use.
        if (!getAudioManager().isBluetoothScoOn && getAudioManager().isBluetoothA2dpOn) {
            if (hasBluetoothDevice(getAudioManager())) {
                Logger.log("GuaranteedBluetoothDetector", "bluetooth device available.")

                if (bluetoothDevice == null) {
                    bluetoothDevice = GraranteedBluetoothDevice(context)
                }

                if (guaranteedFix) {
                    MainHandler.get().post {
                        onDeviceAvailable(bluetoothDevice)
                    }
                } else {
                    onDeviceAvailable(bluetoothDevice)
                }
            }
        } else if (getAudioManager().isBluetoothScoOn && getAudioManager().isBluetoothA2dpOn) {
            Logger.log("GuaranteedBluetoothDetector", "bluetooth device in use.")
        } else if (!getAudioManager().isBluetoothScoOn && !getAudioManager().isBluetoothA2dpOn) {
            Logger.log("GuaranteedBluetoothDetector", "bluetooth device not available.")
            if (getAvailableDevices().contains(bluetoothDevice)) {
                if (!hasBluetoothDevice(getAudioManager())) {
                    if (guaranteedFix) {
                        MainHandler.get().post {
                            onDeviceUnavailable(bluetoothDevice)
                        }
                    } else {
                        onDeviceUnavailable(bluetoothDevice)
                    }
                    bluetoothDevice?.reset()
                }
            }
        }
    }

    /**
     * Fields are cleared so ensureHandlerThread builds a fresh thread on the next start.
     */
    private fun releaseResources() {
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quitSafely()
        handlerThread = null
        handler = null
        // Here the unavailable report runs on the calling thread even when guaranteedFix is set.
        bluetoothDevice?.let {
            onDeviceUnavailable(it)
        }
    }

    override fun stop() {
        super.stop()
        releaseResources()
    }

    override fun onReset() {
    }

    private fun getAudioManager(): AudioManager {
        return audioManagerLazy.value
    }

    override fun start() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    }

    companion object
}
