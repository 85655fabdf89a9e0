/*
 * Gives the page its user helper for member names and, in a single chat, the peer's profile.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import unnamed.ChatUserHelper

/**
 * 聊天页用户服务：单聊对方的资料与成员名称的查询
 */
interface ChatMsgUserService : IChatMsgService {
    fun getChatUserHelper(): ChatUserHelper

    /**
     * Null when the page has no single chat peer profile.
     */
    val singleChatUserProfile: UserProfileObject?
}
