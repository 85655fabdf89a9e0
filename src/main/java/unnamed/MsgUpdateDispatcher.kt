package unnamed

import com.alibaba.wukong.im.Message

/**
 * What an encrypted message's row needs to know of its organisation: the organisation the message
 * was sent in (0 for none), whether that organisation still exists and whether its encryption box
 * is reachable. This build has no encryption box and knows of no dissolved organisation, so any
 * organisation counts as available.
 */
class MsgUpdateDispatcher {

    fun isEncryptedMessage(message: Message?): Boolean =
        message != null && message.messageType() == Message.MessageType.ENCRYPT

    companion object {
        private val instance = MsgUpdateDispatcher()

        @JvmStatic
        fun getInstance(): MsgUpdateDispatcher = instance

        @JvmStatic
        fun getOrgId(message: Message): Long = ConversationUtils.getOrgId(message.conversation())

        @JvmStatic
        fun isOrgMessage(message: Message): Boolean = getOrgId(message) != 0L

        @JvmStatic
        fun isOrgAvailable(orgId: Long): Boolean = orgId != 0L

        /** No encryption box is in this build, so none is offline. */
        @JvmStatic
        fun isBoxOffline(message: Message): Boolean = false
    }
}
