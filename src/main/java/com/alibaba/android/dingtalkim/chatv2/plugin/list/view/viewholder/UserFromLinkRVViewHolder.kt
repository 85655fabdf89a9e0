/*
 * Incoming link message row. It keeps UserLinkRVViewHolder's behaviour and only supplies the
 * layout id and a factory that inflates the layout ChatBubbleResolver.resolveBubbleLayout picks
 * for the bubble type.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ChatBubbleResolver
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

class UserFromLinkRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : UserLinkRVViewHolder(initParam, itemView) {
    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_link
    }

    companion object {
        fun layoutFor(type: AbsChatViewHolder.ChatBubbleType?): Int {
            return ChatBubbleResolver.resolveBubbleLayout(type)
        }

        /**
         * Unlike the outgoing file factory, this leaves initParam's to flag unchanged. The view is
         * inflated with attachToRoot false so RecyclerView can attach it later.
         */
        fun create(initParam: ViewHolderInitParam): UserFromLinkRVViewHolder {
            val parent: ViewGroup = initParam.getParent()
            val linkFromView: View = LayoutInflater.from(parent.getContext())
                .inflate(layoutFor(initParam.chatBubbleType), parent, false)
            return UserFromLinkRVViewHolder(initParam, linkFromView)
        }
    }
}
