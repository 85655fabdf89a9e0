package unnamed

/** The organisation the feed is shown for, when one was chosen; null otherwise. */
class CorpIdHolder private constructor() {
    @Volatile
    private var corpId: String? = null

    fun getCorpId(): String? = corpId

    companion object {
        @JvmStatic
        val instance = CorpIdHolder()
    }
}
