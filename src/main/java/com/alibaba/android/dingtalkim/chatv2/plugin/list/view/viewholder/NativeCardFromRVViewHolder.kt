/*
 * Holder for native card messages on the from side, reusing the interactive card from-side holder
 * with its own content layout. The companion create marks the params as from side, inflates the
 * frame picked from the bubble type and wraps it in a new holder.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.wukong.im.Message

import unnamed.ChatBubbleResolver
import unnamed.ChatMsgItemViewFactory
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

/**
 * 功能：From 侧原生卡片消息项
 */
class NativeCardFromRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : InteractiveCardFromRVViewHolder(initParam, itemView) {

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_from_card_opt_v2
    }

    /**
     * Returns true for any message, so every message bound to this holder counts as a card
     * wherever this check is used.
     */
    override fun isCardMessage(message: Message): Boolean {
        return true
    }

    companion object {
        /**
         * 用于生产实例对象
         *
         * @param initParam 必要的初始化参数
         * @return 返回实例对象
         */
        fun create(initParam: ViewHolderInitParam): NativeCardFromRVViewHolder {
            initParam.setIsTo(false)
            val parent = initParam.parentView
            val itemView = ChatMsgItemViewFactory.inflateView(parent.context,
                    getBubbleLayoutId(initParam.bubbleType), parent)

            return NativeCardFromRVViewHolder(initParam, itemView)
        }

        fun getBubbleLayoutId(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }
    }
}
