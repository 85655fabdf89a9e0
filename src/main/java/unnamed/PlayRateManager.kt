/*
 * Keeps one process-wide playback speed, an adjust/submit state and a lock flag, and posts
 * PlayRateChangedEvent on EventBus2 when the speed is set. A submit session begins with
 * beginSubmit, which saves the current rate into submittedRate. It ends with cancelSubmit, which
 * restores that saved rate and returns the state to INIT. updateRate and updateState change one
 * value at a time and report whether anything changed. lock and unlock flip the flag, force INIT
 * and may show a snack bar. Each method first offers the call to an installed IpChange and runs
 * its own body only when that hook does not take it.
 */
package unnamed

import android.app.Activity
import androidx.annotation.StringRes
import com.alibaba.odyssey.playrate.EnumPlayRate
import com.alibaba.odyssey.playrate.EnumPlayRateState
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

object PlayRateManager {

    /**
     * Read at the top of every method. When AndroidInstantRuntime.support accepts it for the
     * method's key, ipc$dispatch supplies the result and the local body is skipped.
     */
    private var ipChange: IpChange? = null

    private var rate = EnumPlayRate.RATE_1
    /**
     * Written only by beginSubmit and read only by cancelSubmit in this object. Because it is
     * public, cancelSubmit restores whatever value it holds at that moment.
     */
    var submittedRate = EnumPlayRate.RATE_1 // 开始提交时记录的倍速，取消提交时恢复为该值

    /**
     * Starts at INIT. lock, unlock, cancelSubmit and reset force it back to INIT, and only
     * updateState can move it to another value.
     */
    private var state = EnumPlayRateState.INIT
    /**
     * Set by lock and cleared by unlock and reset. updateRate does not consult it.
     */
    private var locked = false

    fun getRate(): EnumPlayRate {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "364328637")) {
            return ipChange!!.`ipc$dispatch`(
                "364328637",
                arrayOf(this)
            ) as EnumPlayRate
        }
        return rate
    }

    fun isAdjusting(): Boolean {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "588739253")) {
            return ipChange!!.`ipc$dispatch`("588739253", arrayOf(this)) as Boolean
        }
        return state == EnumPlayRateState.ADJUSTING
    }

    fun isInit(): Boolean {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "224333050")) {
            return ipChange!!.`ipc$dispatch`("224333050", arrayOf(this)) as Boolean
        }
        return state == EnumPlayRateState.INIT
    }

    fun isLocked(): Boolean {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "-1385303297")) {
            return ipChange!!.`ipc$dispatch`("-1385303297", arrayOf(this)) as Boolean
        }
        return locked
    }

    fun isToSubmit(): Boolean {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "1913942071")) {
            return ipChange!!.`ipc$dispatch`(
                "1913942071",
                arrayOf(this)
            ) as Boolean
        }
        return state == EnumPlayRateState.TO_SUBMIT
    }

    fun beginSubmit() {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "-1318486607")) {
            ipChange!!.`ipc$dispatch`("-1318486607", arrayOf(this))
            return
        }
        log("begin")
        // Only the rate is saved here; the state is not changed.
        submittedRate = rate
    }

    fun updateRate(rate: EnumPlayRate): Boolean {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "-1035934362")) {
            return ipChange!!.`ipc$dispatch`(
                "-1035934362",
                arrayOf(this, rate)
            ) as Boolean
        }
        log("updateRate: ", rate.toString())
        // A repeated value returns false without posting, so listeners get one event per real
        // change, carrying EnumPlayRate.getRate() of the new rate.
        if (rate == this.rate) {
            return false
        }
        this.rate = rate
        EventBus2.getDefault().post(PlayRateChangedEvent(this.rate.getRate()))
        return true
    }

    fun updateState(state: EnumPlayRateState): Boolean {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "-289403860")) {
            return ipChange!!.`ipc$dispatch`(
                "-289403860",
                arrayOf(this, state)
            ) as Boolean
        }
        log("updateState: ", state.toString())
        // Returns false when the state is unchanged. No event is posted for state changes.
        if (state == this.state) {
            return false
        }
        this.state = state
        return true
    }

    fun cancelSubmit() {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "351651806")) {
            ipChange!!.`ipc$dispatch`("351651806", arrayOf(this))
            return
        }
        log("cancelSubmit")
        // If beginSubmit was never called, the saved rate is still its initial RATE_1.
        state = EnumPlayRateState.INIT
        rate = submittedRate
        // Unlike updateRate, this posts even when nothing changed. For example, begin at RATE_1
        // and cancel with no update: listeners still receive RATE_1.
        EventBus2.getDefault().post(PlayRateChangedEvent(this.rate.getRate()))
    }

    fun reset() {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "1136709451")) {
            ipChange!!.`ipc$dispatch`("1136709451", arrayOf(this))
            return
        }
        log("reset")
        state = EnumPlayRateState.INIT
        rate = EnumPlayRate.RATE_1
        locked = false
        // Posted without checking, so listeners hear RATE_1 even when the rate was already RATE_1.
        EventBus2.getDefault().post(PlayRateChangedEvent(this.rate.getRate()))
    }

    fun lock(activity: Activity?) {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "-1502839849")) {
            ipChange!!.`ipc$dispatch`("-1502839849", arrayOf(this, activity))
            return
        }
        log("lock")
        state = EnumPlayRateState.INIT
        locked = true
        // The state and flag are already updated before this check, so a null activity only
        // suppresses the snack bar.
        if (activity == null) {
            return
        }
        // lock leaves the rate unchanged and only uses it to pick a message. RATE_1 and any rate
        // not listed show nothing.
        when (rate) {
            EnumPlayRate.RATE_3 -> {
                showToast(activity, PlayRateStrings.dt_odyssey_locked_speed_3)
            }
            EnumPlayRate.RATE_2 -> {
                showToast(activity, PlayRateStrings.dt_odyssey_locked_speed_2)
            }
            EnumPlayRate.RATE_1_5 -> {
                showToast(activity, PlayRateStrings.dt_odyssey_locked_speed_1_5)
            }
            else -> {
            }
        }
    }

    fun unlock(activity: Activity?) {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "-100350690")) {
            ipChange!!.`ipc$dispatch`("-100350690", arrayOf(this, activity))
            return
        }
        log("unlock")
        // Like lock, this leaves the rate untouched.
        state = EnumPlayRateState.INIT
        locked = false
        if (activity == null) {
            return
        }
        showToast(activity, PlayRateStrings.dt_odyssey_unlock_to_normal_speed)
    }

    fun showToast(activity: Activity, @StringRes titleRes: Int) {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "-373863389")) {
            ipChange!!.`ipc$dispatch`(
                "-373863389",
                arrayOf(this, activity, titleRes)
            )
            return
        }
        // The title comes from titleRes, the left icon font text from a string resource, and the
        // icon color from a green color resource.
        val param = FeedTopSnackBar.Param()
        param.title = ResourceUtils.getString(activity, titleRes)
        val leftIcon = ResourceUtils.getString(activity, PlayRateStrings.ding_icons_CheckCircle_filled)
        param.leftIconFont = leftIcon
        val iconColor = ResourceUtils.getColor(activity, PlayRateColors.ui_common_green1_color)
        param.leftIconColor = iconColor
        FeedTopSnackBar.show(activity, param)
    }

    fun log(vararg msgList: String) {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "-1546994838")) {
            ipChange!!.`ipc$dispatch`("-1546994838", arrayOf(this, msgList))
            return
        }
        // Every entry uses the tag PlayRateManager, and the parts are passed on unjoined.
        Logger8.log("PlayRateManager", *msgList)
    }
}
