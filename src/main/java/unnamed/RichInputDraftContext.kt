/*
 * Serves the draft helper as its host by forwarding the mention maps, text, mute state and timing
 * to the given panel and at-text watcher. Quote id, menu seed and message editing answer 0 or
 * false, and their setters do nothing.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel
import com.alibaba.android.dingtalkim.chat.input.RichInputAtTextWatcher
import com.alibaba.android.dingtalkim.chat.input.draft.IRichInputDraftHost
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/**
 * What a rich editor's draft is kept from: the conversation, the input and its mentions. The editor
 * quotes, schedules and edits nothing, so those answer their neutral values.
 */
class RichInputDraftContext(
    @JvmField val activity: DingtalkBaseActivity,
    @JvmField val conversation: Conversation,
    @JvmField val panel: BaseRichInputPanel,
    @JvmField val atTextWatcher: RichInputAtTextWatcher
) : IRichInputDraftHost {
    override fun appendAtInfo(atUidMap: MutableMap<Long, String>?, atRoleMap: MutableMap<Long, String>?) =
        atTextWatcher.appendAtInfo(atUidMap, atRoleMap)

    /**
     * Does nothing, so the watcher's mentions stay in place.
     */
    override fun clearAtInfo() {}

    override fun convertDraftContent(content: String): String = content

    /**
     * Returns a copy, so a caller changing the map leaves the watcher's role mentions untouched.
     */
    override fun getAtRoleMap(): MutableMap<Long, String> = HashMap(atTextWatcher.getAtRoleMap())

    /**
     * Also a copy, for the same reason as the role map.
     */
    override fun getAtUidMap(): MutableMap<Long, String> = HashMap(atTextWatcher.getAtUidMap())

    override fun getMenuSeed(): Long = 0L

    override fun getQuoteMsgId(): Long = 0L

    override fun getRichInputPanel(): BaseRichInputPanel = panel

    override fun getTimingTimestamp(): Long = panel.timingTimestamp

    override fun isMsgEditing(msgId: Long): Boolean = false

    override fun isMute(): Boolean = panel.isMute

    override fun isQuoting(): Boolean = false

    /**
     * Ignores the requested panelType and always opens panel type 0.
     */
    override fun openInputPanel(panelType: Int) = panel.openInputPanel(0)

    override fun setInputText(text: CharSequence?) = panel.setText(text)

    /**
     * The pre-text replaces the whole input, the same as setInputText.
     */
    override fun showPreText(preText: String?) = panel.setText(preText)

    override fun startEditMsg(message: Message?, autoFocus: Boolean) {}

    /**
     * Returns the text unchanged; the mention maps are not turned into spans here.
     */
    override fun transToDisplaySpan(text: String, atUidMap: MutableMap<Long, String>?, atRoleMap: MutableMap<Long, String>?): CharSequence = text

    override fun activity(): Activity = activity

    override fun conversation(): Conversation = conversation
}
