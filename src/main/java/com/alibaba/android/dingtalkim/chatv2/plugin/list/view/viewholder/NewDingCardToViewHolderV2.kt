/*
 * NewDingCardViewHolderV2.create builds this outgoing holder. It adds a bubble helper, created in
 * bindViews from a one-entry parameter map and rebound after each inherited view-model bind.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import unnamed.LayoutRes3
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

class NewDingCardToViewHolderV2(initParam: ViewHolderInitParam, itemView: View) : NewDingCardViewHolderV2(initParam, itemView) {

    private var cardRenderer: ChatBubbleHelper? = null

    override fun getLayoutId(): Int
        = LayoutRes3.chatting_item_new_ding_card_v2_to

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        // The capacity of 1 fits the single entry, and the map is passed to the helper only here,
        // at creation.
        val params = HashMap<String, String>(1)
        params["isDingCardV2"] = "1"
        cardRenderer = ChatBubbleHelper.createWithParams(itemView, itemListener, params)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        cardRenderer?.bind(activity, message, isSpecialConversationFlag)
    }
}
