/*
 * Outgoing file message row. It builds on UserFileRVViewHolder and adds a ChatBubbleHelper, which
 * is created when views are bound and bound to the message after the base binding. create inflates
 * the layout that ChatBubbleResolver returns for the initParam's bubble type.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import unnamed.ChatBubbleResolver
import unnamed.LayoutRes3
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

class UserFileToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : UserFileRVViewHolder(initParam, itemView) {
    @JvmField
    var bubbleHelper: ChatBubbleHelper? = null

    /**
     * The helper is created after super.bindViews, so the base views are already looked up. It
     * stays null until bindViews runs, which bindViewModel checks for.
     */
    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        bubbleHelper = ChatBubbleHelper.create(itemView, itemListener)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        val helper = bubbleHelper
        if (helper != null) {
            // This runs even when the base bind returned early for a null message, so bind
            // receives viewModel.message as it is.
            helper.bind(activity, viewModel.message, isSpecialConversationFlag)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_to_file
    }

    companion object {
        fun layoutFor(type: AbsChatViewHolder.ChatBubbleType?): Int {
            return ChatBubbleResolver.resolveBubbleBackground(type)
        }

        /**
         * Sets the to flag to true so initParam agrees with this class even when create is called
         * directly. The view is inflated without attaching to the parent, because RecyclerView
         * attaches item views itself.
         */
        fun create(initParam: ViewHolderInitParam): UserFileToRVViewHolder {
            initParam.setTo(true)
            val parent: ViewGroup = initParam.getParent()
            val fileToView: View = LayoutInflater.from(parent.getContext())
                .inflate(layoutFor(initParam.chatBubbleType), parent, false)
            return UserFileToRVViewHolder(initParam, fileToView)
        }
    }
}
