/*
 * Base for reply message items. Construction binds the item's own message, then looks up the
 * replied-to message. When one exists, it stores the source nick, the parsed markdown reply
 * content and the mentions before binding it.
 */
package unnamed

import android.content.Context
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyUtils
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/**
 * 回复消息基类
 */
abstract class ReplyMessageBase(@JvmField val context: Context, message: Message, @JvmField val text: CharSequence?) : MessageItemBase(context, message, text) {

    /**
     * 解析回复消息，绑定被回复的消息.
     */
    private fun parseReplyMessage(message: Message) {
        /**
         * 首先，绑定自己的message
         */
        bindMessage(message)
        /**
         *  获取被回复的message.
         */
        val replyMsg = MessageUtils2.getRepliedMessage(message)
        // With no replied message, sourceNick, replyContent and mentions are left untouched.
        replyMsg?.let { nnReplyMsg ->
            val messageContent: MessageContent? = message.messageContent()
            // sourceNick is null unless the content is a ReplyMessageContent.
            val sourceNick = (messageContent as? MessageContent.ReplyMessageContent)?.sourceNick
            this.sourceNick = sourceNick

            /**
             * markdown解析
             */
            val  pair = MarkdownReplyUtils.parseReplyContent(nnReplyMsg, sourceNick)
            replyContent = pair?.mReplyContent;
            mentions = pair?.mentions

            bindReplyMessage(nnReplyMsg)
        }
    }

    init {
        parseReplyMessage(message);
    }

    override fun getText(): CharSequence? {
        return text;
    }
}
