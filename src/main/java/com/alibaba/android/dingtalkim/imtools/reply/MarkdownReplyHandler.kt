package com.alibaba.android.dingtalkim.imtools.reply

import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import com.alibaba.wukong.im.message.MessageBuilderParam
import unnamed.MarkdownParseCacher

/**
 * The reply handler of a quoted reply: the reply goes out as a reply quoting [replyInfo]'s
 * message.
 */
class MarkdownReplyHandler(val replyInfo: MarkdownReplyInfo) : ReplyHandler {
    override fun handleReply(parseCache: MarkdownParseCacher?, sender: ChatMessageSender, param: MessageBuilderParam,
                             swiftFilePathMap: HashMap<String, String>?): Boolean {
        val source = replyInfo.getSourceMessage() ?: return false
        sender.sendReply(param, source)
        return true
    }
}
