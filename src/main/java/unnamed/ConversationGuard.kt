package unnamed

/**
 * The text a user had typed while re-editing a message, kept per conversation and message so
 * the re-edit can go on where it stopped.
 */
object ConversationGuard {
    /** One kept re-edit: the rich text payload. */
    class ReEditDraft(@JvmField val richText: String?)

    private val drafts = HashMap<String, ReEditDraft>()

    @JvmStatic
    fun getReEditDraft(cid: String?, mid: Long): ReEditDraft? = drafts["$cid/$mid"]

    @JvmStatic
    fun saveReEditDraft(cid: String?, mid: Long, richText: String?) {
        drafts["$cid/$mid"] = ReEditDraft(richText)
    }
}
