/*
 * Holds top-of-chat state as four independent observable fields; only topAction is declared with a
 * nullable type argument.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.ChatTopAction
import unnamed.ChatTopData

class ChatMsgTopViewModel : ViewModel() {
    val topData = MutableLiveData<ChatTopData>()
    val topTitle = MutableLiveData<String>()
    val topExtra = MutableLiveData<Any>()
    val topAction = MutableLiveData<ChatTopAction?>()
}
