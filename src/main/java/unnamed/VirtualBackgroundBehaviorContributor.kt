/*
 * Adds a VirtualBackgroundBehavior to a conference session's behaviors only when the session's
 * gray config enables virtual background.
 */
package unnamed

import com.alibaba.android.mozisdk.SessionConfig
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.teleconf.mozi.behavior.BehaviorManager
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin

@RegisterPlugin("dt_tele_plugin_behavior_contributor")
open class VirtualBackgroundBehaviorContributor : BehaviorManager.BehaviorContributor {
    override fun createBehaviors(confSession: IConfSession?): List<Behavior> {
        val behaviors = mutableListOf<Behavior>()
        // Comparing with == true makes a null session, a null config or a non-boolean property
        // count as disabled, which returns an empty list.
        val isVirtualBackgroundEnabled =
            confSession?.sessionConfig?.getProperty(SessionConfig.GrayKey.IS_VIRTUAL_BACKGROUND_ENABLED) == true
        if (isVirtualBackgroundEnabled) {
            behaviors.add(VirtualBackgroundBehavior())
        }
        return behaviors
    }
}
