/*
 * NewDingCardViewHolder.create builds this holder when isTo is true. On top of the inherited card
 * binding, it creates a bubble helper once bindViews has run. It then rebinds that helper with the
 * activity, message and special-conversation flag after every inherited view-model bind.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import unnamed.LayoutRes3
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

class NewDingCardToViewHolder(initParam: ViewHolderInitParam, itemView: View) : NewDingCardViewHolder(initParam, itemView) {

    private var cardRenderer: ChatBubbleHelper? = null

    override fun getLayoutId(): Int
        = LayoutRes3.chatting_item_new_ding_card

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        cardRenderer = ChatBubbleHelper.create(itemView, itemListener)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        // Skipped without error if bindViews has not yet created the helper.
        cardRenderer?.bind(activity, message, isSpecialConversationFlag)
    }
}
