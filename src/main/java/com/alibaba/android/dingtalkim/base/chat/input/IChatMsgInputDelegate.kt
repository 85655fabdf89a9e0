/*
 * The host drives the embedded page's input through these calls; startVoiceInput's result is
 * nullable, so null is possible besides true and false.
 */
package com.alibaba.android.dingtalkim.base.chat.input

import android.view.MotionEvent
import android.view.View

/**
 * 聊天页交给宿主的输入区操作：打开 / 关闭输入面板、是否有未发送的内容、从宿主的按钮开始语音输入
 */
interface IChatMsgInputDelegate {
    fun openInputPanel()

    fun closeInputPanel()

    fun hasInputContent(): Boolean

    /**
     * @return 触摸事件被语音输入消费时为 true
     */
    fun startVoiceInput(view: View, event: MotionEvent): Boolean?
}
