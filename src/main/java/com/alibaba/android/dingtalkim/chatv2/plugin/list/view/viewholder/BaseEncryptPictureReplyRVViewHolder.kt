/*
 * Binds a reply message whose content is an encrypted image into a chat-list row. Depending on
 * what exists locally, it shows a cached thumbnail, a cached original, an original file on disk,
 * or a placeholder, and it starts a space-file download when nothing suitable was shown.
 * showReplyText drives the flow; downloadImage, its listener callbacks and retryWithSourceImage
 * write results back into the same views and into imagePath, which the click handler checks to
 * choose between opening the preview and downloading again. imageCacheInfo and the message
 * extension "skip_refresh_image_after_download" carry state from one bind to a later download
 * success, so an image already on screen can be left alone. For marked images that are neither
 * gifs nor long images, updateMarkerVisibility shows a label and, on the next pre-draw, sizes a
 * canvas view through updateTangleView.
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
import androidx.core.content.ContextCompat
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo
import com.alibaba.android.dingtalkbase.widgets.HollowRoundProgressBar
import com.alibaba.android.dingtalkbase.widgets.MakeupImageView
import com.alibaba.android.dingtalkim.R
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.impls.MessageEncryptPhotoObjectsFetcher
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.nav.biz.safe.ChatSafeFeatureManager
import com.alibaba.android.dingtalkui.widget.DtCardView
import com.alibaba.dingtalk.cspacebase.SpaceDownloadListener
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface
import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.impl.statistics.blank.IBlankStatistician
import com.alibaba.doraemon.impl.statistics.unify.FullFlowStatisticsManager
import com.alibaba.doraemon.performance.DDStringBuilder
import com.alibaba.doraemon.performance.DDStringBuilderProxy
import com.alibaba.doraemon.threadpool.Thread
import com.alibaba.laiwang.photokit.rules.ChatMsgImageCalculator
import com.alibaba.laiwang.photokit.utils.ImageUtils
import com.alibaba.lightapp.runtime.tangle.ITangleCanvasView
import com.alibaba.lightapp.runtime.tangle.TangleConstants
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent.EncryptImageContent
import com.alibaba.wukong.im.MessageContent.ReplyMessageContent
import com.alibaba.wukong.im.ReplyInfoHost
import unnamed.ChatNavigator2
import unnamed.DrawableFactory
import unnamed.FeatureFlags
import unnamed.FileOpenHelper
import unnamed.FileSizeFormatter3
import unnamed.ImageBinder
import unnamed.ImageOptions
import unnamed.ImageResHelper
import unnamed.ImageSettings
import unnamed.IntentExtras
import unnamed.Logger4
import unnamed.MarkerSwitch
import unnamed.MarkerModel
import unnamed.MenuSeedUtil
import unnamed.MessageTracker
import unnamed.MessageTypeUtils
import unnamed.MessageUtils2
import unnamed.NumberUtils2
import unnamed.RealmConversationHelper
import unnamed.ResourceUtils
import unnamed.SpaceSourceHelper
import unnamed.SpmTracker
import unnamed.SwipeObjectsHelper
import unnamed.ThumbCacheTracker
import unnamed.ToastUtils
import unnamed.ViewHolderInitParam
import java.io.File

/**
 * Subclasses must supply getThreadGroupName. The view fields are filled by bindViews; while they
 * are null, every safe call on them below does nothing.
 */
abstract class BaseEncryptPictureReplyRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
  BaseReplyMsgRVViewHolder(initParam, itemView) {

  /**
   * Nothing in this class assigns progressBar, so it stays null unless a subclass sets it, and
   * then all progress updates are no-ops.
   */
  protected var progressBar: HollowRoundProgressBar? = null
  var contentImage: ImageView? = null
  var sizeText: TextView? = null
  var gifIcon: View? = null
  /**
   * Reset to null at the start of each bind. While it is empty, tapping the image calls
   * downloadImage instead of opening the preview.
   */
  var imagePath: String? = null
  private var longImageIcon: ImageView? = null
  protected var cardView: DtCardView? = null

  /**
   * Records the local id last shown from an original file on disk, together with that file's path.
   * A later bind with the same id and an existing file uses it to flag the message so the download
   * callback skips reloading the image.
   */
  private var imageCacheInfo: ImageCacheInfo? = null
  /**
   * The canvas view is created once per holder and reused. containerId, tangleWidth and
   * tangleHeight record its last update, so updateTangleView can skip reset and reload when all
   * three are unchanged.
   */
  private var tangleCanvasView: ITangleCanvasView? = null
  private var markerLayout: FrameLayout? = null
  private var markerContainer: FrameLayout? = null
  private var markerText: TextView? = null
  private var tangleWidth = 0
  private var tangleHeight = 0
  private var isRecentlyStarted = false
  private val loadStartTime: Long = 0
  private var containerId: String = ""

  /**
   * Restores the normal text color and background, undoing the red error style set by the canvas
   * failure callback. A marker of "0" shows the plain "marked" text; any other value, e.g. "3", is
   * formatted into the online-count string.
   */
  private fun updateMarkerText(context: Context, marker: String) {
    markerText?.run {
      setTextColor(ContextCompat.getColor(context, R.color.im_chat_marker_normal))
    }

    markerLayout?.run {
      setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_msg_pic_mark))
    }

    if ("0" == marker) {
      markerText?.run {
        text = context.getString(R.string.dt_collaborative_image_mark_marked)
      }
    } else {
      markerText?.run {
        text = context.getString(R.string.dt_collaborative_image_mark_online_count_android, marker)
      }
    }
  }

  /**
   * Order of attempts for type 203 content that carries a SpaceDo: the thumb or origin cache, then
   * an original file on disk, which overrides a cache hit, and finally a placeholder plus a
   * download. Afterwards the method sets the gif, long-image and marker state, installs the click
   * and long-click listeners, calls onImageContentReady and marks the message read.
   */
  override fun showReplyText(
    activity: Activity?, msg: Message?, replyMessageContent: ReplyMessageContent, position: Int
  ) {
    hideProgressBar()
    imagePath = null
    // Stays true unless the large-image size hint is shown. Only while it is true does the non-gif
    // branch refresh the marker.
    var isOldRelationImg = true
    if (msg?.messageContent() != null && msg.messageContent().type() == 203) {
      val imgContent = msg.messageContent() as EncryptImageContent
      var imageCalculator = createImageCalculator(imgContent)
      val isGif = "gif".equals(imgContent.fileType(), true)

      // For gifs, the calculator gets cropping disabled, its own width and height limits, and a
      // size tag on the image view.
      if (isGif && imageCalculator != null) {
        imageCalculator.setCropEnabled(false)
        imageCalculator.setGif(true)
        imageCalculator.setMaxWidth(ImageSettings.gifWidthLimit())
        imageCalculator.setMaxHeight(ImageSettings.gifHeightLimit())
        contentImage?.setTag(R.id.tag_id_image_size, ImageSettings.gifTagValue())
      }

      // 处理群文件
      val spaceDo = MessageTypeUtils.getSpaceDo(msg)
      // Without a SpaceDo, nothing is loaded here and imagePath stays null. A tap then calls
      // downloadImage, which only resets the extras because it has no SpaceDo either.
      if (spaceDo != null) {
        val newMsgId = msg.localId()
        // Two cache keys are built from the same SpaceDo fields: a thumbnail key and an
        // original-file key that also includes the file name.
        val newCachePath = MessageTypeUtils.getThumbKey(spaceDo.spaceId, spaceDo.fileId, spaceDo.fileType)
        val originCachePath = MessageTypeUtils.getOriginCacheKey(
          spaceDo.spaceId, spaceDo.fileId,
          spaceDo.fileType, spaceDo.fileName
        )
        /**
         * 图片加载耗时统计相关
         */
        MessageUtils2.trackThumbLoad(activity, msg, 1, newCachePath, originCachePath)
        // Starts a "LoadThumb" flow keyed by the thumbnail key. The download error callback looks
        // up the same name and key to record its error code.
        val model = FullFlowStatisticsManager.getInstance().start("LoadThumb", newCachePath)
            .getFullFlowUnifyStatisticsModel()
        model.subType = "encrypt-im"
        model.version = "1.0"
        FullFlowStatisticsManager.getInstance().getStatistics("LoadThumb", newCachePath)
            .startStep("1")

        // An empty key counts as a miss without querying the cache.
        val hasNewCache = !TextUtils.isEmpty(newCachePath) && imageMagician.hasImageCache(newCachePath)
        val hasOriginCache = !TextUtils.isEmpty(originCachePath) && imageMagician.hasImageCache(originCachePath)

        val pictureHitTracker = ThumbCacheTracker.get(msgContext.activity)
        pictureHitTracker.hitAndCommit(newCachePath, msg)
        MessageTracker.trackCacheHit(msg, hasNewCache, hasOriginCache)

        // The thumbnail wins over the original. The load key is the local id, or the server
        // message id as a string when the local id is empty.
        if (hasNewCache || hasOriginCache) {
          model.dimenRes1 = "cache"

          imagePath = if (hasNewCache) newCachePath else originCachePath
          val imageKey = if (TextUtils.isEmpty(newMsgId)) msg.messageId().toString() else newMsgId
          ChatMsgImageCalculator.loadImage(
              activity, contentImage, imageKey,
              imagePath, imageMagician, null, imageCalculator, !isGif, true
          )
          ImageBinder.attach(contentImage)
          msg.putMemoryCache("key_image_url", imagePath)
          resetImageExtras(msg)
        }
        // Only present when the activity implements the statistician factory. Each of the two keys
        // reports success or failure on its own.
        val imageStatistician = getBlankStatistician(msgContext.activity)
        if (imageStatistician != null) {
          if (hasNewCache) {
            imageStatistician.success(newCachePath)
          } else {
            imageStatistician.fail(newCachePath, "no_cache", "no_cache")
          }
          if (hasOriginCache) {
            imageStatistician.success(originCachePath)
          } else {
            imageStatistician.fail(originCachePath, "no_dim", "no_dim")
          }
        }
        // spaceDo.fileId is used here as a local file path.
        var originFile: File? = null
        if (!TextUtils.isEmpty(spaceDo.fileId) && FileSizeFormatter3.isFileExists(spaceDo.fileId)) {
          originFile = File(spaceDo.fileId)
        }

        var isUiSet = false
        // Needs a non-empty local id. Loading the file replaces any cache hit shown above, and
        // imageCacheInfo records the id and path for the next bind.
        if (!TextUtils.isEmpty(newMsgId) && originFile != null && originFile.exists()) {
          imagePath = originFile.absolutePath
          if (imageCacheInfo == null) {
            imageCacheInfo = ImageCacheInfo()
          }
          imageCacheInfo?.setKey(newMsgId)
          imageCacheInfo?.setPath(imagePath)
          ChatMsgImageCalculator.loadImage(
              activity, contentImage, newMsgId, imagePath,
              imageMagician, null, imageCalculator, !isGif, true
          )
          ImageBinder.attach(contentImage)
          msg.putMemoryCache("key_image_url", imagePath)
          isOldRelationImg = true
          isUiSet = true
        }
        // Reached only when neither the disk original nor the thumbnail cache was used. An
        // origin-cache hit may already be on screen here, yet a download can still start.
        if (!isUiSet && !hasNewCache) {
          var shouldSkipRefresh = false
          if (imageCacheInfo != null && !TextUtils.isEmpty(newMsgId)) {
            val keyEqual = !TextUtils.isEmpty(imageCacheInfo?.getKey()) && TextUtils.equals(imageCacheInfo?.getKey(), newMsgId)
            val fileExists = !TextUtils.isEmpty(imageCacheInfo?.getPath()) && FileSizeFormatter3.isFileExists(imageCacheInfo?.getPath())
            if (keyEqual && fileExists) {
              message?.updateLocalExtension("skip_refresh_image_after_download", "1")
              shouldSkipRefresh = true
            }
            imageCacheInfo?.setKey(newMsgId)
            imageCacheInfo?.setPath(null)
          }
          // A placeholder is loaded only when nothing came from the origin cache and no skip is
          // pending. The flag is set to "0" so the finished download will refresh the view.
          if (!hasOriginCache && !shouldSkipRefresh) {
            ChatMsgImageCalculator.loadPlaceholder(contentImage, imageMagician, imageCalculator, true)
            ImageBinder.attach(contentImage)
            message?.updateLocalExtension("skip_refresh_image_after_download", "0")
          }
          isRecentlyStarted = System.currentTimeMillis() - loadStartTime < 100
          // For content over 1 MB with no origin cache and no local id, e.g. 3,145,728 bytes, the
          // size text shows "3.00MB", a newline and the tap hint.
          val size = imgContent.size()
          // 大于 1MB 时显示图片大小
          if (size > 1024 * 1024) {
            if (!hasOriginCache && TextUtils.isEmpty(newMsgId)) {
              val sizeStr = DDStringBuilderProxy.getDDStringBuilder()
              sizeStr.append(
                  String.format("%.2f", imgContent.size().toFloat() / (1024 * 1024))
              ).append("MB").append("\n")
                  .append(msgContext.activity.getString(R.string.dt_chat_image_encrypt_tap))
              sizeText?.text = sizeStr.toString()
              sizeText?.visibility = View.VISIBLE
              isOldRelationImg = false
            } else {
              sizeText?.visibility = View.INVISIBLE
              isOldRelationImg = true
            }

            // Large images download by themselves only if the message has a thumb id or auto
            // download is on. Otherwise only the extras are reset, and the user must tap.
            val isDownloadImageWhenScrolling = MessageTypeUtils.hasThumbId(msg)
                || ToastUtils.isAutoDownloadEnabled(activity)
            if (isDownloadImageWhenScrolling && isRecentlyStarted) {
              val messageId = if (message != null) message?.messageId() else -1L
              // The task reads the bound message when it runs, not msg. With the fast-scroll flag
              // on, it drops the download if the holder has been rebound to another message id
              // within the 100 ms.
              contentImage?.postDelayed({
                if (FeatureFlags.isEncryptImageFastScrollOptEnabled()) {
                  val current = message
                  if (current == null || messageId != current.messageId()) {
                    return@postDelayed
                  }
                }
                downloadImage(activity, message)
              }, 100)
            } else if (isDownloadImageWhenScrolling) {
              downloadImage(activity, message)
            } else {
              resetImageExtras(message)
            }
          } else {
            // Images of 1 MB or less always download, either at once or after the same guarded 100
            // ms delay, whatever the thumb id or auto-download setting.
            sizeText?.visibility = View.INVISIBLE
            isOldRelationImg = true
            // 检测到快速滚动时，延迟 100ms 再尝试加载图片
            if (isRecentlyStarted) {
              val messageId = message?.messageId() ?: -1L
              contentImage?.postDelayed({
                if (FeatureFlags.isEncryptImageFastScrollOptEnabled()) {
                  val current = message
                  if (current == null || messageId != current.messageId()) {
                    return@postDelayed
                  }
                }
                downloadImage(activity, message)
              }, 100)
            } else {
              // 非快速滑动时，正常加载
              downloadImage(activity, message)
            }
          }
        }

        if (Doraemon.getRunningMode() != 4) {
          Logger4.log("im", LOG_TAG, "refresh image $imagePath")
        }
      }

      // Gifs show the gif badge and hide the long-image badge, and the marker is not refreshed for
      // them here.
      if (isGif) {
        gifIcon?.run {
          visibility = View.VISIBLE
        }
        longImageIcon?.run {
          visibility = View.GONE
        }
        contentImage?.run {
          setBackgroundDrawable(null)
        }
      } else {
        gifIcon?.run {
          visibility = View.GONE
        }
        // The calculator's dimensions are used when both are positive; otherwise the size is read
        // from the file at imagePath. This call also shows or hides the long-image badge.
        val longImage = isLongImage(
          imagePath,
          imageCalculator?.width,
          imageCalculator?.height,
          imageCalculator?.orientation
        )
        if (isOldRelationImg) updateMarkerVisibility(
          if (activity == null) msgContext.activity else activity,
          message,
          longImage,
          isGif
        )
        ImageUtils.applyImageStyle(activity, contentImage)
      }

      adjustMakeupImage()
    }

    // The preview bundle holds the org id, the burn flag, a menu seed, the find-in-chat flag
    // (default true), the swipe objects collected from image views in listContainer, and the
    // conversation id.
    contentImage?.setOnClickListener(View.OnClickListener { _ ->
      if (TextUtils.isEmpty(imagePath)) {
        downloadImage(activity, message)
        return@OnClickListener
      }
      val orgId = ConversationUtils.getOrgId(msg?.conversation())

      FileOpenHelper.onOpenImage(msg)
      val bundle = Bundle()
      bundle.putLong("org_id", orgId)
      bundle.putBoolean("burnChat", ChatMessageSender.isBurnChat(msg))

      MenuSeedUtil.putMenuSeed(bundle, activity, this.message?.conversationId())

      val isInConversationPreview = IntentExtras.getBoolean(
          activity?.intent,
          "intent_key_find_in_chat",
          true
      )
      bundle.putBoolean("intent_key_find_in_chat", isInConversationPreview)

      // Outside the in-conversation preview, "view all" is disabled in the preview.
      if (!isInConversationPreview) {
        bundle.putBoolean("is_disable_view_all", true)
      }

      bundle.putBoolean("intent_key_enable_swipe_to_dismiss", true)
      bundle.putParcelableArrayList(
          "intent_key_swipe_objects",
          SwipeObjectsHelper.collectSwipeObjects(listContainer, R.id.chatting_content_image)
      )
      // 预览encryptImage
      val fetcher = MessageEncryptPhotoObjectsFetcher(msg?.conversation(), msg)

      if (MessageUtils2.canGoodLike(msg)) {
        bundle.putBoolean("is_disable_good_like", false)
      }

      val conversation = this.message?.conversation()
      if (conversation != null) {
        bundle.putString("cid", conversation.conversationId())
      }
      ChatSafeFeatureManager.handlePreviewCommonImage(msg?.conversation(), msg, bundle)
      // With realm support on, the preview waits for the async realm lookup. Success and exception
      // both open it; only success can add is_belong_realm. recordImageOpen runs right away,
      // before either callback.
      if (ContactInterface.getInterfaceImpl().isRealmEnabled()) {
        RealmConversationHelper.isRealmConversation(msg?.conversation()
          , object : Callback<Boolean?> {
            override fun onSuccess(result: Boolean?) {
              if (result != null) {
                bundle.putBoolean("is_belong_realm", result)
              }
              MainModuleInterface.getInterfaceImpl()
                .showImagePreview(
                  activity,
                  fetcher, message,
                  true, bundle
                )
            }

            override fun onProgress(data: Boolean?, progress: Int) {}
            override fun onException(code: String?, reason: String?) {
              Logger4.log(
                "im", null,
                "open encrypt img isRealmConversation exception:$code"
              )
              MainModuleInterface.getInterfaceImpl()
                .showImagePreview(
                  activity,
                  fetcher, message,
                  true, bundle
                )
            }
          })
      } else {
        MainModuleInterface.getInterfaceImpl()
          .showImagePreview(
            activity,
            fetcher, message,
            true, bundle
          )
      }
      ChatNavigator2.recordImageOpen(msgContext.activity, msg)
    })

    contentImage?.run {
      setOnLongClickListener(AbsChatViewHolder.LONG_CLICK_LISTENER)
    }

    // Replaces the shared listener set just above, so long presses go to onItemLongClick with zero
    // coordinates.
    contentImage?.setOnLongClickListener { v -> onItemLongClick(v, 0f, 0f) }

    // Any non-null content reaching this line must be an EncryptImageContent, or the cast throws.
    val content = msg?.messageContent()
    if (content != null) {
      onImageContentReady(activity, msg, content as EncryptImageContent)
    }
    contentImage?.contentDescription = getTipsDescription()
    markMessageRead(msg)
  }

  /**
   * The card view is looked up in itemView, the other views in contentView; when contentView is
   * null, those fields stay null.
   */
  override fun bindViews(itemView: View) {
    super.bindViews(itemView)
    contentImage = contentView?.findViewById(R.id.chatting_content_image)
    sizeText = contentView?.findViewById(R.id.chatting_content_size)
    gifIcon = contentView?.findViewById(R.id.ic_gif)
    longImageIcon = contentView?.findViewById(R.id.ic_long_image)
    cardView = itemView.findViewById(R.id.chatting_card_view)
    markerLayout = contentView?.findViewById(R.id.ic_maker)
    markerContainer = contentView?.findViewById(R.id.fl_marker)
    markerText = contentView?.findViewById(R.id.tv_maker)
  }

  /**
   * Hook with an empty default. It runs on every bind and again after a successful download for
   * the message still bound.
   */
  open fun onImageContentReady(activity: Activity?, message: Message?, imageContent: EncryptImageContent) {}

  /**
   * For content that hosts reply info, returns the reply's source message; otherwise it defers to
   * the parent.
   */
  override fun getTopicSourceMessage(): Message? {
    val msg = message
    if (msg != null
      && msg.messageContent() is ReplyInfoHost
    ) {
      val replyMessageContent = (msg.messageContent() as ReplyInfoHost).getReplyInfo()
      if (replyMessageContent != null) {
        return replyMessageContent.sourceMessage
      }
    }
    return super.getTopicSourceMessage()
  }

  /**
   * 更新标注面板
   */
  private fun updateTangleView(
    context: Context, viewWidth: Int, viewHeight: Int, markContainerId: String, onlineCnt: String
  ) {
    // With the same container and size, the canvas is only made visible again, with no reset and
    // no reload.
    if (markContainerId == containerId && tangleWidth == viewWidth && tangleHeight == viewHeight) {
      tangleCanvasView?.visibility = View.VISIBLE
      return
    }

    // The new key and size are stored before the view is created or resized, so a repeat call with
    // the same values hits the early return.
    containerId = markContainerId
    tangleWidth = viewWidth
    tangleHeight = viewHeight
    val params: MutableMap<String, String> = HashMap()
    params["width"] = java.lang.Long.valueOf(viewWidth.toLong()).toString()
    params["height"] = java.lang.Long.valueOf(viewHeight.toLong()).toString()
    params["scene"] = TangleConstants.TangleScene.IM.toString()
    // The first call creates the canvas. A zero width or height, meaning the image view had no
    // measured size yet, adds it with -1 by -1 (MATCH_PARENT) instead of a fixed size.
    if (tangleCanvasView == null) {
      tangleCanvasView = LightAppRuntimeReverseInterface.getInterfaceImpl().getTangleCanvasView(context, params)
      if (viewWidth == 0 || viewHeight == 0) {
        markerContainer?.run {
          addView(tangleCanvasView, -1, -1)
        }
      } else {
        markerContainer?.run {
          addView(tangleCanvasView, viewWidth, viewHeight)
        }
      }
    } else {
      // Resizes the canvas that already exists. If its layout params are not
      // FrameLayout.LayoutParams, the exception is logged and the update below still runs at the
      // old size.
      try {
        tangleCanvasView?.run {
          val frameParams = layoutParams as FrameLayout.LayoutParams
          frameParams.width = viewWidth
          frameParams.height = viewHeight
          tangleCanvasView?.layoutParams = frameParams
        }
      } catch (t: Throwable) {
        Logger4.log("im", null, "resize tangle view error" + t.message)
      }
    }
    // Each update resets the canvas and reloads it for the container. Success restores the normal
    // label through updateMarkerText; failure hides the canvas and switches the label to the red
    // failure style.
    tangleCanvasView?.run {
      visibility = View.VISIBLE
      reset()
      Logger4.log("im", null, "tangleView start update，containerID ：" + markContainerId)
      update(markContainerId, params, object : Callback<Boolean?> {
        override fun onSuccess(aBoolean: Boolean?) {
          updateMarkerText(context, onlineCnt)
          Logger4.log(
            "im", null, "tangleView  update onSuccess，containerID ：" + markContainerId
          )
        }

        override fun onProgress(aBoolean: Boolean?, i: Int) {}
        override fun onException(errCode: String?, errorMsg: String?) {
          markerText?.text = context.getString(
            R.string.dt_collaborative_image_mark_failed
          )
          tangleCanvasView?.visibility = View.GONE
          markerText?.setTextColor(
            ContextCompat.getColor(
              context, R.color.im_chat_marker_error
            )
          )
          markerLayout?.setBackgroundDrawable(
            ContextCompat.getDrawable(
              context,
              R.drawable.bg_msg_pic_mark_red
            )
          )
          Logger4.log(
            "im", null, "tangleView  update fail errCode"
                + errCode + " errorMsg " + errorMsg + " containerID ：" + markContainerId
          )
        }
      })
    }
  }

  /**
   * Returns null only for null content. The picture size is copied only when both dimensions are
   * positive: e.g. a 0x800 picture leaves the size unset and logs the message id. Thumb and origin
   * params get separate copies of the default options.
   */
  fun createImageCalculator(imageContent: EncryptImageContent?): ChatMsgImageCalculator.BleManager? {
    if (imageContent == null) {
      return null
    }

    val imageCalculator: ChatMsgImageCalculator.BleManager = ChatMsgImageCalculator.BleManager.obtain()
    imageCalculator.setOrientation(imageContent.getOrientation())
    imageCalculator.setUseDefaultSize(false)
    imageCalculator.setRoundRadius(10)
    imageCalculator.setCropEnabled(false)

    if (imageContent.getPicHeight() > 0 && imageContent.getPicWidth() > 0) {
      imageCalculator.setHeight(imageContent.getPicHeight())
      imageCalculator.setWidth(imageContent.getPicWidth())
    } else {
      Logger4.log(
        "im", null, DDStringBuilderProxy
          .getDDStringBuilder().append("message has not width or height  ").append(
            if (message != null) message?.messageId() else null
          ).toString()
      )
    }

    val options = ImageOptions.defaults()
    if (null != options) {
      imageCalculator.thumbParams = HashMap(options)
      imageCalculator.originParams = HashMap(options)
    }
    return imageCalculator
  }

  /**
   * Applies only when the image view is a MakeupImageView: zero left margin, a transparent loading
   * drawable and a left-arrow foreground.
   */
  protected fun adjustMakeupImage() {
    if (contentImage is MakeupImageView) {
      val makeupImageView: MakeupImageView? = contentImage as MakeupImageView?
      val params = makeupImageView!!.layoutParams as FrameLayout.LayoutParams
      params.leftMargin = 0
      makeupImageView.setLoadingDrawable(R.drawable.transprent)
      makeupImageView.setForgroundDrawable(
        ResourceUtils.getDrawable(
          msgContext.activity,
          R.drawable.im_chat_arrow_left
        )
      )
      makeupImageView.setLayoutParams(params)
    }
  }

  /**
   * Besides returning the result, shows or hides longImageIcon. If either given dimension is
   * missing or at most 0, both are replaced by the file's size, or by 0 when the path is empty.
   */
  private fun isLongImage(
    filePath: String?, originWidth: Int?, originHeight: Int?,
    orientation: Int?
  ): Boolean {
    var objectWidth = originWidth ?: 0

    var objectHeight = originHeight ?: 0
    if (objectWidth <= 0 || objectHeight <= 0) {
      var dimension: ChatMsgImageCalculator.Size? = null
      if (!TextUtils.isEmpty(filePath)) {
        dimension = ImageUtils.getImageSize(filePath)
      }
      objectWidth = dimension?.getWidth() ?: 0
      objectHeight = dimension?.getHeight() ?: 0
    }

    // Orientation values 5 to 8 swap width and height before the test. For example, 1000x3000 with
    // orientation 6 is tested as 3000x1000.
    if (orientation != null && orientation == 8
      || orientation != null && orientation == 6
      || orientation != null && orientation == 5
      || orientation != null && orientation == 7
    ) {
      val temp = objectWidth
      objectWidth = objectHeight
      objectHeight = temp
    }
    if (ImageUtils.isLongImage(objectWidth, objectHeight)) {
      longImageIcon?.run {
        setImageResource(ImageResHelper.longImageIconRes())
      }
      longImageIcon?.run {
        visibility = View.VISIBLE
      }
      return true
    }

    longImageIcon?.run {
      visibility = View.GONE
    }
    return false
  }

  /**
   * Only messages with a SpaceDo download. A null message or null SpaceDo ends with
   * resetImageExtras. The org-membership exit, and the expiry exit when its flag is on, return
   * without resetting the extras.
   */
  protected fun downloadImage(activity: Activity?, msg: Message?) {
    var doDownLoad = false
    val spaceDo: SpaceDo? = if (msg != null) MessageTypeUtils.getSpaceDo(msg) else null
    if (msg != null && spaceDo != null) {
      if (!ConversationUtils.isUserInOrg(NumberUtils2.toLong(spaceDo.orgId))) {
        Logger4.log("im", LOG_TAG, "[downloadImage] user not in org which id = " + spaceDo.orgId)
        return
      }
      if (FeatureFlags.isSpaceFileExpireCheckEnabled() && MessageUtils2.isSpaceFile(msg) && MessageUtils2.isExpired(msg)) {
        Logger4.log("im", LOG_TAG, "[downloadImage] space file is expired")
        return
      }
      doDownLoad = true
      // complete = 100 is above zero, so the progress bar shows at once (100 against a total of 0)
      // and image clicks are disabled before the first real progress callback.
      updateDownloadProgress(100, 0)
      Logger4.log(
        "im", LOG_TAG, "EncryptImageViewHolder downloadImage start msgId " + msg.messageId().toString()
            + ", spaceDo spaceId " + spaceDo.spaceId + ", fileId " + spaceDo.fileId
      )
      val downloadListener: SpaceDownloadListener = object : SpaceDownloadListener {
        override fun onProgress(peerId: Int, complete: Long, total: Long) {
          updateDownloadProgress(complete.toInt(), total.toInt())
        }

        override fun onError(code: String, reason: String) {
          // retryWithSourceImage clears the content's thumb id, marks thumb_id_invalid in the
          // local extras, then calls downloadImage again.
          if ("13023000" == code && MessageTypeUtils.hasThumbId(msg)) {
            // 缩略图无效，改为下载原图
            retryWithSourceImage(if (activity == null) msgContext.activity else activity, msg)
            return
          }
          // Other errors are reported to the statistician and the "LoadThumb" flow under the
          // thumbnail key. Clicks are re-enabled, so a tap can retry, and the extras are reset.
          val imageStatistician = getBlankStatistician(if (activity == null) msgContext.activity else activity)
          if (imageStatistician != null) {
            imageStatistician.fail(
              MessageTypeUtils.getThumbKey(
                spaceDo.spaceId, spaceDo.fileId,
                spaceDo.fileType
              ), code, reason
            )
          }
          val cachePath = MessageTypeUtils.getThumbKey(
            spaceDo.spaceId, spaceDo.fileId,
            spaceDo.fileType
          )
          FullFlowStatisticsManager.getInstance().getStatistics("LoadThumb", cachePath)
            .error(code, reason)
          enableImageClick()
          resetImageExtras(msg)
          val sb: DDStringBuilder = DDStringBuilderProxy.getDDStringBuilder()
              .append("encrypt image download file failed ").append(
                  msg.messageId()
              )
              .append(":").append(code).append(":").append(reason)
          Logger4.log("im", null, sb.toString())
        }

        // The progress bar and size text are hidden even if the holder now shows another message.
        // The image itself is updated only when msg is still the same bound object.
        override fun onSuccess(filePath: String) {
          hideProgress()
          sizeTextView()?.run {
            visibility = View.GONE
          }
          if (msg === message) {
            Logger4.log("im", LOG_TAG, "download Image onDataReceived msgId " + msg.messageId())
            if (TextUtils.isEmpty(filePath)) {
              Logger4.log(
                "im", null, "encrypt voice download file is null msgId" + msg.messageId()
              )
            } else {
              imagePath = filePath

              // A value of "1" means the bind already showed this image from disk, so it is not
              // reloaded; the file is still written to the cache below.
              if (!TextUtils.equals("1", msg.extension("skip_refresh_image_after_download"))) {
                val contentObj = msg.messageContent() as EncryptImageContent
                val mgr = createImageCalculator(contentObj)
                val isGif = "gif".equals(contentObj.fileType(), true)
                var longImage = false
                if (!isGif) {
                  longImage = isLongImage(
                      imagePath,
                      if (mgr != null) mgr.width else null,
                      if (mgr != null) mgr.height else null,
                      if (mgr != null) mgr.orientation else null
                  )
                }
                onImageContentReady(activity, msg, contentObj)

                val newMsgId = msg.localId()
                val myImageUrl: String? = if (TextUtils.isEmpty(msg.localId())) {
                  msg.messageId().toString()
                } else {
                  newMsgId
                }
                val fileKey = MessageTypeUtils.getThumbKey(
                    spaceDo.spaceId, spaceDo.fileId,
                    spaceDo.fileType
                )
                MessageUtils2.trackImageDownloaded(activity, msg, fileKey, filePath)
                ChatMsgImageCalculator.loadImage(
                    activity, imageViewImpl, myImageUrl,
                    imagePath, imageMagician, null, mgr, !isGif, false
                )
                ImageBinder.attach(imageViewImpl)
                updateMarkerVisibility(msgContext.activity, msg, longImage, isGif)
              }
              // On a pooled thread, stores the downloaded file under the thumbnail key and drops
              // the origin entry, so the next bind hits the thumbnail cache first.
              createDownloadThread().start(Runnable {
                val thumbKey = MessageTypeUtils.getThumbKey(spaceDo.spaceId, spaceDo.fileId, spaceDo.fileType)
                if (!TextUtils.isEmpty(thumbKey)) {
                  imageMagician.fillImage2Cache(thumbKey, filePath)
                }
                val originKey = MessageTypeUtils.getOriginCacheKey(
                    spaceDo.spaceId, spaceDo.fileId, spaceDo.fileType, spaceDo.fileName
                )
                if (!TextUtils.isEmpty(originKey)) {
                  imageMagician.removeImageCache(originKey)
                }
              })
            }
          }
          // Runs on every success, setting the skip flag back to "0".
          resetImageExtras(msg)
        }
      }
      val listener: SpaceDownloadListener? = SpmTracker.newCallback(
          downloadListener,
        SpaceDownloadListener::class.java,
        msgContext.activity
      )
      val param = SpaceSourceHelper.buildRequest(spaceDo, msg)
      // The request is tagged with the image view's hash code, or "" when the view is null.
      param.setRequestTag(contentImage?.hashCode()?.toString() ?: "")
      SpaceInterface.getInterfaceImpl().downloadFile(param, listener)
    }
    if (!doDownLoad) {
      resetImageExtras(msg)
    }
  }

  /**
   * Returns null unless the activity implements IBlankStatistician.IFactory, and every caller
   * checks for null.
   */
  private fun getBlankStatistician(activity: Activity?): IBlankStatistician? {
    if (activity is IBlankStatistician.IFactory) {
      return (activity as IBlankStatistician.IFactory).makeBlankStatistician()
    }
    return null
  }

  /**
   * Uses the subclass's group name and allows at most 4 concurrent tasks in that group.
   */
  private fun createDownloadThread(): Thread {
    val thread = Doraemon.getArtifact("THREAD") as Thread
    thread.addThread2Group(getThreadGroupName())
    thread.setGroupConcurrents(4)
    return thread
  }

  private fun hideProgress() {
    if (contentImage != null) {
      contentImage?.isClickable = true
    }
    if (null != progressBar) {
      progressBar?.visibility = View.GONE
    }
  }

  /**
   * Image clicks are disabled on every call. The bar appears only once complete is above 0; a
   * callback with 0 leaves the size text visible.
   */
  private fun updateDownloadProgress(complete: Int, total: Int) {
    if (contentImage != null) {
      contentImage?.isClickable = false
    }
    if (complete > 0) {
      sizeTextView()?.run {
        visibility = View.INVISIBLE
      }
      if (null != progressBar) {
        progressBar?.visibility = View.VISIBLE
        progressBar?.setProgress(complete, total)
      }
    }
  }

  /**
   * A thumb id set to null on the content and the thumb_id_invalid extra are written before
   * retrying.
   */
  private fun retryWithSourceImage(activity: Activity?, msg: Message) {
    val content = if (msg.messageContent() is EncryptImageContent) msg.messageContent() as EncryptImageContent else null
    if (content != null) {
      content.setThumbId(null)
    }
    val extras: MutableMap<String, String> = HashMap()
    extras["thumb_id_invalid"] = "1"
    msg.updateLocalExtrasByKeys(extras)
    Logger4.log("im", null, "thumb invalid then download source")
    downloadImage(activity, msg)
  }

  /**
   * Keeps imageCacheInfo only when its key equals the message's local id, clearing the path; any
   * other key, or an empty one, drops it. For example, key "a" with local id "b" sets it to null.
   * The skip flag always goes back to "0".
   */
  private fun resetImageExtras(msg: Message?) {
    if (msg == null) {
      return
    }
    if (imageCacheInfo != null) {
      if (!TextUtils.isEmpty(imageCacheInfo?.getKey())) {
        if (TextUtils.equals(imageCacheInfo?.getKey(), msg.localId())) {
          imageCacheInfo?.setPath(null)
        } else {
          imageCacheInfo = null
        }
      } else {
        imageCacheInfo = null
      }
    }
    msg.updateLocalExtension("skip_refresh_image_after_download", "0")
  }

  /**
   * Hides the marker when marking is off for the message, the global switch is off, or the image
   * is long or a gif, and also when there is no container id. Otherwise it shows the label and
   * hides a canvas left over from another container.
   */
  fun updateMarkerVisibility(context: Context, msg: Message?, isLongImage: Boolean, isGif: Boolean) {
    if (!MessageUtils2.isImageMarkEnabled(msg) || !MarkerSwitch.isEnabled() || isLongImage || isGif) {
      markerContainer?.run {
        visibility = View.GONE
      }
      markerLayout?.run {
        visibility = View.GONE
      }
      return
    }
    val markInfo: MarkerModel? = MessageUtils2.getMarkInfo(msg)
    val sequece: String
    if (markInfo != null && !TextUtils.isEmpty(markInfo.containerID)) {
      Logger4.log("im", null, "mark message in")
      markerLayout?.run {
        visibility = View.VISIBLE
      }
      markerText?.run {
        setTextColor(ContextCompat.getColor(context, R.color.im_chat_marker_normal))
      }
      markerLayout?.run {
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_msg_pic_mark))
      }
      sequece = markInfo.onlineCnt
      updateMarkerText(context, sequece)
      markerContainer?.run {
        visibility = View.VISIBLE
      }
      if (containerId != markInfo.containerID) {
        tangleCanvasView?.run {
          visibility = View.GONE
        }
      }
      // Canvas sizing waits for the next pre-draw, when the image view has its measured size. The
      // listener removes itself after running once.
      val vto: ViewTreeObserver? = DrawableFactory.getViewTreeObserver(msgContext.activity)
      if (vto != null) {
        vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
          override fun onPreDraw(): Boolean {
            val width = imageViewImpl?.width ?: 0
            val height = imageViewImpl?.height ?: 0
            updateTangleView(
              context, width, height, markInfo.containerID, markInfo.onlineCnt
            )
            vto.removeOnPreDrawListener(this)
            return true
          }
        })
      }
    } else {
      markerContainer?.run {
        visibility = View.GONE
      }
      markerLayout?.run {
        visibility = View.GONE
      }
    }
  }

  /**
   * Plain holder for the local id and file path last shown from disk.
   */
  class ImageCacheInfo {
    private var key: String? = null

    fun getKey(): String? {
      return key
    }

    private var path: String? = null

    fun getPath(): String? {
      return path
    }

    fun setKey(key: String?) {
      this.key = key
    }

    fun setPath(path: String?) {
      this.path = path
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.chatting_item_to_encrypt_picture_reply_msg
  }

  /**
   * Same view as contentImage, exposed for code that works through this accessor.
   */
  val imageViewImpl: ImageView?
    get() = contentImage

  fun sizeTextView(): TextView? {
    return sizeText
  }

  /**
   * Group name used for the background cache-writing threads.
   */
  abstract fun getThreadGroupName(): String

  fun hideProgressBar() {
    progressBar?.run {
      visibility = View.GONE
    }
  }

  fun enableImageClick() {
    contentImage?.run {
      isClickable = true
    }
  }

  companion object {
    private const val LOG_TAG = "EncryptImageViewHolder"
  }
}
