package com.alibaba.android.teleconf.mozi.setting.data

/**
 * The names of the stored meeting settings; [unnamed.SettingsReader] gives the setting of each.
 */
enum class TeleSettingKey {
    AutoHideConfControl,
    BadNetworkCallSelfHint,
    ChatDanmaku,
    EnhanceNoiseMusicMode,
    ForbidAudioTalkSendBusy,
    MicDefaultMutePreset,
    PageLayoutMode,
    ShowApplySpeak,
    SpeakerModeVad,
    Theme,
    VideoAutoFocusing,
    VideoMirror,
    VideoStabilization,
    VideoTalkCanShow
}
