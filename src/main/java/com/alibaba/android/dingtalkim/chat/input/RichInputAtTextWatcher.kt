package com.alibaba.android.dingtalkim.chat.input

import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.wukong.im.Conversation
import unnamed.ChatTypeUtils

/**
 * Keeps the mentions (@name) typed into a rich input: the users and roles mentioned, dropped
 * again when their @name leaves the text. Typing @ in a conversation that allows mentions asks
 * for the picker unless the listener takes it.
 */
class RichInputAtTextWatcher private constructor(
    private val host: IAtTextHost,
    private val panel: BaseRichInputPanel,
    private val interceptListener: OnInterceptNav2AtListener?,
    private val listener: Listener?
) : TextWatcher {

    constructor(host: IAtTextWatcherHost, panel: BaseRichInputPanel, interceptListener: OnInterceptNav2AtListener?) :
        this(host, panel, interceptListener, null)

    /** The rich editor's form: typing @ shows the member panel through [listener]. */
    constructor(host: IAtTextHost, panel: BaseRichInputPanel, listener: Listener?) : this(host, panel, null, listener)

    /** The page the input is on. */
    interface IAtTextWatcherHost : IAtTextHost

    /** Whether a mention may name everyone. */
    enum class AtAllType {
        NONE,
        ALL
    }

    /** Runs the member panel of the rich editor. */
    interface Listener {
        fun onAppendAtInfo(addAtUidMap: Map<Long, String?>?, addAtRoleMap: Map<Long, String?>?)
        fun onHideAtPanel()
        fun onInsertPlainText(text: String?)
        fun onReplaceText(content: String?)
        fun onShowAtPanel(keyword: String?, atAll: AtAllType?, uidToRoleIdMap: Map<Long, String?>?, groupCid: String?)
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

    /** Mentions the user picked on the member panel: writes their name after the @ typed. */
    fun appendAtUid(uid: Long) {
        val name = ContactInterface.getInstance().getUserName(uid) ?: uid.toString()
        atUidMap[uid] = name
        listener?.onInsertPlainText("$name ")
        listener?.onHideAtPanel()
    }

    fun appendAtRoleId(roleId: String?) {
        val id = roleId?.toLongOrNull() ?: return
        atRoleMap[id] = roleId
        listener?.onInsertPlainText("$roleId ")
        listener?.onHideAtPanel()
    }

    fun appendAtInfo(uidMap: Map<Long, String?>?, roleMap: Map<Long, String?>?) {
        uidMap?.forEach { (id, name) -> if (name != null) atUidMap[id] = name }
        roleMap?.forEach { (id, name) -> if (name != null) atRoleMap[id] = name }
        listener?.onAppendAtInfo(uidMap, roleMap)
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
                if (interceptListener?.onInterceptNav2At(conversation) != true) {
                    listener?.onShowAtPanel("", AtAllType.ALL, null, conversation?.conversationId())
                }
            }
        }
    }
}
