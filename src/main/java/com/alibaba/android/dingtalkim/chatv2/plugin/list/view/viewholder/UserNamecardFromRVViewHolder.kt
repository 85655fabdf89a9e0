package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View
import com.alibaba.android.rimet.R
import com.alibaba.wukong.im.Message
import unnamed.ViewHolderInitParam

/**
 * A received business card. It has no sending state, so its bubble needs nothing besides the card.
 */
internal class UserNamecardFromRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    UserNamecardRVViewHolder(initParam, itemView) {

    override fun initBubbleView(itemView: View?) {}

    override fun bindBubble(activity: Activity?, msg: Message?, position: Int) {}

    override fun getLayoutId(): Int {
        return R.layout.chatting_item_from_namecard
    }
}
