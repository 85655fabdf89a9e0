/*
 * Binds a voice message sent by the current user: it extends the base voice holder, picks its
 * layout behind a feature flag, and attaches a ChatBubbleHelper to the inflated view. bindViews
 * must run before bindViewModel, because bindViewModel binds the helper that bindViews creates to
 * the activity, the message and the single-chat state.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import unnamed.ChatBubbleResolver
import unnamed.FeatureFlags
import unnamed.LayoutRes3
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * 语音消息，自己发的
 */
open class UserVoiceToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : UserVoiceRVViewHolder(initParam, itemView) {

    /**
     * Stays null until bindViews runs; outside code can read it, but only this class sets it.
     */
    var adapter: ChatBubbleHelper? = null
        private set

    override fun getLayoutId(): Int {
        return if (FeatureFlags.isVoiceMessageHeightFixEnabled()) {
            LayoutRes3.chatting_item_to_voice_v4
        } else {
            LayoutRes3.chatting_item_to_voice_v3
        }
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        
        adapter = ChatBubbleHelper.fromView(itemView, null)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        
        // The ?. call skips bubble binding when bindViews created no helper.
        adapter?.bind(activity, message, conversation.isSingleChat)
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): UserVoiceRVViewHolder {
            val viewGroup = initParam.parent
            
            // The layout here comes from the bubble type via ChatBubbleResolver; getLayoutId is not
            // consulted by this factory.
            val layoutId: Int = ChatBubbleResolver.resolveBubbleBackground(initParam.bubbleType)
            
            // attachToRoot is false, so the parent RecyclerView adds the item view, not the
            // inflater.
            val view = LayoutInflater.from(viewGroup.context).inflate(layoutId, viewGroup, false)
            
            return UserVoiceToRVViewHolder(initParam, view)
        }
    }
}
