package com.alibaba.android.teleconf.mozi.setting.data.item

import com.alibaba.android.teleconf.mozi.setting.data.AbstractSimpleTeleSetting
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey

/** Whether a one-to-one call that rings during another call answers busy. */
class ForbidAudioTalkSendBusySetting : AbstractSimpleTeleSetting(TeleSettingKey.ForbidAudioTalkSendBusy, "conf_setting_forbid_p2p_send_busy", false)
