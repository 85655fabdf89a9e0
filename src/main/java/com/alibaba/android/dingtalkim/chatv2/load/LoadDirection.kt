package com.alibaba.android.dingtalkim.chatv2.load

/**
 * 消息加载方向：向前（更早的消息）或向后（更新的消息）
 */
enum class LoadDirection {
    Prev,
    Next
}
