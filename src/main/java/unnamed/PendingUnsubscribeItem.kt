package unnamed

/** A visitor's thread that left the screen, to be unsubscribed once it has stayed away long enough. */
data class PendingUnsubscribeItem(
    override val threadId: String,
    override val cid: String,
    val createTime: Long
) : ThreadItem
