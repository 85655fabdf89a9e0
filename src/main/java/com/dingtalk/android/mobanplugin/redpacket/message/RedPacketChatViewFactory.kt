/*
 * Chooses how each chat message carrying a red packet or a lucky-time plan is shown. getFactory
 * reads the message's content and direction, picks one of the five display types in the companion,
 * and returns a factory that builds the row's view model with that type in place of the one it was
 * given. createRVViewHolder later turns that type's number back into the matching row holder, so
 * the two methods must stay in step: a type that getFactory can pick but createRVViewHolder has no
 * branch for gets a null holder.
 */
package com.dingtalk.android.mobanplugin.redpacket.message

import com.aliaba.android.dingtalk.redpackets.base.models.LuckyTimeRedPacketsPlanDo
import com.aliaba.android.dingtalk.redpackets.base.models.RedPacketsMessageBodyDo
import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AbsChatRVViewHolder
import com.alibaba.wukong.im.Message
import com.dingtalk.android.mobanplugin.redpacket.message.adaptersv2.EnterpriseThemeRedPacketsToRVViewHolder
import com.dingtalk.android.mobanplugin.redpacket.message.adaptersv2.NormalThemeRedPacketsFromRVViewHolder
import com.dingtalk.android.mobanplugin.redpacket.message.adaptersv2.NormalThemeRedPacketsToRVViewHolder
import com.dingtalk.android.mobanplugin.redpacket.message.adaptersv2.UserLuckyTimeRedPacketPlanFromRVViewHolder
import com.dingtalk.android.mobanplugin.redpacket.message.adaptersv2.UserLuckyTimeRedPacketPlanToRVViewHolder
import unnamed.ChatTypeUtils
import unnamed.ChatViewFactoryProvider
import unnamed.MessageContentUtils
import unnamed.MsgParam
import unnamed.RedPacketMessage
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * The red packets' rows in the chat list, through the row factory's hook: a red packet shows in
 * the enterprise row when sent as an enterprise packet by the signed-in user, else in the normal
 * (or custom-theme) row; a lucky-time plan in the plan row. Opening a packet stays with the
 * wallet, which refuses (unpaid).
 */
class RedPacketChatViewFactory : ChatViewFactoryProvider {

    override fun getFactory(msg: Message): ChatViewFactoryProvider.MsgViewModelFactory? {
        val to = ChatTypeUtils.isOutgoing(msg)
        // Any other content, or no content at all, gets null.
        return when (val content = MessageContentUtils.getContent(msg)) {
            is RedPacketsMessageBodyDo -> {
                // Only an outgoing enterprise packet gets ToEnterprise. An incoming packet,
                // enterprise or not, falls through to FromNormal, and an outgoing packet of any
                // other type gets ToNormal.
                val type = when {
                    content.type == RedPacketsMessageBodyDo.TYPE_ENTERPRISE && to -> ToEnterprise
                    to -> ToNormal
                    else -> FromNormal
                }
                // The view model is built only when the factory is invoked, each time from a new
                // parameter object that carries the chosen type.
                ChatViewFactoryProvider.MsgViewModelFactory { param -> RedPacketMessage(retyped(param, type)) }
            }
            is LuckyTimeRedPacketsPlanDo -> {
                val type = if (to) ToLuckyTimePlan else FromLuckyTimePlan
                ChatViewFactoryProvider.MsgViewModelFactory { param -> UserMsgViewModel(retyped(param, type)) }
            }
            else -> null
        }
    }

    override fun createRVViewHolder(initParam: ViewHolderInitParam, viewType: Int): AbsChatRVViewHolder? {
        // The branches are tried in order against each type's number, and the first equal one
        // wins; an unknown number returns null.
        return when (viewType) {
            ToEnterprise.typeValue() -> EnterpriseThemeRedPacketsToRVViewHolder.createViewHolder(initParam)
            ToNormal.typeValue() -> NormalThemeRedPacketsToRVViewHolder.createViewHolder(initParam)
            FromNormal.typeValue() -> NormalThemeRedPacketsFromRVViewHolder.createViewHolder(initParam)
            ToLuckyTimePlan.typeValue() -> UserLuckyTimeRedPacketPlanToRVViewHolder.createHolder(initParam)
            FromLuckyTimePlan.typeValue() -> UserLuckyTimeRedPacketPlanFromRVViewHolder.createViewHolder(initParam)
            else -> null
        }
    }

    /**
     * Keeps the context, message and page type of the given parameters and replaces only the
     * display type.
     */
    private fun retyped(param: MsgParam, type: MsgDisplayType): MsgParam =
        MsgParam(param.getMsgContext(), param.getMessage(), type, param.pageType)

    companion object {
        @JvmField val ToEnterprise = MsgDisplayType(true)
        @JvmField val ToNormal = MsgDisplayType(true)
        @JvmField val FromNormal = MsgDisplayType(false)
        @JvmField val ToLuckyTimePlan = MsgDisplayType(true)
        @JvmField val FromLuckyTimePlan = MsgDisplayType(false)
    }
}
