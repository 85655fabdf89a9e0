/*
 * Given both the previous and the new state, so the host can react to each transition.
 */
package com.alibaba.android.dingtalkim.base.chat.input

import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputState

/**
 * 聊天页的宿主接收输入区的状态变化
 */
interface IChatMsgInputCallback {
    fun onRichInputStateChanged(oldState: RichInputState, state: RichInputState)
}
