/*
 * Holder for encrypted messages sent by the current user. It adds no child views to
 * EncryptMsgRVViewHolder. getLayoutId reports chatting_item_to_unknown, while create inflates the
 * layout resolved from the chat bubble type.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ChatBubbleResolver
import unnamed.LayoutResources
import unnamed.ViewHolderInitParam

/**
 * Open Crypto 我发的消息
 */
open class EncryptMsgToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : EncryptMsgRVViewHolder(initParam = initParam, itemView = itemView) {

    /**
     * Left empty, so only the views bound by the parent class are used.
     */
    override fun initChildViews(itemView: View) {
    }


    override fun getLayoutId():Int {
        return LayoutResources.chatting_item_to_unknown
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): EncryptMsgToRVViewHolder {

            // Set before inflation so the holder is built as an outgoing message.
            initParam.setSentByMe(true)
            val parent = initParam.getParent()
            val view = LayoutInflater.from(parent.context).inflate(
                getLayoutRes(initParam.chatBubbleType),
                parent, false)
            return EncryptMsgToRVViewHolder(initParam, view)
        }

        fun getLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }

}
