/*
 * Gives the draft helper its hold on one chat input: the input's panel, its mention maps keyed by
 * user or role id, its quote, message edit, mute and timing state, and ways to put text or a
 * message back into it. Each call has no body here; what it does comes from the implementing
 * input.
 */
package com.alibaba.android.dingtalkim.chat.input.draft

import android.app.Activity
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/**
 * The input whose text is kept as the conversation's draft: its panel, its mentions and its state.
 */
interface IRichInputDraftHost {
    /**
     * Takes the user-id map first and the role map second, the reverse of the paste host's
     * appendAtInfo, so the two calls' arguments must not be swapped.
     */
    fun appendAtInfo(atUidMap: MutableMap<Long, String>?, atRoleMap: MutableMap<Long, String>?)
    fun clearAtInfo()
    fun convertDraftContent(content: String): String
    fun getAtRoleMap(): MutableMap<Long, String>?
    fun getAtUidMap(): MutableMap<Long, String>?
    fun getMenuSeed(): Long
    fun getQuoteMsgId(): Long
    fun getRichInputPanel(): BaseRichInputPanel?
    fun getTimingTimestamp(): Long
    fun isMsgEditing(msgId: Long): Boolean
    fun isMute(): Boolean
    fun isQuoting(): Boolean
    fun openInputPanel(panelType: Int)
    fun setInputText(text: CharSequence?)
    fun showPreText(preText: String?)
    fun startEditMsg(message: Message?, autoFocus: Boolean)
    fun transToDisplaySpan(text: String, atUidMap: MutableMap<Long, String>?, atRoleMap: MutableMap<Long, String>?): CharSequence
    fun activity(): Activity
    fun conversation(): Conversation
}
