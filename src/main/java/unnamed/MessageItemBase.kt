package unnamed

import android.content.Context
import com.alibaba.wukong.im.Message

/**
 * An item of the older message list: the message it shows and, for a reply, the message it
 * answers with the quote and mentions shown of it.
 */
abstract class MessageItemBase(context: Context, message: Message, text: CharSequence?) {
    var message: Message = message
        private set
    var replyMessage: Message? = null
        private set
    var sourceNick: String? = null
    var replyContent: CharSequence? = null
    var mentions: Map<Long, String>? = null

    fun bindMessage(message: Message) {
        this.message = message
    }

    fun bindReplyMessage(message: Message) {
        replyMessage = message
    }

    /** The text the item shows. */
    abstract fun getText(): CharSequence?
}
