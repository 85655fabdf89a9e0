/*
 * Shared base for chat-list holders that show video messages, with incoming or outgoing subclasses
 * chosen in `create` by isTo. `bindViews` finds the thumbnail, play button and labels, and moves
 * the duration label into the size label's place. `bindViewModel` loads the thumbnail, fills the
 * labels, sizes the image and installs a click listener. `bindDecorations` switches between a
 * bubble background with card padding and a plain layout, and adjusts the image bounds to match.
 * The image loader is resolved lazily, at most once per holder.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import com.alibaba.android.dingtalkim.imtools.MessageCountDownManager
import com.alibaba.android.dingtalkui.widget.DtCardView
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import unnamed.AppContextHolder2
import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.ChatNavigator2
import unnamed.DimenIds
import unnamed.DrawableIds3
import unnamed.DurationFormatter
import unnamed.FileSizeFormatter3
import unnamed.IdRes5
import unnamed.ImageBinder
import unnamed.ImageOptions
import unnamed.ImageTransitionHelper
import unnamed.Logger
import unnamed.MessageNavigator
import unnamed.MessageTracker
import unnamed.MessageUtils2
import unnamed.UiDimens
import unnamed.UserMsgViewModel
import unnamed.VideoViewModel
import unnamed.ViewHolderInitParam

abstract class UserVideoRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    AbsUserMsgRVViewHolder(initParam, itemView) {

    /**
     * Resolved on first read of `imageMagician`; if it is null, the thumbnail load is skipped
     * through the safe call.
     */
    val imageMagicianLazy: Lazy<ImageMagician?> = lazy {
        Doraemon.getArtifact(ImageMagician.IMAGE_ARTIFACT) as ImageMagician?
    }

    companion object {
        fun create(initParam: ViewHolderInitParam, isTo: Boolean): UserVideoRVViewHolder {
            // Writes isTo into the init parameter before delegating, so the chosen subclass and
            // its base see the same side.
            initParam.isTo = isTo
            return if (isTo) UserVideoToRVViewHolder.createHolder(initParam) else UserVideoFromRVViewHolder.create(initParam)
        }
    }

    var contentImage: ImageView? = null
    var imageLayout: View? = null
    var playButton: ImageView? = null
    var sizeText: TextView? = null
    var durationText: TextView? = null
    var cardView: DtCardView? = null

    /**
     * A new listener is created on each bind, so it always acts on the message bound at that time.
     */
    class VideoClickListener(
        val message: Message,
        val holder: UserVideoRVViewHolder
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // Clicks are ignored unless the content is video.
            if (message.messageContent() !is MessageContent.VideoContent) {
                return
            }
            holder.recordMessageView(message)
            // Only an unread message sent by someone other than the current user is marked read,
            // and only then is a destroy-countdown listener tied to the conversation tag
            // registered.
            if (!message.iHaveRead()
                && AppContextHolder2.getInstance().getUserContext().getCurrentUid() != message.senderId()
            ) {
                message.read()
                val countDownListener: MessageCountDownManager.MessageDestroyListener =
                    MessageCountDownManager.getInstance()
                        .createDestroyListener(message, holder.conversation.tag())
                holder.registerCountDownListener(countDownListener)
            }
            // Browsable messages open the browse page; others open the video page with a
            // transition from the thumbnail and the message id in the extras bundle.
            if (MessageNavigator.canBrowse(message)) {
                MessageNavigator.navToBrowsePage(holder.activity, holder.listContainer, message)
                Logger.info("UserVideoViewHolder", "navToBrowsePage mid=", message.messageId())
            } else {
                val options = Bundle()
                options.putLong("intent_key_message_id", message.messageId())
                MessageNavigator.navToVideoPage(
                    holder.activity,
                    message.conversation()?.conversationId(),
                    message,
                    ImageTransitionHelper.createTransitionOptions(
                        message.messageId(),
                        holder.contentImage
                    ),
                    null,
                    null,
                    options
                )
            }
            // Runs after either navigation branch.
            ChatNavigator2.onVideoClicked(holder.activity, message)
        }
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        // Without a content view, every field stays null and the later bind steps fall through
        // their null checks.
        val displayView: View = contentView ?: return

        imageLayout = displayView.findViewById<View>(IdRes5.layout_image)
        contentImage = displayView.findViewById<ImageView>(IdRes5.chatting_content_image)
        playButton = displayView.findViewById<ImageView>(IdRes5.img_play)
        sizeText = displayView.findViewById<TextView>(IdRes5.video_size)
        durationText = displayView.findViewById<TextView>(IdRes5.video_duration)
        cardView = view.findViewById<DtCardView>(IdRes5.chatting_card_view)
        sizeText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
        durationText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)

        // The same limit bounds both width and height; `bindDecorations` recomputes it per style.
        val contentMaxWidth = getDimensionSize(DimenIds.chat_item_max_width_v2)
        contentImage?.setMaxWidth(contentMaxWidth)
        contentImage?.setMaxHeight(contentMaxWidth)

        // 时长标签沿用大小标签的位置，大小标签隐藏
        if (sizeText != null && durationText != null) {
            // The duration label takes the size label's LayoutParams instance, so it sits where
            // the size label would be.
            val params: ViewGroup.LayoutParams? = sizeText?.getLayoutParams()
            durationText?.setPadding(0, 0, UiDimens.durationPaddingEnd, UiDimens.durationPaddingBottom)
            durationText?.setLayoutParams(params)
            sizeText?.visibility = View.GONE
        }

        playButton?.setImageResource(DrawableIds3.video_play_button_normal_v8)
        bindPressFeedback(contentImage, playButton)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        // Non-video or unavailable models get only the base binding.
        if (viewModel !is VideoViewModel) {
            return
        }
        if (!viewModel.isAvailable) {
            return
        }

        val message: Message = viewModel.message
        MessageUtils2.checkImageUrls(activity, message, viewModel.imageUrl)
        MessageTracker.trackImage(message, viewModel.imageUrl, "")
        imageMagician?.setImageDrawable(
            contentImage, viewModel.imageUrl, listContainer as? AbsListView,
            viewModel.placeholderUrl, ImageOptions.defaults()
        )

        if (sizeText != null) {
            // Formats the byte size from the video content, although `bindViews` has hidden this
            // label.
            sizeText!!.setText(
                FileSizeFormatter3.format((message.messageContent() as MessageContent.VideoContent).size())
            )
        }
        if (durationText != null) {
            durationText!!.setText(DurationFormatter.format(viewModel.duration))
        }

        // Resizing uses `chat_item_max_width`, not the v2 dimension used for the max bounds, and
        // passes the bubble-style flag.
        ImageBinder.resize(
            contentImage, viewModel.width, viewModel.height,
            getDimensionSize(DimenIds.chat_item_max_width), decorationHelper.isBubbleStyle()
        )
        contentImage?.setOnClickListener(VideoClickListener(message, this))
        contentImage?.setContentDescription(getTipsDescription())
        // Marks the message read when bound, separately from the click path.
        markMessageRead(message)
    }

    override fun bindDecorations() {
        super.bindDecorations()

        val videoContainer: View = contentView ?: return
        val imageView: ImageView = contentImage ?: return
        val contentMaxWidth = getDimensionSize(DimenIds.chat_item_max_width_v2)
        // In bubble style the padded card shrinks the image bounds by twice the padding; for
        // example, a 240 px limit with 8 px padding gives 224 px. The bottom padding stays 0.
        if (decorationHelper.isBubbleStyle()) {
            val shape = BubbleParams().apply {
                unsupported = ChatBubbleUtils.isUnsupported(this@UserVideoRVViewHolder)
                sequence = messageSequence
            }
            ViewCompat.setBackground(
                videoContainer, BubbleDrawables.createBubbleBackground(
                    activity, isSelectableMode(), false, shape
                )
            )
            if (imageLayout != null) imageLayout!!.setPadding(
                UiDimens.cardPadding, UiDimens.cardPadding,
                UiDimens.cardPadding, 0
            )
            imageView.setMaxWidth(contentMaxWidth - UiDimens.cardPadding * 2)
            imageView.setMaxHeight(contentMaxWidth - UiDimens.cardPadding * 2)
            // Long click on the container is enabled only in bubble style.
            videoContainer.setLongClickable(true)
        } else {
            // The plain style removes the background and padding and restores the full bounds.
            ViewCompat.setBackground(videoContainer, null)
            if (imageLayout != null) imageLayout!!.setPadding(0, 0, 0, 0)
            imageView.setMaxWidth(contentMaxWidth)
            imageView.setMaxHeight(contentMaxWidth)
            videoContainer.setLongClickable(false)
        }
    }

    val imageMagician: ImageMagician?
        get() {
            return imageMagicianLazy.value
        }
}
