package com.alibaba.android.dingtalkim.chatv2.plugin.list.interfaces

import android.view.View

/**
 * Taps and long presses on the rows of the chat page's message list; true when handled.
 */
interface IChatMsgItemClickListener {
    fun onClick(view: View, position: Int): Boolean

    fun onLongClick(view: View, position: Int, x: Float, y: Float): Boolean
}
