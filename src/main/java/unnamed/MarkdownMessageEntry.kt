package unnamed

/**
 * What a message's markdown row is built from: the message's id and its markdown text.
 */
class MarkdownMessageEntry(val messageId: Long, val markdown: String?)
