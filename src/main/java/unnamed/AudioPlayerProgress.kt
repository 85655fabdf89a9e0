package unnamed

/**
 * The voice message being played, by its message id; null while none plays.
 */
object AudioPlayerProgress {
    @Volatile
    var playingMessageId: String? = null

    fun isPlayingMessage(messageId: String?): Boolean = messageId != null && messageId == playingMessageId
}
