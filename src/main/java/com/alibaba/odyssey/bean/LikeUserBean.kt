/*
 * Serializable user record whose equality compares userId, nick and avatarMediaId, the same three
 * fields the generated hashCode uses.
 */
package com.alibaba.odyssey.bean

import java.io.Serializable

data class LikeUserBean (var userId: Long, var nick: String?, var avatarMediaId: String?) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeUserBean) return false

        if (userId != other.userId) return false
        if (nick != other.nick) return false
        if (avatarMediaId != other.avatarMediaId) return false

        return true
    }

}
