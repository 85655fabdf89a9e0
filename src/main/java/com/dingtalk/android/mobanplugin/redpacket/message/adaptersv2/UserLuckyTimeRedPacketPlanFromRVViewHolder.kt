/*
 * Incoming lucky-time red packet plan row, whose behaviour lives in
 * UserLuckyTimeRedPacketPlanRVViewHolder. This class adds its layout id and a factory. The factory
 * asks ChatBubbleResolver.resolveBubbleLayout for the layout that matches the init parameter's
 * bubble type. It then inflates that layout under the parent view without attaching it and wraps
 * the result in a new holder.
 */
package com.dingtalk.android.mobanplugin.redpacket.message.adaptersv2

import android.view.LayoutInflater
import android.view.View

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder

import unnamed.ChatBubbleResolver
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

class UserLuckyTimeRedPacketPlanFromRVViewHolder(initParam: ViewHolderInitParam, itemView:View):
        UserLuckyTimeRedPacketPlanRVViewHolder(initParam, itemView) {

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_from_luckytime_plan
    }

    companion object {

        fun createViewHolder(initParam: ViewHolderInitParam): UserLuckyTimeRedPacketPlanFromRVViewHolder {
            val parent = initParam.parentView
            val layoutId = getBubbleLayoutId(initParam.bubbleType)
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return UserLuckyTimeRedPacketPlanFromRVViewHolder(initParam, view)
        }

        fun getBubbleLayoutId(type: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleLayout(type)
        }
    }
}
