/*
 * Builds the view holder for sent picture messages. It only adds a factory that inflates the
 * resource from resolveBubbleBackground for the bubble type and wraps it in this holder.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ChatBubbleResolver
import unnamed.ViewHolderInitParam

/**
 * 发送的图片消息viewholder
 */
class DingUserPictureToRVViewHolder (initParam: ViewHolderInitParam, itemView: View) :
    UserPictureToRVViewHolder(initParam, itemView) {

    companion object DingUserPictureToFactory {
        /**
         * Sets the direction from isTo, then inflates under parentView without attaching. All
         * other behaviour comes from UserPictureToRVViewHolder.
         */
        fun create(initParam: ViewHolderInitParam, isTo:Boolean): AbsUserMsgRVViewHolder {
            initParam.setTo(isTo)
            val parent = initParam.parentView()
            val inflater = LayoutInflater.from(parent.context)
            val bubbleLayoutRes = getBubbleLayoutRes(initParam.bubbleType)
            return DingUserPictureToRVViewHolder(
                initParam,
                inflater.inflate(bubbleLayoutRes, parent, false))
        }
        fun getBubbleLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }

}
