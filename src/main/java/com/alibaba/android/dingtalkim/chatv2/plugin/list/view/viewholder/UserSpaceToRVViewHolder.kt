/*
 * Displays a space file message in a chat list row. bindViews creates one ChatBubbleHelper and
 * hands its content and detail views to a FileHelper, so both objects work on the same views.
 * bindViewModel binds the message to the helper, then binds and refreshes the FileHelper with the
 * message and spaceDo, and finally applies card styling. If message is null after the base
 * binding, every step after the bubble binding is skipped, including the styling.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import unnamed.BubbleDrawables
import unnamed.ChatBubbleResolver
import unnamed.DimenIds
import unnamed.DrawableIds
import unnamed.FileHelper
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam
import unnamed.ViewStyleUtils

class UserSpaceToRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    UserSpaceRVViewHolder(
        initParam,
        itemView
    ) {

    @JvmField
    var contentBinder: ChatBubbleHelper? = null
    @JvmField
    var fileHelper: FileHelper? = null

    override fun getLayoutId(): Int {
        return LayoutIds.chatting_item_to_space_file_v4
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        // Kept in a local so the non-null helper can feed both the field and the FileHelper
        // without null checks.
        val chatBubbleHelper = ChatBubbleHelper.create(view, itemListener)
        contentBinder = chatBubbleHelper
        // The FileHelper receives message as it is when the views are bound. bindViewModel later
        // passes the current message again through bind.
        fileHelper = FileHelper(
            activity,
            message, chatBubbleHelper.contentView, chatBubbleHelper
                .detailView
        )
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        if (contentBinder != null) {
            contentBinder!!.bindMessage(activity, message, isSpecialConversationFlag)
        }
        // On a null message the file views and card style are left untouched for this binding.
        val msg = message ?: return
        if (fileHelper != null) {
            fileHelper!!.bind(activity, msg, spaceDo)
        }
        if (fileHelper != null) {
            // refresh runs after bind so it works on the message and spaceDo just supplied.
            fileHelper!!.refresh()
        }
        if (BubbleDrawables.isNewStyle()) {
            ViewStyleUtils.applyFileStyle(fileContainer,
                ResourceUtils.getDrawable(activity, DrawableIds.im_chat_file_preview_overlay),
                cardView, BubbleDrawables.getCardRadius().toInt())
            ViewStyleUtils.applyCardBackground(cardView, BubbleDrawables.getCardBackground())
        } else {
            // The older style reads the radius from a dimension resource, given in whole pixels.
            val radius = DimenIds.im_chat_card_bg_radius
            ViewStyleUtils.applyFileStyle(fileContainer,
                ResourceUtils.getDrawable(activity, DrawableIds.im_chat_file_preview_overlay),
                cardView, ResourceUtils.getDimenPixelSize(activity, radius))
            ViewStyleUtils.applyCardBackground(cardView, DrawableIds.fg_im_chat_card_view)
        }
        // When previewContentLayout is null, no content background is set.
        if (previewContentLayout != null) {
            previewContentLayout?.setBackgroundResource(BubbleDrawables.getContentBackground())
        }
    }

    companion object {
        fun create(initParam: ViewHolderInitParam): UserSpaceToRVViewHolder {
            val parent = initParam.parentView
            // attachToRoot is false, so parent only supplies layout params and the list attaches
            // the view itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(getBubbleLayoutRes(initParam.bubbleType), parent, false)

            return UserSpaceToRVViewHolder(initParam, view)
        }

        fun getBubbleLayoutRes(bubbleType: AbsChatViewHolder.ChatBubbleType?): Int {
            return ChatBubbleResolver.resolveBubbleBackground(bubbleType)
        }
    }
}
