/*
 * Declares the model side of the AI setting page: it holds a conversation id and the conversation
 * read for it, and calls a listener back after each reread.
 */
package com.alibaba.android.dingtalkim.activities.aitranslate.setting

import com.alibaba.wukong.im.Conversation

/**
 * AI 设置页的数据：设置所针对的会话
 */
interface AISettingContract {
    interface Model {
        fun getConversation(): Conversation?

        /**
         * 重新读取会话，读到后通知 OnConversationUpdateListener
         */
        fun invalidateConversation()

        fun getCid(): String?

        fun isCidValid(): Boolean

        fun setCid(cid: String)

        fun setOnConversationUpdateListener(listener: OnConversationUpdateListener?)

        fun interface OnConversationUpdateListener {
            fun onConversationUpdate()
        }
    }
}
