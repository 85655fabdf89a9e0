package com.alibaba.android.teleconf.mozi.setting.data.item

/** The settings builder's name of [unnamed.SpeakerModeVadSetting]. */
typealias SpeakerModeVadSetting = unnamed.SpeakerModeVadSetting
