package com.alibaba.android.dingtalkim.chatv2.listener

import com.alibaba.android.dingtalkim.chatv2.core.ConversationChangeType
import com.alibaba.wukong.im.Conversation

/**
 * 当前会话发生了某种变化
 */
fun interface SingleConversationChangeListener {
    fun onConversationChanged(type: ConversationChangeType, conversation: Conversation)
}
