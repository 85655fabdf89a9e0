/*
 * Styles a space video message row. getLayoutId picks the v3 or v2 layout from the split-topic
 * experiment flag. create inflates the layout that ChatBubbleResolver.resolveBubbleLayout gives
 * for the bubble type. updateSendStatus restyles the video image and its card, using
 * BubbleDrawables values in the new style and fixed resources otherwise.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.BubbleDrawables
import unnamed.ChatBubbleResolver
import unnamed.ChatExperimentConfig
import unnamed.DimenIds
import unnamed.DrawableIds
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.ViewHolderInitParam
import unnamed.ViewStyleUtils

class UserSpaceVideoFromRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    UserSpaceVideoRVViewHolder(
        initParam,
        itemView
    ) {

    override fun getLayoutId(): Int {
        return if (ChatExperimentConfig.isSplitTopicGroupEnabled()) {
            LayoutIds.chatting_item_from_space_video_v3
        } else LayoutIds.chatting_item_from_space_video_v2
    }

    override fun updateSendStatus() {
        // Activity is read once into a local and reused for each resource lookup below.
        val activity = activity
        if (BubbleDrawables.isNewStyle()) {
            // The new style uses the card radius rather than a picture radius, and toInt drops any
            // fractional part.
            ViewStyleUtils.applyBubbleStyle(contentImage,
                ResourceUtils.getDrawable(activity, DrawableIds.im_chat_video_arrow_left),
                ResourceUtils.getDrawable(activity, DrawableIds.im_chat_video_bg),
                cardView, BubbleDrawables.getCardRadius().toInt())
            ViewStyleUtils.applyCardBackground(cardView, BubbleDrawables.getCardBackground())
        } else {
            // The older style uses the same picture corner-radius dimension as the picture rows.
            ViewStyleUtils.applyBubbleStyle(contentImage,
                ResourceUtils.getDrawable(activity, DrawableIds.im_chat_video_arrow_left),
                ResourceUtils.getDrawable(activity, DrawableIds.im_chat_video_bg),
                cardView,
                ResourceUtils.getDimenPixelSize(activity, DimenIds.im_chat_pic_corner_radius))
            ViewStyleUtils.applyCardBackground(cardView, DrawableIds.fg_im_chat_card_view)
        }
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): UserSpaceVideoFromRVViewHolder {
            val parent = initParam.parentView
            // attachToRoot is false, so parent only supplies layout params.
            val view = LayoutInflater.from(parent.context)
                .inflate(getBubbleLayoutRes(initParam.bubbleType), parent, false)

            return UserSpaceVideoFromRVViewHolder(initParam, view)
        }

        fun getBubbleLayoutRes(bubbleType: AbsChatViewHolder.ChatBubbleType?): Int {
            return ChatBubbleResolver.resolveBubbleLayout(bubbleType)
        }
    }
}
