/*
 * Builds the view holder for received voice messages and adds a ding confirm view to each bubble.
 * The factory inflates the bubble layout and creates the holder. bindViews attaches the
 * DingConfirmView to contentView once. Each bindViewModel then passes the activity and the current
 * message to that same confirm view. Binding a model therefore depends on bindViews having already
 * run.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ChatBubbleResolver
import unnamed.DingConfirmView
import unnamed.LayoutRes
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * 接收的语音消息viewholder
 */
class DingVoiceFromRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    UserVoiceFromRVViewHolder(initParam, itemView) {

    companion object DingVoiceFromFactory {
        fun create(initParam: ViewHolderInitParam, isTo:Boolean):AbsUserMsgRVViewHolder{
            initParam.setTo(isTo)
            val parent = initParam.parentView()
            val inflater = LayoutInflater.from(parent.context)
            val bubbleLayoutRes = getBubbleLayoutRes(initParam.bubbleType)
            return DingVoiceFromRVViewHolder(
                initParam,
                inflater.inflate(bubbleLayoutRes, parent, false))
        }
        /**
         * The bubble layout comes from resolveBubbleLayout for the bubble type, the same way as
         * for the other received holders.
         */
        fun getBubbleLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }
    }

    /**
     * Created lazily on first use, which is the bindViews call, then kept for the life of this
     * holder and reused for every message it shows.
     */
    private val dingFromManager: DingConfirmView by lazy{ DingConfirmView() }

    override fun getLayoutId(): Int{
        return LayoutRes.chatting_item_from_voice_ding
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        // Runs after super.bindViews, so the base view setup is done before the confirm view is
        // attached to contentView.
        dingFromManager.bindView(contentView)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        // With no message, the confirm view is not rebound for this model.
        val msg = message ?: return
        // Called after super.bindViewModel, so the confirm view sees the message once the base
        // holder has bound it.
        dingFromManager.bind(activity, msg)
    }
}
