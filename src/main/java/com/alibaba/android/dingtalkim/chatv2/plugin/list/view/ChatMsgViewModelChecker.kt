/*
 * A single-method interface, so a lambda can supply the check the message list calls per message.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view

import com.alibaba.wukong.im.Message

/**
 * 消息列表的消息检查：不支持的消息以兜底样式展示
 */
fun interface ChatMsgViewModelChecker {
    fun isMessageSupported(message: Message): Boolean
}
