package unnamed

import com.alibaba.android.teleconf.mozi.setting.data.AbstractSimpleTeleSetting
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey

/** Whether a bad network offers to call the own phone. */
class BadNetworkSetting : AbstractSimpleTeleSetting(TeleSettingKey.BadNetworkCallSelfHint, "conf_setting_bad_network_call_me", false)
