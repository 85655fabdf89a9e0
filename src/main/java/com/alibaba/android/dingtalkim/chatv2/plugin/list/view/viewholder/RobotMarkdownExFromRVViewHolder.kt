/*
 * Builds the From variant of the extended markdown chat item and decorates it. The companion
 * inflates a root view chosen by bubble type and wraps it in the holder, and getLayoutId picks one
 * of two content layouts using FeatureFlags.isFeatureBit1201Enabled. bindDecorations runs after
 * the parent's decoration step and either removes or applies the bubble background. That step
 * changes nothing when the chat-space switch is on or the feature bit is off, and it needs
 * contentView and cardViewContainer to be bound already.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import unnamed.AbSwitches
import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.ChatBubbleResolver
import unnamed.FeatureFlags
import unnamed.LayoutRes3
import unnamed.UiDimens
import unnamed.ViewHolderInitParam

/**
 * 自定义markdown From的viewHolder
 */
class RobotMarkdownExFromRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
        RobotMarkdownExRVViewHolder(initParam, itemView) {

    /**
     * Picks the v2 layout under the same feature bit that bindDecorations checks before doing its
     * work.
     */
    override fun getLayoutId(): Int
        = if (FeatureFlags.isFeatureBit1201Enabled()) {
            LayoutRes3.chatting_item_from_markdown_ex_text_v2
        } else {
            LayoutRes3.chatting_item_from_markdown_ex_text
        }

    /**
     * Calls the parent's decoration first and then overrides the content's background, padding and
     * long-click. It returns early and keeps the parent's result when the switch is on, the bit is
     * off or either view is null.
     */
    override fun bindDecorations() {
        super.bindDecorations()
        if (AbSwitches.isChatSpaceFeatureOn()) {
            return
        }
        if (!FeatureFlags.isFeatureBit1201Enabled()) {
            return
        }

        val contentView = contentView ?: return
        val cardViewContainer: View = this.cardViewContainer ?: return

        // Without decoration and bubble tail the content is shown without background or padding
        val _decoEnabled = decorationHelper.isEnabled() || hasBubbleTail()
        if (!_decoEnabled) {
            ViewCompat.setBackground(contentView, null)
            cardViewContainer.setPadding(0, 0, 0, 0)
            // Long-press is turned off together with the bubble, so only a decorated bubble
            // accepts long clicks.
            contentView.isLongClickable = false
        } else {
            val params = BubbleParams()
            params.isUnsupported = ChatBubbleUtils.isUnsupported(this)
            params.messageSequence = messageSequence
            params.hasBubbleTail = hasBubbleTail()
            // The drawable depends on selectable mode, unsupported state, message sequence and
            // tail, and the second boolean is always false here.
            ViewCompat.setBackground(contentView, BubbleDrawables.createBackground(
                    activity,
                    this.isSelectableMode, false,
                    params
            ))
            val padding = UiDimens.bubblePadding
            // The bottom padding stays 0, so only the top and the sides are inset.
            cardViewContainer.setPadding(padding, padding, padding, 0)
            contentView.isLongClickable = true
        }

    }

    companion object {
        fun create(initParam: ViewHolderInitParam): RobotMarkdownExFromRVViewHolder {
            val parent = initParam.parent
            // Inflates without attaching, so the parent only supplies layout params.
            val rootView = LayoutInflater.from(parent.context).inflate(
                    layoutForBubble(initParam.bubbleType),
                    parent,
                    false
            )
            return RobotMarkdownExFromRVViewHolder(initParam, rootView)
        }

        /**
         * The root layout depends only on the bubble type and does not depend on the feature flags
         * that getLayoutId reads.
         */
        fun layoutForBubble(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int =
                ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
    }
}
