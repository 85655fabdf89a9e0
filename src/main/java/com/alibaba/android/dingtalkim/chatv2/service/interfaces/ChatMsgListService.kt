package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import android.view.View
import com.alibaba.android.dingtalkim.chat.AnchorHelper
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.models.MessagesSelectManager
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Message
import unnamed.BaseMsgViewModel

/**
 * 消息列表服务：按页面类型访问消息列表、滚动、定位与多选
 */
interface ChatMsgListService : IChatMsgService {
    fun getListView(pageType: ChatMsgPageType): View?

    fun getViewModelList(pageType: ChatMsgPageType): List<BaseMsgViewModel>?

    fun getVisibleMsgList(pageType: ChatMsgPageType): List<BaseMsgViewModel>?

    fun getMessageSelectManager(): MessagesSelectManager?

    fun listViewForceToBottom(from: String)

    fun listViewForceToBottom(pageType: ChatMsgPageType, from: String)

    fun setListViewPaddingBottom(pageType: ChatMsgPageType, paddingBottom: Int)

    fun loadHistoryMsg(message: Message?, pageType: ChatMsgPageType)

    fun loadToAnchorImpl(messageId: Long, blink: Boolean, offset: Int, callback: Callback<Void>?,
            smooth: Boolean, pageType: ChatMsgPageType)

    fun gotoAnchor(message: Message, pageType: ChatMsgPageType)

    fun anchorToLatestCategoryMsg(pageType: ChatMsgPageType)

    fun getAnchorStatus(message: Message, from: String, listener: AnchorHelper.AnchorListener)
}
