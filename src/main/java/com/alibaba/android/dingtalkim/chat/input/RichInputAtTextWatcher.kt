package com.alibaba.android.dingtalkim.chat.input

import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel
import com.alibaba.wukong.im.Conversation
import unnamed.ChatTypeUtils

/**
 * Keeps the mentions (@name) typed into a rich input: the users and roles mentioned, dropped
 * again when their @name leaves the text. Typing @ in a conversation that allows mentions asks
 * for the picker unless the listener takes it.
 */
class RichInputAtTextWatcher(
    private val host: IAtTextWatcherHost,
    private val panel: BaseRichInputPanel,
    private val interceptListener: OnInterceptNav2AtListener?
) : TextWatcher {

    /** The page the input is on. */
    interface IAtTextWatcherHost {
        fun conversation(): Conversation?
        fun activity(): DingtalkBaseActivity
    }

    /** May take over opening the member picker; true when it did. */
    interface OnInterceptNav2AtListener {
        fun onInterceptNav2At(conversation: Conversation?): Boolean
    }

    private val atUidMap = HashMap<Long, String>()
    private val atRoleMap = HashMap<Long, String>()
    private var atSeed = 0L
    private var typedAt = false

    fun getAtUidMap(): Map<Long, String> = atUidMap

    fun getAtRoleMap(): Map<Long, String> = atRoleMap

    /** Counts the mentions made, so each picker request is told apart. */
    fun getAtSeed(): Long = atSeed

    fun getAtSelection(): Int = panel.selection

    /** Starts a mention at the cursor: writes the @ and asks for the member picker. */
    fun navigateToAt() {
        val conversation = host.conversation()
        if (!ChatTypeUtils.isAtSupported(conversation)) {
            return
        }
        atSeed++
        if (interceptListener?.onInterceptNav2At(conversation) == true) {
            return
        }
        panel.insertRichText("@", panel.selection)
    }

    fun appendAtUid(uid: Long, name: String) {
        atUidMap[uid] = name
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        typedAt = count == 1 && s != null && start < s.length && s[start] == '@'
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        atUidMap.values.retainAll { text.contains("@$it") }
        atRoleMap.values.retainAll { text.contains("@$it") }
        if (typedAt) {
            typedAt = false
            val conversation = host.conversation()
            if (ChatTypeUtils.isAtSupported(conversation)) {
                atSeed++
                interceptListener?.onInterceptNav2At(conversation)
            }
        }
    }
}
