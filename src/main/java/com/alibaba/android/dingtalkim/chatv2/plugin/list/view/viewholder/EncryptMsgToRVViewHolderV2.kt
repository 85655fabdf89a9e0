/*
 * Outgoing variant of EncryptMsgRVViewHolderV2; every decrypt state it shows comes from that base
 * class. create flags the init param as sent by me, inflates the layout resolved for the bubble
 * type without attaching it to the parent, and wraps it in this holder.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ChatBubbleResolver
import unnamed.LayoutResources
import unnamed.ViewHolderInitParam

class EncryptMsgToRVViewHolderV2(initParam: ViewHolderInitParam, itemView: View) :
    EncryptMsgRVViewHolderV2(initParam = initParam, itemView = itemView) {
    /**
     * Nothing extra is needed, because the base class has already looked up contentText in
     * bindViews.
     */
    override fun initContentView(itemView: View) {
    }

    override fun getLayoutId(): Int {
        return LayoutResources.chatting_item_to_encrypt
    }


    companion object {

        fun create(initParam: ViewHolderInitParam): EncryptMsgToRVViewHolderV2 {
            // Must be set before the holder is constructed from initParam.
            initParam.setSentByMe(true)
            val parent = initParam.getParent()
            val view = LayoutInflater.from(parent.context).inflate(
                getLayoutRes(initParam.chatBubbleType),
                parent, false
            )
            return EncryptMsgToRVViewHolderV2(initParam, view)
        }

        fun getLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }
}
