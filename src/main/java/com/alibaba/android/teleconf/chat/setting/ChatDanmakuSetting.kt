package com.alibaba.android.teleconf.chat.setting

import com.alibaba.android.teleconf.mozi.setting.data.AbstractSimpleTeleSetting
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey

/** Whether chat messages fly over the meeting picture. */
class ChatDanmakuSetting : AbstractSimpleTeleSetting(TeleSettingKey.ChatDanmaku, "conf_setting_chat_danmaku", false)
