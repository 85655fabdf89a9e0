/*
 * Builds view holders for encrypted messages from the other party: create flags the init parameter
 * as not self, then inflates a layout chosen by bubble type and wraps it.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ChatBubbleResolver
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

open class EncryptMsgFromRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    EncryptMsgRVViewHolder(initParam, itemView) {

    companion object Factory {

        fun getBubbleLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }

        fun create(initParam: ViewHolderInitParam): EncryptMsgFromRVViewHolder {
            // Must precede construction so the holder starts with the message marked as received.
            initParam.setSelf(false)

            val parent = initParam.getParent()
            val context = parent.context

            val itemView =
                LayoutInflater.from(context)
                    .inflate(getBubbleLayoutRes(initParam.chatBubbleType), parent, false)

            return EncryptMsgFromRVViewHolder(initParam, itemView)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_from_unknown
    }

    override fun initChildViews(view: View) {
        // Intentionally empty
    }
}
