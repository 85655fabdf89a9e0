/*
 * Binds a chat video message into a recycled list item. bindViews looks up the views once.
 * bindViewModel builds and loads the thumbnail URL, sets the size and duration text, and wires the
 * cancel and browse listeners. bindDecorations chooses bubble or flat styling. One group of views
 * (round progress, cancel, play, compress bar, upload layer) shows upload, compression and
 * download state; bindVideoState resets it and then drives it by message status. Callbacks reach
 * the UI by posting codes 1 to 5 to mainHandler with the message as obj, and the handler drops any
 * that no longer match the current message.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.widgets.HollowRoundProgressBar
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.imtools.MessageCountDownManager
import com.alibaba.android.dingtalkui.widget.DtCardView
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.doraemon.impl.MediaIdManagerWrapper
import com.alibaba.laiwang.photokit.rules.ChatMsgImageCalculator
import com.alibaba.laiwang.photokit.rules.TFSImageStrategy
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

import unnamed.AppContextHolder2
import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.CompressTaskManager
import unnamed.DimenIds
import unnamed.DrawableIds
import unnamed.DurationFormatter
import unnamed.FileSizeFormatter3
import unnamed.FileUrlUtils
import unnamed.IdRes
import unnamed.ImFeatureSwitches
import unnamed.ImageBinder
import unnamed.ImageCacheManager
import unnamed.ImageUrlBuilder
import unnamed.MediaParamsBuilder
import unnamed.MessageTracker
import unnamed.MessageUtils2
import unnamed.UiDimens
import unnamed.UserMsgViewModel
import unnamed.VideoCompressConfig
import unnamed.VideoDownloadManager
import unnamed.VideoOriginChecker
import unnamed.VideoUrlResolver
import unnamed.ViewHolderInitParam

abstract class UserCommonVideoRVViewHolder(param: ViewHolderInitParam, itemView: View) : AbsUserMsgRVViewHolder(param, itemView) {

    protected var bubbleLayout: View? = null
    private var imageLayout: View? = null
    protected var contentImage: ImageView? = null
    private var uploadLayer: View? = null
    private var videoSizeView: TextView? = null
    private var durationView: TextView? = null
    protected var cancelView: ImageView? = null
    private var compressProgress: ProgressBar? = null
    internal var playView: ImageView? = null
    private var roundProgress: HollowRoundProgressBar? = null
    protected var cardView: DtCardView? = null

    /**
     * Looked up on first use; when the artifact is absent it stays null, and bindViewModel then
     * loads no thumbnail.
     */
    private val imageMagician: ImageMagician? by lazy {
        Doraemon.getArtifact(ImageMagician.IMAGE_ARTIFACT) as ImageMagician?
    }
    /**
     * Read once when the holder is constructed, so a changed switch only affects holders created
     * afterwards. It selects which rule updateProgress uses to choose between progress and play.
     */
    private val featureEnabled: Boolean = ImFeatureSwitches.isOssOriginVideoEnabled()

    /**
     * Callbacks post their state changes here, so view updates run on the main looper in posting
     * order.
     */
    internal val mainHandler: Handler = createHandler()

    private fun createHandler(): Handler {
        return object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: android.os.Message) {
                super.handleMessage(msg)
                // A holder with no bound message ignores every code.
                val message = this@UserCommonVideoRVViewHolder.message ?: return
                // Each message carries the chat message in obj; ones for another message are ignored.
                when (msg.what) {
                    // Code 1 shows upload progress from arg1 (clamped in showProgress) and makes
                    // the upload layer visible.
                    1 -> {
                        if (!matchesMessageArg(msg)) return
                        showProgress(msg.arg1)
                        uploadLayer?.visibility = View.VISIBLE
                    }
                    // Code 2 switches to the play button, reads the message if it is a common
                    // video, and hides the upload layer.
                    2 -> {
                        if (!matchesMessageArg(msg)) return
                        showPlayButton()
                        if (message.messageContent() is MessageContent.CommonVideoContent) {
                            readMessage(message)
                        }
                        uploadLayer?.visibility = View.GONE
                    }
                    3 -> {
                        if (!matchesMessageArg(msg)) return
                        setProgressVisible(false)
                        playView?.visibility = View.VISIBLE
                    }
                    // bindVideoState posts codes 4 and 5 for a SENDING message. Code 4 fetches the
                    // stored compression progress for this message id and passes it to
                    // updateProgress.
                    4 -> {
                        if (!matchesCurrentMessage(msg)) return
                        updateProgress(CompressTaskManager.getInstance().getProgress(message.messageId()))
                    }
                    // Code 5 shows the compress bar in place of the play button and the round
                    // progress.
                    5 -> {
                        if (!matchesCurrentMessage(msg)) return
                        compressProgress?.visibility = View.VISIBLE
                        playView?.visibility = View.GONE
                        setProgressVisible(false)
                    }
                }
            }

            /**
             * Both matchers accept only a Message in obj whose id equals the current message's id.
             * A null msg, obj or current message gives false. For example, obj id 42 on a holder
             * rebound to id 43 is dropped.
             */
            private fun matchesCurrentMessage(msg: android.os.Message?): Boolean {
                if (msg == null || msg.obj == null || msg.obj !is Message) return false
                val current = this@UserCommonVideoRVViewHolder.message
                return current != null && current.messageId() == (msg.obj as Message).messageId()
            }

            private fun matchesMessageArg(msg: android.os.Message?): Boolean {
                if (msg == null || msg.obj == null || msg.obj !is Message) return false
                val current = this@UserCommonVideoRVViewHolder.message
                return current != null && current.messageId() == (msg.obj as Message).messageId()
            }
        }
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        // Without contentView the method returns early, the fields stay null, and every later
        // nullable call on them does nothing.
        val root = contentView ?: return
        bubbleLayout = root.findViewById(IdRes.layout_bubble)
        imageLayout = root.findViewById(IdRes.layout_image)
        contentImage = root.findViewById(IdRes.chatting_content_image)
        uploadLayer = root.findViewById(IdRes.chatting_upload_image_layer)
        videoSizeView = root.findViewById(IdRes.video_size)
        durationView = root.findViewById(IdRes.video_duration)
        compressProgress = root.findViewById(IdRes.progress_compress)
        cancelView = root.findViewById(IdRes.img_cancel)
        playView = root.findViewById(IdRes.img_play)
        roundProgress = root.findViewById(IdRes.round_progress)
        // The card view is looked up from itemView, unlike the other views, which come from
        // contentView.
        cardView = itemView.findViewById(IdRes.chatting_card_view)

        videoSizeView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        durationView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)

        val maxSize = getDimensionSize(DimenIds.chat_item_max_width_v2)
        contentImage?.maxWidth = maxSize
        contentImage?.maxHeight = maxSize

        // This runs only when both views exist. The duration view takes over the size view's
        // layout params and gets bottom-right padding, and the size view is hidden.
        videoSizeView?.let { sizeView ->
            durationView?.let { durView ->
                val layoutParams = sizeView.layoutParams
                durView.setPadding(0, 0, UiDimens.paddingRight, UiDimens.paddingBottom)
                durView.layoutParams = layoutParams
                sizeView.visibility = View.GONE
            }
        }
        playView?.setImageResource(DrawableIds.video_play_button_normal_v8)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        // Without a message nothing is bound, including the click listeners and read marking.
        val msg = viewModel.message() ?: return
        val activity = chatContext.activity
        val rules = ChatMsgImageCalculator.a_2.a()
        rules.i(0)
        rules.d(false)
        rules.m(0)
        rules.l(true)

        // isOriginal decides two things: whether the thumbnail URL skips the strategy call, and
        // whether width and height come from the video rather than the picture.
        val isOriginal = VideoOriginChecker.getInstance().isOriginal(msg)

        // Only content of type 202 or 254 is cast to CommonVideoContent and gets a thumbnail,
        // state views and a cancel listener. Other contents still get the browse listener and read
        // marking below.
        if (msg.messageContent() != null
            && (msg.messageContent().type() == 202
                    || msg.messageContent().type() == 254)
        ) {
            val videoContent = msg.messageContent() as MessageContent.CommonVideoContent
            val params = MediaParamsBuilder.build(msg, videoContent.getPicAuthCode(), msg.extension())
            MessageUtils2.applyParams(rules, params)

            // The remote URL is converted to its plain form unless it is a media-id URI; a failed
            // conversion keeps the original. The plain form is the cache key, and a non-empty
            // cache hit replaces the URL. If the result is still a media-id URI, it becomes a
            // display URL.
            var imageUrl = VideoUrlResolver.getRemoteUrl(videoContent, msg)
            val plainUrl = if (!MediaIdManagerWrapper.isMediaIdUri(imageUrl)) {
                try { ImageUrlBuilder.toPlainUrl(imageUrl) } catch (e: Exception) { e.printStackTrace(); imageUrl }
            } else imageUrl

            val cachedUrl = ImageCacheManager.getInstance().getCachedUrl(plainUrl)
            if (!TextUtils.isEmpty(cachedUrl)) imageUrl = cachedUrl
            if (MediaIdManagerWrapper.isMediaIdUri(imageUrl)) {
                imageUrl = ImageUrlBuilder.toDisplayUrl(imageUrl)
            }

            // Local and original URLs are used unchanged; any other URL is passed to the strategy
            // together with the chat video width and height in pixels.
            val strategyUrl = if (FileUrlUtils.isLocalUrl(imageUrl) || isOriginal) imageUrl
            else TFSImageStrategy.u().d(
                imageUrl,
                activity.resources.getDimensionPixelSize(DimenIds.chat_item_video_width),
                activity.resources.getDimensionPixelSize(DimenIds.chat_item_video_height),
                true
            )

            MessageUtils2.bindImageUrl(activity, msg, strategyUrl)
            MessageTracker.trackImage(msg, strategyUrl, "")
            // listContainer is passed only if it is an AbsListView; otherwise null is passed.
            imageMagician?.setImageDrawable(contentImage, strategyUrl, listContainer as? AbsListView, params, null)

            // A size of 0 gives empty text rather than a formatted zero.
            videoSizeView?.text = if (videoContent.size() != 0L) {
                FileSizeFormatter3.format(videoContent.size())
            } else ""
            durationView?.text = DurationFormatter.format(videoContent.duration())

            // Sets the progress, cancel and play views for this message's current status.
            bindVideoState(msg, VideoUrlResolver.getLocalUrl(videoContent, msg), videoContent.fileName())

            // Each dimension uses the video size when the video is original and the picture size
            // otherwise, falling back to the video size when that value is 0 or less. Example: not
            // original, picWidth 0 and width 720 gives 720.
            val origWidth = if (isOriginal) videoContent.getWidth() else videoContent.getPicWidth()
            val width = if (origWidth > 0) origWidth else videoContent.getWidth()
            val origHeight = if (isOriginal) videoContent.getHeight() else videoContent.getPicHeight()
            val height = if (origHeight > 0) origHeight else videoContent.getHeight()
            ImageBinder.bind(contentImage, width, height,
                getDimensionSize(DimenIds.chat_item_max_width), decorationHelper.isBubbleStyle())

            cancelView?.setOnClickListener(CancelClickListener(msg, videoContent, this))
        }

        contentImage?.setOnClickListener(BrowseClickListener(activity, msg, this))
        // Read marking is skipped for conversations that ConversationUtils flags.
        if (!ConversationUtils.shouldSkipReadMark(msg.conversation())) markMessageRead(msg)
    }

    override fun bindDecorations() {
        super.bindDecorations()
        val bubble = bubbleLayout ?: return
        val image = contentImage ?: return
        val img = imageLayout ?: return
        val maxSize = getDimensionSize(DimenIds.chat_item_max_width_v2)

        // Flat styling applies only when the helper is not in bubble style and there is no tail.
        // It means no background, no padding, the full max size, and no long click on the bubble.
        if (!decorationHelper.isBubbleStyle() && !hasBubbleTail()) {
            ViewCompat.setBackground(bubble, null)
            img.setPadding(0, 0, 0, 0)
            image.maxWidth = maxSize
            image.maxHeight = maxSize
            bubble.isLongClickable = false
        } else {
            val params = BubbleParams().also {
                it.unsupported = ChatBubbleUtils.isUnsupported(this@UserCommonVideoRVViewHolder)
                it.messageSequence = messageSequence
                it.hasTail = hasBubbleTail()
            }
            val background = BubbleDrawables.createBubble(
                itemView.context, isSelectableMode(), false, params
            )
            ViewCompat.setBackground(bubble, background)
            // In bubble style the padding goes on the left, top and right only, and the image's
            // max size shrinks by twice the padding. For example, a max of 600 with padding 8
            // leaves 584.
            val padding = UiDimens.bubblePadding
            img.setPadding(padding, padding, padding, 0)
            image.maxWidth = maxSize - UiDimens.bubblePadding * 2
            image.maxHeight = maxSize - UiDimens.bubblePadding * 2
            bubble.isLongClickable = true
        }
    }

    override fun isCardEnabled(): Boolean = true

    private fun bindVideoState(msg: Message, localUrl: String?, fileName: String?) {
        val activity = chatContext.activity

        // All four state views are hidden first so a recycled holder does not keep another
        // message's state. Any status other than SENDING, OFFLINE or SENT leaves them hidden.
        compressProgress?.visibility = View.GONE
        cancelView?.visibility = View.GONE
        roundProgress?.visibility = View.GONE
        playView?.visibility = View.GONE

        when (msg.status()) {
            Message.MessageStatus.SENDING -> {
                // Compression is keyed by the activity's hashCode and the message id, and
                // CompressListener passes its later progress to updateProgress.
                CompressTaskManager.getInstance().startCompress(
                    activity.hashCode(), msg.messageId(), CompressListener(msg, this)
                )
                // In the new flow, a memory cache value of compressFinish posts code 4 and
                // anything else posts 5. The old flow asks FileUrlUtils instead: true posts 4,
                // while false, null or an error posts 5.
                if (VideoCompressConfig.isNewFlowEnabled()) {
                    val cache = msg.getMemoryCache("videoCompress") as String?
                    if (cache != null && "compressFinish" == cache) {
                        mainHandler.sendMessage(mainHandler.obtainMessage(4, msg))
                    } else {
                        mainHandler.sendMessage(mainHandler.obtainMessage(5, msg))
                    }
                } else {
                    FileUrlUtils.checkDownloadable(localUrl, fileName, object : ApiEventListener<Boolean> {
                        override fun onDataReceived(result: Boolean?) {
                            if (result == true) {
                                mainHandler.sendMessage(mainHandler.obtainMessage(4, msg))
                            } else {
                                mainHandler.sendMessage(mainHandler.obtainMessage(5, msg))
                            }
                        }

                        override fun onException(errorCode: String?, errorMessage: String?) {
                            mainHandler.sendMessage(mainHandler.obtainMessage(5, msg))
                        }

                        override fun onProgress(data: Any?, progress: Int) {}
                    })
                }
            }
            // OFFLINE shows play, hides progress and cancels compression for this activity and
            // message, whether or not the local URL is still downloading.
            Message.MessageStatus.OFFLINE -> {
                compressProgress?.visibility = View.GONE
                playView?.visibility = View.VISIBLE
                setProgressVisible(false)
                CompressTaskManager.getInstance().cancel(activity.hashCode(), msg.messageId())
                compressProgress?.visibility = View.GONE
                playView?.visibility = View.VISIBLE
                setProgressVisible(false)
                if (!VideoDownloadManager.getInstance().isDownloading(localUrl)) {
                    CompressTaskManager.getInstance().cancel(activity.hashCode(), msg.messageId())
                }
            }
            // SENT shows play and hides progress. Compression is cancelled only while no download
            // of the local URL is in progress.
            Message.MessageStatus.SENT -> {
                compressProgress?.visibility = View.GONE
                playView?.visibility = View.VISIBLE
                setProgressVisible(false)
                if (!VideoDownloadManager.getInstance().isDownloading(localUrl)) {
                    CompressTaskManager.getInstance().cancel(activity.hashCode(), msg.messageId())
                }
            }
            else -> {}
        }
    }

    /**
     * The round progress and the cancel button always change together.
     */
    private fun setProgressVisible(visible: Boolean) {
        if (visible) {
            roundProgress?.visibility = View.VISIBLE
            cancelView?.visibility = View.VISIBLE
        } else {
            roundProgress?.visibility = View.GONE
            cancelView?.visibility = View.GONE
        }
    }

    private fun showPlayButton() {
        setProgressVisible(false)
        playView?.visibility = View.VISIBLE
    }

    /**
     * Used by code 1. Progress is clamped to 0..100 against a max of 100, so 130 shows as 100 and
     * -5 as 0, and play is hidden while progress shows.
     */
    private fun showProgress(progress: Int) {
        val clamped = progress.coerceIn(0, 100)
        roundProgress?.updateProgress(100, clamped)
        setProgressVisible(true)
        playView?.visibility = View.GONE
    }

    /**
     * Only negative values are raised to 0; values above 100 pass through. With the feature switch
     * on, SENT, OFFLINE or a value of 100 or more shows play, and anything else shows progress:
     * SENDING at 40 shows progress, at 100 shows play. With the switch off, progress shows only
     * while MessageUtils2 reports uploading and the message is not OFFLINE.
     */
    internal fun updateProgress(progress: Int) {
        val msg = message ?: return
        val clamped = if (progress < 0) 0 else progress
        if (featureEnabled) {
            if (msg.status() == Message.MessageStatus.SENT
                || (clamped >= 100 || msg.status() == Message.MessageStatus.OFFLINE)) {
                setProgressVisible(false)
                playView?.visibility = View.VISIBLE
            } else {
                setProgressVisible(true)
                playView?.visibility = View.GONE
            }
        } else {
            if (MessageUtils2.isUploading(msg) && msg.status() != Message.MessageStatus.OFFLINE) {
                setProgressVisible(true)
                playView?.visibility = View.GONE
            } else {
                setProgressVisible(false)
                playView?.visibility = View.VISIBLE
            }
        }
        roundProgress?.updateProgress(100, clamped)
        compressProgress?.visibility = View.GONE
        // The bar value is set, the compress bar hidden and this hook called on every path, not
        // only when progress reaches 100.
        onProgressComplete()
    }

    /**
     * Hook for subclasses, called at the end of every updateProgress call.
     */
    open fun onProgressComplete() {}

    /**
     * Every call records a view. The read mark and countdown run only for unread messages from
     * another sender, so a repeat call, or one for the user's own message, only records the view.
     */
    internal fun readMessage(msg: Message?) {
        if (msg == null) return
        recordMessageView(msg)
        if (!msg.iHaveRead() && AppContextHolder2.getInstance().getAccount().getCurrentUid() != msg.senderId()) {
            msg.read()
            registerCountDownListener(
                MessageCountDownManager.getInstance().startCountDown(msg, conversation.tag())
            )
        }
    }

    companion object Factory {
        fun create(param: ViewHolderInitParam, isTo: Boolean): UserCommonVideoRVViewHolder {
            // The to-flag is set on param before the subclass is chosen, so the subclass receives
            // it already set.
            param.setTo(isTo)
            return if (isTo) UserCommonVideoToRVViewHolder.create(param)
            else UserCommonVideoFromRVViewHolder.create(param)
        }
    }
}
