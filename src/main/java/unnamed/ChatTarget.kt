package unnamed

/**
 * The rich text of an input: its content (the text as stored and sent) and the text shown
 * when the input is collapsed.
 */
class ChatTarget(private val content: CharSequence, private val displayText: CharSequence = content) {
    fun getContent(): CharSequence = content

    fun getDisplayText(): CharSequence = displayText
}
