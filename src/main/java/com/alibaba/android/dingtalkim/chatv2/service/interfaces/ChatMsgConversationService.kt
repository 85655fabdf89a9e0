/*
 * Lets page components subscribe to changes of the page's own conversation, filtered by change
 * type. It also reports whether the user may not speak there.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import com.alibaba.android.dingtalkim.chatv2.core.ConversationChangeType
import com.alibaba.android.dingtalkim.chatv2.listener.SingleConversationChangeListener

/**
 * 当前会话变更的订阅服务
 */
interface ChatMsgConversationService : IChatMsgService {
    /**
     * The types list selects which changes reach the listener.
     */
    fun addCurrentConvChangedListener(types: List<ConversationChangeType>, listener: SingleConversationChangeListener)

    /**
     * Takes the same types and listener that were passed when adding.
     */
    fun removeCurrentConvChangedListener(types: List<ConversationChangeType>, listener: SingleConversationChangeListener)

    /** The user is banned from speaking in the page's conversation. */
    fun isConversationBanned(): Boolean
}
