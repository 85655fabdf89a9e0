/*
 * Decides whether a conversation is a study room. InteractiveRoomManager must report the room type
 * as StudyRoom, and the extended room info must exist with a non-empty room id.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.InteractiveRoomManager
import com.alibaba.dingtalk.interactiveroom.biz.RoomTypeEnum
import com.alibaba.dingtalk.interactiveroom.biz.bean.ExtRoomInfo
import com.alibaba.wukong.im.Conversation
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

object StudyRoomChecker {

    // Hot-patch hook; when set, calls are redirected through it.
    @Transient
    private var `$ipChange`: IpChange? = null

    fun isStudyRoom(conversation: Conversation?): Boolean {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "963134316")) {
            return ipChange!!.`ipc$dispatch`("963134316", arrayOf(this, conversation)) as Boolean
        }
        val interactiveRoomManager = InteractiveRoomManager
        // A null conversation is passed straight to the manager. Any other room type, missing info
        // or empty id falls through to false.
        if (interactiveRoomManager.getRoomType(conversation) == RoomTypeEnum.StudyRoom) {
            val roomInfo: ExtRoomInfo? = interactiveRoomManager.getExtRoomInfo(conversation)
            if (roomInfo != null) {
                return !roomInfo.roomId.isNullOrEmpty()
            }
        }
        return false
    }
}
