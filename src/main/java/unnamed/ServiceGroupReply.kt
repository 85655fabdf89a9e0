package unnamed

import java.io.Serializable

/**
 * A reply in a service group.
 */
object ServiceGroupReply {
    /** The answer a service group's reply is for: its result message, answer id and whether it is sent at once. */
    class AnswerInfo(
        @JvmField val resultMsgId: Long,
        @JvmField val answerId: String?,
        @JvmField val sendDirectly: Boolean
    ) : Serializable
}
