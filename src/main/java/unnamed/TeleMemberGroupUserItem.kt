/*
 * Represents one member row in a group member list. fromMemberModel builds it from a
 * MoziMeetingGroupMemberModel by copying its group, user, nick, avatar and role fields. It also
 * turns the status into a joined flag and starts every item unfolded. itemViewType always reports
 * MEMBER unless the instant runtime supplies another value. isFoldState is the only mutable
 * property, and as a constructor property it takes part in equals and hashCode.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupMemberModel
import com.alibaba.android.teleconf.group.TeleMemberGroupItem
import com.alibaba.android.teleconf.group.TeleMemberGroupViewType
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

data class TeleMemberGroupUserItem(
    val groupId: String?,
    val uid: String?,
    val nick: String?,
    val avatar: String?,
    val role: Int,
    val isJoinState: Boolean,
    var isFoldState: Boolean
) : TeleMemberGroupItem {

    override val itemViewType: Int
        get() {
            if (AndroidInstantRuntime.support(`$ipChange`, "-1465661991")) {
                // When AndroidInstantRuntime supports this key, the dispatched result is cast to
                // Int and returned in place of MEMBER.
                return `$ipChange`!!.`ipc$dispatch`("-1465661991", *arrayOf<Any?>(this)) as Int
            }
            return TeleMemberGroupViewType.MEMBER
        }

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null

        fun fromMemberModel(memberModel: MoziMeetingGroupMemberModel): TeleMemberGroupUserItem {
            if (AndroidInstantRuntime.support(`$ipChange`, "2058522952")) {
                return `$ipChange`!!.`ipc$dispatch`(
                    "2058522952",
                    *arrayOf<Any?>(this, memberModel)
                ) as TeleMemberGroupUserItem
            }
            val role: Int = (memberModel.role)
            val uid = (memberModel.userId)
            val nick = (memberModel.nick)
            // The avatar property receives the model's media id unchanged.
            val avatar = (memberModel.avatarMediaId)
            val status = memberModel.status
            // Only a status equal to 1 counts as joined; null or any other value gives false.
            val joinState = status != null && status == 1
            val groupId = (memberModel.groupId)
            return TeleMemberGroupUserItem(
                groupId,
                uid,
                nick,
                avatar,
                role,
                joinState,
                false
            )
        }
    }

}
