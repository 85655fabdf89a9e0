package com.alibaba.android.dingtalkim.imtools.reply

import com.alibaba.wukong.im.Message

/**
 * Which messages can be answered with a reply that quotes them.
 */
object MarkdownReplyUtils {
    /**
     * A message a user sent, not recalled, and (with checkStatus) already sent, can be replied to
     * by a swipe on its row
     */
    @JvmStatic
    fun canQuickReply(message: Message?, from: String?, checkStatus: Boolean): Boolean {
        if (message == null || message.creatorType() != Message.CreatorType.USER) {
            return false
        }
        if (message.recallStatus() != 0) {
            return false
        }
        return !checkStatus || message.status() == Message.MessageStatus.SENT
    }
}
