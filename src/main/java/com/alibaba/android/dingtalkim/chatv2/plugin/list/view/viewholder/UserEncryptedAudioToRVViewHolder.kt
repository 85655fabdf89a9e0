/*
 * Chat-list row for an outgoing encrypted voice message, built on EncryptVoiceRVViewHolder. create
 * marks the init parameter as outgoing and inflates the layout that resolveBubbleBackground gives
 * for the bubble type. bindViews adds a ChatBubbleHelper once the base views are bound.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import unnamed.ChatBubbleResolver
import unnamed.ChatMsgItemViewFactory
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

class UserEncryptedAudioToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : EncryptVoiceRVViewHolder(initParam, itemView) {
    @JvmField
    var bubbleHelper: ChatBubbleHelper? = null

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_to_encrypt_voice
    }

    override fun bindViews(view: View) {
        // The base views are bound first, and bubbleHelper stays null until this method runs.
        super.bindViews(view)
        this.bubbleHelper = ChatBubbleHelper.create(view, this.itemListener)
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): UserEncryptedAudioToRVViewHolder {
            // This must be set before construction, since the constructor receives this initParam.
            initParam.setOutgoing(true)
            val viewGroup: ViewGroup = initParam.getParent()
            return UserEncryptedAudioToRVViewHolder(
                initParam,
                ChatMsgItemViewFactory.inflateView(viewGroup.context, getItemLayout(initParam.bubbleType), viewGroup)
            )
        }

        fun getItemLayout(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }
}
