/*
 * Interactive card holder for incoming messages. create marks the init params as not outgoing,
 * inflates the bubble layout for the bubble type through the item view factory, and wraps the
 * result. getLayoutId picks the v3 card layout when the split-topic switch is on and v2 otherwise.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View
import android.view.ViewGroup

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder

import unnamed.ChatBubbleResolver
import unnamed.ChatMsgItemViewFactory
import unnamed.ImFeatureSwitches
import unnamed.LayoutIds
import unnamed.ViewHolderInitParam

open class InteractiveCardFromRVViewHolder : InteractiveCardRVViewHolder {
    constructor(initParam: ViewHolderInitParam, itemView: View) : super(initParam, itemView)

    override fun getLayoutId(): Int {
        if (ImFeatureSwitches.isSplitTopicGroupEnabled()) {
            return LayoutIds.chatting_item_from_card_opt_v3
        }
        return LayoutIds.chatting_item_from_card_opt_v2
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): InteractiveCardFromRVViewHolder {
            // The direction must be set before the holder is built; this holder is always the
            // incoming side.
            initParam.setTo(false)
            val group: ViewGroup = initParam.parentView()
            val itemView = ChatMsgItemViewFactory.inflateView(
                group.getContext(),
                getLayoutRes(initParam.bubbleType), group
            )
            return InteractiveCardFromRVViewHolder(initParam, itemView)
        }

        private fun getLayoutRes(type: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleLayout(type)
        }
    }
}
