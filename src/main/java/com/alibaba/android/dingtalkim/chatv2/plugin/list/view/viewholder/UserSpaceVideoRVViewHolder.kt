/*
 * Renders a chat message that carries a video stored as a space file, and leaves the send-state
 * display to subclasses through updateSendStatus. bindViews looks up the child views once and
 * adjusts their sizes for the feature flags. bindViewModel then takes the SpaceDo from the
 * message, keeps it in spaceData, loads the preview, fills in size and duration, and calls
 * updateSendStatus. bindDecorations chooses between a bare image and a bubble background. The view
 * fields stay null until bindViews runs, so the later steps use null-safe calls and skip any view
 * that is missing.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import com.alibaba.android.dingtalkui.widget.DtCardView
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.laiwang.photokit.rules.ChatMsgImageCalculator
import com.alibaba.wukong.im.Message

import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.DensityUtils
import unnamed.DimenIds
import unnamed.DrawableIds3
import unnamed.DurationFormatter
import unnamed.FeatureFlags
import unnamed.FileCardRenderer
import unnamed.FileSizeFormatter3
import unnamed.IdRes5
import unnamed.ImageBinder
import unnamed.AbSwitches
import unnamed.MessageContentUtils
import unnamed.SpaceFileUtils
import unnamed.SpaceVideoViewModel
import unnamed.StringRes6
import unnamed.UiDimens
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

abstract class UserSpaceVideoRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    AbsUserMsgRVViewHolder(initParam, itemView) {

    /**
     * Image loader shared by both preview paths and passed into every FileCardRenderer load call.
     */
    protected val imageMagician: ImageMagician =
        Doraemon.getArtifact("IMAGE") as ImageMagician

    /**
     * Read once per holder, so a flag change only reaches holders created afterwards; it switches
     * text sizes and the width cap in bindViews, bindViewModel and bindDecorations.
     */
    val useV2Layout: Boolean = FeatureFlags.isMsgImgVideoSizeOptimizationEnabled()

    /**
     * 是否隐藏视频文件大小
     */
    val useAlternateLayout: Boolean = FeatureFlags.isMsgVideoSizeHideEnabled()

    var contentImage: ImageView? = null
    var playButton: ImageView? = null
    var videoSizeView: TextView? = null
    var videoDurationView: TextView? = null
    var cardView: DtCardView? = null
    var layoutImage: View? = null
    var spaceData: SpaceDo? = null

    /**
     * Loads the preview through the message-based path; it does nothing when bindViews found no
     * content image.
     */
    private fun loadImage(
        activity: Activity?,
        message: Message?,
        url: String,
        imageProperty: ChatMsgImageCalculator.ImageProperty
    ) {
        val imageView = contentImage ?: return
        FileCardRenderer.loadImage(
            activity,
            message,
            imageView,
            null,
            imageMagician,
            url,
            imageProperty
        )
    }

    /**
     * Loads the preview from the space file itself; it returns quietly on any missing input, and
     * also before bindViewModel has stored spaceData.
     */
    private fun loadRemoteImage(
        activity: Activity?,
        url: String,
        imageProperty: ChatMsgImageCalculator.ImageProperty?,
        imageView: ImageView?
    ) {
        if (activity == null || TextUtils.isEmpty(url) || imageProperty == null || imageView == null) {
            return
        }

        val data = spaceData ?: return
        FileCardRenderer.loadRemoteImage(
            activity,
            data,
            url,
            imageProperty,
            imageView,
            null,
            imageMagician,
            120
        )
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        val contentView = contentView ?: return
        layoutImage = contentView.findViewById(IdRes5.layout_image)
        contentImage = contentView.findViewById(IdRes5.chatting_content_image)
        playButton = contentView.findViewById(IdRes5.video_play_btn)
        videoSizeView = contentView.findViewById(IdRes5.video_size)
        videoDurationView = contentView.findViewById(IdRes5.video_duration)

        // The v2 layout shrinks both labels to 10sp and caps the image at the v2 item width in
        // both directions, which gives a square bound.
        if (useV2Layout) {
            videoSizeView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
            videoDurationView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
            val imgMaxWidth = getDimensionSize(DimenIds.chat_item_max_width_v2)
            contentImage?.maxWidth = imgMaxWidth
            contentImage?.maxHeight = imgMaxWidth
        }

        // The duration label takes over the size label's layout params, and so its position, with
        // extra end and bottom padding; the size label is then removed with GONE.
        if (useAlternateLayout) {
            val videoSizeView = videoSizeView
            val videoDurationView = videoDurationView
            if (videoSizeView != null && videoDurationView != null) {
                val params = videoSizeView.layoutParams
                videoDurationView.setPadding(0, 0, UiDimens.paddingEnd, UiDimens.paddingBottom)
                videoDurationView.layoutParams = params
                videoSizeView.visibility = View.GONE
            }
        }

        val dirveTv = contentView.findViewById<TextView>(IdRes5.tv_from_dirve)
        dirveTv.setText(StringRes6.dt_space_tag_file)
        dirveTv.setOnClickListener { v: View -> openSpace(this, v) }

        // The card view is looked up on the whole item, not inside contentView, unlike the other
        // views.
        cardView = itemView.findViewById(IdRes5.chatting_card_view)
        playButton?.setImageResource(DrawableIds3.video_play_button_normal_v8)
        bindPressFeedback(contentImage, playButton)
    }

    /**
     * Binds a new message into a reused holder; views are only changed when the model is a
     * SpaceVideoViewModel whose content parses to a SpaceDo.
     */
    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        if (viewModel !is SpaceVideoViewModel) {
            return
        }
        //绑定数据
        val message = viewModel.message
        if (message.messageContent() != null) {
            val content = MessageContentUtils.getContent(message)
            if (content is SpaceDo) {
                spaceData = content
                SpaceFileUtils.bind(content, message)

                val imageProperty = FileCardRenderer.getImageProperty(content)
                val url = FileCardRenderer.getImageUrl(content)
                // Both picture sides must reach this threshold for the message path; if it works
                // out to 240px, a 300x200 picture fails on height and is loaded remotely.
                val thumbnailSize: Int = DensityUtils.dp2px(activity, 120f)
                // Small pictures are loaded from the remote space file instead of the message thumbnail
                if (content.picHeight >= thumbnailSize && content.picWidth >= thumbnailSize) {
                    loadImage(activity, message, url, imageProperty)
                } else {
                    loadRemoteImage(activity, url, imageProperty, contentImage)
                }

                if (useV2Layout) {
                    val imgView = contentImage
                    if (imgView != null) {
                        val params: ViewGroup.LayoutParams? = imgView.layoutParams
                        if (params != null) {
                            // Resizing only happens once the current layout size reaches the
                            // maximums set in bindViews; smaller images keep their size.
                            if (params.width >= imgView.maxWidth || params.height >= imgView.maxHeight) {
                                ImageBinder.resize(
                                    imgView,
                                    params.width,
                                    params.height,
                                    getDimensionSize(DimenIds.chat_item_max_width),
                                    decorationHelper.isEnabled()
                                )
                            }
                        }
                    }
                }

                videoSizeView?.text = FileSizeFormatter3.format(content.fileSize)
                videoDurationView?.text = DurationFormatter.format(content.duration)
            }
        }
        // The click listener is set even when the content was not a SpaceDo.
        contentImage?.setOnClickListener(
            FileCardRenderer.createClickListener(
                activity,
                message,
                null,
                this,
                conversation.tag()
            )
        )
        // Runs after spaceData is stored, because the subclass passes spaceData to its progress
        // helper.
        updateSendStatus()
        contentImage?.contentDescription = this.tipsDescription
        markMessageRead(message)
    }

    override fun isCardEnabled(): Boolean = !AbSwitches.isSpaceCardDisabled()

    /**
     * Caps the image so that it fits the chosen decoration; it returns early if bindViews found no
     * content view or image.
     */
    override fun bindDecorations() {
        super.bindDecorations()
        val contentView = contentView ?: return
        val contentImage = contentImage ?: return

        val imgMaxWidth = if (useV2Layout) {
            getDimensionSize(DimenIds.chat_item_max_width_v2)
        } else {
            getDimensionSize(DimenIds.chat_item_max_width)
        }

        // With neither decoration nor tail, the image is shown bare with no background or padding,
        // and long click is turned off.
        if (!decorationHelper.isEnabled() && !hasBubbleTail()) {
            ViewCompat.setBackground(contentView, null)
            layoutImage?.setPadding(0, 0, 0, 0)
            contentImage.maxWidth = imgMaxWidth
            contentImage.maxHeight = imgMaxWidth
            contentView.isLongClickable = false
        } else {
            val bubbleParams = BubbleParams()
            bubbleParams.isUnsupported = ChatBubbleUtils.isUnsupported(this)
            bubbleParams.messageSequence = messageSequence
            bubbleParams.hasTail = hasBubbleTail()
            ViewCompat.setBackground(
                contentView, BubbleDrawables.createBubbleBackground(activity, isSelectableMode, false, bubbleParams)
            )
            val bubblePadding = UiDimens.bubblePadding
            layoutImage?.setPadding(bubblePadding, bubblePadding, bubblePadding, 0)
            // Bubble padding is taken from both sides, so a 600px limit with 12px padding leaves
            // 576px for the image.
            contentImage.maxWidth = imgMaxWidth - 2 * UiDimens.bubblePadding
            contentImage.maxHeight = imgMaxWidth - 2 * UiDimens.bubblePadding
            contentView.isLongClickable = true
        }
    }

    protected abstract fun updateSendStatus()

    companion object {

        // Sets isTo on the shared init param before delegating, so the chosen subclass sees the
        // side it is built for.
        fun create(initParam: ViewHolderInitParam, isTo: Boolean): UserSpaceVideoRVViewHolder {
            initParam.isTo = isTo
            return if (isTo) {
                UserSpaceVideoToRVViewHolder.create(initParam)
            } else UserSpaceVideoFromRVViewHolder.create(initParam)
        }

        @JvmStatic
        fun openSpace(holder: UserSpaceVideoRVViewHolder, view: View) {

            SpaceInterface.getInstance()
                .openSpaceHome(holder.activity)

        }
    }
}
