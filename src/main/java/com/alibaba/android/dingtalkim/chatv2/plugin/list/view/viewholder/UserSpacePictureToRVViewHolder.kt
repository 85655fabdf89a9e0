/*
 * Displays a space picture message in a chat list row. create inflates the bubble container and
 * builds the holder, bindViews attaches a ChatBubbleHelper to that view, and bindViewModel passes
 * the message to the helper before styling the picture and its card. The helper field is filled
 * only in bindViews, so bubble binding in bindViewModel is skipped while it is still null. Styling
 * depends on BubbleDrawables.isNewStyle and switches between BubbleDrawables values and fixed
 * resources.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import unnamed.BubbleDrawables
import unnamed.ChatBubbleResolver
import unnamed.ChatExperimentConfig
import unnamed.ChatMsgItemViewFactory
import unnamed.DimenIds
import unnamed.DrawableIds
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam
import unnamed.ViewStyleUtils

class UserSpacePictureToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    UserSpacePictureRVViewHolder(
        initParam,
        itemView
    ) {

    /**
     * Exposed as a plain Java field and null until bindViews assigns it.
     */
    @JvmField
    var chatBubbleHelper: ChatBubbleHelper? = null

    override fun getLayoutId(): Int {
        // The experiment flag is read on each call, so the layout follows the flag's value at that
        // moment.
        return if (ChatExperimentConfig.isSplitTopicGroupEnabled()) {
            LayoutIds.chatting_item_to_space_picture_v3
        } else LayoutIds.chatting_item_to_space_picture_v2
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        chatBubbleHelper = ChatBubbleHelper.create(view, itemListener)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        if (chatBubbleHelper != null) {
            chatBubbleHelper!!.bindMessage(
                activity,
                viewModel.message,
                isSpecialConversationFlag
            )
        }
        if (BubbleDrawables.isNewStyle()) {
            // Alignment is read once so the corner radius and the card background below agree on
            // the same side.
            val isLeft = decorationHelper.isLeftAligned()
            // If the radius is a Float or Double, toInt drops the fraction, so 7.8 becomes 7
            // pixels.
            ViewStyleUtils.applyBubbleStyle(pictureView,
                ResourceUtils.getDrawable(activity, DrawableIds.im_chat_arrow_left),
                ResourceUtils.getDrawable(activity, DrawableIds.im_chat_image_bg),
                cardView, BubbleDrawables.getPictureRadius(isLeft).toInt())
            ViewStyleUtils.applyCardBackground(cardView,
                BubbleDrawables.getPictureBackground(isLeft))
        } else {
            // The older style takes the corner radius from a dimension resource that is already
            // converted to whole pixels.
            ViewStyleUtils.applyBubbleStyle(pictureView,
                ResourceUtils.getDrawable(activity, DrawableIds.im_chat_arrow_left),
                ResourceUtils.getDrawable(activity, DrawableIds.im_chat_image_bg),
                cardView,
                ResourceUtils.getDimenPixelSize(activity, DimenIds.im_chat_pic_corner_radius))
            ViewStyleUtils.applyCardBackground(cardView, DrawableIds.fg_im_chat_card_view)
        }
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): UserSpacePictureToRVViewHolder {
            // The flag is set on the shared init parameter before inflation and construction, so
            // the constructor already sees it as true.
            initParam.isChatAligned = true
            val parent = initParam.parentView
            val view =
                ChatMsgItemViewFactory.inflateView(parent.context, getBubbleLayoutRes(initParam.bubbleType), parent)

            return UserSpacePictureToRVViewHolder(initParam, view)
        }

        fun getBubbleLayoutRes(bubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleBackground(bubbleType)
        }
    }
}
