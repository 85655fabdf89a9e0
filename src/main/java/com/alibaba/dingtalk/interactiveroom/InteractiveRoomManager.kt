package com.alibaba.dingtalk.interactiveroom

import com.alibaba.dingtalk.interactiveroom.biz.RoomTypeEnum
import com.alibaba.dingtalk.interactiveroom.biz.bean.ExtRoomInfo
import com.alibaba.dingtalk.interactiveroom.sync.IRoomSync
import com.alibaba.wukong.im.Conversation

/**
 * What interactive room a conversation stands for, read from its extensions "room_type" and
 * "room_id".
 */
object InteractiveRoomManager {
    private val roomSyncs = java.util.concurrent.ConcurrentHashMap<RoomTypeEnum, IRoomSync>()

    /** Puts in (or, with null, takes out) the handling of a room kind's pushed notices. */
    fun registerRoomSync(type: RoomTypeEnum, sync: IRoomSync?) {
        if (sync == null) roomSyncs.remove(type) else roomSyncs[type] = sync
    }

    /** The handling of a room kind's pushed notices; null while no room of that kind is open. */
    fun getRoomSync(type: RoomTypeEnum): IRoomSync? = roomSyncs[type]

    fun getRoomType(conversation: Conversation?): RoomTypeEnum? =
        RoomTypeEnum.fromValue(conversation?.extension("room_type"))

    fun getExtRoomInfo(conversation: Conversation?): ExtRoomInfo? =
        conversation?.let { ExtRoomInfo(it.extension("room_id")) }
}
