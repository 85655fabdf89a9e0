package unnamed

import com.alibaba.wukong.im.Message

/** What the voice player of a reply row is given: the cache key of a voice and its tracking values. */
object VoiceMessageHelper {
    /** The key the decrypted voice of a message is cached under. */
    fun getVoiceKey(message: Message?): String? = message?.let { "voice_" + it.messageId() }

    /** The page, the reply and the quoted voice message, for the player's tracking. */
    fun buildTrackParams(page: String, message: Message?, source: Message?): Map<String, String> {
        val params = HashMap<String, String>()
        params["page"] = page
        if (message != null) {
            params["cid"] = message.conversationId() ?: ""
            params["msg_id"] = message.messageId().toString()
        }
        if (source != null) {
            params["source_msg_id"] = source.messageId().toString()
        }
        return params
    }
}
