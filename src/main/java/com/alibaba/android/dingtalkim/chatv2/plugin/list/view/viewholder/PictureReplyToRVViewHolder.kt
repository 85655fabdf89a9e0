/*
 * Shows an outgoing picture-reply message. The companion create marks the init param as outgoing,
 * inflates the item view from the resource ChatBubbleResolver.resolveBubbleBackground returns for
 * the bubble type, and builds the holder. bindViews attaches a ChatBubbleHelper to the item view,
 * and bindViewModel binds that helper after the base class and then paints the reply container. No
 * plugin resource is consulted, so every background comes from BubbleDrawables.getReplyBubble with
 * the second argument true.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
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

class PictureReplyToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : BasePictureReplyRVViewHolder(initParam, itemView) {

    /**
     * This is created in bindViews, and bindViewModel skips the helper while it is null.
     */
    private var extensionHolder: ChatBubbleHelper? = null

    override fun getLayoutId(): Int {
        return if (AbSwitches.isLegacyLayoutEnabled()) {
            LayoutRes3.im_layout_picture_reply_msg_content
        } else {
            LayoutRes3.im_layout_picture_reply_msg_content_v2
        }
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        extensionHolder = ChatBubbleHelper.create(itemView, null)
    }

    override fun bindViewModel(msgViewModel: UserMsgViewModel) {
        super.bindViewModel(msgViewModel)
        extensionHolder?.bind(activity, message, isSpecialConversationFlag)

        // This draws the same bubble as applyBubbleBackground, with the third argument false.
        // updateBubbleBackground passes true instead.
        replyContentContainer?.apply {
            val param = BubbleParams()
            param.isNeedAdapterImgStand = ChatBubbleUtils.isUnsupported(this@PictureReplyToRVViewHolder)
            param.messageSequence = messageSequence
            // hasBubbleTail() alone decides whether the drawn bubble gets a tail, because this
            // holder has no plugin-resource branch.
            param.isNeedAddTail = hasBubbleTail()
            ViewCompat.setBackground(this, BubbleDrawables.getReplyBubble(msgContext.context, true, false, param))
        }
    }

    override fun updateBubbleBackground() {
        replyContentContainer?.apply {
            val param = BubbleParams()
            param.isNeedAdapterImgStand = ChatBubbleUtils.isUnsupported(this@PictureReplyToRVViewHolder)
            param.messageSequence = messageSequence
            param.isNeedAddTail = hasBubbleTail()
            ViewCompat.setBackground(this, BubbleDrawables.getReplyBubble(msgContext.context, true, true, param))
        }
    }

    override fun applyBubbleBackground() {
        replyContentContainer?.apply {
            val param = BubbleParams()
            param.isNeedAdapterImgStand = ChatBubbleUtils.isUnsupported(this@PictureReplyToRVViewHolder)
            param.messageSequence = messageSequence
            param.isNeedAddTail = hasBubbleTail()
            ViewCompat.setBackground(this, BubbleDrawables.getReplyBubble(msgContext.context, true, false, param))
        }
    }

    companion object {

        fun create(initParam: ViewHolderInitParam): PictureReplyToRVViewHolder {
            // This is set before the holder is constructed, so the constructor already sees a
            // param marked outgoing.
            initParam.setOutgoing(true)
            val adapter = initParam.getParentView()
            val itemView = LayoutInflater.from(adapter.context)
                    .inflate(getLayoutResId(initParam.bubbleType), adapter, false)
            return PictureReplyToRVViewHolder(initParam, itemView)
        }

        fun getLayoutResId(type: AbsChatViewHolder.ChatBubbleType?): Int {
            return ChatBubbleResolver.resolveBubbleBackground(type)
        }
    }
}
