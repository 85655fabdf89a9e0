/*
 * Builds incoming video message holders. `create` inflates the layout chosen by
 * `ChatBubbleResolver.resolveBubbleLayout` for the bubble type, and all binding is inherited from
 * `UserVideoRVViewHolder`.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ChatBubbleResolver
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

class UserVideoFromRVViewHolder(
    initParam: ViewHolderInitParam,
    itemView: View
) : UserVideoRVViewHolder(initParam, itemView) {

    companion object {
        /**
         * Leaves isTo untouched; `UserVideoRVViewHolder.create` sets it before calling here.
         */
        fun create(initParam: ViewHolderInitParam): UserVideoFromRVViewHolder {
            val parent: ViewGroup = initParam.parent
            return UserVideoFromRVViewHolder(
                initParam,
                LayoutInflater.from(parent.context).inflate(
                    getLayoutResId(initParam.bubbleType),
                    parent, false
                )
            )
        }

        fun getLayoutResId(chatBubbleType: AbsChatViewHolder.ChatBubbleType?): Int {
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_from_video
    }
}
