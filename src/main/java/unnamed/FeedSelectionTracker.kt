package unnamed

/** Remembers which feed item (and its conversation, for message items) the user last selected. */
class FeedSelectionTracker private constructor() {
    @Volatile
    var selectedUuid: String? = null
        private set

    @Volatile
    var selectedCid: String? = null
        private set

    fun onItemSelected(uuid: String?, cid: String?) {
        selectedUuid = uuid
        selectedCid = cid
        Log3.log("FeedSelectionTracker", "selected uuid: ", uuid, ", cid: ", cid)
    }

    companion object {
        private val INSTANCE = FeedSelectionTracker()

        @JvmStatic
        fun getInstance(): FeedSelectionTracker = INSTANCE
    }
}
