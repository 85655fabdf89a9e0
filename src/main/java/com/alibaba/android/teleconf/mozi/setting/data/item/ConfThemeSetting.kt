package com.alibaba.android.teleconf.mozi.setting.data.item

import com.alibaba.android.teleconf.mozi.setting.data.AbstractSimpleTeleSetting
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey

/** The meeting theme setting; the chosen theme mode is kept by ThemeManager. */
class ConfThemeSetting : AbstractSimpleTeleSetting(TeleSettingKey.Theme, "conf_setting_theme_follow", false)
