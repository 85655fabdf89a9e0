/*
 * Base holder for space-picture rows, extended by the incoming picture holder. bindViews finds the
 * bubble, image-layout, picture and card views and caps the picture size; bindViewModel resolves
 * the picture address from the message's SpaceDo, loads it through ChatMsgImageCalculator and
 * wires click, accessibility text and read marking; bindDecorations sets the bubble background and
 * padding and shrinks the cap to fit inside that padding. If bindViews finds no content view, the
 * picture stays null and the other two methods return early.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.alibaba.android.dingtalkim.adapters.BubbleTypeHelper
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo
import com.alibaba.android.dingtalkbase.widgets.MakeupImageView
import com.alibaba.android.dingtalkui.widget.DtCardView
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.doraemon.impl.MediaIdManagerWrapper
import com.alibaba.laiwang.photokit.rules.ChatMsgImageCalculator
import com.alibaba.wukong.im.Message
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.AbSwitches
import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.DimenIds
import unnamed.FileCardRenderer
import unnamed.IdRes5
import unnamed.ImTimeUtils
import unnamed.ImageBinder
import unnamed.ImageCacheManager
import unnamed.ImageOptionsHelper
import unnamed.ImageUrlBuilder
import unnamed.MessageContentUtils
import unnamed.SpaceFileUtils
import unnamed.StringRes6
import unnamed.UiDimens
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

abstract class UserSpacePictureRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsUserMsgRVViewHolder(initParam, itemView) {

    /**
     * Set only in bindViews; while null, bindViewModel and bindDecorations stop early.
     */
    var pictureView: MakeupImageView? = null
        get() {
            if (AndroidInstantRuntime.support(ipChange, "1406269467")) {
                return ipChange!!.`ipc$dispatch`("1406269467", arrayOf<Any?>(this)) as MakeupImageView?
            }
            return field
        }
        private set

    /**
     * Image loader taken from the IMAGE artifact in bindViews and passed to each image load.
     */
    var imageMagician: ImageMagician? = null

    var imageLayout: View? = null
    /**
     * Exposed as a plain Java field; once bindViews gets past the content-view check this is never
     * null, since it falls back to the content view.
     */
    @JvmField
    var bubbleView: View? = null
    /**
     * Looked up on the view passed to bindViews rather than on contentView; the incoming subclass
     * styles the picture card through it.
     */
    var cardView: DtCardView? = null
        get() {
            if (AndroidInstantRuntime.support(ipChange, "-1276421946")) {
                return ipChange!!.`ipc$dispatch`("-1276421946", arrayOf<Any?>(this)) as DtCardView?
            }
            return field
        }
        private set

    override fun bindViews(view: View) {
        if (AndroidInstantRuntime.support(ipChange, "-1848974788")) {
            ipChange!!.`ipc$dispatch`("-1848974788", arrayOf<Any?>(this, view))
            return
        }

        super.bindViews(view)
        imageMagician = Doraemon.getArtifact("IMAGE") as ImageMagician?

        val contentView = contentView ?: return

        // 气泡
        bubbleView = contentView.findViewById(IdRes5.layout_bubble)
        // Without a dedicated bubble container, the whole content view receives the bubble
        // background in bindDecorations.
        if (bubbleView == null) {
            bubbleView = contentView
        }

        imageLayout = contentView.findViewById(IdRes5.layout_image)

        pictureView = contentView.findViewById(IdRes5.chatting_content_image)

        val driveView: TextView = contentView.findViewById(IdRes5.tv_from_dirve)
        driveView.setText(StringRes6.dt_space_tag_file)
        driveView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (AndroidInstantRuntime.support(ipChange, "-2081868280")) {
                    ipChange!!.`ipc$dispatch`("-2081868280", arrayOf<Any?>(this, view))
                    return
                }

                SpaceInterface.getInstance().openDrive(activity)
            }
        })

        cardView = view.findViewById(IdRes5.chatting_card_view)
        // This is the no-bubble cap; bindDecorations lowers it when a bubble is drawn.
        val maxSize = getDimensionSize(DimenIds.chat_item_max_width_v2)
        pictureView?.maxWidth = maxSize
        pictureView?.maxHeight = maxSize
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        if (AndroidInstantRuntime.support(ipChange, "-1498565876")) {
            ipChange!!.`ipc$dispatch`("-1498565876", arrayOf<Any?>(this, viewModel))
            return
        }

        super.bindViewModel(viewModel)

        // Without a message or picture view nothing is bound, including the click listener and the
        // read mark below.
        val message = message ?: return

        val pictureView = pictureView ?: return

        if (message.messageContent() != null) {
            val msgContent = MessageContentUtils.getContent(message)
            if (msgContent is SpaceDo) {
                val spaceDo = msgContent
                SpaceFileUtils.fillFromMessage(spaceDo, message)
                val options = ChatMsgImageCalculator.Options.create()
                // Loads the image uncropped, with square corners and its aspect ratio kept.
                options.setCropEnabled(false)
                options.setCornerRadius(0)
                options.setKeepRatio(true)

                var localPath = spaceDo.picAuthUrl
                // A media-id address is resolved to a cached local path or, when none is cached,
                // to a URL built from it, and download parameters tagged DINGDRIVE with the file
                // id and auth code are attached; any other address is loaded as given.
                if (MediaIdManagerWrapper.isMediaIdUri(localPath)) {
                    val downloadCode = spaceDo.picAuthCode
                    val url = spaceDo.picAuthUrl
                    localPath = ImageCacheManager.getInstance().getLocalPath(url)
                    if (TextUtils.isEmpty(localPath)) {
                        localPath = ImageUrlBuilder.buildUrl(url)
                    }
                    ImageOptionsHelper.applyDownloadParams(options, ImTimeUtils.buildDownloadParams("DINGDRIVE",
                            FileCardRenderer.getFileId(spaceDo), downloadCode, null))
                }

                // The load is keyed by the local id when present, otherwise by the server message
                // id as text.
                if (!TextUtils.isEmpty(message.localId())) {
                    ChatMsgImageCalculator.loadImage(activity, pictureView, message.localId(), localPath, imageMagician, null, options)
                } else {
                    ChatMsgImageCalculator.loadImage(activity, pictureView, message.messageId().toString(), localPath, imageMagician, null, options)
                }
                val param = pictureView.layoutParams
                // The picture is fitted only when its layout params already reach the cap in
                // either direction, for example a 900 by 300 request against a 600 cap.
                if (param != null && (param.width >= pictureView.maxWidth || param.height >= pictureView.maxHeight)) {
                    ImageBinder.fitSize(pictureView, param.width, param.height)
                }
            }

        }

        // These run for any message content, even when it is not a SpaceDo.
        pictureView.setOnClickListener(FileCardRenderer.createClickListener(activity, message, null, this, conversation.tag()))
        pictureView.contentDescription = tipsDescription
        markMessageRead(message)
    }

    override fun bindDecorations() {
        if (AndroidInstantRuntime.support(ipChange, "-277966254")) {
            ipChange!!.`ipc$dispatch`("-277966254", arrayOf<Any?>(this))
            return
        }

        super.bindDecorations()

        // If any of the three views is missing, as when bindViews found no content view, only the
        // base decorations apply.
        if (bubbleView == null || pictureView == null || imageLayout == null) {
            return
        }
        val maxSize = getDimensionSize(DimenIds.chat_item_max_width_v2)
        // Without bubble style and without a tail the picture is shown bare: no background, no
        // padding and the full cap.
        if (!decorationHelper.isBubbleStyle() && !hasBubbleTail()) {
            ViewCompat.setBackground(bubbleView!!, null)
            imageLayout?.setPadding(0, 0, 0, 0)
            this.pictureView?.maxWidth = maxSize
            this.pictureView?.maxHeight = maxSize
        } else {
            val param = BubbleParams()
            param.bubbleType = BubbleTypeHelper.getBubbleType(this)
            param.sequence = messageSequence
            param.hasTail = hasBubbleTail()
            ViewCompat.setBackground(bubbleView!!, BubbleDrawables.bubbleBackground(activity, isSelectableMode, false, param))
            // There is no bottom padding, and the picture's cap shrinks by padding on both sides,
            // so a 600 cap with 12 padding becomes 576.
            imageLayout?.setPadding(UiDimens.bubblePadding, UiDimens.bubblePadding, UiDimens.bubblePadding, 0)
            this.pictureView?.maxWidth = maxSize - UiDimens.bubblePadding * 2
            this.pictureView?.maxHeight = maxSize - UiDimens.bubblePadding * 2
        }
    }

    /**
     * Cards are on unless the card-disabled switch is set.
     */
    override fun isCardEnabled(): Boolean {
        return if (AndroidInstantRuntime.support(ipChange, "1444193183")) {
            ipChange!!.`ipc$dispatch`("1444193183", arrayOf<Any?>(this)) as Boolean
        } else !AbSwitches.isCardDisabled()
    }

    companion object {
        private val ipChange: IpChange? = null
    }
}
