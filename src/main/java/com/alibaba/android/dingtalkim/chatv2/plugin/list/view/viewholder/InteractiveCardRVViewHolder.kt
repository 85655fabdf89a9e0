/*
 * Base for interactive card rows: it can narrow the card width, decides whether card decoration
 * applies, and switches between bubble and bare backgrounds. bindViewModel overrides itemWidth
 * with readChatItemMaxWidth reduced by adjustMaxWidth, but only when both the width-adjust flag
 * and the platform flag are on. bindDecorations, when decoration is not disabled and the platform
 * flag is on, either clears the background, padding and long-click, or applies a bubble drawable
 * with an optional tail and padding.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils

import unnamed.AbSwitches
import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.ChatFeatureFlags
import unnamed.DrawableFactory
import unnamed.FeatureFlags
import unnamed.UiDimens
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

abstract class InteractiveCardRVViewHolder : BaseCardRVViewHolder {
    constructor(initParam: ViewHolderInitParam, itemView: View) : super(initParam, itemView)

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        if (!ChatFeatureFlags.isCardWidthAdjustEnabled()) return
        if (FeatureFlags.isPlatformFeatureEnabled()) {
            val maxWidth: Float =
                adjustMaxWidth(readChatItemMaxWidth())
            itemWidth = maxWidth
        }
    }

    override fun isCardEnabled(): Boolean {
        // Returns the inverse of the decoration-disabled switch.
        return if (AbSwitches.isCardDecorationDisabled()) false else true
    }

    override fun applyBubbleBackground() {
        // If setCardForeground reports true, the base bubble background is skipped entirely.
        if (setCardForeground()) return
        super.applyBubbleBackground()
    }

    override fun bindDecorations() {
        super.bindDecorations()
        if (AbSwitches.isCardDecorationDisabled()) return
        val v8SwitchedOn: Boolean = FeatureFlags.isPlatformFeatureEnabled()
        if (!v8SwitchedOn) {
            return
        }
        val innerCardView: ViewGroup? = cardContainer
        val contentView: View? = this.contentView
        if (innerCardView == null || contentView == null) return
        // The bare path needs both no bubble style and no tail; a tail alone is enough to force
        // the bubble path.
        if (!decorationHelper.isBubbleStyle() && !hasBubbleTail()) {
            ViewCompat.setBackground(contentView, null as Drawable?)
            DrawableFactory.setPadding(innerCardView, 0, 0, 0, 0)
            contentView.setLongClickable(false)
        } else {
            //气泡背景存在
            val params: BubbleParams = BubbleParams()
            params.unsupported = ChatBubbleUtils.isUnsupported(this)
            params.sequence = messageSequence
            params.showTail = hasBubbleTail()
            val drawable: Drawable? = BubbleDrawables.create(
                activity, isSelectableMode(),
                false, params
            )
            ViewCompat.setBackground(contentView, drawable)
            val padding: Int = UiDimens.bubblePadding
            DrawableFactory.setPadding(innerCardView, padding, padding, padding, 0)
            // Long-click on the content view is turned on only when a bubble background is drawn.
            contentView.setLongClickable(true)
        }
    }

    fun adjustMaxWidth(originMaxWidth: Float): Float {
        var originMaxWidth: Float = originMaxWidth
        // && binds tighter than ||, so a tail alone subtracts 24 even when the platform flag is
        // off; for example, 300 becomes 276.
        if ((FeatureFlags.isPlatformFeatureEnabled()
                    && hasBubbleBackground()
                    || hasBubbleTail())
        ) {
            originMaxWidth -= 24
        }
        return originMaxWidth
    }

    fun hasBubbleBackground(): Boolean {
        return decorationHelper.isBubbleStyle()
    }

    companion object
}
