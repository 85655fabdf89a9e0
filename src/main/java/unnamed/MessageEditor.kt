package unnamed

import com.alibaba.android.dingtalkim.base.SendRichTextParam
import com.alibaba.wukong.im.Message

/**
 * Edits a sent rich text message: the new rich text and text are kept with the message, where
 * the list and a later edit read them.
 */
class MessageEditor(private val message: Message) {

    fun sendRichText(param: SendRichTextParam) {
        message.updateLocalExtension(KEY_RICH_TEXT, param.mPayloadV2)
        message.updateLocalExtension(KEY_DESC, param.mDesc)
    }

    companion object {
        const val KEY_RICH_TEXT = "richText"
        const val KEY_DESC = "editedDesc"
    }
}
