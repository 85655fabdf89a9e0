/*
 * Shows an encrypted picture message in a chat row. Binding picks the quickest source it can find:
 * a cached full thumbnail, a cached blurred thumbnail, a local file, or else a download through
 * the space service. It then draws the picture, the GIF or long-image badge and the
 * collaborative-mark overlay. setBubbleBackground drives each bind and may call downloadImage,
 * whose success callback redraws only if the holder still shows the same message, then seeds the
 * thumbnail cache on a worker thread. imageUrl, imageCacheEntry and the message extension
 * "skip_refresh_image_after_download" carry state between binding, downloading and
 * clearImageCache. resetState cancels a pending download when the row is reused.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.MakeupImageView
import com.alibaba.android.dingtalkim.adapters.BubbleTypeHelper
import com.alibaba.android.dingtalkim.impls.MessageEncryptPhotoObjectsFetcher
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.nav.biz.safe.ChatSafeFeatureManager
import com.alibaba.android.dingtalkim.viewmodel.ChatViewModel
import com.alibaba.android.dingtalkui.widget.DtCardView
import com.alibaba.dingtalk.cspacebase.SpaceDownloadListener
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface
import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.doraemon.impl.statistics.blank.IBlankStatistician
import com.alibaba.doraemon.impl.statistics.unify.FullFlowStatisticsManager
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.alibaba.doraemon.performance.DDStringBuilderProxy
import com.alibaba.doraemon.threadpool.Thread
import com.alibaba.laiwang.photokit.rules.ChatMsgImageCalculator
import com.alibaba.laiwang.photokit.utils.ImageUtils
import com.alibaba.lightapp.runtime.tangle.ITangleCanvasView
import com.alibaba.lightapp.runtime.tangle.TangleConstants
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import java.io.File
import unnamed.ActivityUtils
import unnamed.BubbleParams
import unnamed.BubbleDrawables
import unnamed.ChatNavigator2
import unnamed.ChatViewModelHelper
import unnamed.ColorRes4
import unnamed.DimenIds
import unnamed.DrawableFactory
import unnamed.DrawableIds3
import unnamed.ErrorReporter
import unnamed.FeatureFlags
import unnamed.FileOpenHelper
import unnamed.FileSizeFormatter3
import unnamed.IdRes5
import unnamed.ImageBinder
import unnamed.ImageOptions
import unnamed.ImageResHelper
import unnamed.ImageSettings
import unnamed.IntentExtras
import unnamed.MarkerSwitch
import unnamed.MenuSeedUtil
import unnamed.MessageTracker
import unnamed.MessageTypeUtils
import unnamed.MessageUtils2
import unnamed.NumberUtils2
import unnamed.RealmConversationHelper
import unnamed.ResourceUtils
import unnamed.SpaceSourceHelper
import unnamed.SpmTracker
import unnamed.StringRes6
import unnamed.SwipeObjectsHelper
import unnamed.ThumbCacheTracker
import unnamed.UiDimens
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * Base row for encrypted pictures. Its view fields stay null until bindViews runs initViews, so
 * every use of them is null-guarded.
 */
abstract class UserEncryptPictureRVViewHolder constructor(
    initParam: ViewHolderInitParam,
    itemView: View
) : AbsUserMsgRVViewHolder(initParam, itemView) {

    /**
     * Target of the picture. Binding sets its click and long-click listeners, and its hashCode
     * string is the tag that both starts and cancels this row's download.
     */
    var chatImageView: ImageView? = null
    /**
     * Size label. For a large image with no blurred thumbnail and no local id it shows the size in
     * MB and a tap hint. getSizeView returns it so a finished download can hide it.
     */
    var invalidResId: TextView? = null
    /**
     * Cache key or file path of the picture last drawn. When it is empty, a tap starts a download
     * instead of opening the preview. resetState clears it.
     */
    var imageUrl: String? = null
    /**
     * Badge shown only while a GIF is bound.
     */
    var backgroundId: View? = null
    var longImageIcon: ImageView? = null
    var imageLayout: View? = null
    /**
     * Remembers the local id and file path from the last local-file display. If the same message
     * binds again while that file exists, the later download skips its redraw.
     */
    var imageCacheEntry: ImageCacheEntry? = null
    var tangleCanvasView: ITangleCanvasView? = null
    var markerLayout: FrameLayout? = null
    var markerContainer: FrameLayout? = null
    var markerTextView: TextView? = null
    var dtCardView: DtCardView? = null
    /**
     * Recomputed on a bind only while the download-control flag is on; otherwise it keeps its last
     * value.
     */
    var isFastScrolling: Boolean = false
    /**
     * Set by resetState. With the fast-scroll view model off, a bind less than 100 ms later counts
     * as fast scrolling.
     */
    var lastResetTime: Long = 0
    /**
     * The container id and these two sizes record the last tangle bind. A repeat bind with the
     * same three values only makes the canvas visible again.
     */
    var tangleWidth: Int = 0
    var tangleHeight: Int = 0
    var userMsgViewModel: UserMsgViewModel? = null

    /**
     * Read once per holder. It selects the optimized display calls and the newer maximum-width
     * dimension.
     */
    val sizeOptEnabled: Boolean = FeatureFlags.isMsgImgVideoSizeOptimizationEnabled()

    var tangleContainerId: String = ""

    /**
     * Image loader and memory cache used to check for thumbnails, display them and seed the cache
     * after a download.
     */
    var imageMagician: ImageMagician? = Doraemon.getArtifact("IMAGE") as ImageMagician

    // Only resolved when fast-scroll optimisation is on; its scroll state decides whether downloads are delayed
    var chatViewModel: ChatViewModel? = if (FeatureFlags.isEncryptImageFastScrollOptEnabled()) {
        // Resolved once, when the holder is built, from the foreground top activity. If that
        // activity is not a ComponentActivity the field stays null, and the fast-scroll check then
        // treats the list as not scrolling.
        val lifecycleMonitor: LifecycleMonitor = Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
        val foregroundTopActivity = lifecycleMonitor.getForegroundTopActivity()
        if (foregroundTopActivity is ComponentActivity) {
            ChatViewModelHelper.of(foregroundTopActivity, ChatViewModel::class.java)
        } else {
            null
        }
    } else {
        null
    }

    /**
     * Called at the end of initViews, after the shared views are found, so the row can find its
     * own views.
     */
    abstract fun findViews(view: View)
    abstract fun resetProgressState()
    abstract fun enableClick()
    abstract fun hideProgressBar()
    abstract fun updateProgress(progress: Int, total: Int)
    /**
     * Called on every bind, with the content cast leniently (null when it is not an encrypted
     * image), and again after a successful redraw.
     */
    abstract fun markRead(activity: Activity?, message: Message, encryptImageContent: MessageContent.EncryptImageContent?)

    /**
     * Accessibility label: the sender's display name joined with the "sent an image" string.
     */
    override fun getSenderDescription(): String {
        return StringUtils.getAppendString(
            *arrayOf(
                this.userMsgViewModel?.nameToShow,
                getStringRes(StringRes6.dt_accessibility_conversation_send_image)
            )
        )
    }

    /**
     * i and i2 are the width and height, str is the mark container id and str2 the online count.
     * The canvas is created once and reused; later binds only resize it. After a reset the canvas
     * loads the container. On success the marker text is refreshed; on failure the canvas is
     * hidden and the marker turns red with an error text.
     */
    fun bindTangleView(context: Context, i: Int, i2: Int, str: String, str2: String) {
        if (str == this.tangleContainerId && this.tangleWidth == i && this.tangleHeight == i2) {
            this.tangleCanvasView?.setVisibility(View.VISIBLE)
            return
        }
        this.tangleContainerId = str
        this.tangleWidth = i
        this.tangleHeight = i2
        val hashMap = HashMap<String, String>()
        hashMap["width"] = i.toString()
        hashMap["height"] = i2.toString()
        hashMap["scene"] = TangleConstants.TangleScene.IM.toString()
        // A first-time canvas with either size at zero fills the container (-1 is MATCH_PARENT).
        // For example, an image not yet measured gives 0x0, so the canvas is added with -1, -1.
        if (this.tangleCanvasView == null) {
            val canvasView = LightAppRuntimeReverseInterface.getInterfaceImpl().getTangleCanvasView(context, hashMap)
            this.tangleCanvasView = canvasView
            if (i == 0 || i2 == 0) {
                this.markerContainer?.addView(canvasView, -1, -1)
            } else {
                this.markerContainer?.addView(canvasView, i, i2)
            }
        } else {
            // If the existing layout params are missing or not FrameLayout params, the cast
            // throws. The error is logged, the old size stays, and the update below still runs.
            try {
                val layoutParams = this.tangleCanvasView?.getLayoutParams() as FrameLayout.LayoutParams
                layoutParams.width = i
                layoutParams.height = i2
                this.tangleCanvasView?.setLayoutParams(layoutParams)
            } catch (th: Throwable) {
                ErrorReporter.log("im", null, StringUtils.getAppendString("resize tangle view error", th.message))
            }
        }
        val tangleCanvasView = this.tangleCanvasView
        if (tangleCanvasView != null) {
            tangleCanvasView.setVisibility(View.VISIBLE)
            // Reset clears whatever the previous container drew before the new container id loads.
            tangleCanvasView.reset()
            ErrorReporter.log("im", null, StringUtils.getAppendString("tangleView start update，containerID ：", str))
            tangleCanvasView.update(str, hashMap, object : Callback<Boolean> {
                override fun onSuccess(bool: Boolean?) {
                    this@UserEncryptPictureRVViewHolder.setMarkerText(context, str2)
                    ErrorReporter.log("im", null, StringUtils.getAppendString("tangleView  update onSuccess，containerID ：", str))
                }

                override fun onException(s: String, s1: String) {
                    this@UserEncryptPictureRVViewHolder.markerTextView?.text = context.getString(StringRes6.dt_collaborative_image_mark_failed)
                    this@UserEncryptPictureRVViewHolder.tangleCanvasView?.setVisibility(View.GONE)
                    this@UserEncryptPictureRVViewHolder.markerTextView?.setTextColor(ContextCompat.getColor(context, ColorRes4.im_chat_marker_error))
                    this@UserEncryptPictureRVViewHolder.markerLayout?.background = ContextCompat.getDrawable(context, DrawableIds3.bg_msg_pic_mark_red)
                    ErrorReporter.log("im", null, StringUtils.getAppendString("tangleView  update fail errCode", s, " errorMsg ", s1, " containerID ：", str))
                }

                override fun onProgress(bool: Boolean?, i: Int) {
                }
            })
        }
    }

    /**
     * Builds the display settings shared by binding and the download callback: no border, corner
     * radius 10, no autoplay. Width and height are copied only when both are positive. Otherwise
     * the miss is logged and the defaults stay, and updateLongImageView later falls back to
     * reading the size from the file. The thumb and source extras each get their own copy of the
     * default options map.
     */
    protected fun buildImageProperty(encryptImageContent: MessageContent.EncryptImageContent): ChatMsgImageCalculator.ImageProperty {
        val imageProperty = ChatMsgImageCalculator.ImageProperty.create()
        imageProperty.setOrientation(encryptImageContent.getOrientation())
        imageProperty.setShowBorder(false)
        imageProperty.setCornerRadius(10)
        imageProperty.setAutoPlay(false)
        if (encryptImageContent.getPicHeight() > 0 && encryptImageContent.getPicWidth() > 0) {
            imageProperty.setHeight(encryptImageContent.getPicHeight())
            imageProperty.setWidth(encryptImageContent.getPicWidth())
        } else {
            val dDStringBuilder = DDStringBuilderProxy.getDDStringBuilder()
            dDStringBuilder.append("message has not width or height  ")
            val currentMessage = this.message
            dDStringBuilder.append(if (currentMessage != null) currentMessage.messageId() else null)
            ErrorReporter.log("im", null, dDStringBuilder.toString())
        }
        val options = ImageOptions.defaults()
        if (options != null) {
            imageProperty.thumbExtras = HashMap(options)
            imageProperty.sourceExtras = HashMap(options)
        }
        return imageProperty
    }

    /**
     * Acts only when the image view is a MakeupImageView: zero left margin, transparent loading
     * drawable and a left-arrow foreground. The argument is not read.
     */
    fun resetImageLayout(showMarker: Boolean) {
        val imageView = this.chatImageView
        if (imageView is MakeupImageView) {
            val layoutParams = imageView.getLayoutParams() as FrameLayout.LayoutParams
            layoutParams.leftMargin = 0
            imageView.setLoadingDrawable(DrawableIds3.transprent)
            imageView.setForgroundDrawable(ResourceUtils.getDrawable(this.activity, DrawableIds3.im_chat_arrow_left))
            imageView.setLayoutParams(layoutParams)
        }
    }

    /**
     * str is an image path or key, i and i2 the declared size, and i3 the orientation. A missing
     * dimension makes it read the size from str; an empty or unreadable str gives 0x0. Example:
     * declared 1000x3000 with orientation 6 becomes 3000x1000 before the long-image test. Shows
     * the badge and returns true only for long images.
     */
    fun updateLongImageView(str: String?, i: Int, i2: Int, i3: Int): Boolean {
        var width = i
        var height = i2
        if (width <= 0 || height <= 0) {
            if (!TextUtils.isEmpty(str)) {
                val size = ImageUtils.getImageSize(str)
                if (size != null) {
                    width = size.getWidth()
                    height = size.getHeight()
                } else {
                    width = 0
                    height = 0
                }
            } else {
                width = 0
                height = 0
            }
        }
        // Orientations 5..8 are rotated by 90 degrees, so width and height swap
        if (i3 == 5 || i3 == 6 || i3 == 7 || i3 == 8) {
            val swap = height
            height = width
            width = swap
        }
        return if (ImageUtils.isLongImage(width, height)) {
            this.longImageIcon?.setImageResource(ImageResHelper.longImageIconRes())
            this.longImageIcon?.setVisibility(View.VISIBLE)
            true
        } else {
            this.longImageIcon?.setVisibility(View.GONE)
            false
        }
    }

    /**
     * The base binding runs first; then this holder looks up its own views.
     */
    override fun bindViews(view: View) {
        super.bindViews(view)
        initViews(view)
    }

    /**
     * Main bind. Only content of type 203 goes through the picture loading. The click listener,
     * long-press menu, read marking, content description and onContentBound run for every message.
     */
    open fun setBubbleBackground(activity: Activity, message: Message) {
        // Clears progress left over from the message this row showed before.
        resetProgressState()
        val content = message.messageContent()
        if (content != null && content.type() == 203) {
            val encryptImageContent = message.messageContent() as MessageContent.EncryptImageContent
            val imageProperty = buildImageProperty(encryptImageContent)
            val isGif = "gif".equals(encryptImageContent.fileType(), ignoreCase = true)
            if (isGif) {
                imageProperty.setAutoPlay(false)
                imageProperty.setGif(true)
                imageProperty.setGifWidthLimit(ImageSettings.gifWidthLimit())
                imageProperty.setGifHeightLimit(ImageSettings.gifHeightLimit())
                // Tags the view with the GIF setting so the image pipeline can read it.
                this.chatImageView?.setTag(538313479, ImageSettings.gifTagValue())
            }
            val spaceDo = MessageTypeUtils.getSpaceDo(message)
            var showMarker: Boolean
            // Without a space file there is nothing to load or download, but the marker may still
            // show.
            if (spaceDo != null) {
                val localId = message.localId()
                val thumbKey = MessageTypeUtils.getThumbKey(spaceDo.spaceId, spaceDo.fileId, spaceDo.fileType)
                val dimKey = MessageTypeUtils.getDimThumbKey(spaceDo.spaceId, spaceDo.fileId, spaceDo.fileType, spaceDo.fileName)
                MessageUtils2.trackThumbLoad(activity, message, 1, thumbKey, dimKey)
                val fullFlowUnifyStatisticsModel = FullFlowStatisticsManager.getInstance().start("LoadThumb", thumbKey).getFullFlowUnifyStatisticsModel()
                fullFlowUnifyStatisticsModel.subType = "encrypt-im"
                fullFlowUnifyStatisticsModel.version = "1.0"
                FullFlowStatisticsManager.getInstance().getStatistics("LoadThumb", thumbKey).startStep("1")
                // Each check is false when its key is empty. The thumb cache hit is then committed
                // to the trackers.
                val hasThumbCache = !TextUtils.isEmpty(thumbKey) && this.imageMagician?.hasImageCache(thumbKey) == true
                val hasDimCache = !TextUtils.isEmpty(dimKey) && this.imageMagician?.hasImageCache(dimKey) == true
                val tracker = ThumbCacheTracker.get(this.activity)
                tracker.hitAndCommit(thumbKey, message)
                MessageTracker.trackCacheHit(message, hasThumbCache, hasDimCache)
                // The full thumbnail key wins. The blurred key is used only when the full one is
                // missing, e.g. full miss plus blurred hit draws dimKey.
                if (hasThumbCache || hasDimCache) {
                    fullFlowUnifyStatisticsModel.dimenRes1 = "cache"
                    this.imageUrl = thumbKey
                    if (!hasThumbCache) {
                        this.imageUrl = dimKey
                    }
                    // The display id is the local id when there is one, otherwise the server
                    // message id as text.
                    val messageId = if (TextUtils.isEmpty(localId)) message.messageId().toString() else localId
                    if (this.sizeOptEnabled) {
                        ChatMsgImageCalculator.displayImageOptimized(activity, this.chatImageView, messageId, this.imageUrl, this.imageMagician, null, imageProperty, !isGif, true)
                        ImageBinder.decorate(this.chatImageView)
                    } else {
                        ChatMsgImageCalculator.displayImage(activity, this.chatImageView, messageId, this.imageUrl, this.imageMagician, null, imageProperty, !isGif)
                    }
                    message.putMemoryCache("key_image_url", this.imageUrl)
                    // After a cache display this drops any remembered file path for another
                    // message and resets the skip flag to "0".
                    clearImageCache(message)
                }
                // Records one success or failure per key, for both the full and the blurred
                // thumbnail.
                val statistician = getBlankStatistician(this.activity)
                if (statistician != null) {
                    if (hasThumbCache) {
                        statistician.success(thumbKey)
                    } else {
                        statistician.fail(thumbKey, "no_cache", "no_cache")
                    }
                    if (hasDimCache) {
                        statistician.success(dimKey)
                    } else {
                        statistician.fail(dimKey, "no_dim", "no_dim")
                    }
                }
                // fileId is treated as a path. A File is made only when that path exists.
                val file = if (TextUtils.isEmpty(spaceDo.fileId) || !FileSizeFormatter3.isFileExists(spaceDo.fileId)) null else File(spaceDo.fileId)
                var loadedFromFile = false
                // A local file is drawn only for a message with a local id. It replaces any cached
                // thumbnail just drawn and is remembered in imageCacheEntry for later binds.
                if (!TextUtils.isEmpty(localId) && file != null && file.exists()) {
                    this.imageUrl = file.absolutePath
                    if (this.imageCacheEntry == null) {
                        this.imageCacheEntry = ImageCacheEntry()
                    }
                    this.imageCacheEntry?.localId = localId
                    this.imageCacheEntry?.filePath = this.imageUrl
                    if (this.sizeOptEnabled) {
                        ChatMsgImageCalculator.displayImageOptimized(activity, this.chatImageView, localId, this.imageUrl, this.imageMagician, null, imageProperty, !isGif, true)
                        ImageBinder.decorate(this.chatImageView)
                    } else {
                        ChatMsgImageCalculator.displayImage(activity, this.chatImageView, localId, this.imageUrl, this.imageMagician, null, imageProperty, !isGif)
                    }
                    message.putMemoryCache("key_image_url", this.imageUrl)
                    loadedFromFile = true
                }
                // Reached when there is neither a local file nor a full thumbnail. A blurred
                // thumbnail may already be on screen while the download runs.
                if (!loadedFromFile && !hasThumbCache) {
                    var skipRefresh = false
                    val cacheEntry = this.imageCacheEntry
                    // Same local id with a remembered file that still exists means the picture is
                    // already correct, so the flag "1" tells the download callback to skip the
                    // redraw. The entry's path is then cleared, so the next bind will not match.
                    if (cacheEntry != null && !TextUtils.isEmpty(localId)) {
                        val sameLocalId = !TextUtils.isEmpty(cacheEntry.localId) && TextUtils.equals(cacheEntry.localId, localId)
                        val fileExists = !TextUtils.isEmpty(cacheEntry.filePath) && FileSizeFormatter3.isFileExists(cacheEntry.filePath)
                        if (sameLocalId && fileExists) {
                            message.updateLocalExtension("skip_refresh_image_after_download", "1")
                            skipRefresh = true
                        }
                        cacheEntry.localId = localId
                        cacheEntry.filePath = null
                    }
                    // The placeholder goes up only when no blurred thumbnail is shown and no skip
                    // applies, and the flag is set to "0".
                    if (!hasDimCache && !skipRefresh) {
                        if (this.sizeOptEnabled) {
                            ChatMsgImageCalculator.showPlaceholderOptimized(this.chatImageView, this.imageMagician, imageProperty, true)
                            ImageBinder.decorate(this.chatImageView)
                        } else {
                            ChatMsgImageCalculator.showPlaceholder(this.chatImageView, this.imageMagician, imageProperty)
                        }
                        message.updateLocalExtension("skip_refresh_image_after_download", "0")
                    }
                    if (FeatureFlags.isCspaceEncryptImageDownloadControlEnabled()) {
                        isFastScrolling = if (FeatureFlags.isEncryptImageFastScrollOptEnabled()) {
                            val chatViewModel = this.chatViewModel
                            if (chatViewModel == null) {
                                false
                            } else {
                                NumberUtils2.toInt(chatViewModel.getScrollState()?.value, 0) == 2
                            }
                        } else {
                            // Example: resetState at time t and this bind at t+40 ms gives true;
                            // at t+150 ms it gives false.
                            System.currentTimeMillis() - this.lastResetTime < 100
                        }
                    }
                    // 1048576 bytes is 1 MB. Example: 3670016 bytes shows "3.50MB" plus the tap
                    // hint, but only when no blurred thumbnail is cached and the message has no
                    // local id.
                    if (encryptImageContent.size() > 1048576L) {
                        if (!hasDimCache && TextUtils.isEmpty(localId)) {
                            val dDStringBuilder = DDStringBuilderProxy.getDDStringBuilder()
                            val sizeText = String.format("%.2f", encryptImageContent.size().toFloat() / 1048576)
                            dDStringBuilder.append(sizeText).append("MB").append("\n").append(this.activity.getString(StringRes6.dt_chat_image_encrypt_tap))
                            this.invalidResId?.setText(dDStringBuilder.toString())
                            this.invalidResId?.setVisibility(View.VISIBLE)
                            showMarker = false
                        } else {
                            this.invalidResId?.setVisibility(View.INVISIBLE)
                            showMarker = true
                        }
                        // Large images download on their own only with a thumbnail id or when the
                        // activity allows auto-download. Otherwise nothing loads until a tap,
                        // since imageUrl stays empty and the click handler downloads.
                        val autoDownload = MessageTypeUtils.hasThumbId(message) || ActivityUtils.shouldAutoDownload(activity)
                        if (autoDownload && isFastScrolling && FeatureFlags.isCspaceEncryptImageDownloadControlEnabled()) {
                            val messageId = message.messageId()
                            // During fast scrolling the download waits 100 ms. With the
                            // fast-scroll view model on, it runs only if the holder still shows a
                            // message with the captured id; with it off, it runs regardless.
                            this.chatImageView?.postDelayed({
                                val currentMessage = this@UserEncryptPictureRVViewHolder.message
                                if (!FeatureFlags.isEncryptImageFastScrollOptEnabled() || (currentMessage != null && messageId == currentMessage.messageId())) {
                                    this@UserEncryptPictureRVViewHolder.downloadImage(activity, message)
                                }
                            }, 100)
                        } else if (autoDownload) {
                            downloadImage(activity, message)
                        } else {
                            // No download: only the remembered file state is cleared and the skip
                            // flag reset.
                            clearImageCache(message)
                        }
                    } else {
                        // Images of 1 MB or less always download, after the same 100 ms delay when
                        // scrolling fast.
                        this.invalidResId?.setVisibility(View.INVISIBLE)
                        if (isFastScrolling && FeatureFlags.isCspaceEncryptImageDownloadControlEnabled()) {
                            val messageId = message.messageId()
                            this.chatImageView?.postDelayed({
                                val currentMessage = this@UserEncryptPictureRVViewHolder.message
                                if (!FeatureFlags.isEncryptImageFastScrollOptEnabled() || (currentMessage != null && messageId == currentMessage.messageId())) {
                                    this@UserEncryptPictureRVViewHolder.downloadImage(activity, message)
                                }
                            }, 100)
                        } else {
                            downloadImage(activity, message)
                        }
                        showMarker = true
                    }
                } else {
                    showMarker = true
                }
                if (Doraemon.getRunningMode() != 4) {
                    ErrorReporter.log("im", "EncryptImageViewHolder", StringUtils.getAppendString("refresh image ", this.imageUrl))
                }
            } else {
                showMarker = true
            }
            // A GIF shows its badge, hides the long-image badge and drops the view background, and
            // it never gets a marker. Other images get the long-image check and the marker.
            if (isGif) {
                this.backgroundId?.setVisibility(View.VISIBLE)
                this.longImageIcon?.setVisibility(View.GONE)
                this.chatImageView?.setBackground(null)
            } else {
                this.backgroundId?.setVisibility(View.GONE)
                // The size used comes from the content when declared; otherwise it is read from
                // imageUrl, which may be a cache key rather than a path.
                val isLongImage = updateLongImageView(this.imageUrl, imageProperty.width, imageProperty.height, imageProperty.orientation)
                if (showMarker) {
                    updateMarker(activity, message, isLongImage, isGif)
                }
                ImageUtils.applyImageStyle(activity, this.chatImageView)
            }
            resetImageLayout(showMarker)
        }
        // Rebound on each bind so the listener captures the current activity and message.
        this.chatImageView?.setOnClickListener { view -> onImageClick(activity, message, view) }
        bindLongClickMenu(this.chatImageView, null)
        markRead(activity, message, message.messageContent() as? MessageContent.EncryptImageContent)
        this.chatImageView?.setContentDescription(getTipsDescription())
        onContentBound(message)
    }

    /** A long press on the view opens the row's menu (or runs the listener given). */
    private fun bindLongClickMenu(view: View?, listener: View.OnLongClickListener?) {
        view?.setOnLongClickListener(listener ?: View.OnLongClickListener { v -> onItemLongClick(v, 0f, 0f) })
    }

    /** Called once a message's picture, click, menu and description are bound; the rows may add to it. */
    open fun onContentBound(message: Message) {
    }

    fun getCardView(): DtCardView? {
        return this.dtCardView
    }

    fun getImageView(): ImageView? {
        return this.chatImageView
    }

    /**
     * Also used by the download success callback to hide the size label.
     */
    fun getSizeView(): TextView? {
        return this.invalidResId
    }

    /**
     * With nothing drawn yet, a tap only starts a download. Otherwise it fills a bundle of preview
     * options and opens the encrypted-photo preview once, either directly or from the realm
     * check's callback. Click tracking runs right away, before an asynchronous realm check
     * returns.
     */
    private fun onImageClick(
        activity: Activity,
        message: Message,
        view: View
    ) {
        if (TextUtils.isEmpty(this.imageUrl)) {
            downloadImage(activity, message)
            return
        }
        val orgId = ConversationUtils.getOrgId(message.conversation())
        FileOpenHelper.onOpenImage(message)
        val bundle = Bundle()
        bundle.putLong("org_id", orgId)
        bundle.putBoolean("burnChat", ChatMessageSender.isBurnChat(message))
        bundle.putLong("intent_key_menu_seed", MenuSeedUtil.resolveMenuSeed(activity, message.conversationId()))
        // Find-in-chat defaults to true when the intent lacks the extra. When it is false, "view
        // all" is disabled as well.
        val findInChat = IntentExtras.getBoolean(activity.intent, "intent_key_find_in_chat", true)
        bundle.putBoolean("intent_key_find_in_chat", findInChat)
        if (!findInChat) {
            bundle.putBoolean("is_disable_view_all", true)
        }
        bundle.putBoolean("intent_key_enable_swipe_to_dismiss", true)
        // Collects the image views with this id from the list container so the preview can
        // swipe-dismiss back to them.
        bundle.putParcelableArrayList("intent_key_swipe_objects", SwipeObjectsHelper.collectSwipeObjects(listContainer, IdRes5.chatting_content_image))
        val fetcher = MessageEncryptPhotoObjectsFetcher(message.conversation(), message)
        if (MessageUtils2.canGoodLike(message)) {
            bundle.putBoolean("is_disable_good_like", false)
        }
        bundle.putString("cid", this.conversation.conversationId())
        // Runs after the other options are set, so this call sees the complete bundle.
        ChatSafeFeatureManager.handlePreviewCommonImage(message.conversation(), message, bundle)
        if (ContactInterface.getInterfaceImpl().isRealmEnabled()) {
            // Both callbacks open the preview. A failed check still opens it, just without the
            // realm flag.
            RealmConversationHelper.isRealmConversation(message.conversation(), object : Callback<Boolean> {
                override fun onException(str: String, str2: String) {
                    ErrorReporter.log("im", null, StringUtils.getAppendString("open encrypt img isRealmConversation exception:", str))
                    MainModuleInterface.getInterfaceImpl().openImagePreview(activity, fetcher, message, true, bundle)
                }

                override fun onProgress(bool: Boolean?, i: Int) {

                }

                override fun onSuccess(bool: Boolean?) {
                    if (bool != null) {
                        bundle.putBoolean("is_belong_realm", bool)
                    }
                    MainModuleInterface.getInterfaceImpl().openImagePreview(activity, fetcher, message, true, bundle)
                }
            })
        } else {
            MainModuleInterface.getInterfaceImpl().openImagePreview(activity, fetcher, message, true, bundle)
        }
        ChatNavigator2.trackImageClick(this.activity, message)
    }

    override fun getTipsDescription(): String {
        return getStringRes(StringRes6.lst_msg_tip_pic)
    }


    /**
     * Only activities that implement the factory supply a statistician; each call asks the factory
     * to make one.
     */
    private fun getBlankStatistician(activity: Activity): IBlankStatistician? {
        if (activity is IBlankStatistician.IFactory) {
            return (activity as IBlankStatistician.IFactory).makeBlankStatistician()
        }
        return null
    }


    /**
     * Puts work in the group named "EncryptImageViewHolder", which allows at most 4 tasks at once.
     */
    private fun getEncryptThread(): Thread {
        val thread = Doraemon.getArtifact("THREAD") as Thread
        thread.addThread2Group("EncryptImageViewHolder")
        thread.setGroupConcurrents(4)
        return thread
    }

    /**
     * Guard order: a null message or no space file clears the remembered state and returns. A user
     * outside the file's org is only logged, and nothing is cleared. Downloading is blocked only
     * when the expiry flag is on and the message is an expired space file.
     */
    fun downloadImage(activity: Activity, message: Message?) {
        val spaceDo = if (message != null) MessageTypeUtils.getSpaceDo(message) else null
        if (message == null || spaceDo == null) {
            clearImageCache(message)
            return
        }
        if (!ConversationUtils.isUserInOrg(NumberUtils2.parseLong(spaceDo.orgId))) {
            ErrorReporter.log("im", "EncryptImageViewHolder", StringUtils.getAppendString("[downloadImage] user not in org which id = ", spaceDo.orgId))
            return
        }
        if ((!FeatureFlags.isExpiredFileMessageDownloadForbidden() || !MessageUtils2.isSpaceFile(message) || !MessageUtils2.isExpired(message))) {
            // Sets the progress to 100 of 0 before the request goes out.
            updateProgress(100, 0)
            ErrorReporter.log("im", "EncryptImageViewHolder", StringUtils.getAppendString("EncryptImageViewHolder downloadImage start msgId ", message.messageId().toString(), ", spaceDo spaceId ", spaceDo.spaceId, ", fileId ", spaceDo.fileId))
            // The listener is wrapped with the holder's activity before it is handed to the space
            // service.
            val activityCallback = SpmTracker.newCallback(object : SpaceDownloadListener {
                override fun onError(str: String, str2: String) {
                    // This code means the thumb id is no longer valid; fall back to downloading the source
                    if ("13023000" == str && MessageTypeUtils.hasThumbId(message)) {
                        // The retry clears the thumb id, so hasThumbId is false on the second
                        // attempt. The same error code then falls through to the normal failure
                        // path instead of looping.
                        showEncryptedThumbnailInvalid(activity, message)
                        return
                    }
                    // Failure is reported against the full thumbnail key. Progress is hidden and
                    // the remembered file state cleared.
                    val statistician = getBlankStatistician(activity)
                    if (statistician != null) {
                        statistician.fail(MessageTypeUtils.getThumbKey(spaceDo.spaceId, spaceDo.fileId, spaceDo.fileType), str, str2)
                    }
                    FullFlowStatisticsManager.getInstance().getStatistics("LoadThumb", MessageTypeUtils.getThumbKey(spaceDo.spaceId, spaceDo.fileId, spaceDo.fileType)).error(str, str2)
                    hideProgressBar()
                    clearImageCache(message)
                    val dDStringBuilder = DDStringBuilderProxy.getDDStringBuilder()
                    dDStringBuilder.append("encrypt image download file failed ").append(message.messageId()).append(":").append(str).append(":").append(str2)
                    ErrorReporter.log("im", null, dDStringBuilder.toString())
                }

                // Clicks are enabled and the size label hidden whatever row is now bound. The
                // redraw runs only if the holder still holds the very same Message object.
                override fun onSuccess(str: String) {
                    enableClick()
                    val sizeView = getSizeView()
                    sizeView?.setVisibility(View.GONE)
                    if (message === this@UserEncryptPictureRVViewHolder.message) {
                        ErrorReporter.log("im", "EncryptImageViewHolder", "download Image onDataReceived msgId " + message.messageId())
                        if (!TextUtils.isEmpty(str)) {
                            this@UserEncryptPictureRVViewHolder.imageUrl = str
                            // A skip flag of "1" skips only the redraw and marker; the cache
                            // seeding below still runs.
                            if (!TextUtils.equals("1", message.extension("skip_refresh_image_after_download"))) {
                                val encryptImageContent = message.messageContent() as MessageContent.EncryptImageContent
                                val imageProperty = buildImageProperty(encryptImageContent)
                                val isGif = "gif".equals(encryptImageContent.fileType(), ignoreCase = true)
                                // GIFs skip the long-image test and count as not long.
                                val isLongImage = !isGif && this@UserEncryptPictureRVViewHolder.updateLongImageView(this@UserEncryptPictureRVViewHolder.imageUrl, imageProperty.width, imageProperty.height, imageProperty.orientation)
                                markRead(activity, message, encryptImageContent)
                                val localId = message.localId()
                                val messageId = if (TextUtils.isEmpty(message.localId())) message.messageId().toString() else localId
                                val thumbKey = MessageTypeUtils.getThumbKey(spaceDo.spaceId, spaceDo.fileId, spaceDo.fileType)
                                MessageUtils2.trackImageDownloaded(activity, message, thumbKey, str)
                                if (this@UserEncryptPictureRVViewHolder.sizeOptEnabled) {
                                    ChatMsgImageCalculator.displayImageOptimized(activity, getImageView(), messageId, this@UserEncryptPictureRVViewHolder.imageUrl, this@UserEncryptPictureRVViewHolder.imageMagician, null, imageProperty, !isGif, false)
                                    ImageBinder.decorate(getImageView())
                                } else {
                                    ChatMsgImageCalculator.displayDownloadedImage(activity, getImageView(), messageId, this@UserEncryptPictureRVViewHolder.imageUrl, this@UserEncryptPictureRVViewHolder.imageMagician, null, imageProperty, !isGif, false)
                                }
                                updateMarker(activity, message, isLongImage, isGif)
                            }
                            // Seeds the full thumbnail cache with the downloaded path and drops
                            // the blurred entry, off the main thread, so the next bind of this
                            // message takes the cache branch.
                            val thread = getEncryptThread()
                            thread.start(object : Runnable {
                                override fun run() {
                                    val thumbKey = MessageTypeUtils.getThumbKey(spaceDo.spaceId, spaceDo.fileId, spaceDo.fileType)
                                    if (!TextUtils.isEmpty(thumbKey)) {
                                        this@UserEncryptPictureRVViewHolder.imageMagician?.fillImage2Cache(thumbKey, str)
                                    }
                                    val dimKey = MessageTypeUtils.getDimThumbKey(spaceDo.spaceId, spaceDo.fileId, spaceDo.fileType, spaceDo.fileName)
                                    if (!TextUtils.isEmpty(dimKey)) {
                                        this@UserEncryptPictureRVViewHolder.imageMagician?.removeImageCache(dimKey)
                                    }
                                }
                            }
                            )
                        } else {
                            ErrorReporter.log("im", null, "encrypt voice download file is null msgId" + message.messageId())
                        }
                    }
                    // Runs on every success, even when the row now shows another message.
                    clearImageCache(message)
                }

                // Progress values are narrowed from Long to Int.
                override fun onProgress(i: Int, j: Long, j2: Long) {
                    updateProgress(j.toInt(), j2.toInt())
                }
            }, SpaceDownloadListener::class.java, this.activity)
            // The request tag is the image view's hashCode, the same string resetState passes when
            // cancelling.
            val request = SpaceSourceHelper.buildRequest(spaceDo, message)
            val imageView = this.chatImageView
            request.setRequestTag(if (imageView != null) imageView.hashCode().toString() else "")
            SpaceInterface.getInterfaceImpl().downloadThumb(request, activityCallback)
        } else {
            ErrorReporter.log("im", "EncryptImageViewHolder", "[downloadImage] space file is expired")
        }
    }


    /**
     * Base binding first, so message and activity are set before the picture is bound.
     */
    override fun bindViewModel(chatMsgViewModel: UserMsgViewModel) {
        super.bindViewModel(chatMsgViewModel)
        setBubbleBackground(this.activity, chatMsgViewModel.getMessage())
    }

    /**
     * Drops the stored thumb id, marks it invalid in the local extras, and downloads again without
     * a thumbnail id.
     */
    private fun showEncryptedThumbnailInvalid(activity: Activity, message: Message) {
        (message.messageContent() as? MessageContent.EncryptImageContent)?.setThumbId(null)
        val hashMap = HashMap<String, String>()
        hashMap["thumb_id_invalid"] = "1"
        message.updateLocalExtrasByKeys(hashMap)
        ErrorReporter.log("im", null, "thumb invalid then download source")
        downloadImage(activity, message)
    }

    /**
     * Cancels this row's download by its tag and, with download control on, notes the time for the
     * fast-scroll check. imageUrl is cleared only when a message was bound, but the size label is
     * hidden in every case.
     */
    override fun resetState() {
        val message = this.message
        if (message != null) {
            val spaceDo = MessageTypeUtils.getSpaceDo(message)
            if (spaceDo != null) {
                val imageView = this.chatImageView
                SpaceInterface.getInterfaceImpl().cancelDownload(spaceDo, if (imageView != null) imageView.hashCode().toString() else "")
                if (FeatureFlags.isCspaceEncryptImageDownloadControlEnabled()) {
                    lastResetTime = System.currentTimeMillis()
                }
            }
            this.imageUrl = null
        }
        this.invalidResId?.setVisibility(View.INVISIBLE)
    }

    /**
     * With the size option on, the picture is capped to a square of the v2 maximum width before
     * the row finds its own views.
     */
    fun initViews(view: View) {
        this.imageLayout = view.findViewById(IdRes5.layout_image)
        this.chatImageView = view.findViewById<ImageView>(IdRes5.chatting_content_image)
        this.invalidResId = view.findViewById<TextView>(IdRes5.chatting_content_size)
        this.backgroundId = view.findViewById(IdRes5.ic_gif)
        this.longImageIcon = view.findViewById<ImageView>(IdRes5.ic_long_image)
        this.dtCardView = view.findViewById<DtCardView>(IdRes5.chatting_card_view)
        this.markerLayout = view.findViewById<FrameLayout>(IdRes5.ic_maker)
        this.markerTextView = view.findViewById<TextView>(IdRes5.tv_maker)
        this.markerContainer = view.findViewById<FrameLayout>(IdRes5.fl_marker)
        if (this.sizeOptEnabled) {
            val maxWidth = getDimensionSize(DimenIds.chat_item_max_width_v2)
            this.chatImageView?.setMaxWidth(maxWidth)
            this.chatImageView?.setMaxHeight(maxWidth)
        }
        findViews(view)
    }

    /**
     * Returns early without a content view, image view or image layout. In bubble style the cap is
     * reduced by padding on both sides: with width W and padding p the picture is capped at W-2p,
     * with no bottom padding, and the content view becomes long-clickable. Otherwise there is no
     * background or padding and the cap is W.
     */
    override fun bindDecorations() {
        super.bindDecorations()
        val view = this.contentView
        if (view != null) {
            if (this.chatImageView == null || this.imageLayout == null) {
                return
            }
            val i: Int = if (this.sizeOptEnabled) {
                getDimensionSize(DimenIds.chat_item_max_width_v2)
            } else {
                getDimensionSize(DimenIds.chat_item_max_width)
            }
            if (this.decorationHelper.isBubbleStyle()) {
                val bubbleParams = BubbleParams()
                bubbleParams.bubbleType = BubbleTypeHelper.getBubbleType(this)
                val itemParam = this.itemParam
                if (itemParam != null) {
                    bubbleParams.selected = itemParam.isSelected()
                }
                ViewCompat.setBackground(view, BubbleDrawables.createBubble(this.activity, isSelectableMode(), false, bubbleParams))
                this.imageLayout?.setPadding(UiDimens.bubblePadding, UiDimens.bubblePadding, UiDimens.bubblePadding, 0)
                this.chatImageView?.setMaxWidth(i - UiDimens.bubblePadding * 2)
                this.chatImageView?.setMaxHeight(i - UiDimens.bubblePadding * 2)
                view.setLongClickable(true)
                return
            }
            ViewCompat.setBackground(view, null)
            this.imageLayout?.setPadding(0, 0, 0, 0)
            this.chatImageView?.setMaxWidth(i)
            this.chatImageView?.setMaxHeight(i)
            view.setLongClickable(false)
        }
    }

    /**
     * Keeps the entry, minus its file path, only when its local id is set and matches this
     * message's. Any other entry is discarded. The skip flag always returns to "0", and a null
     * message changes nothing.
     */
    fun clearImageCache(message: Message?) {
        if (message != null) {
            if (TextUtils.isEmpty(this.imageCacheEntry?.localId) || !TextUtils.equals(this.imageCacheEntry?.localId, message.localId())) {
                this.imageCacheEntry = null
            } else {
                this.imageCacheEntry?.filePath = null
            }
            message.updateLocalExtension("skip_refresh_image_after_download", "0")
        }
    }

    /**
     * z means a long image and z2 a GIF. The marker shows only if marking is enabled for the
     * message, the global switch is on, the image is neither long nor a GIF, and the mark info has
     * a container id. Otherwise both marker views are hidden.
     */
    fun updateMarker(context: Context, message: Message?, z: Boolean, z2: Boolean) {
        if (MessageUtils2.isImageMarkEnabled(message) && MarkerSwitch.isEnabled() && !z && !z2) {
            val markInfo = MessageUtils2.getMarkInfo(message)
            if (markInfo == null || TextUtils.isEmpty(markInfo.containerID)) {
                this.markerContainer?.setVisibility(View.GONE)
                this.markerLayout?.setVisibility(View.GONE)
                return
            }
            ErrorReporter.log("im", null, "mark message in")
            this.markerLayout?.setVisibility(View.VISIBLE)
            this.markerTextView?.setTextColor(ContextCompat.getColor(context, ColorRes4.im_chat_marker_normal))
            this.markerLayout?.background = (ContextCompat.getDrawable(context, DrawableIds3.bg_msg_pic_mark))
            val str = markInfo.onlineCnt
            setMarkerText(context, str)
            this.markerContainer?.setVisibility(View.VISIBLE)
            // A canvas still showing a different container is hidden until the pre-draw bind below
            // replaces its content.
            if (this.tangleContainerId != markInfo.containerID) {
                this.tangleCanvasView?.setVisibility(View.GONE)
            }
            val viewTreeObserver = DrawableFactory.getViewTreeObserver(this.activity)
            // Waits for a pre-draw so the image view has a measured size. The listener removes
            // itself after its first call, so each updateMarker binds the canvas once.
            viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    bindTangleView(
                        context,
                        getImageView()?.getWidth() ?: 0,
                        getImageView()?.getHeight() ?: 0,
                        markInfo.containerID,
                        markInfo.onlineCnt
                    )
                    viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
            })
            return
        }
        this.markerContainer?.setVisibility(View.GONE)
        this.markerLayout?.setVisibility(View.GONE)
    }

    /**
     * Does nothing without the text view, the marker layout or a context. A count of "0" shows the
     * "marked" text; any other value is put into the online-count text.
     */
    fun setMarkerText(context: Context?, str: String?) {
        if (this.markerTextView != null) {
            if (this.markerLayout != null && context != null) {
                this.markerTextView?.setTextColor(ContextCompat.getColor(context, ColorRes4.im_chat_marker_normal))
                this.markerLayout?.background = (ContextCompat.getDrawable(context, DrawableIds3.bg_msg_pic_mark))
                if ("0" == str) {
                    this.markerTextView?.text = (context.getString(StringRes6.dt_collaborative_image_mark_marked))
                } else {
                    this.markerTextView?.text = (context.getString(StringRes6.dt_collaborative_image_mark_online_count_android, str))
                }
            }
        }
    }

    companion object {
        /**
         * Records the direction on the init parameter before delegating: true builds the outgoing
         * row, false the incoming one.
         */
        fun create(
            chatViewHolderInitParam: ViewHolderInitParam,
            isTo: Boolean
        ): UserEncryptPictureRVViewHolder {
            chatViewHolderInitParam.setIsTo(isTo)

            return if (isTo) UserEncryptPictureToRVViewHolder.create(chatViewHolderInitParam) else UserEncryptPictureFromRVViewHolder.create(chatViewHolderInitParam)
        }
    }

    /**
     * Pairs a message's local id with the file last drawn for it, so clearImageCache and the
     * rebind check can tell whether the remembered file belongs to the message.
     */
    class ImageCacheEntry {
        var localId: String? = null
        var filePath: String? = null
    }
}
