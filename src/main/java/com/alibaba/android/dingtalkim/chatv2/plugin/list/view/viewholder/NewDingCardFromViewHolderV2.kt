/*
 * NewDingCardViewHolderV2.create builds this holder when isTo is false; it only names the v2
 * "from" card layout and inherits all binding.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

class NewDingCardFromViewHolderV2(initParam: ViewHolderInitParam, itemView: View) : NewDingCardViewHolderV2(initParam, itemView) {

    override fun getLayoutId(): Int
        = LayoutRes3.chatting_item_new_ding_card_v2_from
}
