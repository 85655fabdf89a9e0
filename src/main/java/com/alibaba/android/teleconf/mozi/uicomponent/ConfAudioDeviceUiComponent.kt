/*
 * Shows the current audio output as an icon and label before a conference, and logs analytics and
 * resets audio when tapped. It listens to AudioTypeManager from attach until onDestroy and first
 * shows the active type. Every device change goes through updateAudioType, which redraws only when
 * the type actually changes. createView must run before attach, because the first update writes to
 * the views.
 */
package com.alibaba.android.teleconf.mozi.uicomponent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.mozisdk.audio.AbstractAudioDevice
import com.alibaba.android.mozisdk.audio.AudioDeviceListener
import com.alibaba.android.mozisdk.audio.AudioTypeManager
import com.alibaba.android.mozisdk.conf.AudioType

import unnamed.Analytics
import unnamed.AudioHelper
import unnamed.AudioIconHelper
import unnamed.IdRes2
import unnamed.LayoutRes2

import java.util.LinkedHashMap

class ConfAudioDeviceUiComponent(context: Context) : ConfUiComponent(context), AudioDeviceListener {
    private lateinit var rootView: View
    private lateinit var iconView: TextView
    private lateinit var nameView: TextView
    /**
     * The last type shown; None means nothing has been drawn yet.
     */
    private var currentAudioType: AudioType = AudioType.None

    override fun attach(uiContext: UiContext) {
        super.attach(uiContext)

        AudioTypeManager.getInstance().addListener(this)

        val audioType = AudioTypeManager.getInstance().activeType

        updateAudioType(audioType)
    }

    override fun onDestroy() {
        super.onDestroy()

        AudioTypeManager.getInstance().removeListener(this)
    }

    fun createView(context: Context, parent: ViewGroup?): View {
        rootView = LayoutInflater.from(context).inflate(
            LayoutRes2.layout_conf_pre_conf_media_item,
            parent, false
        )

        iconView = rootView.findViewById(IdRes2.icon)
        nameView = rootView.findViewById(IdRes2.text)

        rootView.setOnClickListener {
            run {
                val params: MutableMap<String, String> =
                    LinkedHashMap<String, String>()
                // Read at tap time rather than taken from currentAudioType, so the log reflects
                // the manager's state at that moment.
                val audioType = AudioTypeManager.getInstance().activeType
                params["audio_type"] = audioType.name
                Analytics.trackWithParams("control_speaker", params)
                // Other types are logged only through control_speaker.
                if (audioType == AudioType.Speaker) {
                    Analytics.track("turnOffSpeaker")
                } else if (audioType == AudioType.Receiver) {
                    Analytics.track("turnOnSpeaker")
                }
                AudioHelper.resetAudio()
            }
        }

        return rootView
    }

    private fun updateAudioType(currentAudioType: AudioType) {
        // None never reaches the views, so a None type keeps the previous icon.
        if (currentAudioType == AudioType.None) return

        if (this.currentAudioType != currentAudioType) {
            AudioIconHelper.applyIcon(iconView, currentAudioType, true)
            nameView.text = AudioIconHelper.getLabel(currentAudioType)

            // For example, the first call with Speaker draws without a refresh. A later switch to
            // Receiver draws and calls refresh, and a repeated Receiver does nothing.
            if (this.currentAudioType != AudioType.None) {
                AudioIconHelper.refresh(currentAudioType)
            }

            this.currentAudioType = currentAudioType
        }
    }

    override fun onAudioDeviceChange(currentDevice: AbstractAudioDevice?) {
        // A null device is ignored rather than treated as None.
        if (currentDevice == null) return
        updateAudioType(currentDevice.audioType) //更新扬声器状态
    }

    override fun onAudioDeviceAvailable(availableDevice: AbstractAudioDevice?) {}
    override fun onAudioDeviceUnavailable(unavailableDevice: AbstractAudioDevice?) {}
}
