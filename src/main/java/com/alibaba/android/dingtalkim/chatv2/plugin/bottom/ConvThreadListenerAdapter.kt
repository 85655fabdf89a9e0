package com.alibaba.android.dingtalkim.chatv2.plugin.bottom

import com.alibaba.wukong.im.ConvThreadListener
import com.alibaba.wukong.im.ConvThreadObject

/**
 * The bottom area's listener of thread subscriptions; the input bar does not change with them.
 */
class ConvThreadListenerAdapter(private val component: ChatMsgBottomComponent) : ConvThreadListener {
    override fun onSubscribeChange(objects: List<ConvThreadObject>?, subscribed: Boolean) {
    }
}
