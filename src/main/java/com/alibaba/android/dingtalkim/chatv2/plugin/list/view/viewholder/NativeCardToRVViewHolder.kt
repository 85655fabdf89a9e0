/*
 * Creates the outgoing native-card row holder. create flags the init param as outgoing, inflates
 * an item view from the bubble type and wraps it in this holder. The holder's overrides only pick
 * the card layout and accept every message as a card.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.wukong.im.Message
import unnamed.ChatBubbleResolver
import unnamed.ChatExperimentConfig
import unnamed.ChatMsgItemViewFactory
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

class NativeCardToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : InteractiveCardToRVViewHolder(initParam, itemView) {

    /**
     * Evaluated on each call: the v3 layout when the split-topic-group experiment is enabled, v2
     * otherwise.
     */
    override fun getLayoutId(): Int
        = if (ChatExperimentConfig.isSplitTopicGroupEnabled()) LayoutRes3.chatting_item_to_card_opt_v3 else LayoutRes3.chatting_item_to_card_opt_v2

    /**
     * Accepts any message as a card without inspecting it.
     */
    override fun isCardMessage(message: Message): Boolean {
        return true
    }

    companion object {

        fun create(initParam: ViewHolderInitParam): NativeCardToRVViewHolder {
            // Set before construction, so the holder is built with isTo already true.
            initParam.isTo = true
            val container = initParam.container
            val view = ChatMsgItemViewFactory.inflateView(container.context, getBubbleLayoutId(initParam.bubbleType),
                    container)
            return NativeCardToRVViewHolder(initParam, view)
        }

        private fun getBubbleLayoutId(chatBubbleType: AbsChatViewHolder.ChatBubbleType?): Int {
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }
}
