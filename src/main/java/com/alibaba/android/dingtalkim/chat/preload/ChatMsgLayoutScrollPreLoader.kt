package com.alibaba.android.dingtalkim.chat.preload

import com.alibaba.wukong.im.Message

/**
 * Makes ahead the row layout of a message the list scrolls towards, through the page's layout
 * preloader.
 */
class ChatMsgLayoutScrollPreLoader(private val manager: ChatMsgLayoutPreloadManager) {
    fun preloadLayout(message: Message?) {
        if (message != null) {
            manager.preload(message.messageContent()?.type() ?: return)
        }
    }
}
