package com.alibaba.android.dingtalkim.chatv2.profile

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject

/**
 * Loads the chat page's title and, in a single chat, the peer's profile, and follows their changes.
 */
interface IChatMsgProfileLoader {
    fun init()

    fun destroy()

    fun getSingleChatUserProfile(): UserProfileObject?

    fun setCallback(callback: IChatMsgProfileCallback?)
}
