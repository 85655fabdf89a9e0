/*
 * Chat-list row for an incoming encrypted voice message, built on EncryptVoiceRVViewHolder. create
 * inflates the layout that ChatBubbleResolver picks for the bubble type. Each time a view model is
 * bound, the base binding runs first and then the message is marked read if it is not already.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.wukong.im.Message
import unnamed.ChatBubbleResolver
import unnamed.ChatMsgItemViewFactory
import unnamed.LayoutRes3
import unnamed.MessageManager
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

class UserEncryptedAudioFromRVViewHolder(initParam: ViewHolderInitParam, mItemView: View) : EncryptVoiceRVViewHolder(initParam, mItemView) {
    companion object {
        fun create(initParam: ViewHolderInitParam): UserEncryptedAudioFromRVViewHolder {
            val viewGroup: ViewGroup = initParam.getParent()
            return UserEncryptedAudioFromRVViewHolder(
                initParam,
                ChatMsgItemViewFactory.inflateView(viewGroup.context, getItemLayout(initParam.bubbleType), viewGroup)
            )
        }

        fun getItemLayout(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_from_encrypt_voice
    }

    override fun bindViewModel(userMsgViewModel: UserMsgViewModel) {
        super.bindViewModel(userMsgViewModel)
        // If super left no message bound, binding stops here without marking anything.
        val message: Message = this.message ?: return
        // The check keeps rebinds of an already-read message, as rows scroll back into view, from
        // calling markAsRead again.
        if (!message.iHaveRead()) {
            MessageManager.getInstance().markAsRead(false, message, null)
        }
    }
}
