/*
 * Builds the view holder for sent text messages whose taps are all routed to the ding manager. The
 * companion factory records the direction on initParam, inflates a bubble layout under the parent
 * and wraps it in this holder. Taps can reach sendMessageToManager by three paths. The content
 * view stub listener is attached in bindViews. The text and bubble listeners are attached in
 * bindViewModel, so they are set again on every bind.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ChatBubbleResolver
import unnamed.IdRes
import unnamed.LayoutRes
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * 发送的文字消息viewholder
 * 用于处理：
 * 1，ding相关消息跳转
 */
class DingTextToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    UserTextToRVViewHolder(initParam, itemView) {


    companion object DingTextToFactory {
        /**
         * setTo runs first so the direction is recorded before the parent view and bubble type are
         * read; inflating with attachToRoot false leaves adding the item view to the RecyclerView.
         */
        fun create(initParam: ViewHolderInitParam, isTo:Boolean): AbsUserMsgRVViewHolder {
            initParam.setTo(isTo)
            val parent = initParam.parentView()
            val inflater = LayoutInflater.from(parent.context)
            val bubbleLayoutRes = getBubbleLayoutRes(initParam.bubbleType)
            return DingTextToRVViewHolder(
                initParam,
                inflater.inflate(bubbleLayoutRes, parent, false))
        }
        /**
         * Gives the resource from resolveBubbleBackground for the bubble type, which create then
         * inflates as the item layout.
         */
        fun getBubbleLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }

    override fun getLayoutId(): Int{
        return LayoutRes.chatting_item_to_text_ding
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        // When no view has this id, findViewById returns null and no listener is set.
        itemView.findViewById<View>(IdRes.chatting_content_view_stub)?.setOnClickListener(::handleStubClick)
    }

    private fun handleStubClick(view: View) {
        sendMessageToManager()
    }

    override fun bindViewModel(msgViewModel: UserMsgViewModel) {
        super.bindViewModel(msgViewModel)
        contentText?.setOnClickListener(::handleTextClick)
        bubbleHelper.setClickListener(View.OnClickListener(::handleClick))
    }

    fun sendMessageToManager(){
        // If the adapter or its ding manager is null, the tap does nothing.
        chatAdapter?.dingToManager()?.onDingClick(activity)
    }

    private fun handleTextClick(view: View) {
        sendMessageToManager()
    }

    private fun handleClick(view: View) {
        sendMessageToManager()
    }
}
