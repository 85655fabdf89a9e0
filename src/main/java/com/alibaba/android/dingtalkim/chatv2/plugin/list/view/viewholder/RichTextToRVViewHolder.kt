/*
 * Renders a plain rich-text message sent by the current user in a fixed card layout. The class is
 * open, so other holders can extend it. bindViews creates a ChatBubbleHelper with no item
 * listener, and bindViewModel binds it with whether the conversation is a single chat. create
 * marks the init param as sent by the user before inflating the bubble layout.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import unnamed.ChatBubbleResolver
import unnamed.LayoutRes3
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

open class RichTextToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    BaseRichTextRVViewHolder(initParam, itemView) {
    @JvmField
    var helper:ChatBubbleHelper? = null

    override fun getLayoutId():Int
        =LayoutRes3.im_chatting_item_to_rich_text_v4_card_ly

    override fun bindViews(convertView:View) {
        super.bindViews(convertView)
        // No item listener is passed, so the helper gets no click callbacks from this holder.
        this.helper = ChatBubbleHelper.create(convertView, null)
    }

    override fun bindViewModel(viewModel:UserMsgViewModel) {
        super.bindViewModel(viewModel)
        // The third argument is whether the conversation is a single chat, where the reply holder
        // passes isSpecialConversationFlag.
        helper?.bind(activity, message, conversation.isSingleChat())
    }

    companion object {
        fun create(initParam: ViewHolderInitParam):RichTextToRVViewHolder {
            initParam.setSendByMe(true)
            val parent:ViewGroup = initParam.getParent()
            val bubbleLayoutId:Int = getBubbleLayoutRes(initParam.bubbleType)
            // The layout is inflated without attaching it to parent; attachment is left to the
            // caller.
            val rootView = LayoutInflater.from(parent.context).inflate(bubbleLayoutId, parent, false)
            val holder:RichTextToRVViewHolder = RichTextToRVViewHolder(initParam, rootView)
            return holder
        }

        fun getBubbleLayoutRes(chatBubbleType:AbsChatViewHolder.ChatBubbleType):Int {
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }
}
