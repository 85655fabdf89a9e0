package com.alibaba.dingtalk.interactiveroom.sync

import com.alibaba.dingtalk.interactiveroom.biz.bean.QuitRoomNoticeObject

/**
 * A room kind's handling of the room notices the server pushes.
 */
interface IRoomSync {
    fun onQuitRoom(notice: QuitRoomNoticeObject)
}
