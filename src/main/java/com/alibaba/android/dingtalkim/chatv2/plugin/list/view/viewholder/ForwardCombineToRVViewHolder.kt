/*
 * Outgoing, right-side variant of the merged-forward holder. create marks initParam as outgoing,
 * inflates the item view for the bubble type and builds the holder. getLayoutId picks one of four
 * layouts from the flags. After the parent's binds, bindViews creates a ChatBubbleHelper and
 * bindViewModel binds it.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.AbSwitches
import unnamed.ChatBubbleResolver
import unnamed.ChatExperimentConfig
import unnamed.ChatMsgItemViewFactory
import unnamed.FeatureFlags
import unnamed.LayoutIds
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * 合并转发消息（右边气泡）
 */
class ForwardCombineToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : ForwardCombineRVViewHolder(initParam, itemView) {

    companion object {

        val ipChange: IpChange? = null

        fun create(initParam: ViewHolderInitParam): ForwardCombineToRVViewHolder {
            val ipChange = ipChange
            if (AndroidInstantRuntime.support(ipChange, "1755234597")) {
                return ipChange!!.`ipc$dispatch`("1755234597", arrayOf<Any>(this, initParam)) as ForwardCombineToRVViewHolder
            }
            // The outgoing flag is set on initParam before the item view is inflated and the
            // holder is built from it.
            initParam.setOutgoing(true)
            val parent = initParam.parentView()
            val itemView = ChatMsgItemViewFactory.inflateView(
                parent.context,
                bubbleLayoutRes(initParam.chatBubbleType),
                parent
            )
            return ForwardCombineToRVViewHolder(initParam, itemView)
        }

        /**
         * Returns the ChatBubbleResolver result for the bubble type; create inflates it as the
         * item layout.
         */
        fun bubbleLayoutRes(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            val ipChange = ipChange
            if (AndroidInstantRuntime.support(ipChange, "-236493938")) {
                return ipChange!!.`ipc$dispatch`("-236493938", arrayOf<Any>(this, chatBubbleType)) as Int
            }
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }

    /**
     * Null until bindViews runs; while it is null, the ?.run in bindViewModel skips bubble
     * binding.
     */
    var chatBubbleHelper: ChatBubbleHelper? = null

    override fun getLayoutId(): Int {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "677818742")) {
            return ipChange!!.`ipc$dispatch`("677818742", arrayOf<Any>(this)) as Int
        }
        // Bit 1500 is checked first: v3 when cards are disabled, v4 otherwise. Without it, v2 is
        // used when reply flag v2 is on, else the base layout.
        if (FeatureFlags.isFeatureBit1500Enabled()) {
            return if (AbSwitches.isCardDisabled()) {
                LayoutIds.chatting_item_to_forward_combine_v3
            } else {
                LayoutIds.chatting_item_to_forward_combine_v4
            }
        } else if (ChatExperimentConfig.isMessageReplyFlagV2Enabled()) {
            return LayoutIds.chatting_item_to_forward_combine_v2
        } else {
            return LayoutIds.chatting_item_to_forward_combine
        }
    }

    override fun bindViews(view: View) {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "1375200654")) {
            ipChange!!.`ipc$dispatch`("1375200654", arrayOf<Any>(this, view))
            return
        }
        super.bindViews(view)
        // The helper is created after super.bindViews, from the same root view and the holder's
        // itemListener.
        chatBubbleHelper = ChatBubbleHelper.create(view, itemListener)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        val ipChange = ipChange
        if (AndroidInstantRuntime.support(ipChange, "1364547706")) {
            ipChange!!.`ipc$dispatch`("1364547706", arrayOf<Any>(this, viewModel))
            return
        }
        super.bindViewModel(viewModel)

        // chat bubble
        chatBubbleHelper?.run {
            // Runs after super.bindViewModel, so title and summary are already set when the bubble
            // is bound with the activity, message and special-conversation flag.
            bind(activity, message, isSpecialConversationFlag)
        }
    }
}
