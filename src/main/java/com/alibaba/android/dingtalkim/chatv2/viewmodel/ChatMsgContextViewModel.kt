/*
 * Holds one chat page context in LiveData scoped to the host, so fragments there observe or set
 * the same value.
 */
package com.alibaba.android.dingtalkim.chatv2.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.MsgContext

/**
 * 宿主页面范围内保存聊天页上下文，供页面内的 Fragment（如话题列表页）取用
 */
class ChatMsgContextViewModel : ViewModel() {
    private val msgContext = MutableLiveData<MsgContext>()

    fun getMsgContext(): MutableLiveData<MsgContext> = msgContext
}
