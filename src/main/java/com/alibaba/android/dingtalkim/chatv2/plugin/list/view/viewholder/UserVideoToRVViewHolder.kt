/*
 * Builds the outgoing video bubble on top of UserVideoRVViewHolder and adds a ChatBubbleHelper.
 * The helper is created from the bound container and item listener in bindViews. Each
 * bindViewModel then feeds it the activity, the message and the special-conversation flag.
 * createHolder inflates the item view from the parent's context using a layout chosen by bubble
 * type, with attachToRoot false so the list can attach it itself.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import unnamed.ChatBubbleResolver
import unnamed.LayoutRes3
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

class UserVideoToRVViewHolder(param: ViewHolderInitParam, itemView: View) :
    UserVideoRVViewHolder(param, itemView) {
    /**
     * Null until bindViews runs, so the ?. call in bindViewModel skips the helper if bindViews has
     * not run yet.
     */
    private var adapter: ChatBubbleHelper? = null
    override fun bindViews(container: View) {
        super.bindViews(container)
        adapter = ChatBubbleHelper.create(container, this@UserVideoToRVViewHolder.itemListener)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        adapter?.bind(activity, message, this@UserVideoToRVViewHolder.isSpecialConversationFlag)
    }

    @LayoutRes
    override fun getLayoutId(): Int
        {
            return LayoutRes3.chatting_item_to_video
        }

    companion object {
        fun createHolder(param: ViewHolderInitParam): UserVideoToRVViewHolder {
            val parent: ViewGroup = param.getContainer()
            return UserVideoToRVViewHolder(
                param, LayoutInflater.from(
                    parent
                        .context
                )
                    .inflate(getLayoutRes(param.bubbleType), parent, false)
            )
        }

        @LayoutRes
        fun getLayoutRes(type: AbsChatViewHolder.ChatBubbleType?): Int {
            return ChatBubbleResolver.resolveBubbleBackground(type)
        }
    }
}
