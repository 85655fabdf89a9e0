/*
 * Holder base for chat rows that stand for a combined group of messages, and it keeps the wrapper
 * and its item list for subclasses to render.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View

import com.alibaba.wukong.im.Message

import unnamed.BaseMsgContent
import unnamed.BaseMsgViewModel
import unnamed.ChatMessageWrapper
import unnamed.ViewHolderInitParam

abstract class BaseCombinedMsgRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    AbsChatRVViewHolder(initParam, itemView) {

    var combinedModel: ChatMessageWrapper? = null
    var combinedMessages:List<Message>? = null

    /**
     * super is not called; content of any type other than BaseMsgContent leaves the previous
     * combined model in place.
     */
    override fun bindContent(viewModel: BaseMsgViewModel) {
        if (viewModel is BaseMsgContent) {
            bindCombinedViewModel(viewModel)
        }
    }

    open fun bindCombinedViewModel(viewModel: BaseMsgContent) {
        combinedModel = viewModel.messageWrapper
        combinedMessages = combinedModel?.allItems;
    }

    /**
     * Combined rows cannot be selected, and the layout id is 0.
     */
    override fun isSelectableMode(): Boolean = false

    override fun getLayoutId(): Int = 0

}
