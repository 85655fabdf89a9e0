package unnamed

/** A conversation thread a visitor follows on the chat page: its id and its group's id. */
interface ThreadItem {
    val threadId: String
    val cid: String
}
