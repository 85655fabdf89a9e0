package com.alibaba.android.dingtalkim.chatv2.utils

/** Hands on the result of chat page work (view models made, content prepared). */
fun interface MsgCallback<T> {
    fun execute(data: T)
}
