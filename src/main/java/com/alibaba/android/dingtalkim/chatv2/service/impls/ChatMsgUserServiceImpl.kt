/*
 * Supplies per-conversation user data to the chat screen. It exposes a ChatUserHelper for the
 * conversation's peer, plus a profile field that callers can read but only this class can set.
 */
package com.alibaba.android.dingtalkim.chatv2.service.impls

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgUserService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict
import unnamed.ConversationUtils
import unnamed.AbstractChatMsgService
import unnamed.ChatUserHelper

@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.EAGER)
class ChatMsgUserServiceImpl : AbstractChatMsgService(), ChatMsgUserService {

    override fun getServiceName(): String = TAG

    override fun getChatUserHelper(): ChatUserHelper = userHelper

    override var singleChatUserProfile : UserProfileObject? = null
        private set

    /**
     * Built on first access from the peer uid taken from the conversation, then reused for the
     * rest of the service's life.
     */
    private val userHelper by lazy {
        ChatUserHelper(ConversationUtils.getPeerUid(conversation), context, conversation)
    }

    companion object {
        private const val TAG = "ChatMsgUserServiceImpl"
    }

}
