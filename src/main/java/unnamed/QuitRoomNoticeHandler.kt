/*
 * Handles quit-room sync pushes. It acknowledges them, converts the models to notice objects and
 * tells the member notifier about the whole batch. It then forwards each notice to the study-room
 * sync, if one is registered.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.InteractiveRoomManager
import com.alibaba.dingtalk.interactiveroom.biz.RoomTypeEnum
import com.alibaba.dingtalk.interactiveroom.biz.bean.QuitRoomNoticeObject
import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomNoticeModel
import com.alibaba.dingtalk.interactiveroom.sync.SyncTypeEnum
import com.alibaba.wukong.sync.SyncAck

class QuitRoomNoticeHandler : BaseRoomSyncHandler<QuitRoomNoticeModel>(
    SyncTypeEnum.QUIT.syncType,
    QuitRoomNoticeModel::class.java
) {
    override fun onReceived(data: List<QuitRoomNoticeModel>?, syncAck: SyncAck?) {
        RoomLog.info("QuitRoomNoticeHandler", "quit sync")
        // The ack is sent before conversion, so the batch counts as delivered even if a later step
        // throws.
        syncAck?.success()
        val converted = QuitRoomNoticeObject.fromModels(data)
        RoomMemberNotifier.onMemberQuited(converted)
        converted?.forEach { notice ->
            InteractiveRoomManager.getRoomSync(RoomTypeEnum.StudyRoom)?.onQuitRoom(notice)
        }
    }
}
