/*
 * Carries ids from a QuitRoomResultModel: fromModel copies entityId and roomId directly and
 * converts ownerId through NumberUtils2.toLong, returning null when the model is null.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomResultModel

/**
 * 离开房间后的数据
 */
class QuitRoomInfo {
    
    // interactiveroom entityId
    var entityId: String? = null
    
    var roomId: String? = null
    
    var ownerId: Long? = null
    
    companion object {
        fun fromModel(model: QuitRoomResultModel?): QuitRoomInfo? {
            if (model != null) {
                val roomInfo = QuitRoomInfo()
                roomInfo.entityId = model.entityId
                roomInfo.roomId = model.roomId
                roomInfo.ownerId = NumberUtils2.toLong(model.ownerId)
                return roomInfo
            }
            return null
        }
    }
}
