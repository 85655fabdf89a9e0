/*
 * Shows an outgoing robot markdown message as a list row that reuses the parent markdown holder's
 * binding and only changes how the bubble background and layout are chosen. After the inherited
 * background step, applyBubbleBackground may paint the bubble view again when a feature flag is
 * on. The factory marks the init param as inflated, then inflates the resource that
 * ChatBubbleResolver gives for the bubble type.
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

class RobotMarkdownToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : RobotMarkdownRVViewHolder(initParam, itemView) {

    /**
     * Read once when the holder is built, so a flag change affects only holders created
     * afterwards.
     */
    private val backgroundEnabled = ChatFeatureFlags.isRobotMarkdownBackgroundEnabled()

    /**
     * Runs the parent's background logic first, so whatever is set here replaces what the parent
     * put on the bubble view.
     */
    override fun applyBubbleBackground() {
        super.applyBubbleBackground()
        if (!backgroundEnabled) {
            return
        }
        // When there is no bubble view, nothing more is applied and the parent's result stays.
        val contentView = getBubbleView() ?: return
        // Prefer the custom background; otherwise build the default bubble drawable
        if (backgroundDrawable != null) {
            ViewCompat.setBackground(contentView, backgroundDrawable)
        } else {
            // The fallback bubble uses this holder's bubble style and theme, so it follows the
            // same theme as the rest of the row.
            val params = BubbleParams()
            params.bubbleStyle = ChatBubbleUtils.getBubbleStyle(this)
            params.bubbleTheme = bubbleTheme
            val bubbleDrawable = BubbleDrawables.createBackground(activity, true, false, params)
            ViewCompat.setBackground(contentView, bubbleDrawable)
        }
    }

    override fun getLayoutId(): Int {
        // Picks the v3 layout when the feature bit is on and the v2 layout otherwise.
        return if (FeatureFlags.isFeatureBit1200Enabled()) LayoutRes3.chatting_item_to_markdown_text_v3_optimize else LayoutRes3.chatting_item_to_markdown_text_v2_optimize
    }

    companion object Factory {

        fun create(initParam: ViewHolderInitParam): RobotMarkdownToRVViewHolder {
            // The init param is marked inflated before inflation, and the row is built from
            // getLayoutRes rather than from getLayoutId.
            initParam.setInflated(true)
            val parent = initParam.parent
            // The view is not attached here, and the list attaches it when the row is shown.
            val itemView = LayoutInflater.from(parent.context).inflate(
                getLayoutRes(initParam.bubbleType),
                parent,
                false
            )
            return RobotMarkdownToRVViewHolder(initParam, itemView)
        }

        fun getLayoutRes(bubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleBackground(bubbleType)
        }
    }

}
