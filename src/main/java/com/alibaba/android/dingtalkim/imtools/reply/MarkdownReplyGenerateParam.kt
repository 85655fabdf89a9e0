/*
 * Bundles what a reply is made from into one holder with read-only properties. A caller sets
 * values on the Builder in any order, and each setter returns the builder so calls chain. Then
 * build copies the values into a new instance. A field left unset stays null. Neither class checks
 * its values, so code that reads a built param must handle nulls.
 */
package com.alibaba.android.dingtalkim.imtools.reply

import android.app.Activity
import com.alibaba.android.dingtalkim.mdrender.MarkDownManager
import com.alibaba.wukong.im.Message
import unnamed.ServiceGroupReply
import java.io.Serializable

/**
 * What a reply to a message is made from: the message, the part of it quoted, who it answers, the
 * reply's title, and for a service group's answer, the answer it is for.
 */
class MarkdownReplyGenerateParam private constructor(builder: Builder) {
    /**
     * Each property is read from the builder once, when the instance is made, so later setter
     * calls on the same builder do not reach an instance already built.
     */
    val activity: Activity? = builder.activity
    val message: Message? = builder.message
    val partialReply: PartialReplyObject? = builder.partialReply
    val userName: String? = builder.userName
    val title: String? = builder.title
    val markdownManager: MarkDownManager? = builder.markdownManager
    val answerInfo: ServiceGroupReply.AnswerInfo? = builder.answerInfo
    val replyContext: Serializable? = builder.replyContext

    /**
     * The fields are internal, so callers outside the module fill them only through the chaining
     * setters. One builder can build several instances, each holding the values set at its build.
     */
    class Builder {
        internal var activity: Activity? = null
        internal var message: Message? = null
        internal var partialReply: PartialReplyObject? = null
        internal var userName: String? = null
        internal var title: String? = null
        internal var markdownManager: MarkDownManager? = null
        internal var answerInfo: ServiceGroupReply.AnswerInfo? = null
        internal var replyContext: Serializable? = null

        fun activity(activity: Activity?) = apply { this.activity = activity }
        fun message(message: Message?) = apply { this.message = message }
        fun partialReply(partialReply: PartialReplyObject?) = apply { this.partialReply = partialReply }
        fun userName(userName: String?) = apply { this.userName = userName }
        fun title(title: String?) = apply { this.title = title }
        fun markdownManager(markdownManager: MarkDownManager?) = apply { this.markdownManager = markdownManager }
        fun answerInfo(answerInfo: ServiceGroupReply.AnswerInfo?) = apply { this.answerInfo = answerInfo }
        fun replyContext(replyContext: Serializable?) = apply { this.replyContext = replyContext }
        fun build() = MarkdownReplyGenerateParam(this)
    }
}
