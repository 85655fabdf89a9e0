/*
 * Chat list item holder for interactive card messages shown on the to side. The companion create
 * marks the init params as to side, inflates the item frame chosen from the bubble type and builds
 * the holder. The base class then binds views and view models, and this class hooks a
 * ChatBubbleHelper into both steps, so bindViews must run before bindViewModel for the helper to
 * take part.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper

import unnamed.ChatBubbleResolver
import unnamed.ChatMsgItemViewFactory
import unnamed.ImFeatureSwitches
import unnamed.LayoutRes3
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * 功能：To 侧，正常样式的互动推送消息体类型
 */
open class InteractiveCardToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : InteractiveCardRVViewHolder(initParam, itemView) {

    /**
     * Created in bindViews and used in bindViewModel; it stays null until views are bound, and the
     * safe call then skips the helper binding.
     */
    private var cardRenderer: ChatBubbleHelper? = null

    override fun getLayoutId(): Int {
        // The split topic group switch selects the v3 card content layout; when it is off, the v2
        // layout is used.
        return if (ImFeatureSwitches.isSplitTopicGroupEnabled()) {
            LayoutRes3.chatting_item_to_card_opt_v3
        } else {
            LayoutRes3.chatting_item_to_card_opt_v2
        }
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)

        cardRenderer = ChatBubbleHelper.create(itemView, itemListener)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        cardRenderer?.bind(activity, viewModel.message, isSpecialConversationFlag)
    }

    companion object {

        fun create(initParam: ViewHolderInitParam): InteractiveCardToRVViewHolder {
            initParam.setIsTo(true)
            val parent = initParam.parentView
            val itemView = ChatMsgItemViewFactory.inflateView(parent.context,
                    getBubbleLayoutId(initParam.bubbleType), parent)

            return InteractiveCardToRVViewHolder(initParam, itemView)
        }

        fun getBubbleLayoutId(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }
}
