package unnamed

import com.alibaba.android.teleconf.mozi.setting.data.AbstractSimpleTeleSetting
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey

/** Whether the meeting control bars hide by themselves. */
class AutoHideSetting : AbstractSimpleTeleSetting(TeleSettingKey.AutoHideConfControl, "conf_setting_auto_hide_control", false)
