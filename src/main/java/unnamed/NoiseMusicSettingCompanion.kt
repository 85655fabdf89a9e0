/*
 * Forwards a changed noise-music setting to the current conference session. This happens only for
 * the EnhanceNoiseMusicMode key with a NoiseMusicSetting value while the session runs on the Mcs
 * engine; every other change returns early.
 */
package unnamed

import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.EngineType
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey
import com.alibaba.android.teleconf.mozi.setting.data.companion.ISettingCompanion

/**
 * 降噪音乐模式设置变化后，同步到 Mcs 引擎的会话.
 */
class NoiseMusicSettingCompanion : ISettingCompanion {
    override fun onSettingChanged(tag: TeleSettingKey, curr: Any?) {
        if (TeleSettingKey.EnhanceNoiseMusicMode != tag) {
            return
        }
        if (curr !is NoiseMusicSetting) {
            return
        }
        // With no current session there is nothing to update.
        val session: IConfSession = ConfEngine.getInstance().getCurrentSession() ?: return
        if (session.engineType !== EngineType.Mcs) {
            return
        }
        NoiseMusicController.applySetting(session, curr)
    }
}
