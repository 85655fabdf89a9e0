package com.alibaba.android.dingtalkim.chat.input.pilot

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.wukong.im.Conversation

/**
 * What the input pilot (reply suggestions, polishing, translation of the typed text) reads of
 * the chat input it helps.
 */
interface IInputPilotHost {
    fun getActivity(): DingtalkBaseActivity
    fun getChatPageId(): String
    fun getConversation(): Conversation?
    fun getInputRichText(): String
    fun getInputText(): String
    fun getReplyMsgId(): Long
    fun getTranslateMessageId(): Long
    fun isAIButtonSelected(): Boolean
    fun isInputActive(): Boolean
    fun isInputPolishEnable(): Boolean
    fun isInputTranslateEnable(): Boolean
    fun isMsgReplyPilotEnable(): Boolean
    fun isRichText(): Boolean
    fun openInputPanel(delayMs: Long)
    fun send()
}
