/*
 * Holds a set of per-contact display flags and layout numbers as public mutable fields, with
 * getters for every field and setters for eight of them. Each accessor first asks
 * AndroidInstantRuntime.support whether the class-wide $ipChange hook takes its own string key. If
 * it does, the call goes to ipc$dispatch, and a getter returns the cast result instead of the
 * field. Otherwise the accessor reads or writes the field directly. The hook lives in the
 * companion object, so every instance shares it, and the @JvmField names let callers change fields
 * without going through the accessors.
 */
package unnamed

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

class ContactFlags {
    /**
     * Nullable, unlike the other numbers: null, the initial value, stays distinct from a count of
     * 0, and getBadgeCount passes null through unchanged.
     */
    @JvmField
    var badgeCount: Int? = null
    /**
     * Starts at 0, like offsetX, offsetY, paddingEnd, paddingStart and width; none of these
     * numbers gets a range check, so negative values are stored as given.
     */
    @JvmField
    var height: Int = 0
    @JvmField
    var muted: Boolean = false
    @JvmField
    var offsetX: Int = 0
    @JvmField
    var offsetY: Int = 0
    @JvmField
    var paddingEnd: Int = 0
    @JvmField
    var paddingStart: Int = 0
    /**
     * All Boolean flags start false until a setter or a direct field write changes them.
     */
    @JvmField
    var pinned: Boolean = false
    @JvmField
    var autoRefresh: Boolean = false
    /**
     * showAvatar, showName, offsetY and width have a getter here but no setter, so writing them
     * goes through the public field.
     */
    @JvmField
    var showAvatar: Boolean = false
    @JvmField
    var showName: Boolean = false
    @JvmField
    var width: Int = 0

    fun isAutoRefresh(): Boolean {
        val ipChange = `$ipChange`
        // The hook's answer is cast to Boolean; the field itself is read only when support returns
        // false.
        return if (AndroidInstantRuntime.support(ipChange, "-78948288")) ipChange!!.`ipc$dispatch`("-78948288", this) as Boolean else this.autoRefresh
    }

    fun setAutoRefresh(autoRefresh: Boolean) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "968863402")) {
            ipChange!!.`ipc$dispatch`("968863402", this, autoRefresh)
        } else {
            this.autoRefresh = autoRefresh
        }
    }

    fun isShowAvatar(): Boolean {
        val ipChange = `$ipChange`
        return if (AndroidInstantRuntime.support(ipChange, "-841050679")) ipChange!!.`ipc$dispatch`("-841050679", this) as Boolean else this.showAvatar
    }

    fun isShowName(): Boolean {
        val ipChange = `$ipChange`
        return if (AndroidInstantRuntime.support(ipChange, "-1274658821")) ipChange!!.`ipc$dispatch`("-1274658821", this) as Boolean else this.showName
    }

    fun getBadgeCount(): Int? {
        val ipChange = `$ipChange`
        // Cast to Int? so the hook may return null, matching the nullable field.
        return if (AndroidInstantRuntime.support(ipChange, "-1927303768")) ipChange!!.`ipc$dispatch`("-1927303768", this) as Int? else this.badgeCount
    }

    fun setBadgeCount(badgeCount: Int?) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-492394870")) {
            ipChange!!.`ipc$dispatch`("-492394870", this, badgeCount)
        } else {
            this.badgeCount = badgeCount
        }
    }

    fun isMuted(): Boolean {
        val ipChange = `$ipChange`
        return if (AndroidInstantRuntime.support(ipChange, "844800372")) ipChange!!.`ipc$dispatch`("844800372", this) as Boolean else this.muted
    }

    fun setMuted(muted: Boolean) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "146339184")) {
            ipChange!!.`ipc$dispatch`("146339184", this, muted)
        } else {
            this.muted = muted
        }
    }

    fun isPinned(): Boolean {
        val ipChange = `$ipChange`
        return if (AndroidInstantRuntime.support(ipChange, "1886019300")) ipChange!!.`ipc$dispatch`("1886019300", this) as Boolean else this.pinned
    }

    fun setPinned(pinned: Boolean) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "1286535424")) {
            ipChange!!.`ipc$dispatch`("1286535424", this, pinned)
        } else {
            this.pinned = pinned
        }
    }

    fun getOffsetX(): Int {
        val ipChange = `$ipChange`
        // Here the hook's result is cast to non-null Int, as in the other plain-number getters.
        return if (AndroidInstantRuntime.support(ipChange, "-1998589260")) ipChange!!.`ipc$dispatch`("-1998589260", this) as Int else this.offsetX
    }

    fun setOffsetX(offsetX: Int) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "709515886")) {
            ipChange!!.`ipc$dispatch`("709515886", this, offsetX)
        } else {
            this.offsetX = offsetX
        }
    }

    fun getOffsetY(): Int {
        val ipChange = `$ipChange`
        return if (AndroidInstantRuntime.support(ipChange, "830043388")) ipChange!!.`ipc$dispatch`("830043388", this) as Int else this.offsetY
    }

    fun getWidth(): Int {
        val ipChange = `$ipChange`
        return if (AndroidInstantRuntime.support(ipChange, "1093461990")) ipChange!!.`ipc$dispatch`("1093461990", this) as Int else this.width
    }

    fun getHeight(): Int {
        val ipChange = `$ipChange`
        return if (AndroidInstantRuntime.support(ipChange, "1965234826")) ipChange!!.`ipc$dispatch`("1965234826", this) as Int else this.height
    }

    fun setHeight(height: Int) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-552766376")) {
            ipChange!!.`ipc$dispatch`("-552766376", this, height)
        } else {
            this.height = height
        }
    }

    fun getPaddingStart(): Int {
        val ipChange = `$ipChange`
        return if (AndroidInstantRuntime.support(ipChange, "-1534863151")) ipChange!!.`ipc$dispatch`("-1534863151", this) as Int else this.paddingStart
    }

    fun setPaddingStart(paddingStart: Int) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-1879815439")) {
            ipChange!!.`ipc$dispatch`("-1879815439", this, paddingStart)
        } else {
            this.paddingStart = paddingStart
        }
    }

    fun getPaddingEnd(): Int {
        val ipChange = `$ipChange`
        return if (AndroidInstantRuntime.support(ipChange, "-990256548")) ipChange!!.`ipc$dispatch`("-990256548", this) as Int else this.paddingEnd
    }

    fun setPaddingEnd(paddingEnd: Int) {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "679976238")) {
            ipChange!!.`ipc$dispatch`("679976238", this, paddingEnd)
        } else {
            this.paddingEnd = paddingEnd
        }
    }

    companion object {
        /**
         * Class-wide hook that every accessor checks before doing its own work; while support
         * rejects it, all accessors act as plain field reads and writes.
         */
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
