package com.alibaba.android.teleconf.mozi.setting.data.item

import com.alibaba.android.teleconf.mozi.setting.data.AbstractSimpleTeleSetting
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey

/** Whether members' requests to speak are shown as a dialog. */
class ApplySpeakSetting : AbstractSimpleTeleSetting(TeleSettingKey.ShowApplySpeak, "conf_setting_show_apply_speak", false)
