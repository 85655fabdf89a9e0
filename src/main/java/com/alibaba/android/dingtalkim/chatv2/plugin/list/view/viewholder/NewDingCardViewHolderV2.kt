/*
 * Second-generation ding card holder base. bindViews sizes the content group to the card width,
 * requests a bordered card view from DingInterface, sets the ding logo glyph and places the card
 * view in the card container. Each DingCardV2ViewModel bind then passes the message and card
 * params to the card view and gives it a bubble background. The companion chooses the outgoing or
 * incoming subclass and its bubble layout, and relays clicks and comments through the holder.
 * Binds do nothing until bindViews has created the card view.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.ding.base.interfaces.DingInterface
import com.alibaba.android.ding.base.objects.DingCardView
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import unnamed.AbSwitches
import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.CardSizeUtils
import unnamed.ChatBubbleResolver
import unnamed.DingCardParams
import unnamed.DingCardV2ViewModel
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.StringRes6
import unnamed.ToastUtils
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

abstract class NewDingCardViewHolderV2(initParam: ViewHolderInitParam, itemView: View) : AbsUserMsgRVViewHolder(initParam, itemView) {

    private var dingCardView: DingCardView? = null
    /**
     * Starts at 0 and only positive ids are bound, so a() runs on the first bind and afterwards
     * only when the card id changes.
     */
    private var lastCardId: Long = 0

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        (contentView as? ViewGroup)?.run {
            layoutParams = layoutParams.apply { width = CardSizeUtils.getCardWidth(activity) }
            val cardParams = DingCardParams().apply {
                showBorder = true
                contentView = LayoutInflater.from(activity).inflate(LayoutRes3.im_stub_topic_interaction, itemView as ViewGroup, false)
            }
            dingCardView = DingInterface.w().q(activity, cardParams)

            // Both ids must exist under the content group, since a missing view would throw here.
            // The glyph depends only on DingInterface.w().D() and is set once per holder, not on
            // every bind.
            findViewById<IconFontTextView>(IdRes5.ift_ding_logo).setText(
                if (DingInterface.w().D()) StringRes6.icon_ding_lightning_fill else StringRes6.icon_ding_ding_fill)
            findViewById<ViewGroup>(IdRes5.fl_ding_card_container).run {
                // The container is emptied first, so the card view ends up as its only child.
                removeAllViews()
                dingCardView?.let { addView(it, 0) }
            }
        }
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        (viewModel as? DingCardV2ViewModel)?.run { bindCardModel(this) }
    }

    private fun bindCardModel(cardModel: DingCardV2ViewModel) {
        if (!ToastUtils.isActivityValid(activity)) {
            return
        }

        if (cardModel.cardId > 0 && dingCardView != null) {
            if (lastCardId != cardModel.cardId) {
                dingCardView?.a()
                lastCardId = cardModel.cardId
            }
            contentView?.setOnClickListener { onCardClick(this, it) }
            dingCardView?.c(message, cardModel.cardParams, { onCardComment(this) })

            // This background stays when messageSequence is null; otherwise the sequence-aware
            // background below replaces it.
            dingCardView?.background = BubbleDrawables.createBackground(activity, isSelectableMode, false)

            contentView?.setOnClickListener { onCardSecondaryClick(this, it) }

            dingCardView?.c(message, cardModel.cardParams, { onCardCommentClick(this) })

            // Copied to a local so the null check smart-casts, and so it does not clash with
            // BubbleParams' own messageSequence inside apply.
            val sequence = messageSequence
            if (sequence != null) {
                val bubbleParams = BubbleParams().apply {
                    // The border is shown only when the bubble-border switch is off and
                    // ChatBubbleUtils.isUnsupported returns true for this holder. this@ is needed
                    // because apply rebinds this to BubbleParams.
                    showBorder = !AbSwitches.isBubbleBorderEnabled() && ChatBubbleUtils.isUnsupported(this@NewDingCardViewHolderV2)
                    messageSequence = sequence
                }
                dingCardView?.background = BubbleDrawables.createBackgroundWithParams(activity, isSelectableMode,
                        false, bubbleParams)
            }
        }
    }

    companion object Factory {

        private fun onCardClick(viewHolder: NewDingCardViewHolderV2, v: View) {
            viewHolder.dingCardView?.b()
        }

        /**
         * Reads the holder's message when the callback fires, so a rebound holder reports its
         * current message.
         */
        private fun onCardComment(viewHolder: NewDingCardViewHolderV2) {
            viewHolder.itemListener?.onComment(viewHolder.message)
        }

        private fun onCardSecondaryClick(viewHolder: NewDingCardViewHolderV2, v: View) {
            viewHolder.dingCardView?.b()
        }

        private fun onCardCommentClick(viewHolder: NewDingCardViewHolderV2) {
            viewHolder.itemListener?.onComment(viewHolder.message)
        }

        fun create(initParam: ViewHolderInitParam, isTo: Boolean): AbsUserMsgRVViewHolder {
            initParam.isTo = isTo
            val parent = initParam.container
            val itemView = LayoutInflater.from(parent.context).inflate(getBubbleLayoutId(initParam.bubbleType, isTo), parent, false)
            return if (isTo) {
                NewDingCardToViewHolderV2(initParam, itemView)
            } else {
                NewDingCardFromViewHolderV2(initParam, itemView)
            }
        }

        private fun getBubbleLayoutId(chatBubbleType: AbsChatViewHolder.ChatBubbleType?, isTo: Boolean): Int {
            return if (isTo) {
                ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
            } else {
                ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
            }
        }
    }
}
