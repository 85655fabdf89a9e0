/*
 * NewDingCardViewHolder.create builds this holder when isTo is false; it only names the card
 * layout and inherits all binding.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

class NewDingCardFromViewHolder(initParam: ViewHolderInitParam, itemView: View) : NewDingCardViewHolder(initParam, itemView) {

    override fun getLayoutId(): Int
        = LayoutRes3.chatting_item_new_ding_card
}
