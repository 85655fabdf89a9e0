/*
 * Handles the sending side of a space video message, showing whether the video has been sent yet.
 * bindViews creates a bubble helper and, when the progress bar and cancel button exist, a progress
 * helper. updateSendStatus is called from the base bindViewModel after spaceData is set; it dims
 * and disables the preview until the status is SENT, rebinds both helpers, and applies either the
 * v2 bubble style or the classic style. create inflates the layout chosen for the bubble type, not
 * the one from getLayoutId.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import com.alibaba.android.dingtalkbase.widgets.SectorRoundProgressBar
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import com.alibaba.wukong.im.Message

import unnamed.BubbleDrawables
import unnamed.ChatBubbleResolver
import unnamed.DimenIds
import unnamed.DrawableIds3
import unnamed.IdRes5
import unnamed.ImFeatureSwitches
import unnamed.LayoutRes3
import unnamed.ResourceUtils
import unnamed.ViewHolderInitParam
import unnamed.ViewStyleUtils
import unnamed.VideoProgressHelper

class UserSpaceVideoToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    UserSpaceVideoRVViewHolder(initParam, itemView) {

    private var bubbleHelper: ChatBubbleHelper? = null
    private var progressHelper: VideoProgressHelper? = null

    /**
     * The split-topic-group switch chooses between the v2 and classic sending layouts.
     */
    override fun getLayoutId(): Int {
        return if (ImFeatureSwitches.isSplitTopicGroupEnabled()) {
            LayoutRes3.chatting_item_to_space_video_v2
        } else LayoutRes3.chatting_item_to_space_video
    }

    /**
     * Tints the image's drawable, or its background when there is no drawable; add applies the
     * filter and false clears it, so the two calls undo each other across rebinds.
     */
    private fun tintView(v: ImageView?, add: Boolean) {
        if (v == null) {
            return
        }
        if (add) {
            var drawable = if (v.drawable == null) {
                v.background
            } else v.drawable
            drawable?.setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP)
        } else {
            var drawable = if (v.drawable == null) {
                v.background
            } else v.drawable
            drawable?.clearColorFilter()
        }
    }

    override fun updateSendStatus() {
        val message = this.message ?: return
        // Every status other than SENT dims the preview, disables it and hides the play button;
        // SENT reverses all three and restores press feedback.
        if (message.status() == Message.MessageStatus.SENT) {
            tintView(contentImage, false)
            playButton?.setImageResource(DrawableIds3.video_play_button_normal_v8)
            bindPressFeedback(contentImage, playButton)
            contentImage?.isEnabled = true
            playButton?.visibility = View.VISIBLE
        } else {
            tintView(contentImage, true)
            bindTouchListener(contentImage)
            contentImage?.isEnabled = false
            playButton?.visibility = View.GONE
        }
        // Both helpers are rebound on each status update because the holder is reused for other
        // messages; reset follows bind so that progress from an earlier message is not shown.
        bubbleHelper?.bind(activity, message, isSpecialConversationFlag)
        progressHelper?.bind(activity, this.message, spaceData)
        progressHelper?.reset()
        // V2 bubbles take the corner radius and card color from BubbleDrawables; otherwise a
        // dimension resource and a drawable are used.
        if (BubbleDrawables.isV2Bubble()) {
            ViewStyleUtils.applyBubbleStyle(
                contentImage,
                ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_video_arrow_left),
                ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_video_bg),
                cardView,
                BubbleDrawables.cornerRadius().toInt()
            )
            ViewStyleUtils.setCardBackground(cardView, BubbleDrawables.cardColor())
        } else {
            ViewStyleUtils.applyBubbleStyle(
                contentImage,
                ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_video_arrow_left),
                ResourceUtils.getDrawable(activity, DrawableIds3.im_chat_video_bg),
                cardView,
                ResourceUtils.getDimensionPixelSize(activity, DimenIds.im_chat_pic_corner_radius)
            )
            ViewStyleUtils.setCardBackground(cardView, DrawableIds3.fg_im_chat_card_view)
        }

    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        bubbleHelper = ChatBubbleHelper.create(itemView, itemListener)

        // If either the progress bar or the cancel button is missing, progressHelper stays null
        // and the progress calls in updateSendStatus are skipped.
        val progressBar = contentView?.findViewById<SectorRoundProgressBar>(IdRes5.round_progress)
            ?: return
        val cancelBtn = contentView?.findViewById<ImageView>(IdRes5.img_cancel) ?: return
        progressHelper = VideoProgressHelper(activity, message, progressBar, cancelBtn)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindTouchListener(view: ImageView?) {
        view?.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent? -> consumeTouch(v, event) })
    }

    companion object {

        private fun consumeTouch(v: View?, event: MotionEvent?): Boolean {
            return false
        }

        fun getBubbleLayoutRes(bubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleBackground(bubbleType)
        }

        /**
         * Inflates without attaching to the parent, as RecyclerView requires, while still using
         * the parent for layout params.
         */
        fun create(initParam: ViewHolderInitParam): UserSpaceVideoToRVViewHolder {
            initParam.isTo = true

            val viewGroup = initParam.parent
            val layoutId = getBubbleLayoutRes(initParam.bubbleType)

            @SuppressLint("ResourceType") val rootView = LayoutInflater.from(viewGroup.context)
                .inflate(layoutId, viewGroup, false)

            return UserSpaceVideoToRVViewHolder(initParam, rootView)
        }
    }
}
