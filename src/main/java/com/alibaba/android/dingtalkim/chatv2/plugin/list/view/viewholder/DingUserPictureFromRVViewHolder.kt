/*
 * Builds the view holder for received picture messages. It only adds a factory that inflates the
 * bubble layout for the bubble type and wraps it in this holder.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ChatBubbleResolver
import unnamed.ViewHolderInitParam

/**
 * 接收的图片消息viewholder
 */
class DingUserPictureFromRVViewHolder (initParam: ViewHolderInitParam, itemView: View) :
    UserPictureFromRVViewHolder(initParam, itemView) {

    companion object DingUserPictureFromFactory {
        /**
         * The isTo argument is written to initParam before parentView and bubbleType are read. The
         * view is inflated without being attached to parent.
         */
        fun create(initParam: ViewHolderInitParam, isTo:Boolean): AbsUserMsgRVViewHolder {
            initParam.setTo(isTo)
            val parent = initParam.parentView()
            val inflater = LayoutInflater.from(parent.context)
            val bubbleLayoutRes = getBubbleLayoutRes(initParam.bubbleType)
            return DingUserPictureFromRVViewHolder(
                initParam,
                inflater.inflate(bubbleLayoutRes, parent, false))
        }
        /**
         * Uses resolveBubbleLayout, unlike the sent variants, which use resolveBubbleBackground.
         */
        fun getBubbleLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }
    }

}
