package unnamed

/**
 * A mutable feedback record whose fields all default to null or zero, so any of them may be left
 * unset.
 */
data class InputPilotFeedback(
    var transactionId: String? = null,
    var cid: String? = null,
    var cardInstanceId: String? = null,
    var scene: Int = 0,
    var type: Int = 0,
    var textPayload: String? = null,
    var richTextPayload: String? = null,
    var messageId: Long? = null
)
