package com.alibaba.android.dingtalkim.chatv2.core

/**
 * 当前会话发生的变化
 */
enum class ConversationChangeType {
    Extension,
    PrivateExtension
}
