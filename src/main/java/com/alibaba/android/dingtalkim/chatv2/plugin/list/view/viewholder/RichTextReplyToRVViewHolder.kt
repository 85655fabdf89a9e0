/*
 * Renders a rich-text reply message sent by the current user. bindViews creates a ChatBubbleHelper
 * for the item and gives the container a normal sent-side bubble right away. bindViewModel then
 * binds the helper with the message and isSpecialConversationFlag. applyBubbleBackground uses the
 * custom backgroundDrawable only when the bubble has no tail, and otherwise generates a normal
 * sent bubble. updateBubbleBackground always generates the pressed one.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import unnamed.AbSwitches
import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.ChatBubbleResolver
import unnamed.LayoutRes3
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

class RichTextReplyToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    BaseRichTextReplyRVViewHolder(initParam, itemView) {

    @JvmField
    var helper:ChatBubbleHelper? = null

    override fun getLayoutId():Int
        =if (!AbSwitches.useLegacyReplyLayout() ) {
            LayoutRes3.im_layout_rich_text_reply_msg_content_v2
        } else {
            LayoutRes3.im_layout_rich_text_reply_msg_content
        }

    override fun bindViews(convertView:View) {
        super.bindViews(convertView)
        // The helper gets this holder's itemListener, unlike the plain rich-text sent holder,
        // which passes null.
        helper = ChatBubbleHelper.create(convertView, itemListener)
        val bubbleParams = BubbleParams()
        bubbleParams.unsupported = ChatBubbleUtils.isUnsupported(this)
        bubbleParams.sequence = messageSequence
        bubbleParams.hasTail = hasBubbleTail()
        // The container has a sent bubble as soon as the views are bound, built from whatever
        // messageSequence and tail state hold at that moment.
        translationContainer?.let { ViewCompat.setBackground(it, BubbleDrawables.getBubbleDrawable(activity, true, false, bubbleParams)) }
    }

    override fun bindViewModel(msgViewModel: UserMsgViewModel) {
        super.bindViewModel(msgViewModel)
        // The helper is bound after super, so it sees the message that the base class has just
        // bound.
        helper?.bind(activity, message, isSpecialConversationFlag)
    }

    override fun updateBubbleBackground() {
        if (translationContainer != null) {
            val bubbleParams = BubbleParams()
            bubbleParams.unsupported = ChatBubbleUtils.isUnsupported(this)
            bubbleParams.sequence = messageSequence
            bubbleParams.hasTail = hasBubbleTail()
            // sent bubble, pressed state
            ViewCompat.setBackground(translationContainer!!, BubbleDrawables.getBubbleDrawable(activity, true, true, bubbleParams))
        }
    }

    override fun applyBubbleBackground() {
        if (translationContainer != null) {
            // The custom drawable is only for tail-less bubbles; any bubble with a tail gets the
            // generated drawable.
            if (backgroundDrawable != null && !hasBubbleTail()) {
                translationContainer!!.setBackgroundDrawable(backgroundDrawable)
            } else {
                val bubbleParams = BubbleParams()
                bubbleParams.unsupported = ChatBubbleUtils.isUnsupported(this)
                bubbleParams.sequence = messageSequence
                bubbleParams.hasTail = hasBubbleTail()
                // sent bubble, normal state
                ViewCompat.setBackground(translationContainer!!, BubbleDrawables.getBubbleDrawable(activity, true, false, bubbleParams))
            }
        }
    }

    companion object {
        fun create(initParam: ViewHolderInitParam):RichTextReplyToRVViewHolder {
            // The init param is marked as sent by the user before the holder is constructed from
            // it.
            initParam.setSendByMe(true)
            val parent:ViewGroup = initParam.getParent()
            val bubbleLayoutId:Int = getBubbleLayoutRes(initParam.bubbleType)
            val rootView = LayoutInflater.from(parent.context).inflate(bubbleLayoutId, parent, false)
            val holder:RichTextReplyToRVViewHolder = RichTextReplyToRVViewHolder(initParam, rootView)
            return holder
        }

        /**
         * The bubble type goes through resolveBubbleBackground, not resolveBubbleLayout as in the
         * received holder; create inflates the returned id as a layout.
         */
        fun getBubbleLayoutRes(chatBubbleType:AbsChatViewHolder.ChatBubbleType):Int {
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }
}
