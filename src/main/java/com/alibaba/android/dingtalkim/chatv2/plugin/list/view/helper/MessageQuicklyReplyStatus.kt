package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.helper

/**
 * Where a swipe-to-reply on a message row stands.
 */
enum class MessageQuicklyReplyStatus {
    Idle, Inited, Dragging, Resetting
}
