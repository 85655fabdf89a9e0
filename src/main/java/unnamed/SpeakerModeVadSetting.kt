/*
 * Declares the SpeakerModeVad setting, passing it, conf_setting_prior_speaker and true to the base
 * setting class.
 */
package unnamed

import com.alibaba.android.teleconf.mozi.setting.data.AbstractSimpleTeleSetting
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey

class SpeakerModeVadSetting : AbstractSimpleTeleSetting(TeleSettingKey.SpeakerModeVad, "conf_setting_prior_speaker", true)
