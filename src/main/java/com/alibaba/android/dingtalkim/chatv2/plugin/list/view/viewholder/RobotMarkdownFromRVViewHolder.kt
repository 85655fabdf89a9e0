/*
 * Builds the From variant of the plain markdown chat item. create inflates a root chosen by bubble
 * type, and getLayoutId picks the v3 or the v2 optimized layout using feature bit 1200.
 * applyBubbleBackground runs the parent's step and then puts a background on the bubble view, but
 * only when optimization is enabled.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.ChatBubbleResolver
import unnamed.ChatFeatureFlags
import unnamed.FeatureFlags
import unnamed.LayoutRes3
import unnamed.ViewHolderInitParam

/**
 * 自定义markdown From的viewHolder
 */
class RobotMarkdownFromRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : RobotMarkdownRVViewHolder(initParam, itemView) {

    /**
     * Read once when the holder is built, so a flag change reaches only holders created
     * afterwards. When it is false, applyBubbleBackground leaves the parent's result untouched.
     */
    @JvmField
    val optimizeEnabled = ChatFeatureFlags.isMarkdownOptimizeEnabled()

    override fun getLayoutId(): Int
        = if (FeatureFlags.isFeatureBit1200Enabled()) {
            LayoutRes3.chatting_item_from_markdown_text_v3_optimize
        } else {
            LayoutRes3.chatting_item_from_markdown_text_v2_optimize
        }

    override fun applyBubbleBackground() {
        super.applyBubbleBackground()
        if (!optimizeEnabled) {
            return
        }
        val bubbleView = bubbleView ?: return
        // Reuses the holder's backgroundDrawable when it is set. Otherwise it builds a new
        // drawable from unsupported state and sequence, with both booleans false and hasBubbleTail
        // left unset, unlike the Ex holders.
        if (backgroundDrawable != null) {
            ViewCompat.setBackground(bubbleView, backgroundDrawable)
        } else {
            val params = BubbleParams()
            params.isUnsupported = ChatBubbleUtils.isUnsupported(this)
            params.messageSequence = messageSequence
            ViewCompat.setBackground(bubbleView, BubbleDrawables.createBackground(activity, false, false, params))
        }
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): RobotMarkdownFromRVViewHolder {
            val parent = initParam.parent
            // Inflates without attaching, so the parent only supplies layout params.
            val rootView = LayoutInflater.from(parent.context).inflate(
                    layoutForBubble(initParam.bubbleType),
                    parent,
                    false
            )
            return RobotMarkdownFromRVViewHolder(initParam, rootView)
        }

        fun layoutForBubble(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int =
                ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
    }
}
