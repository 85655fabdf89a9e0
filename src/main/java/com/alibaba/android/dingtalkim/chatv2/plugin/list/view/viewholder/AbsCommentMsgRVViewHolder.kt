/*
 * Shows a like and comment bar under a sent chat message and routes its taps to the holder's item
 * listener. bindViews must run first, so that commentView is looked up inside contentView.
 * bindComment then fills the bar from the message's extensions and installs a click listener. The
 * like and unlike taps hand processingListener to the item listener, and that object pushes the
 * outcome back into the same bar. When no item listener is set, like and unlike taps are finished
 * at once with a false result.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.comment.CommentView
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.wukong.im.Message
import unnamed.ChatParamsUtil
import unnamed.ChatTypeUtils
import unnamed.EventTracker
import unnamed.FeatureHints
import unnamed.IdRes5
import unnamed.MessageUtils2
import unnamed.SettingsReader2
import unnamed.ViewHolderInitParam

abstract class AbsCommentMsgRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsUserMsgRVViewHolder(initParam, itemView) {

    /**
     * Stays null until bindViews runs, and also when the content view has no view with this id;
     * every use is a safe call, so the holder then does nothing.
     */
    var commentView: CommentView? = null

    /**
     * Calls commentView when the callback fires, so the outcome reaches whatever bar the field
     * holds at that moment; onFinish always passes false as the middle argument to
     * onProcessFinished.
     */
    private val processingListener = object : AbsChatViewHolder.OnProcessingListener {
        override fun onFinish(key: String?, flag: Boolean) {
            commentView?.onProcessFinished(key, false, flag)
        }

        override fun resetLike(key: String?, liked: Boolean, enabled: Boolean) {
            commentView?.resetLikeState(key, liked, enabled)
        }
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        commentView = contentView?.findViewById(IdRes5.comment_view)
    }

    /**
     * Binds the like/comment bar to [message]; returns true when the bar is hidden or absent.
     */
    fun bindComment(message: Message?): Boolean {
        commentView?.apply {
            // Only messages in SENT state can get a bar; null, unsent or failed messages fall
            // through to the GONE branch below, and the method returns true.
            if (message != null && message.status() == Message.MessageStatus.SENT) {
                if (ChatTypeUtils.supportsComment(message)) {
                    val likeGood = ChatTypeUtils.isLikedByMe(message)
                    // The key is the message id as a string; the fallback onFinish calls below
                    // pass the same string, so their result matches this bar's key.
                    setKey(message.messageId().toString())
                    setVisibility(View.VISIBLE)
                    setLikeGoodCount(ChatTypeUtils.getIntExtension(message, "reaction_like_count"))
                    setCommentCount(ChatTypeUtils.getIntExtension(message, "reaction_comment_count"))
                    // If the current user already liked, the like control is shown selected and
                    // disabled: liked=true gives selected=true and enable=false.
                    setLikeGoodSelected(likeGood)
                    setLikeGoodEnable(!likeGood)

                    setCommentViewListener(object : CommentView.CommentViewListener {
                        override fun commentClick() {
                            // The setting defaults to true, so work report comments are blocked
                            // only when it is explicitly false.
                            val isWorkReportEnable = SettingsReader2.getBoolean("im_is_work_report_enable", true)
                            if (MessageUtils2.isWorkReport(message) && !isWorkReportEnable) {
                                FeatureHints.showWorkReportDisabled()
                                return
                            }

                            ChatParamsUtil.recordAction(message, "FileComment")
                            // Tracking fires only when a listener received the comment; a message
                            // with a dingId extension is tracked as a ding card even if it is also
                            // a work report.
                            if (itemListener != null) {
                                itemListener?.onComment(message)
                                if (message!!.privateExtension("dingId") != null) {
                                    EventTracker.track("ding_card_enter_click")
                                } else if (MessageUtils2.isWorkReport(message)) {
                                    EventTracker.track("cloud_report_chat_comment")
                                }
                            }
                        }

                        override fun likeGoodClick() {
                            ChatParamsUtil.recordAction(message, "FileLike")
                            if (itemListener != null) {
                                itemListener?.onGoodLike(message, processingListener)
                            } else {
                                // With no listener to do the like, the bar is told at once that
                                // processing finished with false.
                                processingListener.onFinish(message!!.messageId().toString(), false)
                            }
                        }

                        override fun likeGoodCancelClick() {
                            if (itemListener != null) {
                                itemListener?.onGoodLikeCancel(message, processingListener)
                            } else {
                                processingListener.onFinish(message!!.messageId().toString(), false)
                            }
                        }
                    })

                    // false tells the caller that the bar is showing for this message.
                    return false
                }
            }

            visibility = View.GONE
        }

        return true
    }

}
