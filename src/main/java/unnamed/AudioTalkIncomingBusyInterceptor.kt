/*
 * Rejects an incoming call while an audio-talk session is already running and the forbid-send-busy
 * setting is on. intercept gets the engine's current session and checks that both it and the
 * incoming session are audio-talk ones. It then reads the setting, and if it is enabled it logs,
 * destroys the incoming session and returns true. Every other case returns false and leaves the
 * incoming session alone.
 */
package unnamed

import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey
import com.alibaba.android.teleconf.mozi.setting.data.item.ForbidAudioTalkSendBusySetting
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

class AudioTalkIncomingBusyInterceptor : ConfEngine.ConfIncomingInterceptor {

    override fun intercept(confIncoming: IConfSession?): Boolean {
        val change = ipChange
        // When the runtime supports this method id, the IpChange dispatch result is returned in
        // place of the local logic below.
        return if (AndroidInstantRuntime.support(change, "268804757")) {
            change!!.`ipc$dispatch`(
                "268804757",
                arrayOf<Any?>(this, confIncoming)
            ) as Boolean
        } else {
            val currentConf = ConfEngine.getInstance().getCurrentSession()
            var isInterceptIncoming = false
            if (currentConf != null && confIncoming != null
                && ConfSessionUtils.isAudioTalkSession(currentConf)
                && ConfSessionUtils.isAudioTalkIncoming(confIncoming)
            ) {
                val setting = SettingsReader.instance.getSetting(
                    TeleSettingKey.ForbidAudioTalkSendBusy
                ) as ForbidAudioTalkSendBusySetting
                if (setting.isEnabled(false)) {
                    TeleLogger.log(
                        "AudioTalkIncomingBusyInterceptor",
                        "conf incoming, local busy due to forbid"
                    )
                    // destroy is called before true is returned, so a true result always follows
                    // the teardown call.
                    confIncoming.destroy()
                    isInterceptIncoming = true
                }
            }
            isInterceptIncoming
        }
    }

    companion object {
        @Transient
        private var ipChange: IpChange? = null
    }
}
