/*
 * Reports whether the Doraemon environment is enabled by passing the Doraemon context to
 * EnvironmentUtils.isEnabled. If the companion hook supports this method's id, its dispatched
 * Boolean is returned instead.
 */
package unnamed

import com.alibaba.doraemon.Doraemon
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

class DoraemonEnvironment {

    companion object {
        // Hot-patch hook; when set, calls are redirected through it.
        @Transient
        private var `$ipChange`: IpChange? = null

        @JvmStatic
        fun isDoraemonEnabled(): Boolean {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "818916985")) {
                return ipChange!!.`ipc$dispatch`("818916985", arrayOf<Any?>(this)) as Boolean
            }
            return EnvironmentUtils.isEnabled(Doraemon.getContext())
        }
    }
}
