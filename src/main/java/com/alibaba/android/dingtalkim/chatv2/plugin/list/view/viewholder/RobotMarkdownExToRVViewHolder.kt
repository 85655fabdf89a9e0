/*
 * Builds the To variant of the extended markdown chat item, which also sizes a card view. create
 * inflates a root that depends on bubble type. bindViews creates a ChatBubbleHelper, looks up the
 * card view and sets widths to the screen width minus 140 dp. bindDecorations then either removes
 * the bubble or applies it and narrows the card to fit inside. bindDecorations reads the cardView
 * field that bindViews sets, so bindViews must run first, and with the chat-space switch on both
 * methods skip this work.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.AbsUserMsgHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import com.alibaba.android.dingtalkui.widget.DtCardView
import unnamed.AbSwitches
import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.ChatBubbleResolver
import unnamed.FeatureFlags
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.ToastUtils
import unnamed.UiDimens
import unnamed.ViewHolderInitParam

/**
 * 自定义markdown To的viewHolder
 */
class RobotMarkdownExToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : RobotMarkdownExRVViewHolder(initParam, itemView) {

    /**
     * Set in bindViews unless the chat-space switch is on, in which case it stays null.
     */
    @JvmField
    var viewHelper: ChatBubbleHelper? = null
    /**
     * Looked up only when feature bit 1201 is on, and bindDecorations returns early while it is
     * null.
     */
    @JvmField
    var cardView: DtCardView? = null

    /**
     * Uses the same feature bit that gates the card-view lookup in bindViews and the decoration
     * step.
     */
    override fun getLayoutId(): Int
        {
            return if (FeatureFlags.isFeatureBit1201Enabled()) {
                LayoutRes3.chatting_item_to_markdown_ex_text_v2
            } else {
                LayoutRes3.chatting_item_to_markdown_ex_text
            }
        }

    override fun bindViews(view: View) {
        super.bindViews(view)
        if (AbSwitches.isChatSpaceFeatureOn()) {
            return
        }
        // Created before the contentView null check, so the helper exists even when the content
        // view is missing.
        viewHelper = ChatBubbleHelper.create(view, itemListener)
        val contentView = contentView ?: return
        if (FeatureFlags.isFeatureBit1201Enabled()) {
            // findViewById returns null when the layout has no such id, and the null checks below
            // then skip the width change.
            cardView = view.findViewById(IdRes5.chatting_card_view)
            val cardViewLayoutParams =
                    if (this.cardView != null) {
                        this.cardView!!.layoutParams
                    } else {
                        null
                    }
            if (cardViewLayoutParams != null) {
                // Width example: on a 1080 px screen at density 3, 140 dp is 420 px, so the card
                // becomes 660 px wide.
                cardViewLayoutParams.width = ToastUtils.screenWidth(activity) - ToastUtils.dpToPx(activity, 140f)
            }
            if (this.cardView != null) {
                // Assigning layoutParams again makes the view lay itself out with the new width.
                cardView!!.layoutParams = cardViewLayoutParams
            }
        }
        val params = contentView.layoutParams
        // The content view gets this width whatever the feature bit says.
        params.width = ToastUtils.screenWidth(activity) - ToastUtils.dpToPx(activity, 140f)
        contentView.layoutParams = params
    }

    /**
     * Needs cardView from bindViews. It returns early and keeps the parent's result when the
     * switch is on, the bit is off or any of the three views is null.
     */
    override fun bindDecorations() {
        super.bindDecorations()
        if (AbSwitches.isChatSpaceFeatureOn()) {
            return
        }
        if (!FeatureFlags.isFeatureBit1201Enabled()) {
            return
        }

        val cardViewContainer: View = this.cardViewContainer ?: return
        val cardView: View = this.cardView ?: return
        val contentView = contentView ?: return

        // Without decoration and bubble tail the card takes the full width and no background
        val _decoEnabled = decorationHelper.isEnabled() || hasBubbleTail()
        if (!_decoEnabled) {
            ViewCompat.setBackground(contentView, null)
            cardViewContainer.setPadding(0, 0, 0, 0)
            // With no bubble padding around it, the card keeps the full screen width minus 140 dp.
            val params = cardView.layoutParams
            params.width = ToastUtils.screenWidth(activity) - ToastUtils.dpToPx(activity, 140f)
            cardView.layoutParams = params
            contentView.isLongClickable = false
        } else {
            val params = BubbleParams()
            params.isUnsupported = ChatBubbleUtils.isUnsupported(this)
            params.messageSequence = messageSequence
            params.hasBubbleTail = hasBubbleTail()
            ViewCompat.setBackground(contentView, BubbleDrawables.createBackground(
                    activity,
                    this.isSelectableMode, false,
                    params
            ))
            val padding = UiDimens.bubblePadding
            cardViewContainer.setPadding(padding, padding, padding, 0)
            val cardContentParam = cardView.layoutParams
            // Subtracts the bubble margin on both sides: with 660 px available and a 24 px margin,
            // the card is 612 px wide.
            cardContentParam.width = (ToastUtils.screenWidth(activity) - ToastUtils.dpToPx(activity, 140f) - AbsUserMsgHolder.bubbleHorizontalMargin * 2)
            cardView.layoutParams = cardContentParam
            // Long clicks are allowed only on the decorated bubble, and the other branch turns
            // them off.
            contentView.isLongClickable = true
        }

    }

    companion object {
        fun create(initParam: ViewHolderInitParam): RobotMarkdownExToRVViewHolder {
            val parent = initParam.parent
            // Inflates without attaching, so the parent only supplies layout params.
            val rootView = LayoutInflater.from(parent.context).inflate(
                    layoutForBubble(initParam.bubbleType),
                    parent,
                    false
            )
            return RobotMarkdownExToRVViewHolder(initParam, rootView)
        }

        fun layoutForBubble(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int =
                ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
    }
}
