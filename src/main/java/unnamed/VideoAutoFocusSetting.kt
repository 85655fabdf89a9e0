package unnamed

import com.alibaba.android.teleconf.mozi.setting.data.AbstractSimpleTeleSetting
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey

/** Whether the camera focuses by itself. */
class VideoAutoFocusSetting : AbstractSimpleTeleSetting(TeleSettingKey.VideoAutoFocusing, "conf_setting_video_auto_focus", false)
