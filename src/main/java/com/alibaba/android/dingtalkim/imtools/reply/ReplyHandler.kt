package com.alibaba.android.dingtalkim.imtools.reply

import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import com.alibaba.wukong.im.message.MessageBuilderParam
import unnamed.MarkdownParseCacher

/**
 * Sends a reply in the form its reply info calls for.
 */
interface ReplyHandler {
    /** Sends the text of param as the reply; false when it could not be sent, so the input keeps it. */
    fun handleReply(parseCache: MarkdownParseCacher?, sender: ChatMessageSender, param: MessageBuilderParam,
                    swiftFilePathMap: HashMap<String, String>?): Boolean
}
