/*
 * Keeps one observable message list per chat page type, so each page reads and observes its own
 * list. Every accessor goes through getPageLiveData, which creates an empty holder on first use.
 * Queries for an unseen page therefore return null, 0, false or -1 instead of failing, and
 * observers attached before setMessages still receive later lists.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.wukong.im.Message
import unnamed.BaseMsgViewModel

class ChatMsgListViewModel : ViewModel() {

    /**
     *  key: msgPageType, value: msg list
     */
    private val pageLiveData = mutableMapOf<ChatMsgPageType, MutableLiveData<List<BaseMsgViewModel>>>()

    /**
     * The holder is cached, so every later call for the same page type returns the same instance.
     */
    private fun getPageLiveData(pageType: ChatMsgPageType): MutableLiveData<List<BaseMsgViewModel>> {
        return pageLiveData.getOrPut(pageType) {
            MutableLiveData()
        }
    }

    /**
     * current list msg is in this viewModel index
     */
    fun indexOfMessage(pageType: ChatMsgPageType, message: Message?): Int {
        if (message == null) return -1
        // Matches by messageId rather than object identity, so a different Message object for the
        // same message is still found.
        return getPageLiveData(pageType).value?.indexOfFirst { it.message.messageId() == message.messageId() }
            ?: -1
    }

    fun getMessages(pageType: ChatMsgPageType): List<BaseMsgViewModel>? {
        return getPageLiveData(pageType).value
    }

    fun getMessageCount(pageType: ChatMsgPageType): Int {
        return getPageLiveData(pageType).value?.size ?: 0
    }

    fun getLiveMessages(pageType: ChatMsgPageType): LiveData<List<BaseMsgViewModel>> {
        return getPageLiveData(pageType)
    }

    fun hasMessages(pageType: ChatMsgPageType): Boolean {
        return !getPageLiveData(pageType).value.isNullOrEmpty()
    }

    fun setMessages(pageType: ChatMsgPageType, data: List<BaseMsgViewModel>) {
        // Assigns value directly, so LiveData requires this to run on the main thread.
        getPageLiveData(pageType).value = data
    }

}
