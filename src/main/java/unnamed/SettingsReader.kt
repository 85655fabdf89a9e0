package unnamed

import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.teleconf.chat.setting.ChatDanmakuSetting
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey
import com.alibaba.android.teleconf.mozi.setting.data.item.ApplySpeakSetting
import com.alibaba.android.teleconf.mozi.setting.data.item.ConfThemeSetting
import com.alibaba.android.teleconf.mozi.setting.data.item.EnhanceNoiseMusicModeSetting
import com.alibaba.android.teleconf.mozi.setting.data.item.PageLayoutModeSetting
import com.alibaba.android.teleconf.mozi.setting.data.item.ForbidAudioTalkSendBusySetting
import com.alibaba.android.teleconf.mozi.setting.data.item.VideoMirrorSetting
import com.alibaba.android.teleconf.mozi.setting.data.item.VideoTalkCanShowSetting

/**
 * Gives the stored meeting setting of each key; one setting object per key, so listeners added
 * to it hear every change made through it. The sound mode's companion hands each change on to the
 * running meeting's media engine.
 */
object SettingsReader {
    private val settings = HashMap<TeleSettingKey, TeleSettingNode>()

    val instance: SettingsReader
        get() = this

    @JvmStatic
    fun getSetting(key: TeleSettingKey): TeleSettingNode = synchronized(settings) {
        settings.getOrPut(key) { create(key) }
    }

    /** The setting of the key as the session's pages read it: the user's stored setting. */
    @JvmStatic
    fun getSetting(session: IConfSession?, key: TeleSettingKey): TeleSettingNode = getSetting(key)

    private fun create(key: TeleSettingKey): TeleSettingNode = when (key) {
        TeleSettingKey.AutoHideConfControl -> AutoHideSetting()
        TeleSettingKey.BadNetworkCallSelfHint -> BadNetworkSetting()
        TeleSettingKey.ChatDanmaku -> ChatDanmakuSetting()
        TeleSettingKey.EnhanceNoiseMusicMode -> EnhanceNoiseMusicModeSetting().apply { addListener(NoiseMusicSettingCompanion()) }
        TeleSettingKey.ForbidAudioTalkSendBusy -> ForbidAudioTalkSendBusySetting()
        TeleSettingKey.MicDefaultMutePreset -> TeleSettingNode(key, "conf_setting_mic_default_mute", false)
        TeleSettingKey.PageLayoutMode -> PageLayoutModeSetting()
        TeleSettingKey.ShowApplySpeak -> ApplySpeakSetting()
        TeleSettingKey.SpeakerModeVad -> SpeakerModeVadSetting()
        TeleSettingKey.Theme -> ConfThemeSetting()
        TeleSettingKey.VideoAutoFocusing -> VideoAutoFocusSetting()
        TeleSettingKey.VideoMirror -> VideoMirrorSetting()
        TeleSettingKey.VideoStabilization -> VideoStabilizationSetting()
        TeleSettingKey.VideoTalkCanShow -> VideoTalkCanShowSetting()
    }
}
