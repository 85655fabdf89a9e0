package unnamed

/**
 * Clipboard rich text of a conversation with the mentions it carried: users ([draftTexts]) and
 * roles ([richDraftTexts]).
 */
class DraftTextHolder(
    richText: String?,
    type: Int,
    @JvmField val draftTexts: Map<Long, String>?,
    @JvmField val richDraftTexts: Map<Long, String>?
) : TextHolder() {
    init {
        this.richText = richText
        this.type = type
    }
}
