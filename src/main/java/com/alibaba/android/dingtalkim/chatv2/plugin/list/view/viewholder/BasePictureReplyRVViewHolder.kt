/*
 * Binds a reply message whose content is an image or emotion into a chat list row. showReplyText
 * resets leftover view state, builds ChatMsgImageCalculator options, picks a local or remote
 * source, loads it and records the returned image id, then wires clicks, satellite mode,
 * full-screen and Lottie animation and the collaborative mark. A tap goes through handleImageClick
 * to an emotion preview (intent filled by buildEmotionIntent), a satellite preview or the normal
 * picture preview. For a mark, showMarkInfo waits for the image's next layout, then
 * updateTangleCanvas creates or reuses a canvas inside cardView. Fields carry state across binds
 * of a recycled holder, and bindViews must run before binding because every view field starts
 * null.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.EmotionParser
import com.alibaba.android.dingtalkbase.widgets.MakeupImageView
import com.alibaba.android.dingtalkim.IMBaseActivity
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.imtools.QuickPraiseController
import com.alibaba.android.dingtalkim.mgr.emotion.EmotionDownloadManager
import com.alibaba.android.dingtalkim.mgr.emotion.EmotionFileStruct
import com.alibaba.android.dingtalkui.widget.DtCardView
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageLoadCallable
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.doraemon.impl.MediaIdManagerWrapper
import com.alibaba.doraemon.impl.image.SatelliteNetworkHelper
import com.alibaba.doraemon.impl.statistics.unify.FullFlowStatisticsManager
import com.alibaba.doraemon.navigator.Navigator
import com.alibaba.laiwang.photokit.browser.PhotoObject
import com.alibaba.laiwang.photokit.rules.ChatMsgImageCalculator
import com.alibaba.laiwang.photokit.utils.ImageUtils
import com.alibaba.lightapp.runtime.tangle.ITangleCanvasView
import com.alibaba.lightapp.runtime.tangle.TangleConstants
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.ReplyInfoHost
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import unnamed.BubbleDrawables
import unnamed.ChatSpaceFeatureSwitch
import unnamed.ColorRes4
import unnamed.ConfigValueParser
import unnamed.DimenIds
import unnamed.DrawableFactory
import unnamed.DrawableIds3
import unnamed.ErrorReporter
import unnamed.FeatureSwitch2
import unnamed.FileOpenHelper
import unnamed.FileSizeFormatter3
import unnamed.FullFlowStatsHelper
import unnamed.IdRes5
import unnamed.ImTimeUtils
import unnamed.ImageBinder
import unnamed.ImageCacheManager
import unnamed.ImageMessageHelper
import unnamed.ImagePreviewLauncher
import unnamed.ImageUrlBuilder
import unnamed.ImageViewerHelper
import unnamed.LottieComposition
import unnamed.MarkerModel
import unnamed.ChatNavigator2
import unnamed.ImageOptions
import unnamed.ImageResHelper
import unnamed.MessageUtils2
import unnamed.ThumbCacheTracker
import unnamed.MessageFormatter
import unnamed.MessageTracker
import unnamed.MessageTypeUtils
import unnamed.MetricReporter
import unnamed.MsgUtils
import unnamed.ResourceUtils
import unnamed.ScreenUtils
import unnamed.SpmTracker
import unnamed.StringRes3
import unnamed.ViewHolderInitParam
import unnamed.ViewStyleUtils

/**
 * Abstract, so a concrete subclass is needed; it keeps BaseReplyMsgRVViewHolder's reply handling
 * and overrides showReplyText to render the replied content as a picture.
 */
abstract class BasePictureReplyRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    BaseReplyMsgRVViewHolder(initParam, itemView) {

    /**
     * Stateless helpers used by the instance methods; both are private to this class.
     */
    companion object {
        /**
         * 表情预览页的intent
         */
        private fun buildEmotionIntent(
            emotionPackageId: String?,
            emotionId: Long,
            emotionType: Int,
            emotionMediaId: String?,
            emotionAuthMediaId: String?,
            emotionAuthCode: String?,
            emotionUrl: String?,
            emotionAuthEntity: String,
            emotionTopicId: Long,
            thirdPartyEmotionId: String?,
            thirdPartyEmotionName: String?,
            thirdPartyEmotionWidth: Int,
            thirdPartyEmotionHeight: Int,
            praiseUuid: String?,
            praiseType: Int,
            praiseUrl: String?,
            conversationId: String,
            messageId: Long?,
            isVipEmotion: Boolean,
            isFromBurnChat: Boolean,
            intent: Intent
        ): Intent {
            // Copies each argument into an extra on the given intent and returns that same intent,
            // so the navigator callback can hand it straight back.
            intent.putExtra("intent_key_emotion_package_id", emotionPackageId)
            intent.putExtra("intent_key_emotion_id", emotionId)
            intent.putExtra("intent_key_emotion_type", emotionType)
            // Media id, auth code, URL, third-party name and message id are written only when
            // non-null; the other string extras are written even when null.
            if (emotionMediaId != null) {
                intent.putExtra("intent_key_emotion_media_id", emotionMediaId)
            }
            intent.putExtra("intent_key_emotion_auth_media_id", emotionAuthMediaId)
            if (emotionAuthCode != null) {
                intent.putExtra("intent_key_emotion_auth_code", emotionAuthCode)
            }
            if (emotionUrl != null) {
                intent.putExtra("intent_key_emotion_url", emotionUrl)
            }
            intent.putExtra("intent_key_emotion_auth_entity", emotionAuthEntity)
            intent.putExtra("intent_key_emotion_topic_id", emotionTopicId)
            intent.putExtra("3rd_emotion_id", thirdPartyEmotionId)
            if (thirdPartyEmotionName != null) {
                intent.putExtra("p_name", thirdPartyEmotionName)
            }
            intent.putExtra("3rd_emotion_width", thirdPartyEmotionWidth)
            intent.putExtra("3rd_emotion_height", thirdPartyEmotionHeight)
            intent.putExtra("pr_uuid", praiseUuid)
            intent.putExtra("pr_type", praiseType)
            intent.putExtra("pr_url", praiseUrl)
            intent.putExtra("conversation_id", conversationId)
            // The Long? is unboxed here, so the extra is stored as a long.
            if (messageId != null) {
                intent.putExtra("message_id", messageId)
            }
            intent.putExtra("intent_key_is_vip_emotion", isVipEmotion)
            intent.putExtra("intent_key_is_from_burn_chat", isFromBurnChat)
            return intent
        }

        /**
         * Sets the composition, loops it with no end, restarting from the first frame each cycle,
         * and starts playback at once.
         */
        private fun setLottieComposition(lottieAnimationView: LottieAnimationView, composition: LottieComposition) {
            lottieAnimationView.setComposition(composition)
            lottieAnimationView.repeatCount = ValueAnimator.INFINITE
            lottieAnimationView.repeatMode = ValueAnimator.RESTART
            lottieAnimationView.playAnimation()
        }
    }

    /**
     * Main picture view, found in bindViews; it receives loads, click listeners, the layout
     * listener for marks and the drawable load callback.
     */
    @JvmField
    var contentImage: ImageView? = null

    /**
     * Shown in place of contentImage only when a Lottie file exists on disk for a benefit emotion;
     * hidden otherwise.
     */
    @JvmField
    var lottieImage: LottieAnimationView? = null

    // GIF 标志
    @JvmField
    var gifIcon: ImageView? = null

    /**
     * Label for the collaborative mark state; colour, background and text are set by showMarkText.
     */
    @JvmField
    var markText: TextView? = null

    /**
     * Badge shown only for long pictures that are not GIFs.
     */
    @JvmField
    var longImageIcon: ImageView? = null

    // 图片容器
    @JvmField
    var cardView: DtCardView? = null

    /**
     * Inflated from a ViewStub the first time satellite mode is needed, then kept and reused for
     * later binds.
     */
    @JvmField
    var satelliteView: View? = null

    // 协同标识
    @JvmField
    var tangleCanvasView: ITangleCanvasView? = null

    /**
     * Remembers the client id and local path of a locally loaded image so a later bind of the same
     * message can skip reloading; it is consumed in the pending branch of showReplyText.
     */
    @JvmField
    var pendingImage: PendingImage? = null

    /**
     * Together with canvasHeight and containerId, the key updateTangleCanvas compares to decide
     * whether the existing canvas can be reused.
     */
    @JvmField
    var canvasWidth = 0

    @JvmField
    var canvasHeight = 0

    // 上次使用的协同容器ID，在updateTangleCanvas中更新
    @JvmField
    var containerId = ""

    /**
     * Returns false, so the long press is not consumed here and can be handled elsewhere.
     */
    @JvmField
    val imageLongClickListener: View.OnLongClickListener = View.OnLongClickListener { false }

    /**
     * Plain holder of two values; the getters and setters mirror the public fields.
     */
    class PendingImage {
        /**
         * 本地缓存的msgId
         */
        @JvmField
        var clientMsgId: String? = null

        /**
         * 本地缓存图地址
         */
        @JvmField
        var localPath: String? = null

        fun getLocalPath(): String? {
            return localPath
        }

        fun getClientMsgId(): String? {
            return clientMsgId
        }

        fun setLocalPath(localPath: String?) {
            this.localPath = localPath
        }

        fun setClientMsgId(clientMsgId: String?) {
            this.clientMsgId = clientMsgId
        }
    }

    /**
     * Rebinds the whole picture for message; since the holder is recycled, view state a previous
     * message set is reset first.
     */
    override fun showReplyText(
        context: Activity, message: Message?,
        replyMessageContent: MessageContent.ReplyMessageContent, extraFlag: Int
    ) {
        // The Lottie view is stopped and hidden only when the Lottie switch is on; the end of this
        // method decides whether it shows again.
        if (FeatureSwitch2.isLottieEmotionEnabled()) {
            lottieImage?.let {
                it.cancelAnimation()
                it.visibility = View.GONE
            }
        }
        gifIcon?.visibility = View.GONE
        // Drops a drawable callback left from a previous GIF load so it cannot change this row's
        // gifIcon.
        clearImageLoadCallback()
        longImageIcon?.visibility = View.GONE

        val isImageEncrypted = ImageViewerHelper.getInstance().isEncrypted(message)
        val displayPhoto: PhotoObject = MessageTypeUtils.getDisplayPhoto(message)

        //防止复用问题
        updateImageLayout(displayPhoto)

        // 压缩参数
        val imgOption: ChatMsgImageCalculator.ImageProperty =
            ChatMsgImageCalculator.ImageProperty.create()
        //必须先根据展示尺寸，写入方向！！！方便后续不同方向不同策略压缩
        imgOption.setOrientation(displayPhoto.orientation)
        // Defaults before the type-specific branches; transfer mode 0 is replaced only for small
        // GIFs and scaling is turned off for GIFs and e_id photos.
        imgOption.setCompress(false)
        imgOption.setTransferMode(0)
        imgOption.setScaleEnabled(true)
        imgOption.setEncrypted(isImageEncrypted)
        // Starts as whether the message is a satellite message; later ANDed with
        // notGoodLocalResponse, so it stays true only if the image is also not local, not cached,
        // not an emotion and not high quality.
        var enLarge: Boolean = ImageBinder.isSatelliteMessage(message)

        // Empty rather than null, so for non-image messages the click handler still receives a
        // string.
        var imageUrl: String? = ""
        var originUrl: String? = null
        var thumbUrl: String? = null
        var authCode: String? = null
        var picName: String? = null
        var isUserHighQuality = false
        var showLongImageTag = false
        var isLongPic = false
        var thirdPartyWidth = 0
        var thirdPartyHeight = 0

        // 2: 图片消息, 251: 表情消息
        if (message != null && message.messageContent() != null && (message.messageContent()
                .type() == 2 || message.messageContent().type() == 251)
        ) {
            // The code requires that both message types carry ImageContent.
            val imageContent = message.messageContent() as MessageContent.ImageContent

            MsgUtils.applyAuthInfo(
                imgOption,
                ImTimeUtils.buildAuthInfo(
                    "IM",
                    ImTimeUtils.getAuthEntity(message),
                    imageContent.getAuthCode(),
                    message.extension()
                )
            )
            imageUrl = ImageMessageHelper.getImageUrl(imageContent, message, false)
            originUrl = ImageUrlBuilder.normalize(imageContent.url())
            // thumbUrl is set only when the display URL differs from the content URL; when they
            // are equal it is null and only originUrl reaches the preview.
            thumbUrl = if (!TextUtils.equals(imageContent.url(), imageUrl)) ImageUrlBuilder.normalize(imageUrl) else null
            // realSize is used only for the small-GIF decision below; null means unknown size and
            // is treated like a small GIF.
            val realSize = ImageUrlBuilder.parseImageInfo(ImageUrlBuilder.normalize(imageUrl))
            // Encrypted images get explicit dimensions from bindBasicInfo and an artifact marker
            // in the request params.
            if (isImageEncrypted) {
                bindBasicInfo(message, imgOption, imageContent)
                if (imgOption.mRequestParams == null) {
                    imgOption.mRequestParams = HashMap()
                }
                imgOption.mRequestParams["artifact"] = "ENCRYPT_ARTIFACT"
            }
            authCode = imageContent.getAuthCode()
            val requestParams = ImageOptions.buildAuthParams(message, authCode, message.extension())
            // When auth params exist, mRequestParams is replaced with a fresh copy of them and
            // mExtraParams gets its own separate copy, so changing one map leaves the other and
            // the source untouched.
            if (requestParams != null) {
                imgOption.mRequestParams = HashMap(requestParams)
                imgOption.mExtraParams = HashMap(requestParams)
            }
            // Despite its name, showLongImageTag holds whether the message is a GIF; GIFs turn off
            // scaling and animate only when not encrypted.
            showLongImageTag = ImageMessageHelper.isGifMessage(message)
            if (showLongImageTag) {
                imgOption.setScaleEnabled(false)
                imgOption.setAnimated(!isImageEncrypted)
                // Three GIF cases: a file above the max GIF size shows the badge; unknown size or
                // both sides at most 500 loads the original with transfer mode 2 and is high
                // quality; anything larger shows the badge. E.g. 480x320 takes the second branch,
                // 600x300 the third.
                if (displayPhoto.picSize > ScreenUtils.getMaxGifSize()) {
                    gifIcon?.visibility = View.VISIBLE
                    isUserHighQuality = false
                } else if (realSize == null || realSize.getWidth() <= 500L && realSize.getHeight() <= 500L) {
                    // 小尺寸动图直接加载原图
                    gifIcon?.visibility = View.GONE
                    imgOption.setTransferMode(2)
                    isUserHighQuality = true
                } else {
                    gifIcon?.visibility = View.VISIBLE
                    isUserHighQuality = false
                }
                imgOption.setGifMaxWidth(ScreenUtils.getGifMaxWidth())
                imgOption.setGifMaxHeight(ScreenUtils.getGifMaxHeight())
                contentImage?.setTag(538313479, ScreenUtils.getMaxGifSize())
                contentImage?.background = null
            } else {
                gifIcon?.visibility = View.GONE
                // Photos carrying an e_id keep scaling off; other still images get the default
                // background.
                if (hasEmotionId(displayPhoto)) {
                    imgOption.setScaleEnabled(false)
                }
                ImageUtils.applyDefaultBackground(context, contentImage)
                isUserHighQuality = false
            }
            picName = MsgUtils.getEmotionName(imageContent)
            //第三方表情
            val extensionMap = imageContent.getExtension()
            // Third-party size is read only for messages not in SENT status with is_3rd_emotion
            // "1" and both size keys present; a non-numeric width leaves both sizes 0, a
            // non-numeric height keeps the width and sets the height to 0.
            if (message.status() != Message.MessageStatus.SENT && extensionMap != null
                && "1" == extensionMap["is_3rd_emotion"]
                && extensionMap.containsKey("3rd_emotion_width") && extensionMap.containsKey("3rd_emotion_height")
            ) {
                try {
                    thirdPartyWidth = extensionMap["3rd_emotion_width"]?.toInt() ?: 0
                    thirdPartyHeight = extensionMap["3rd_emotion_height"]?.toInt() ?: 0
                    // Both sides must be positive before they go into imgOption and auto scaling
                    // is turned off.
                    if (thirdPartyWidth > 0 && thirdPartyHeight > 0) {
                        try {
                            imgOption.setEmotionSize(thirdPartyWidth)
                            imgOption.setEmotionSize(thirdPartyHeight)
                            imgOption.setAutoScale(false)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    thirdPartyHeight = 0
                    e.printStackTrace()
                }
            }
            var url = imageUrl
            // Media-id URIs pass through unchanged; other URLs are normalized, falling back to the
            // raw URL if normalization throws.
            if (!MediaIdManagerWrapper.isMediaIdUri(imageUrl)) {
                try {
                    url = ImageUrlBuilder.normalize(imageUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                    url = imageUrl
                }
            }
            // 优先使用本地已缓存的表情或图片
            var localPath = EmotionParser.getEmotionPath(url)
            // Lookup order is the emotion cache, then the image cache; a hit replaces imageUrl, so
            // both the load and the click handler see the local path.
            if (TextUtils.isEmpty(localPath)) {
                localPath = ImageCacheManager.getInstance().getLocalPath(url)
            }
            if (!TextUtils.isEmpty(localPath)) {
                imageUrl = localPath
            }
            var width = imageContent.getWidth()
            var height = imageContent.getHeight()
            // Content dimensions win; only when either one is 0 is the size read from what
            // imageUrl now points to.
            if (width == 0 || height == 0) {
                val info = ImageUtils.getImageSize(imageUrl)
                if (info != null) {
                    val orientation = imgOption.mOrientation
                    // Orientation 5, 6, 7 or 8 swaps the measured sides, e.g. a reading of
                    // 4000x3000 gives width 3000 and height 4000.
                    if (orientation != 8 && orientation != 6 && orientation != 5 && orientation != 7) {
                        width = info.width
                        height = info.height
                    } else {
                        // 旋转过的图片宽高互换
                        width = info.height
                        height = info.width
                    }
                }
            }
            // The final width and height decide isLongPic, which shows the long badge for non-GIFs
            // and later suppresses the mark.
            isLongPic = ImageUtils.isLongImage(width, height)
            //更换长图标签
            if (!showLongImageTag && isLongPic) {
                longImageIcon?.setImageResource(ImageResHelper.longImageIconRes())
                longImageIcon?.visibility = View.VISIBLE
            } else {
                longImageIcon?.visibility = View.GONE
            }

            // A non-empty local id selects the client-id path, which can reuse a pending local
            // image; otherwise the image loads keyed by the server message id.
            val clientImageId = message.localId()
            val imageId: String?
            if (!TextUtils.isEmpty(clientImageId)) {
                // 存在缓存的图片
                if (ChatSpaceFeatureSwitch.isLocalImageEnabled() && ImageBinder.hasLocalImage(message)) {
                    val cachedPath = ImageBinder.getLocalImagePath(message)
                    if (cachedPath != null) {
                        imageUrl = cachedPath
                    }
                }

                val isLoadImageContent: Boolean
                // Case #1: no pending record and imageUrl is a local file, so the record is
                // created and the image loads.
                if (pendingImage == null && FileSizeFormatter3.isLocalFile(imageUrl)) {
                    //#1 新建
                    pendingImage = PendingImage()
                    pendingImage?.setClientMsgId(clientImageId)
                    pendingImage?.setLocalPath(imageUrl)
                    isLoadImageContent = true
                } else {
                    // Case #2: an existing record is always consumed; the load is skipped only
                    // when it has the same client id and a local path that differs from imageUrl.
                    // With no record and a non-local URL the image simply loads.
                    val pending = pendingImage
                    if (pending != null) {
                        //#2 pending流程
                        val clientIdSame = !TextUtils.isEmpty(pending.getClientMsgId())
                                && TextUtils.equals(pending.getClientMsgId(), clientImageId)
                        val localPathLegal = !TextUtils.isEmpty(pending.getLocalPath())
                                && FileSizeFormatter3.isLocalFile(pending.getLocalPath())
                                && !TextUtils.equals(pending.getLocalPath(), imageUrl)
                        // E.g. a record for the same client id holding a local path, and this bind
                        // now resolves a different imageUrl: both checks pass, nothing loads and
                        // imageId stays null.
                        isLoadImageContent = !(clientIdSame && localPathLegal)
                        pendingImage = null
                    } else {
                        isLoadImageContent = true
                    }
                }

                if (isLoadImageContent) {
                    val objectInfo = MessageFormatter.getImageKey(imageUrl)
                    // Photos with an e_id pass isRealLoad false to loadImage.
                    val isRealLoad = !hasEmotionId(displayPhoto)
                    imageId = ChatMsgImageCalculator.loadImage(
                        context,
                        contentImage,
                        clientImageId,
                        imageUrl,
                        this.imageMagician,
                        null,
                        imgOption,
                        !showLongImageTag,
                        isRealLoad
                    )
                    // The returned id is cached on the message under key_image_url and mapped from
                    // the content URL, then used to prefetch and track the load.
                    message.putMemoryCache("key_image_url", imageId)
                    ImageCacheManager.getInstance().putUrlMapping(imageContent.url(), imageId)
                    MsgUtils.prefetchImages(context, message, imageId, objectInfo)
                    MessageTracker.trackImageLoad(message, imageId, objectInfo)
                } else {
                    // A skipped load leaves imageId null, so the statistics block below does
                    // nothing.
                    imageId = null
                }
            } else {
                // Only GIFs on this path get a load callback, which shows gifIcon again if loading
                // fails.
                if (showLongImageTag) {
                    setLoadCallback()
                }
                val isRealLoad = !hasEmotionId(displayPhoto)
                imageId = ChatMsgImageCalculator.loadImage(
                    context,
                    contentImage,
                    message.messageId().toString(),
                    imageUrl,
                    this.imageMagician,
                    null,
                    imgOption,
                    !showLongImageTag,
                    isRealLoad
                )
                message.putMemoryCache("key_image_url", imageId)
                ImageCacheManager.getInstance().putUrlMapping(imageContent.url(), imageId)
                val objectInfo = MessageFormatter.getImageKey(imageUrl)
                MsgUtils.prefetchImages(context, message, imageId, objectInfo)
                MessageTracker.trackImageLoad(message, imageId, objectInfo)
            }

            // True only when the image is neither a local file nor in the satellite image cache,
            // and is not an emotion or high-quality original.
            val notGoodLocalResponse = !FileSizeFormatter3.isLocalFile(imageUrl)
                    && !SatelliteNetworkHelper.hasImageCache(imageId)
                    && !hasEmotionId(displayPhoto) && !isUserHighQuality
            enLarge = enLarge and notGoodLocalResponse
            // Empty or null ids skip thumb-cache tracking; the !! below relies on this check.
            if (!TextUtils.isEmpty(imageId)) {
                ThumbCacheTracker.get(msgContext.activity).hitAndCommit(imageId, message)
                FullFlowStatisticsManager.getInstance().getStatistics("LoadThumb", imageId!!)
                    .getFullFlowUnifyStatisticsModel().extra = FullFlowStatsHelper.buildExtra(imageId, message)
            }
        }
        // Called for every message, so a recycled row that showed satellite mode turns it off when
        // enLarge is false.
        showSatelliteMode(enLarge)

        val authEntity = ImTimeUtils.getAuthEntity(message)
        // The listener reads the captured locals at click time; imageUrl is a captured var and
        // holds its final value from above.
        val clickListener = View.OnClickListener {
            handleImageClick(
                displayPhoto, isUserHighQuality, imageUrl, message, context, originUrl, thumbUrl,
                authCode, authEntity, picName, thirdPartyWidth, thirdPartyHeight
            )
        }
        contentImage?.setOnClickListener(clickListener)
        contentImage?.setOnLongClickListener(imageLongClickListener)
        lottieImage?.setOnLongClickListener(imageLongClickListener)
        lottieImage?.setOnClickListener(clickListener)
        // High-quality images hide the progress ring; others call bindLoadingProgress with no
        // progress view.
        if (!isUserHighQuality) {
            bindLoadingProgress(contentImage, null)
        } else {
            hideLoadingProgress(contentImage)
        }

        // Full-screen animation plays only for benefitType "1" inside an IMBaseActivity whose
        // bottom sheet style is absent or not bottom style.
        if (FeatureSwitch2.isFullScreenAnimationEnabled()) {
            val benefitType = displayPhoto.extension["benefitType"]
            val animationId = displayPhoto.extension["full_screen_animation_id"]
            if ("1" == benefitType && context is IMBaseActivity) {
                val bottomSheetStyle = context.getBottomSheetStyle()
                if (bottomSheetStyle == null || !bottomSheetStyle.isBottomStyle()) {
                    EmotionDownloadManager.getInstance()
                        .playFullScreenAnimation(context, message, animationId, itemView)
                }
            }
        }
        contentImage?.setContentDescription(getTipsDescription())

        var markInfo: MarkerModel? = null
        // Marks are considered only for plain pictures, not long, not high quality and not GIF; a
        // null or empty containerID counts as no mark, and showMarkInfo(null) removes any mark
        // view.
        if (!isLongPic && !isUserHighQuality && !showLongImageTag) {
            val info = MessageUtils2.getMarkInfo(message)
            if (info != null && !TextUtils.isEmpty(info.containerID)) {
                markInfo = info
            }
        }
        showMarkInfo(markInfo)

        // Lottie is used only for benefit emotions with an e_id whose Lottie file exists; every
        // other case shows contentImage again, undoing the hide at the top.
        if (FeatureSwitch2.isLottieEmotionEnabled()) {
            val isEmotionId: Boolean = hasEmotionId(displayPhoto)
            val type = displayPhoto.extension["benefitType"]
            if (isEmotionId && "1" == type) {
                val id = ConfigValueParser.toLong(displayPhoto.extension["e_id"])
                val formatLottieFile = EmotionFileStruct.getLottiePath(id)
                val lottFile = File(formatLottieFile)
                if (lottFile.exists() && lottFile.isFile) {
                    playLottieFile(lottFile, id)
                } else {
                    lottieImage?.visibility = View.GONE
                    contentImage?.visibility = View.VISIBLE
                }
            } else {
                lottieImage?.visibility = View.GONE
                contentImage?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Decides what a tap opens: an emotion preview for photos with an e_id or for high-quality
     * images, a satellite preview when enabled, otherwise the normal picture preview; every branch
     * that does not return early ends with click tracking.
     */
    private fun handleImageClick(
        displayPhoto: PhotoObject,
        isUserHighQuality: Boolean,
        imageUrl: String?,
        message: Message?,
        activity: Activity,
        originUrl: String?,
        thumbUrl: String?,
        authCode: String?,
        authEntity: String,
        picName: String?,
        thirdPartyWidth: Int,
        thirdPartyHeight: Int
    ) {
        val extension = displayPhoto.extension
        if (extension != null && extension["e_id"] != null || isUserHighQuality) {
            var emotionId = 0L
            val emotionPackageId = extension!!["p_id"]
            val topicId = ConfigValueParser.toLong(extension["p_t_id"])
            // A missing or non-numeric e_id leaves emotionId at 0.
            try {
                emotionId = extension["e_id"]!!.toLong()
            } catch (e: Exception) {
                // 表情ID缺失或格式错误时保持为0
            }
            // Any emotion type other than 2 reported for the URL is collapsed to 1.
            val emotionType = if (QuickPraiseController.getEmotionType(imageUrl) != 2) 1 else 2
            val benefitType = displayPhoto.extension["benefitType"]
            val thirdPartyEmotionId = displayPhoto.extension["3rd_emotion_id"]
            val praiseUuid = displayPhoto.extension["pr_uuid"]
            val praiseType = ConfigValueParser.toInt(displayPhoto.extension["pr_type"])
            val praiseUrl = displayPhoto.extension["pr_url"]
            val conversationId = message?.conversation()?.conversationId() ?: ""
            // Benefit emotions with the benefit switch off do nothing on tap, and click tracking
            // is skipped as well.
            if ("1" == benefitType && !FeatureSwitch2.isBenefitEmotionEnabled()) {
                return
            }
            // Arguments map by position: originUrl and thumbUrl fill the media id and auth media
            // id slots, picName the name, and praiseUrl the urlPrefix slot.
            openEmotionPreview(
                activity, emotionPackageId, emotionId, emotionType, originUrl, thumbUrl, authCode,
                imageUrl, authEntity, topicId, thirdPartyEmotionId, picName, thirdPartyWidth, thirdPartyHeight,
                praiseUuid, praiseType, praiseUrl, conversationId, message?.messageId(), "1" == benefitType,
                ConversationUtils.isSecretChat(message?.conversation())
            )
        } else if (ImageBinder.isSatellitePreviewEnabled()) {
            // The satellite and normal previews use the holder's bound message field rather than
            // the message argument.
            ImageBinder.prepareSatellitePreview(message)
            ImagePreviewLauncher.launchSatellitePreview(activity, listContainer, this.message)
        } else {
            ImagePreviewLauncher.launchPreview(activity, listContainer, this.message, null, null, null)
        }
        ChatNavigator2.trackImageClick(msgContext.activity, message)
    }

    //防止复用问题
    fun updateImageLayout(displayPhoto: PhotoObject?) {
        // Resets margins and bubble styling on each bind so a recycled view drops the previous
        // look; only applies when contentImage is a MakeupImageView and displayPhoto is non-null.
        val image = contentImage
        if (image is MakeupImageView && displayPhoto != null) {
            val params = image.layoutParams as ViewGroup.MarginLayoutParams
            // Selectable mode zeroes the right margin, otherwise the left; the other side keeps
            // its value.
            if (isSelectableMode()) {
                params.rightMargin = 0
            } else {
                params.leftMargin = 0
            }

            val extension = displayPhoto.extension
            // Three styles: emotions and GIFs get a plain bubble with foreground 0; with
            // BubbleDrawables on, radius and foreground depend on whether the bubble style is VIP;
            // otherwise the radius comes from a dimension resource.
            if ((extension != null && extension["e_id"] != null) || ImageMessageHelper.isGifMessage(message)) {
                // 表情和动图不显示边框
                ViewStyleUtils.applyPlainBubble(contentImage, null, cardView, 1)
                ViewStyleUtils.setForeground(cardView, 0)
            } else if (BubbleDrawables.isEnabled()) {
                val isVip = bubbleStyle.isVip()
                ViewStyleUtils.applyBubble(
                    contentImage,
                    ResourceUtils.getDrawable(msgContext.activity, DrawableIds3.im_chat_arrow_left),
                    ResourceUtils.getDrawable(msgContext.activity, DrawableIds3.im_chat_image_bg),
                    cardView,
                    BubbleDrawables.getCornerRadius(isVip).toInt()
                )
                ViewStyleUtils.setForeground(cardView, BubbleDrawables.getForeground(isVip))
            } else {
                ViewStyleUtils.applyBubble(
                    contentImage,
                    ResourceUtils.getDrawable(msgContext.activity, DrawableIds3.im_chat_arrow_left),
                    ResourceUtils.getDrawable(msgContext.activity, DrawableIds3.im_chat_image_bg),
                    cardView,
                    ResourceUtils.getDimensionPixelSize(msgContext.activity, DimenIds.im_chat_pic_corner_radius)
                )
                ViewStyleUtils.setForeground(cardView, DrawableIds3.fg_im_chat_card_view)
            }
            // The same params object is assigned back so the margin changes are applied through a
            // new layout pass.
            contentImage?.layoutParams = params
        }
    }

    /**
     * Shows a collaborative canvas in the card; a call with the same container and size only shows
     * and reattaches the existing canvas, otherwise it stores the new key, creates the canvas on
     * first use, resets it and loads containerId.
     */
    fun updateTangleCanvas(context: Context, width: Int, height: Int, containerId: String, onlineCount: String) {
        if (containerId == this.containerId && this.canvasWidth == width && this.canvasHeight == height) {
            //视图是同一个，不用重新创建，只需显示
            val canvas = tangleCanvasView
            if (canvas != null) {
                canvas.visibility = View.VISIBLE
                //如果视图存在但从cardView上面移出过，重新添加
                if (cardView != null && cardView?.indexOfChild(tangleCanvasView) == -1) {
                    cardView?.addView(tangleCanvasView, width, height)
                }
            }
            return
        }
        // The key is stored before the update result arrives, so a failing container still counts
        // as current and the next same-size call only shows it again.
        this.containerId = containerId
        this.canvasWidth = width
        this.canvasHeight = height
        val param = HashMap<String, String>()
        // The canvas parameters get the raw size, possibly 0, while the layout uses MATCH_PARENT
        // for a 0 side; e.g. 0x300 gives a child of MATCH_PARENT by 300.
        param["width"] = "" + width
        param["height"] = "" + height
        param["scene"] = TangleConstants.TangleScene.IM.toString()
        var realWidth = width
        if (realWidth == 0) {
            realWidth = ViewGroup.LayoutParams.MATCH_PARENT
        }
        var realHeight = height
        if (realHeight == 0) {
            realHeight = ViewGroup.LayoutParams.MATCH_PARENT
        }
        val canvas = tangleCanvasView
        if (canvas == null) {
            val created = LightAppRuntimeReverseInterface.getInterfaceImpl().getTangleCanvasView(context, param)
            tangleCanvasView = created
            cardView?.addView(created, realWidth, realHeight)
        } else {
            //如果视图存在但从cardView上面移出过，重新添加
            if (cardView != null && cardView?.indexOfChild(canvas) == -1) {
                cardView?.addView(tangleCanvasView, realWidth, realHeight)
            }
        }
        // If no canvas exists after creation, the method stops here.
        val current = tangleCanvasView ?: return

        current.reset()
        ErrorReporter.log("im", null, StringUtils.concat("tangleView start update\uff0ccontainerID \uff1a", containerId))
        tangleCanvasView?.update(containerId, param, object : Callback<Boolean> {
            override fun onSuccess(aBoolean: Boolean?) {
                // On success the label shows the online count the caller passed in, not a value
                // from the canvas.
                showMarkOnlineCount(onlineCount)
                ErrorReporter.log(
                    "im", null,
                    StringUtils.concat("tangleView  update onSuccess\uff0ccontainerID \uff1a", containerId)
                )
            }

            override fun onException(s: String?, s1: String?) {
                // On failure the label switches to the error colour and the canvas leaves the
                // card, so a later call with the same key adds it back.
                showMarkText(context.getString(StringRes3.dt_collaborative_image_mark_failed), false)
                if (tangleCanvasView != null) {
                    getCardView()?.removeView(tangleCanvasView)
                }
                ErrorReporter.log(
                    "im", null,
                    StringUtils.concat(
                        "tangleView  update fail errCode", s, " errorMsg ", s1, " containerID \uff1a",
                        containerId
                    )
                )
            }

            // Progress reports are ignored.
            override fun onProgress(aBoolean: Boolean?, i: Int) {}
        })
    }

    /**
     * Swaps contentImage for the Lottie view and parses the file asynchronously with the emotion
     * id as cache key; playback starts in the listener when the composition is ready. Does nothing
     * if the Lottie view was not found.
     */
    fun playLottieFile(lottieFile: File, emotionId: Long) {
        lottieImage?.let {
            it.visibility = View.VISIBLE
            contentImage?.visibility = View.GONE
            val filePathStream: FileInputStream = try {
                FileInputStream(lottieFile)
            } catch (e: FileNotFoundException) {
                // A missing file becomes a RuntimeException; showReplyText checks that the file
                // exists before calling.
                throw RuntimeException(e)
            }
            com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStream(filePathStream, emotionId.toString())
                .addListener { composition -> setLottieComposition(it, composition) }
        }
    }

    /**
     * Picture views are looked up inside contentView but cardView in the whole item view; an id
     * that is absent leaves its field null, which later code handles with safe calls.
     */
    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        contentImage = contentView?.findViewById<ImageView>(IdRes5.chatting_content_image)
        lottieImage = contentView?.findViewById<LottieAnimationView>(IdRes5.chatting_content_lottie_image)
        gifIcon = contentView?.findViewById<ImageView>(IdRes5.ic_gif)
        markText = contentView?.findViewById<TextView>(IdRes5.tv_maker)
        longImageIcon = contentView?.findViewById<ImageView>(IdRes5.ic_long_image)
        cardView = itemView.findViewById(IdRes5.chatting_card_view)
        bindRootView(itemView)
    }

    /** Shows [progress] while [image] loads; without a progress view nothing shows. */
    private fun bindLoadingProgress(image: ImageView?, progress: View?) {
        // With the null progress that showReplyText passes, nothing changes.
        progress?.visibility = if (image != null) View.VISIBLE else View.GONE
    }

    /** Hides the progress ring beside [image]: the original has its own progress. */
    private fun hideLoadingProgress(image: ImageView?) {
        (image?.parent as? ViewGroup)?.findViewById<View>(IdRes5.round_progress)?.visibility = View.GONE
    }

    /**
     * 是否存在个人表情
     */
    fun hasEmotionId(displayPhoto: PhotoObject?): Boolean {
        // True when the photo's extension map holds a non-null e_id; null photo or map gives
        // false.
        return displayPhoto?.extension != null && displayPhoto.extension["e_id"] != null
    }

    fun bindBasicInfo(
        message: Message,
        imgOption: ChatMsgImageCalculator.ImageProperty,
        imageContent: MessageContent.ImageContent
    ) {
        // 设置图片长宽
        imgOption.mHeight = imageContent.getHeight()
        // Each side falls back in order: content value, message extension "height" or "width",
        // then "image_height" or "image_width"; a missing or unparsable value counts as 0 and
        // moves to the next source, and 0 stays if all fail.
        imgOption.mWidth = imageContent.getWidth()
        if (imgOption.mHeight == 0) {
            imgOption.mHeight = ConfigValueParser.toIntOrDefault(
                message.extension("height"),
                0
            )
            // 对之前老版本的pc做一次兼容判断
            if (imgOption.mHeight == 0) {
                imgOption.mHeight = ConfigValueParser.toIntOrDefault(
                    message.extension("image_height"),
                    0
                )
            }
        }
        if (imgOption.mWidth == 0) {
            imgOption.mWidth = ConfigValueParser.toIntOrDefault(
                message.extension("width"),
                0
            )
            // 对之前老版本的pc做一次兼容判断
            if (imgOption.mWidth == 0) {
                imgOption.mWidth = ConfigValueParser.toIntOrDefault(
                    message.extension("image_width"),
                    0
                )
            }
        }
    }

    /**
     * Prefers the source message from the content's reply info; falls back to the base class when
     * there is no message, the content is not a ReplyInfoHost, or it has no reply info.
     */
    override fun getTopicSourceMessage(): Message? {
        val msg = this.message
        if (msg != null && msg.messageContent() is ReplyInfoHost) {
            val host: ReplyInfoHost = msg.messageContent() as ReplyInfoHost
            val info = host.getReplyInfo()
            if (info != null) {
                return info.sourceMessage
            }
        }
        return super.getTopicSourceMessage()
    }

    /**
     * Navigates to the emotion preview route and fills the navigator's intent through
     * buildEmotionIntent; parameter names here differ from the extras they land in, so the mapping
     * follows position.
     */
    fun openEmotionPreview(
        context: Activity,
        emotionPackageId: String?,
        emotionId: Long,
        emotionType: Int,
        emotionMediaId: String?,
        emotionAuthMediaId: String?,
        authCode: String?,
        url: String?,
        authEntity: String,
        topicId: Long,
        thirdPartyEmotionId: String?,
        emotionName: String?,
        thirdPartyWidth: Int,
        thirdPartyHeight: Int,
        praiseUuid: String?,
        praiseType: Int,
        urlPrefix: String?,
        conversationId: String,
        messageId: Long?,
        isVipEmotion: Boolean,
        isFromBurnChat: Boolean
    ) {
        // 快捷点赞表情
        if (ConfigValueParser.toInt(emotionPackageId) == -10) {
            // The -10 package only adds a click-tracking event carrying the praise type, the uuid
            // when present and userWebview 0; navigation below runs for every package id.
            val map = HashMap<String, String>()
            map["type"] = praiseType.toString()
            if (praiseUuid != null) {
                map["uuid"] = praiseUuid
            }
            map["userWebview"] = "0"
            SpmTracker.getInstance().ctrlClicked("chat_quickenmotion_like_preview", map)
        }
        (Doraemon.getArtifact("NAVIGATOR") as Navigator).from(context)
            .to("https://qr.app.example/im/emotion_preview") { intent ->
                buildEmotionIntent(
                    emotionPackageId, emotionId, emotionType, emotionMediaId, emotionAuthMediaId, authCode, url,
                    authEntity, topicId, thirdPartyEmotionId, emotionName, thirdPartyWidth, thirdPartyHeight,
                    praiseUuid, praiseType, urlPrefix, conversationId, messageId, isVipEmotion, isFromBurnChat,
                    intent
                )
            }
    }

    fun bindRootView(rootView: View) {
    }

    /**
     * @return 图片contentImage
     */
    fun getImageView(): ImageView? {
        return contentImage
    }

    /**
     * @return 卡片容器
     */
    fun getCardView(): DtCardView? {
        return cardView
    }

    /**
     * With null, hides the label and detaches the canvas; otherwise counts and logs the event,
     * shows the online count at once, detaches a canvas bound to another container and defers
     * updateTangleCanvas to contentImage's next layout so the canvas gets the image's real size.
     */
    fun showMarkInfo(information: MarkerModel?) {
        if (information == null) {
            DrawableFactory.setVisibility(markText, View.GONE)
            val canvas = tangleCanvasView
            if (canvas != null) cardView?.removeView(canvas)
            return
        }
        MetricReporter.count("message_mark_info", 1.0)
        ErrorReporter.log("im", null, "mark message in")
        val newOnlineCountStr = information.onlineCnt
        showMarkOnlineCount(newOnlineCountStr)

        if (containerId != information.containerID) {
            val canvas = tangleCanvasView
            if (canvas != null) cardView?.removeView(canvas)
        }

        //需要在图片布局完成后更新协同视图
        contentImage?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            // Runs once: the listener removes itself after the first layout change, so each
            // showMarkInfo call adds one short-lived listener.
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                val activity = msgContext.activity
                // Size falls back to 0 without a view; updateTangleCanvas then lays the canvas out
                // with MATCH_PARENT.
                val width = getImageView()?.width ?: 0
                val height = getImageView()?.height ?: 0
                updateTangleCanvas(
                    activity, width, height,
                    information.containerID, information.onlineCnt
                )
                getImageView()?.removeOnLayoutChangeListener(this)
            }
        })
    }

    override fun isCardEnabled(): Boolean {
        return !ChatSpaceFeatureSwitch.isCardDisabled()
    }

    /**
     * normal picks the normal colour and background; false picks the error pair used by a failed
     * canvas update. Does nothing if the label was not found.
     */
    fun showMarkText(content: String, normal: Boolean) {
        if (markText == null) {
            return
        }
        DrawableFactory.setVisibility(markText, View.VISIBLE)
        markText?.setTextColor(
            ContextCompat.getColor(
                msgContext.activity,
                if (normal) ColorRes4.im_chat_marker_normal else ColorRes4.im_chat_marker_error
            )
        )
        markText?.setBackgroundResource(if (normal) DrawableIds3.bg_msg_pic_mark else DrawableIds3.bg_msg_pic_mark_red)
        markText?.text = content
    }

    fun showMarkOnlineCount(newOnlineCountStr: String) {
        // 在线人数为0时显示已标记
        val markText = if ("0" == newOnlineCountStr) {
            msgContext.activity.getString(StringRes3.dt_collaborative_image_mark_marked)
        } else {
            msgContext.activity.getString(StringRes3.dt_collaborative_image_mark_online_count_android, newOnlineCountStr)
        }
        showMarkText(markText, true)
    }

    fun showSatelliteMode(isShowSatelliteMode: Boolean) {
        // The stub is inflated only when satellite mode is first needed; if it is not needed and
        // was never inflated, the method returns without changes, otherwise updateSatelliteView
        // turns the view on or off.
        if (isShowSatelliteMode && satelliteView == null) {
            val satelliteStub = contentView?.findViewById<ViewStub>(IdRes5.ll_pic_satellite_mode)
            if (satelliteStub != null) {
                satelliteView = satelliteStub.inflate()
            }
        }
        val view = satelliteView ?: return
        ImageBinder.updateSatelliteView(cardView, view, isShowSatelliteMode)
    }

    /**
     * 为图片视图设置图片下载完成的回调
     */
    fun setLoadCallback() {
        // Only image views implementing ImageLoadCallable get the callback; both outcomes clear it
        // so it fires once, and a failure shows the GIF badge.
        val image = contentImage
        if (image is ImageLoadCallable) {
            image.setDrawableLoadCallback(
                object : ImageMagician.DrawableLoadCallback {
                    override fun onException(s: String, s1: String) {
                        gifIcon?.visibility = View.VISIBLE
                        clearImageLoadCallback()
                    }

                    override fun onSuccess(drawable: Drawable) {
                        clearImageLoadCallback()
                    }
                })
        }
    }

    /**
     * Clears any drawable load callback; called at the start of each bind and from both callback
     * outcomes.
     */
    fun clearImageLoadCallback() {
        val image = contentImage
        if (image is ImageLoadCallable) {
            image.setDrawableLoadCallback(null)
        }
    }
}
