/*
 * Forward-combine message holder that uses the chatting_item_from layouts: the factory inflates a
 * bubble layout chosen by the chat bubble type into the parent and wraps it in this holder, while
 * getLayoutId picks the inner content layout from feature switches.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ChatBubbleResolver
import unnamed.ChatMsgItemViewFactory
import unnamed.FeatureFlags
import unnamed.ImFeatureSwitches
import unnamed.AbSwitches
import unnamed.LayoutRes
import unnamed.ViewHolderInitParam

class ForwardCombineFromRVViewHolder: ForwardCombineRVViewHolder {
    constructor(initParam: ViewHolderInitParam, viewContent: View): super(initParam, viewContent)

    /**
     * Feature bit 1500 decides the family: when on, the forward-combine v3 switch picks v3 over
     * v4; when off, the reply flag v2 switch picks v2 over the base layout.
     */
    override fun getLayoutId(): Int {
        return if (FeatureFlags.isFeatureBit1500Enabled()) {
            if (AbSwitches.isForwardCombineV3Enabled()) {
                LayoutRes.chatting_item_from_forward_combine_v3
            } else {
                LayoutRes.chatting_item_from_forward_combine_v4
            }
        } else {
            if (ImFeatureSwitches.isMessageReplyFlagV2Enabled()) {
                LayoutRes.chatting_item_from_forward_combine_v2
            } else {
                LayoutRes.chatting_item_from_forward_combine
            }
        }

    }

    companion object Factory {
        fun create(initParam: ViewHolderInitParam): ForwardCombineFromRVViewHolder {
            val content = initParam.getParent()
            // The bubble layout is inflated with the parent's context into the parent, then handed
            // to the constructor.
            val itemView = ChatMsgItemViewFactory.inflateView(content.context, getBubbleLayoutId(initParam.chatBubbleType), content)
            return ForwardCombineFromRVViewHolder(initParam, itemView)
        }

        fun getBubbleLayoutId(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }
    }

}
