/*
 * Immutable holder for a list of starred contact emails and a flag for whether more remain,
 * compared by value. equals compares the emails list and hasMore, and hashCode mixes the same two
 * fields, so equal models hash alike.
 */
package unnamed

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

public class StarredContactModel(emails: List<String>, hasMore: Boolean) {
    @JvmField
    public val emails: List<String>

    @JvmField
    public val hasMore: Boolean

    init {
        this.emails = emails
        this.hasMore = hasMore
    }

    override fun equals(other: Any?): Boolean {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1132067380")) {
            return change!!.`ipc$dispatch`("-1132067380", arrayOf<Any?>(this, other)) as Boolean
        }
        // The same reference returns true at once; any other type, null included, returns false.
        if (this !== other) {
            if (other is StarredContactModel) {
                val model: StarredContactModel = other
                if (emails == model.emails && hasMore == model.hasMore) {
                    return true
                }
                return false
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "697241987")) {
            return change!!.`ipc$dispatch`("697241987", arrayOf<Any?>(this)) as Int
        }
        // For example, an emails hash of 5 with hasMore true gives 5 * 31 + 1 = 156; with hasMore
        // false it gives 155.
        val hashCode: Int = emails.hashCode() * 31
        var hasMoreHash: Int = (if (hasMore) 1 else 0)
        if (hasMoreHash != 0) {
            hasMoreHash = 1
        }
        return hashCode + hasMoreHash
    }

    override fun toString(): String {
        val change = `$ipChange`
        return if (AndroidInstantRuntime.support(change, "377325793")) {
            change!!.`ipc$dispatch`("377325793", arrayOf<Any?>(this)) as String
        } else """StarredContactModel(emails=""" + emails + ", hasMore=" + hasMore + ')'
    }

    private companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
