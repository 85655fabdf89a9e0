/*
 * Supplies fixed decoration settings for a running-conference screen through the
 * DecorContentStrategy contract: both float-showing flags are false, there is no title or bottom
 * control fragment, and the status-bar gravity is 17. Each getter first reads the companion hook.
 * When AndroidInstantRuntime reports that the hook supports that getter's id, the getter returns
 * the hook's dispatched result, cast to the property type, instead of the constant.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.alibaba.android.teleconf.mozi.v3.conf.running.DecorContentStrategy
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

class DefaultDecorContentStrategy : DecorContentStrategy {

    companion object {
        // Hot-patch hook; when set, calls are redirected through it.
        @Transient
        private var `$ipChange`: IpChange? = null
    }

    override val allowOtherViewInBottomFloatShowing: Boolean
        get() {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "1540776672")) {
                // The hook receives this instance as its only argument, and a result that is not a
                // Boolean makes the cast throw.
                return ipChange!!.`ipc$dispatch`("1540776672", arrayOf<Any?>(this)) as Boolean
            }
            return false
        }

    override val allowViewInTopFloatShowing: Boolean
        get() {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "700960122")) {
                return ipChange!!.`ipc$dispatch`("700960122", arrayOf<Any?>(this)) as Boolean
            }
            return false
        }

    override val bottomControlFragment: Fragment?
        get() {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-1407123609")) {
                return ipChange!!.`ipc$dispatch`("-1407123609", arrayOf<Any?>(this)) as Fragment?
            }
            return null
        }

    override val statusBarGravity: Int
        get() {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "1701648583")) {
                return ipChange!!.`ipc$dispatch`("1701648583", arrayOf<Any?>(this)) as Int
            }
            // This value is returned whenever the hook is absent or does not support this id, and
            // no other state is read.
            return 17
        }

    override val titleFragment: Fragment?
        get() {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "236884365")) {
                return ipChange!!.`ipc$dispatch`("236884365", arrayOf<Any?>(this)) as Fragment?
            }
            return null
        }
}
