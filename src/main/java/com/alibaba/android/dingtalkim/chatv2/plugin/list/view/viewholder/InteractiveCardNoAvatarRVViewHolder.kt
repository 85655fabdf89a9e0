/*
 * Interactive card holder for rows without an avatar, sizing the card to the screen width minus
 * the row's side padding. create always inflates the markdown no-avatar card layout whatever the
 * bubble type, and unlike the incoming holder it does not call setTo. getLayoutId chooses between
 * two no-avatar layouts using the platform flag.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder

import unnamed.ChatMsgItemViewFactory
import unnamed.DimenIds
import unnamed.FeatureFlags
import unnamed.LayoutIds
import unnamed.ToastUtils
import unnamed.ViewHolderInitParam

class InteractiveCardNoAvatarRVViewHolder : InteractiveCardRVViewHolder {
    /**
     * One buffer reused across calls; getCardMaxWidth refills it with the current display metrics
     * every time.
     */
    private val displayMetrics: DisplayMetrics = DisplayMetrics()

    constructor(initParam: ViewHolderInitParam, itemView: View) : super(initParam, itemView)

    override fun getLayoutId(): Int {
        if (FeatureFlags.isPlatformFeatureEnabled()) {
            return LayoutIds.chatting_item_no_avatar_card_opt_v2
        }
        return LayoutIds.chatting_item_no_avatar_card_opt
    }

    /**
     * Reads the width on each call, so rotation or a resize is picked up. For example, a 1080px
     * screen with 48px padding on each side leaves 984px, which px2dp then converts to dp.
     */
    override fun getCardMaxWidth(): Float {
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
        val paddingLeft: Int =
            activity.getResources().getDimensionPixelOffset(DimenIds.chat_card_no_avatar_padding_left)
        val paddingRight: Int =
            activity.getResources().getDimensionPixelOffset(DimenIds.chat_card_no_avatar_padding_right)
        return ToastUtils.px2dp(activity, (displayMetrics.widthPixels - paddingLeft - paddingRight).toFloat())
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): InteractiveCardNoAvatarRVViewHolder {
            val group: ViewGroup = initParam.parentView()
            val itemView = ChatMsgItemViewFactory.inflateView(
                group.getContext(),
                getLayoutRes(initParam.bubbleType), group
            )
            return InteractiveCardNoAvatarRVViewHolder(initParam, itemView)
        }

        /**
         * The bubble type is ignored, and the same layout is always returned.
         */
        fun getLayoutRes(type: AbsChatViewHolder.ChatBubbleType): Int {
            return LayoutIds.chatting_item_markdown_no_avatar_card
        }
    }
}
