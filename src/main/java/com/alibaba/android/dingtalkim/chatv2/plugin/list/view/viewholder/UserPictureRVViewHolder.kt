/*
 * Base for the picture bubbles on both sides. Each bindViewModel works out the picture's size and
 * limits, loads it through ChatMsgImageCalculator under a per-message key, sets a tap that opens
 * the image preview, and marks the message read. create records the side on initParam and inflates
 * the layout for its bubble type.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.laiwang.photokit.rules.ChatMsgImageCalculator
import com.alibaba.wukong.im.MessageContent
import unnamed.ChatNavigator2
import unnamed.DimenIds
import unnamed.IdRes5
import unnamed.ImageTransitionHelper
import unnamed.ImageUrlBuilder
import unnamed.MediaParamsBuilder
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * Base of the picture bubbles: the picture sized from its own size within the row's limit, and a tap
 * that opens the picture browser.
 */
abstract class UserPictureRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    AbsUserMsgRVViewHolder(initParam, itemView) {

    var pictureView: ImageView? = null

    /**
     * Fetched lazily once per holder; a null value is passed to the loader as it is.
     */
    private val imageMagician: ImageMagician? by lazy {
        Doraemon.getArtifact(ImageMagician.IMAGE_ARTIFACT) as ImageMagician?
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        pictureView = itemView.findViewById(IdRes5.chatting_content_image)
    }

    override fun bindViewModel(itemModel: UserMsgViewModel) {
        super.bindViewModel(itemModel)
        val message = itemModel.message
        // Without image content or a picture view the bind stops here, so no loading, no click and
        // no read mark.
        val content = message.messageContent() as? MessageContent.ImageContent ?: return
        val view = pictureView ?: return
        val property = ChatMsgImageCalculator.ImageProperty.create()
        // The preview size is used only when both sides are positive: 0x300 falls back to the
        // original width and height.
        val hasPreview = content.getPicWidth() > 0 && content.getPicHeight() > 0
        property.setWidth(if (hasPreview) content.getPicWidth() else content.getWidth())
        property.setHeight(if (hasPreview) content.getPicHeight() else content.getHeight())
        property.setOrientation(content.getOrientation())
        property.maxWidth = getDimensionSize(DimenIds.chat_item_max_width)
        // The height limit equals the width limit, so the picture fits a square.
        property.maxHeight = property.maxWidth
        property.mRequestParams = MediaParamsBuilder.build(message, content.getAuthCode(), message.extension())
        // The local id is the cache key when it is set; otherwise the server messageId is turned
        // into a string.
        val key = if (message.localId().isNullOrEmpty()) message.messageId().toString() else message.localId()
        ChatMsgImageCalculator.loadImage(activity, view, key, ImageUrlBuilder.normalize(content.url()),
            imageMagician, null, property)
        // Replaced on every bind; the tap is tracked first, then the preview opens with a
        // transition from this view.
        view.setOnClickListener {
            ChatNavigator2.trackImageClick(activity, message)
            val bundle: Bundle = ImageTransitionHelper.createTransitionOptions(message.messageId(), view)
            MainModuleInterface.getInstance().openImagePreview(activity, null, message, false, bundle)
        }
        markMessageRead(message)
    }

    companion object {
        fun create(initParam: ViewHolderInitParam, isTo: Boolean): AbsUserMsgRVViewHolder {
            // Set before inflating, so the holder knows its side.
            initParam.setTo(isTo)
            val parent = initParam.parentView()
            val inflater = LayoutInflater.from(parent.context)
            return if (isTo) {
                UserPictureToRVViewHolder(initParam,
                    inflater.inflate(UserPictureToRVViewHolder.getBubbleLayoutId(initParam.bubbleType), parent, false))
            } else {
                UserPictureFromRVViewHolder(initParam,
                    inflater.inflate(UserPictureFromRVViewHolder.getBubbleLayoutId(initParam.bubbleType), parent, false))
            }
        }
    }
}
