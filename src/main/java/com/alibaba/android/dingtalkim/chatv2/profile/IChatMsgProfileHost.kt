package com.alibaba.android.dingtalkim.chatv2.profile

import unnamed.MsgContext

/**
 * The chat page a profile loader works for: its context and how its message list scrolls (2 while
 * it flings).
 */
interface IChatMsgProfileHost {
    fun chatMsgContext(): MsgContext

    fun getScrollState(): Int
}
