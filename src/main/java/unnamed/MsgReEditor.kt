package unnamed

import android.text.SpannableString
import com.alibaba.android.dingtalkim.chat.input.reedit.IMsgReEditorHost
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/**
 * Puts a sent text message back into the input to be written again: its text goes to the
 * appender, and its mentions to the host.
 */
class MsgReEditor(private val host: IMsgReEditorHost, private val appender: (CharSequence) -> Unit) {

    fun reEdit(message: Message) {
        val content = message.messageContent() as? MessageContent.TextContent ?: return
        val text = toSpannable(content.text(), message.atOpenIds(), message.atCustomRoleIds()) ?: return
        appender(text)
    }

    /** The text as the input shows it, its mentions handed to the host first. */
    fun toSpannable(text: String?, atUidMap: Map<Long, String>?, atRoleIdMap: Map<Long, String>?): SpannableString? {
        if (text == null) {
            return null
        }
        if (atUidMap != null || atRoleIdMap != null) {
            host.appendAtInfo(atUidMap, atRoleIdMap)
        }
        return SpannableString(text)
    }
}
