/*
 * Same factory pattern for the V2 encrypted-message holder for messages from the other party:
 * create clears the self flag, inflates a bubble-type layout into the parent and wraps it.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ChatBubbleResolver
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

/**
 * @Description 加密消息，对方发的
 */
class EncryptMsgFromRVViewHolderV2(
    initParam: ViewHolderInitParam,
    itemView: View
) : EncryptMsgRVViewHolderV2(initParam, itemView) {

    companion object Factory {
        fun getBubbleLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }

        fun create(initParam: ViewHolderInitParam): EncryptMsgFromRVViewHolderV2 {
            // Set before construction so the new holder is given a parameter already marked as not
            // self.
            initParam.setSelf(false)

            val parent = initParam.getParent()
            val context = parent.context

            var itemView =
                LayoutInflater.from(context).inflate(
                    getBubbleLayoutRes(initParam.chatBubbleType),
                    parent, false
                )

            return EncryptMsgFromRVViewHolderV2(initParam, itemView)
        }
    }

    override fun getLayoutId(): Int {
        // A fixed resource, independent of the bubble type that chose the inflated layout.
        return LayoutRes3.chatting_item_from_encrypt
    }

    override fun initContentView(view: View) {
        // Intentionally empty
    }
}
