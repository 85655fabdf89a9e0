/*
 * Builds and binds the self-sent variant of the plan row. createHolder marks the init param as
 * self, inflates the layout picked from the bubble type and wraps it in this holder. The bind
 * methods add a chat bubble on top of the parent's plan text: the bubble helper is created after
 * the parent finds its views and bound after the parent renders the text.
 */
package com.dingtalk.android.mobanplugin.redpacket.message.adaptersv2

import android.view.LayoutInflater
import android.view.View

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper

import unnamed.ChatBubbleResolver
import unnamed.LayoutRes
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * 幸运时刻红包 - 编排阶段，用户自己发送项
 */
class UserLuckyTimeRedPacketPlanToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : UserLuckyTimeRedPacketPlanRVViewHolder(initParam, itemView) {

    /**
     * ChatBubble
     */
    var chatBubble: ChatBubbleHelper? = null

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        chatBubble = ChatBubbleHelper.create(itemView, itemListener)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)

        chatBubble?.let {
            it.bind(activity, viewModel.message, isSpecialConversationFlag)
        }
    }


    /**
     * Returns a fixed layout id, whereas createHolder inflates the layout chosen by getLayoutRes.
     */
    override fun getLayoutId(): Int
        {
            return LayoutRes.chatting_item_from_luckytime_plan
        }

    companion object Factory {

        fun createHolder(initParam: ViewHolderInitParam): UserLuckyTimeRedPacketPlanToRVViewHolder {
            // Marked as self before the holder is constructed from the init param.
            initParam.setSelf(true)

            val parent = initParam.getParentView()
            val layoutInflater = LayoutInflater.from(parent.context)
            val layoutRes = getLayoutRes(initParam.bubbleType)
            val itemView = layoutInflater.inflate(layoutRes, parent, false)
            return UserLuckyTimeRedPacketPlanToRVViewHolder(initParam, itemView)
        }

        fun getLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }
}
