package com.alibaba.android.teleconf.mozi.setting.data.item

import com.alibaba.android.teleconf.mozi.setting.data.AbstractSimpleTeleSetting
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey

/** Whether the video call entry is shown. */
class VideoTalkCanShowSetting : AbstractSimpleTeleSetting(TeleSettingKey.VideoTalkCanShow, "conf_setting_video_talk_can_show", false)
