package com.alibaba.android.dingtalkim.chat.preload

import android.content.Context
import com.alibaba.wukong.im.Message

/**
 * Makes ahead the row layout of a message the list scrolls towards: asks for its content type.
 */
class ChatMsgLayoutScrollPreLoader(context: Context) {
    val manager = ChatMsgLayoutPreloadManager()

    fun preloadLayout(message: Message?) {
        if (message != null) {
            manager.preload(message.messageContent()?.type() ?: return)
        }
    }
}
