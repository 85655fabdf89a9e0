/*
 * Plain file bubble for messages from others. It inherits all file binding from
 * UserFileRVViewHolder and only supplies its layout id and a create factory.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ChatBubbleResolver
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

/**
 * 文件(别人)
 */
class UserFileFromRVViewHolder : UserFileRVViewHolder {

    /**
     * 别人发送消息
     */
    constructor(initParam: ViewHolderInitParam, itemView: View) : super(initParam, itemView)

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_from_file_v2
    }

    companion object {

        /**
         * Inflates the layout resolved from the bubble type into the parent without attaching it,
         * then wraps it in a holder; the param's outgoing flag is left as given.
         */
        fun create(initParam: ViewHolderInitParam): UserFileFromRVViewHolder {
            val parent = initParam.parent
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(getBubbleLayoutId(initParam.bubbleType), parent, false)
            return UserFileFromRVViewHolder(initParam, itemView)
        }

        fun getBubbleLayoutId(chatBubbleType: AbsChatViewHolder.ChatBubbleType?): Int {
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }
    }
}
