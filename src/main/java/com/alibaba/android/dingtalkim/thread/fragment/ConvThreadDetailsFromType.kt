package com.alibaba.android.dingtalkim.thread.fragment

/**
 * Where a thread's details were opened from; the page reads it to open its input at once when
 * the user came by the reply icon.
 */
enum class ConvThreadDetailsFromType(private val type: String) {
    ConvThreadListReplyIcon("conv_thread_list_reply_icon");

    fun getType(): String = type
}
