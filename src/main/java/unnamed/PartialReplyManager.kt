package unnamed

import com.alibaba.android.dingtalkim.imtools.reply.PartialReplyObject
import com.alibaba.wukong.im.Message

/**
 * Replies that quote only a part of their source's text: the reply keeps the quoted part in its
 * extension "reply_part_of_text", and the quote shows that part while the source still holds it.
 */
object PartialReplyManager {
    const val KEY_PARTIAL_TEXT = "reply_part_of_text"

    fun getPartialReplyObject(message: Message?): PartialReplyObject? {
        val text = message?.extension(KEY_PARTIAL_TEXT)
        return if (text.isNullOrEmpty()) null else PartialReplyObject(text)
    }

    /** The quoted part when the source text still contains it, else the whole text. */
    fun buildPartialText(text: String?, source: Message?, partial: PartialReplyObject, sourceText: String?): String? {
        val part = partial.partialText
        if (part.isNullOrEmpty() || sourceText == null || !sourceText.contains(part)) {
            return text
        }
        return part
    }
}
