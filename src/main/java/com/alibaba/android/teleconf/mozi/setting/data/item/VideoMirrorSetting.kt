package com.alibaba.android.teleconf.mozi.setting.data.item

import com.alibaba.android.teleconf.mozi.setting.data.AbstractSimpleTeleSetting
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey

/** Whether the own camera picture is mirrored. */
class VideoMirrorSetting : AbstractSimpleTeleSetting(TeleSettingKey.VideoMirror, "conf_setting_video_mirror", false)
