/*
 * Pairs a possibly null user profile extension with a version that defaults to the elapsed
 * realtime at construction. Two wrappers of the same profile made in different milliseconds
 * therefore compare unequal. equals, hashCode and toString all use both fields.
 */
package unnamed

import android.os.SystemClock
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject

class UserProfileExtensionWrapper(
    val profile: UserProfileExtensionObject?,
    val version: Long = SystemClock.elapsedRealtime()
) {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is UserProfileExtensionWrapper -> return false
            else -> {
                if (this.profile != other.profile) return false
                if (this.version != other.version) return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // A null profile hashes as 0. This keeps hashCode consistent with equals, which treats two
        // null profiles as equal.
        var result = this.profile?.hashCode() ?: 0
        result = 31 * result + this.version.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserProfileExtensionWrapper(profile=" + this.profile + ", version=" + this.version + ")"
    }
}
