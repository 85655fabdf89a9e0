/*
 * Builds the view holder for sent voice messages. Tapping the voice content sends the user to the
 * ding manager. The factory inflates the resource from resolveBubbleBackground for the bubble
 * type. The tap listener is attached once in bindViews rather than on each model bind.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ChatBubbleResolver
import unnamed.LayoutRes
import unnamed.ViewHolderInitParam

/**
 * 发送的语音消息viewholder
 * 用于处理：
 * 1，ding相关消息跳转
 */
class DingVoiceToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    UserVoiceToRVViewHolder(initParam, itemView) {

    companion object DingVoiceToFactory {
        /**
         * isTo is stored on initParam before the parent and bubble type are read. The inflated
         * view is not attached to parent.
         */
        fun create(initParam: ViewHolderInitParam, isTo:Boolean): AbsUserMsgRVViewHolder {
            initParam.setTo(isTo)
            val parent = initParam.parentView()
            val inflater = LayoutInflater.from(parent.context)
            val bubbleLayoutRes = getBubbleLayoutRes(initParam.bubbleType)
            return DingVoiceToRVViewHolder(
                initParam,
                inflater.inflate(bubbleLayoutRes, parent, false))
        }
        fun getBubbleLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }

    /**
     * Supplies the ding-specific voice layout id in place of the base holder's.
     */
    override fun getLayoutId(): Int{
        return LayoutRes.chatting_item_to_voice_ding
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        // A tap on the voice content goes to the ding manager. Nothing is set when contentView is
        // missing.
        contentView?.setOnClickListener(::handleClick)
    }

    /**
     * When chatAdapter or its dingToManager() is null, the tap is ignored.
     */
    private fun handleClick(view: View) {
        chatAdapter?.dingToManager()?.onDingClick(activity)
    }
}
