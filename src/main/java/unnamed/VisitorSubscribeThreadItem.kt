package unnamed

/** A thread subscribed for a visitor, and when the subscription was made. */
data class VisitorSubscribeThreadItem(
    override val threadId: String,
    override val cid: String,
    val createTime: Long
) : ThreadItem
