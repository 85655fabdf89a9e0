/*
 * Holder for encrypted picture replies received from other users. Its behavior lives in
 * BaseEncryptPictureReplyRVViewHolder; this class supplies only a thread group name and a factory.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ChatBubbleResolver
import unnamed.ViewHolderInitParam

class EncryptPictureReplyFromRVViewHolder : BaseEncryptPictureReplyRVViewHolder {

    /**
     * A fixed name equal to the class name, so the base class can group its work under it.
     */
    override fun getThreadGroupName(): String {
        return "EncryptPictureReplyFromRVViewHolder"
    }

    constructor(initParam: ViewHolderInitParam, itemView: View) : super(
        initParam,
        itemView
    )

    companion object {
        fun create(initParam: ViewHolderInitParam): EncryptPictureReplyFromRVViewHolder {
            // false marks the message as incoming. Unlike the outgoing holders, which use
            // resolveBubbleBackground, the layout here comes from resolveBubbleLayout.
            initParam.setSentByMe(false)
            val parent = initParam.getParent()
            // attachToRoot is false because the list adds the item view to the parent itself.
            val view = LayoutInflater.from(parent.context).inflate(
                getLayoutRes(initParam.chatBubbleType),
                parent, false
            )
            return EncryptPictureReplyFromRVViewHolder(
                initParam,
                view
            )
        }

        fun getLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType);
        }
    }
}
