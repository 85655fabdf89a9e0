/*
 * Base holder for first-generation ding card rows. bindViews widens the content container to the
 * card width and replaces its children with a card view from DingInterface. Each later
 * DingCardViewModel bind hands that view the message and card params. The companion picks the
 * outgoing or incoming subclass and its bubble layout, routes clicks to the card view and sends
 * comments to the item listener. Binds do nothing until bindViews has set dingCardView.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.alibaba.android.ding.base.interfaces.DingInterface
import com.alibaba.android.ding.base.objects.DingCardView
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.wukong.im.Message
import unnamed.CardSizeUtils
import unnamed.ChatBubbleResolver
import unnamed.DingCardParams
import unnamed.DingCardViewModel
import unnamed.LayoutRes3
import unnamed.ToastUtils
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

abstract class NewDingCardViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsUserMsgRVViewHolder(initParam, itemView) {

    private var dingCardView: DingCardView? = null
    /**
     * Last card id given to the card view. It starts at 0 and only ids above 0 are bound, so
     * binding ids 5, 5, 7 calls a() on the first and third binds only.
     */
    private var lastCardId: Long = 0

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        (contentView as? RelativeLayout)?. run {
            this.layoutParams = this.layoutParams.apply { width = CardSizeUtils.getCardWidth(activity) }
            val cardParams = DingCardParams().apply {
                // The cast throws unless itemView is a ViewGroup; itemView only supplies layout
                // params, because the stub is inflated unattached.
                contentView = LayoutInflater.from(activity).inflate(LayoutRes3.im_stub_topic_interaction, itemView as ViewGroup, false)
            }
            dingCardView = DingInterface.w().q(activity, cardParams)

            // Empties the container so the card view is its only child; a null card view leaves
            // the container empty.
            removeAllViews()
            dingCardView?.let { addView(it) }
        }
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        (viewModel as? DingCardViewModel)?.run { bindCardModel(this) }
    }

    private fun bindCardModel(cardModel: DingCardViewModel) {
        if (!ToastUtils.isActivityValid(activity)) {
            return
        }

        // Captured locally, so the comment callback reports this bind's message even if the holder
        // is rebound later.
        val msg = message
        if (cardModel.cardId > 0 && dingCardView != null) {
            if (lastCardId != cardModel.cardId) {
                dingCardView?.a()
                lastCardId = cardModel.cardId
            }
            contentView?.setOnClickListener { onCardClick(this, it) }
            dingCardView?.c(msg, cardModel.cardParams, { onCardComment(this, msg) })
        }
    }

     companion object Factory {

         private fun onCardClick(viewHolder: NewDingCardViewHolder, v: View) {
             viewHolder.dingCardView?.b()
         }

         private fun onCardComment(viewHolder: NewDingCardViewHolder, msg: Message?) {
             viewHolder.itemListener?.onComment(msg)
         }

         fun create(initParam: ViewHolderInitParam, isTo: Boolean): AbsUserMsgRVViewHolder {
             initParam.isTo = isTo
             val parent = initParam.container
             val itemView = LayoutInflater.from(parent.context).inflate(getBubbleLayoutId(initParam.bubbleType, isTo), parent, false)
             return if (isTo) {
                 NewDingCardToViewHolder(initParam, itemView)
             } else {
                 NewDingCardFromViewHolder(initParam, itemView)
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
