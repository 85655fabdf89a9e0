/*
 * Picks the name to show for a user profile.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject

fun UserProfileObject.getDisplayName(): String? =
    if (this.alias == null || this.alias!!.isEmpty()) {
        this.nick
    } else {
        this.alias
    }
