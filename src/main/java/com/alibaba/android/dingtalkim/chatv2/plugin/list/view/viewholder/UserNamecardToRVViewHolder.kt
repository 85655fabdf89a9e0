/*
 * Sent business-card holder that supplies the two bubble hooks of the base class: initBubbleView
 * creates a ChatBubbleHelper during bindViews, and bindBubble binds it to each message at the end
 * of bindViewModel.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import com.alibaba.wukong.im.Message
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

/**
 * 发送的名片 ViewHolder
 */
internal class UserNamecardToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : UserNamecardRVViewHolder(initParam, itemView) {

    private var bubbleHelper: ChatBubbleHelper? = null

    override fun initBubbleView(itemView: View?) {
        bubbleHelper = ChatBubbleHelper.create(itemView, itemListener)
    }

    override fun bindBubble(activity: Activity?, msg: Message?, position: Int) {
        // If the helper was never created, this call is skipped.
        bubbleHelper?.bind(activity, msg, isSpecialConversationFlag)
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_to_namecard
    }

}
