package unnamed

import com.alibaba.wukong.im.Message

/**
 * The text a combined row shows: the markdown of the messages it combines, one paragraph each;
 * a message that combines nothing shows its own markdown.
 */
object MessageDisplayHelper {
    @JvmStatic
    fun displayText(message: Message?): String? {
        val items = ChatMessageHelper.combinedModelOf(message)?.allItems
        if (items.isNullOrEmpty()) {
            return MarkdownTextUtils.getMarkdownText(message)
        }
        return items.mapNotNull { MarkdownTextUtils.getMarkdownText(it) }.joinToString("\n\n")
    }
}
