package unnamed

import com.alibaba.wukong.im.Message

/**
 * The voice messages that voice-to-text leaves alone: encrypted ones, whose sound the speech
 * service may not read. Their row offers no turn-into-text tip, and the automatic turning of the
 * next voices stops at one.
 */
object MessageFilter2 {
    @JvmStatic
    fun matches(message: Message?): Boolean = MsgUpdateDispatcher.getInstance().isEncryptedMessage(message)

    @JvmStatic
    fun isFiltered(message: Message?): Boolean = matches(message)
}
