package com.alibaba.android.dingtalkim.imtools.reply

/**
 * The reply handler of a quoted reply: the reply goes out as rich text quoting [replyInfo]'s
 * message.
 */
class MarkdownReplyHandler(val replyInfo: MarkdownReplyInfo) : ReplyHandler
