package com.alibaba.android.dingtalkim.chatv2.listener

import com.alibaba.android.dingtalkim.chatlist.OnDataChangeListener

/**
 * Keeps the listeners of a message list's loads.
 */
interface OnDataChangeListenerOwner {
    fun addDataChangeListener(listener: OnDataChangeListener?)

    fun removeDataChangeListener(listener: OnDataChangeListener)
}
