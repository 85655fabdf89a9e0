package com.alibaba.dingtalk.interactiveroom

import com.alibaba.dingtalk.interactiveroom.biz.RoomTypeEnum
import com.alibaba.dingtalk.interactiveroom.biz.bean.ExtRoomInfo
import com.alibaba.wukong.im.Conversation

/**
 * What interactive room a conversation stands for, read from its extensions "room_type" and
 * "room_id".
 */
object InteractiveRoomManager {
    fun getRoomType(conversation: Conversation?): RoomTypeEnum? =
        RoomTypeEnum.fromValue(conversation?.extension("room_type"))

    fun getExtRoomInfo(conversation: Conversation?): ExtRoomInfo? =
        conversation?.let { ExtRoomInfo(it.extension("room_id")) }
}
