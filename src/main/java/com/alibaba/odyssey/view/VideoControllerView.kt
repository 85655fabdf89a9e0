/*
 * Draws the interaction overlay for one feed video. It covers the creator row and description, the
 * like, favorite, comment and share buttons with their counters, a danmaku layer, a watermark, and
 * a seek bar that is owned elsewhere but whose progress and height are driven here. bindVideo
 * stores a VideoBean and VideoFeedItemModel, and every update method redraws from them. The click
 * handlers change the bean's flags and counters in place and then redraw. onAttach subscribes to
 * RxBus share and recommend events, a local share-success broadcast and danmaku setting changes,
 * each filtered by the bound feedId, and onRelease undoes all of it, so the two should be called
 * as a pair. Dragging the seek bar switches the overlay into a dragging layout, and releasing it
 * seeks the player.
 */
package com.alibaba.odyssey.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.watermark.WaterMarkDrawableV2
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.activity.FavoriteActivity
import com.alibaba.odyssey.bean.CreatorCommentModel
import com.alibaba.odyssey.bean.CreatorStatus
import com.alibaba.odyssey.bean.RecBehaviorData
import com.alibaba.odyssey.bean.RecBehaviorTypeEnum
import com.alibaba.odyssey.bean.VideoBean
import com.alibaba.odyssey.bean.VideoFeedItemModel
import com.alibaba.odyssey.comment.CommentFragment
import com.alibaba.odyssey.comment.enums.EnumCommentContentType
import com.alibaba.odyssey.danmaku.IDanmakuSettingChangeObserver
import com.alibaba.odyssey.databinding.FeedPlayerViewControllerBinding
import com.alibaba.odyssey.player.VideoFeedItemView
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.models.RecFeedCollectModel
import com.alibaba.odyssey.rpc.models.RecFeedRecommendModel
import com.alibaba.odyssey.utils.CoroutineUtils
import com.alibaba.odyssey.utils.UploadBehaviorUtils
import com.alibaba.odyssey.viewholder.IFragmentDelegate
import com.alibaba.wukong.Callback

import rx.Subscription

import unnamed.ClickTracker
import unnamed.CommentDataManager
import unnamed.CommentRepository
import unnamed.CommentViewItemObject
import unnamed.CountFormatUtils
import unnamed.DanmakuHelper
import unnamed.DanmakuViewItemModel
import unnamed.DebounceClickListener
import unnamed.DragState
import unnamed.ErrorReporter
import unnamed.FeedBottomSnackBarUtils
import unnamed.FeedDimenRes
import unnamed.FeedDrawableRes
import unnamed.FeedStringRes
import unnamed.OdysseyGrayConfig
import unnamed.OdysseyLogger
import unnamed.OdysseyMonitor
import unnamed.RecommendClickEvent
import unnamed.ResourceUtils
import unnamed.RxBus
import unnamed.ShareClickEvent
import unnamed.TenantProvider
import unnamed.ToastUtils

/**
 * Implements IDanmakuSettingChangeObserver so that DanmakuHelper can call onDanmakuOpen and
 * onDanmakuClose once onAttach has added this view as an observer.
 */
class VideoControllerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr),
    IDanmakuSettingChangeObserver {

    /**
     * Null until bindVideo runs; while it is null, every update method and click handler returns
     * without doing anything. The click and share handlers change its counters and flags in place.
     */
    private var videoBean: VideoBean? = null
    /**
     * Paired with videoBean in bindVideo; supplies itemId for click tracking and the creator
     * fields (icon, status, link, watermark text).
     */
    private var feedItemModel: VideoFeedItemModel? = null
    /**
     * Player used for duration, seeking and crop toggling; progress and seek code does nothing
     * until setVideoView supplies it.
     */
    private var videoView: VideoFeedItemView? = null
    /**
     * Supplies the child FragmentManager for the comment sheet; showCommentFragment returns
     * immediately while this is null.
     */
    private var fragmentDelegate: IFragmentDelegate? = null
    /**
     * Seek bar owned by another view; setExternalSeekBar and the height animation replace its
     * progress drawable, listener and translationY.
     */
    private var externalSeekBar: SeekBar? = null

    /**
     * Inflated with attachToParent true during construction, so every bound view exists before the
     * init block wires listeners.
     */
    private val binding: FeedPlayerViewControllerBinding =
        FeedPlayerViewControllerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. It lets the time readout follow
     * the thumb and stops updateProgress from moving the thumb under the user's finger.
     */
    private var userDragging = false
    /**
     * Kept so that a new height animation, or onRelease, can cancel the one still running.
     */
    private var heightAnimator: ValueAnimator? = null
    /**
     * True while a height animation runs; updateProgress skips updates during that time so
     * playback progress does not fight the redrawn drawable.
     */
    private var heightAnimating = false

    /**
     * Created in onAttach and unsubscribed both before resubscribing and in onRelease, so repeated
     * attaches do not stack handlers.
     */
    private var recommendClickSubscription: Subscription? = null
    private var shareClickSubscription: Subscription? = null
    /**
     * A non-null value makes registerShareSuccessReceiver return early;
     * unregisterShareSuccessReceiver sets it back to null.
     */
    private var shareSuccessReceiver: BroadcastReceiver? = null
    /**
     * Built in bindVideo and handed to the comment sheet as its creator header. The description
     * tap clears collapseDefault, and dismissing the sheet sets it back to true.
     */
    private var creatorCommentModel: CreatorCommentModel? = null

    init {
        initClickListeners()
    }

    companion object {}


    /**
     * Every tap target goes through DebounceClickListener. The comment and description taps both
     * track the same click event, told apart only by the area value, and both open the comment
     * sheet.
     */
    private fun initClickListeners() {
        binding.llLikeContainer.setOnClickListener(DebounceClickListener {
            logDebug("llLikeContainer click")
            onLikeClick()
        })

        binding.llShareContainer.setOnClickListener(DebounceClickListener {
            logDebug("llShareContainer click")
            // Share does not act directly: it posts a ShareClickEvent, and handleShareEvent runs
            // when the onAttach subscription receives the event for this feed.
            postShareEvent()
        })

        binding.llFavoriteContainer.setOnClickListener(DebounceClickListener {
            logDebug("llFavoriteContainer click")
            onFavoriteClick()
        })

        binding.llCommentContainer.setOnClickListener(DebounceClickListener {
            logDebug("llCommentContainer click")
            OdysseyMonitor.commit("odyssey_video_view_click_comment")
            val map = mutableMapOf<String, String>()
            feedItemModel?.itemId?.let {
                map["feedid"] = it
            }
            map["area"] = "video"
            ClickTracker.track("ding_one_video_comment_click", map)
            openCommentFragment()
        })

        binding.tvDesc.setOnClickListener(DebounceClickListener {
            logDebug("tvDesc click")
            OdysseyMonitor.commit("odyssey_video_view_click_desc")
            // Opening from the description shows the creator text expanded; the sheet's dismiss
            // listener restores the collapsed default.
            creatorCommentModel?.collapseDefault = false
            val map = mutableMapOf<String, String>()
            feedItemModel?.itemId?.let {
                map["feedid"] = it
            }
            map["area"] = "intro"
            ClickTracker.track("ding_one_video_comment_click", map)
            openCommentFragment()
        })

        // These TextView layout setters do not exist on older platform levels, hence the SDK
        // checks; each applies only to tvDesc.
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.Q) {
            binding.tvDesc.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
            binding.tvDesc.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
        if (sdkInt >= Build.VERSION_CODES.M) {
            binding.tvDesc.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
        }

        initLottieAnimations()
    }

    /**
     * Loads each Lottie asset once and plays it a single time. The update*State methods rely on
     * progress 1f being the final selected frame.
     */
    private fun initLottieAnimations() {
        binding.lottieLike.setAnimation("lottie/feed_like.json")
        binding.lottieLike.setRepeatCount(0)
        binding.lottieFavorite.setAnimation("lottie/feed_collect.json")
        binding.lottieFavorite.setRepeatCount(0)
    }

    /**
     * Swaps the static icon for the Lottie view and replays from frame 0. Cancelling and resetting
     * first makes a quick repeat restart from the beginning instead of resuming midway.
     */
    private fun playLikeAnimation() {
        logDebug("playLikeAnimation")
        binding.ivLike.visibility = INVISIBLE
        binding.lottieLike.visibility = VISIBLE
        binding.lottieLike.cancelAnimation()
        binding.lottieLike.setProgress(0f)
        binding.lottieLike.playAnimation()
    }

    /**
     * Same swap-and-replay sequence as playLikeAnimation, applied to the favorite icon.
     */
    private fun playFavoriteAnimation() {
        logDebug("playFavoriteAnimation")
        binding.ivFavorite.visibility = INVISIBLE
        binding.lottieFavorite.visibility = VISIBLE
        binding.lottieFavorite.cancelAnimation()
        binding.lottieFavorite.setProgress(0f)
        binding.lottieFavorite.playAnimation()
    }


    fun setFragmentDelegate(fragmentDelegate: IFragmentDelegate) {
        this.fragmentDelegate = fragmentDelegate
    }

    fun setVideoView(videoView: VideoFeedItemView) {
        this.videoView = videoView
    }

    /**
     * Must run before any other method has an effect, because all of them read videoBean or
     * feedItemModel. The creator name falls back to the video title when creatorNick is null, and
     * a missing createTimestamp becomes 0. The calls that follow redraw every section from the new
     * pair.
     */
    fun bindVideo(
        videoBean: VideoBean, feedItem: VideoFeedItemModel
    ) {
        feedItemModel = feedItem
        this.videoBean = videoBean

        val payload = feedItem.payload
        creatorCommentModel = CreatorCommentModel(
            feedItem.creatorNick ?: videoBean.title,
            feedItem.creatorIconMediaId,
            videoBean.desc,
            feedItem.createTimestamp?.toLong() ?: 0L,
            payload?.srcInfoList
        )
        updateWaterMark()
        updateCreatorInfo()
        updateDesc()
        updateLikeState()
        updateRecommendView()
        updateCommentCount()
        updateFavoriteState()
        updateShareCount()
    }

    /**
     * Fades both info columns and the time readout together; the danmaku layer and watermark keep
     * their own alpha.
     */
    fun setUIAlpha(alpha: Float) {
        binding.llLeftInfo.alpha = alpha
        binding.llRightController.alpha = alpha
        binding.progressNumberLayout.alpha = alpha
    }

    /**
     * Shows the readout and fills in the total; for example, a duration of 125000 becomes " /
     * 2:05". When the duration is not positive or getDuration throws, the total keeps whatever
     * text it last had.
     */
    private fun showProgressTime() {
        binding.progressNumberLayout.visibility = View.VISIBLE

        videoView?.let { video ->
            try {
                val duration = video.getDuration()
                if (duration > 0) {
                    val totalTimeText = " / " + formatDuration(duration.toLong())
                    binding.progressTotalNumber.text = totalTimeText
                }
            } catch (e: Exception) {
                logDebug("showProgressTimeLayout error: ${e.message}")
            }
        }
    }

    // progress is on the seek bar's 0..10000 scale
    private fun updateProgressTime(progress: Int) {
        videoView?.let { video ->
            try {
                val duration = video.getDuration()
                if (duration > 0) {
                    // Example: duration 200000 with progress 2500 gives 50000, which is shown as
                    // 0:50.
                    val currentTime = (duration.toDouble() * progress / 10000).toLong()
                    val currentTimeText = formatDuration(currentTime)
                    binding.progressNumber.text = currentTimeText
                    logDebug("updateProgressTime: ${currentTimeText} / ${formatDuration(duration.toLong())}")
                } else {
                    logDebug("updateProgressTime: duration <= 0")
                }
            } catch (e: Exception) {
                logDebug("updateProgressTime exception: ${e.message}")
            }
        }
    }

    private fun hideProgressTime() {
        binding.progressNumberLayout.visibility = GONE
    }

    /**
     * Treats the input as milliseconds and truncates to whole seconds. Minutes are not folded into
     * hours, so 3725000 becomes "62:05" and 999 becomes "0:00".
     */
    private fun formatDuration(duration: Long): String {
        val seconds = duration / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return "$minutes:${remainingSeconds.toString().padStart(2, '0')}"
    }


    /**
     * isFavorite is captured before the IO coroutine starts, so the request direction matches the
     * state at tap time even though the bean is flipped right afterwards on the calling thread.
     * The icon, counter and tracking update immediately without waiting for the RPC, whose
     * exceptions are only logged.
     */
    private fun onFavoriteClick() {
        videoBean?.let { bean ->
            val isFavorite = bean.isFavorite

            CoroutineUtils.launchOnIO {
                val odysseyRPCService = OdysseyRPCService()

                if (!isFavorite) {

                    OdysseyMonitor.commit("odyssey_video_view_favorite")
                    try {
                        val request = RecFeedCollectModel()
                        request.tenantId = TenantProvider.getTenantId()
                        request.itemId = videoBean?.feedId ?: ""
                        odysseyRPCService.collectFeed(request)
                    } catch (e: Exception) {
                        logDebug("collectFeed failed, exception: ${e.message}")
                    }
                } else {

                    OdysseyMonitor.commit("odyssey_video_view_unfavorite")
                    try {
                        val request = RecFeedCollectModel()
                        request.tenantId = TenantProvider.getTenantId()
                        request.itemId = videoBean?.feedId ?: ""
                        odysseyRPCService.unCollectFeed(request)
                    } catch (e: Exception) {
                        logDebug("unCollectFeed failed, exception: ${e.message}")
                    }
                }
            }

            // Unfavoriting redraws the full state so the static icon returns. Favoriting refreshes
            // only the count, because playFavoriteAnimation handles the icon swap itself.
            if (bean.isFavorite) {
                bean.isFavorite = false
                bean.favoriteCount = bean.favoriteCount.minus(1)
                updateFavoriteState()
                uploadFavoriteBehavior(false)
            } else {
                bean.isFavorite = true
                bean.favoriteCount = bean.favoriteCount.plus(1)
                updateFavoriteCount()
                playFavoriteAnimation()

                uploadFavoriteBehavior(true)

                // The snackbar's action opens FavoriteActivity on its collect tab.
                val leftText =
                    ResourceUtils.getString(context, FeedStringRes.dt_odyssey_favorite_success)
                val rightText = ResourceUtils.getString(context, FeedStringRes.dt_odyssey_to_view_detail)
                val snackBarParam = FeedBottomSnackBarUtils.SnackBarParam(leftText, rightText)
                // When no Activity can be resolved from the context, only the snackbar is skipped;
                // the state change and the tracking calls above have already run.
                val activity = ToastUtils.getActivity(context) ?: return@let
                FeedBottomSnackBarUtils.showSnackBar(activity, snackBarParam) {
                    FavoriteActivity.start(activity, FavoriteActivity.TabType.COLLECT.value)
                }
            }
        }
    }

    /**
     * Also runs when a RecommendClickEvent for this feed arrives through onAttach, so a like
     * triggered elsewhere toggles the same state and sends the same RPC. The direction is captured
     * before launching, as in onFavoriteClick.
     */
    private fun onLikeClick() {
        videoBean?.let { bean ->
            val isLiked = bean.isLiked

            CoroutineUtils.launchOnIO {
                val odysseyRPCService = OdysseyRPCService()

                if (!isLiked) {

                    OdysseyMonitor.commit("odyssey_video_view_like")
                    try {
                        val request = RecFeedRecommendModel()
                        request.tenantId = TenantProvider.getTenantId()
                        request.itemId = videoBean?.feedId ?: ""
                        odysseyRPCService.recommendFeed(request)
                    } catch (e: Exception) {
                        logDebug("recommendFeed failed, exception: ${e.message}")
                    }
                } else {

                    OdysseyMonitor.commit("odyssey_video_view_unlike")
                    try {
                        val request = RecFeedRecommendModel()
                        request.tenantId = TenantProvider.getTenantId()
                        request.itemId = videoBean?.feedId ?: ""
                        odysseyRPCService.unRecommendFeed(request)
                    } catch (e: Exception) {
                        logDebug("unRecommendFeed failed, exception: ${e.message}")
                    }
                }
            }

            // Unliking redraws the full state so the static icon returns; liking refreshes only
            // the count and plays the animation. vLikeGroup is told about the viewer's own like in
            // both cases.
            if (bean.isLiked) {
                bean.isLiked = false
                bean.likedCount = bean.likedCount.minus(1)
                updateLikeState()
                binding.vLikeGroup.updateSelfLike(false)
                uploadLikeBehavior(false)
            } else {
                bean.isLiked = true
                bean.likedCount = bean.likedCount.plus(1)
                updateLikeCount()
                playLikeAnimation()
                binding.vLikeGroup.updateSelfLike(true)
                uploadLikeBehavior(true)
            }
        }
    }


    /**
     * Opens the comment sheet with no comment targeted.
     */
    fun openCommentFragment() {
        showCommentFragment(null)
    }

    /**
     * Needs both fragmentDelegate and a feedId, otherwise nothing happens. Before creating the
     * sheet it loads the CommentDataManager singleton with the feed, the optional target comment
     * (for example a tapped danmaku) and the creator header; the dismiss listener clears them
     * again. While the sheet is open, the side columns are hidden and video crop is turned off,
     * and both are restored on dismiss.
     */
    fun showCommentFragment(item: CommentViewItemObject?) {
        if (fragmentDelegate == null) return
        videoBean?.feedId?.let { feedId ->
            val instance = CommentDataManager.getInstance()
            instance.bindFeed(feedId, feedItemModel)
            instance.setTargetItem(item)
            val commentViewItemObject = CommentViewItemObject(creatorCommentModel)
            CommentDataManager.getInstance().setCreatorItem(commentViewItemObject)
            CommentFragment.newInstance(
                feedId, videoBean!!.commentCount
            ).let { fragment ->
                val controllerViewLayoutParams = layoutParams
                fragment.setSheetTopChangeListener { height ->

                    controllerViewLayoutParams.height = height
                    layoutParams = controllerViewLayoutParams
                }
                fragment.setDismissListener {

                    // Returning to MATCH_PARENT gives the overlay the full video area again after
                    // the sheet closes.
                    controllerViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams = controllerViewLayoutParams

                    videoView?.setCanVideoCrop(true)
                    binding.llLeftInfo.visibility = VISIBLE
                    binding.llRightController.visibility = VISIBLE


                    CommentDataManager.getInstance().clearFeed()
                    CommentDataManager.getInstance().clearTargetItem()
                    creatorCommentModel?.collapseDefault = true
                }
                videoView?.setCanVideoCrop(false)
                binding.llLeftInfo.visibility = GONE
                binding.llRightController.visibility = GONE

                fragment.show(fragmentDelegate!!.getChildFragmentManager(), "")
                OdysseyMonitor.commit("odyssey_comments_show")
            }
        }
    }

    fun clearDanmaku() {
        binding.danmakuView.stop()
    }

    /**
     * Hides the layer first, so it stays hidden when the gray switch or the user's danmaku setting
     * is off, or when no comments load. Comments are loaded through a new CommentRepository. Each
     * item keeps its CommentViewItemObject as extra, which the click listener casts back in order
     * to open the comment sheet on that comment.
     */
    fun showDanmaku() {
        binding.danmakuView.visibility = View.GONE
        if (!OdysseyGrayConfig.isDanmakuEnable()) {
            return
        }
        if (!DanmakuHelper.getInstance().isDanmakuOpen()) {
            return
        }
        binding.danmakuView.setOnDanmakuItemClickListener { danmakuView, item ->
            if (item != null) {
                showCommentFragment(((item as DanmakuViewItemModel).extra as CommentViewItemObject))
            }
        }
        // The repository is created with the feedId current at call time; the success callback
        // compares it with the feedId bound at that later moment.
        val repository = CommentRepository(videoBean?.feedId, feedItemModel)
        repository.loadMore(null,
            false,
            object :
                Callback<Void> {
                override fun onException(errorCode: String?, errorMsg: String?) {
                    logDebug(
                        "showDanmaku load comment  error",
                        "errorCode: " + errorCode + ", errorMsg: " + errorMsg
                    )
                }

                override fun onProgress(p0: Void?, p1: Int) {

                }


                override fun onSuccess(p0: Void?) {
                    // Discards the result if bindVideo switched this view to another feed while
                    // the load was running.
                    if (!TextUtils.equals(
                            videoBean?.feedId, repository.getFeedId()
                        )
                    ) {
                        logDebug("showDanmaku load comments but feedId not match",
                            "current: " + videoBean?.feedId + ", target: " + repository.getFeedId()
                        )
                        return
                    }
                    logDebug("showDanmaku load comments success")
                    val danmakuItemList = ArrayList<DanmakuViewItemModel>()
                    val commentsList = repository.getDisplayItems()
                    for (item in commentsList) {
                        // Items missing a comment or content are skipped. Text comments carry
                        // their text, and every other content type carries a fixed
                        // unsupported-type string, so the number of bullets still matches the
                        // number of comments.
                        if (item != null && item.comment != null && item.comment!!.content != null) {
                            if (TextUtils.equals(
                                    item.comment!!.content!!.type,
                                    EnumCommentContentType.TEXT.value
                                )
                            ) {
                                val content = item.comment!!.content!!.text
                                val content2 = item.comment!!.content!!.text
                                val danmakuViewItemModel = DanmakuViewItemModel(
                                    item.comment!!.commentId,
                                    item.comment!!.nick,
                                    StringUtils.firstNotEmpty(
                                        content, content2
                                    )
                                )
                                danmakuViewItemModel.setExtra(item)
                                danmakuItemList.add(danmakuViewItemModel)
                            } else {
                                logDebug("showDanmaku comment type not support",
                                    "type: " + item.comment!!.content!!.type
                                )
                                val danmakuViewItemModel = DanmakuViewItemModel(
                                    item.comment!!.commentId,
                                    item.comment!!.nick,
                                    ResourceUtils.getString(
                                        context,
                                        FeedStringRes.dt_odyssey_unsupported_danmaku_type
                                    )
                                )
                                danmakuViewItemModel.setExtra(item)
                                danmakuItemList.add(danmakuViewItemModel)
                            }
                        }
                    }
                    logDebug("showDanmaku item size: ${danmakuItemList.size}")
                    // The layer becomes visible only when at least one item was built; the second
                    // argument to startDanmaku is passed through as given.
                    if (danmakuItemList.isNotEmpty()) {
                        binding.danmakuView.visibility = View.VISIBLE
                        binding.danmakuView.startDanmaku(danmakuItemList.toList(), true)
                    }
                }
            })
    }

    /**
     * Called by DanmakuHelper when the user turns danmaku on, which reloads the comments for the
     * bound feed.
     */
    override fun onDanmakuOpen() {
        showDanmaku()
    }

    override fun onDanmakuClose() {
        binding.danmakuView.stop()
    }

    /**
     * Counterpart of onAttach. Cancelling heightAnimator fires its cancel callback, which snaps
     * the seek bar to that animation's target height before the reference is dropped.
     */
    fun onRelease() {
        logDebug("onRelease")
        recommendClickSubscription?.unsubscribe()
        shareClickSubscription?.unsubscribe()

        heightAnimator?.cancel()
        heightAnimator = null

        unregisterShareSuccessReceiver()

        DanmakuHelper.getInstance().removeObserver(this)
    }

    /**
     * Posts nothing when no feedId is bound; otherwise every subscribed controller receives the
     * event, and only the one bound to the same feed handles it.
     */
    private fun postShareEvent() {
        videoBean?.feedId?.let { feedId ->
            OdysseyMonitor.commit("odyssey_video_view_click_share")
            RxBus.getInstance().post(ShareClickEvent(feedId))
        }
    }

    /**
     * Reached only through the ShareClickEvent subscription. It records a SHARE behavior and a
     * click, then opens the IM share-to-conversation picker with a Bundle describing the feed
     * link, text, title (with a fixed fallback when the title is null) and cover image. The share
     * count is not changed here; it grows only when the SHARE_SUCCESS broadcast for this feed
     * arrives.
     */
    private fun handleShareEvent() {
        logDebug("handleShareEvent")
        val vb = videoBean ?: return
        UploadBehaviorUtils.uploadFeedItemBehavior(feedItemModel, RecBehaviorTypeEnum.SHARE, RecBehaviorData(shareTarget = "dingtalk"))
        val map = mutableMapOf<String, String>()
        feedItemModel?.itemId?.let {
            map["feedid"] = it
        }
        ClickTracker.track("ding_one_video_share_click", map)

        val shareUrl = "https://applink.example/client/dingOneFeed?type=detail&feedId=${videoBean?.feedId}"
        val im = IMInterface.getInterfaceImpl()
        val ctx = context
        val ex = Bundle().apply {
            putString("share_url", shareUrl)
            putBoolean("is_nav_2_home", true)
            putBoolean("from_share", false)
            putString("share_text", videoBean?.desc)
            putInt("choose_mode", 0)
            putString("im_navigator_from", "share")
            putString("share_title", videoBean?.title ?: "分享")
            putString("share_pic_url", videoBean?.coverImage)
        }
        im.shareToConversation(ToastUtils.getActivity(ctx), null, ex)
        logDebug("handleShareEvent, sent share success broadcast for feedId: ${vb.feedId}")
    }

    /**
     * Runs on a matching SHARE_SUCCESS broadcast; increases the share count by one and redraws it.
     */
    private fun onShareSuccessReceived() {
        logDebug("onShareSuccessReceived")
        videoBean?.let { bean ->
            bean.shareCount = bean.shareCount.plus(1)
            updateShareCount()
            logDebug("onShareSuccessReceived, shareCount increased to: ${bean.shareCount}")
        }
    }


    /**
     * The title is hidden when empty. When the agent-function gray switch is off, the avatar, the
     * trial badge and the creator click are cleared and the rest is skipped. Otherwise the avatar
     * shows only when there is a creatorIconMediaId, and the badge only for TRIAL status. The
     * creator row opens creatorLinkUrl in a web view when one is present. Each branch sets or
     * clears the listener explicitly, so a previous binding's link does not remain active.
     */
    fun updateCreatorInfo() {
        videoBean?.let { bean ->

            if (TextUtils.isEmpty(bean.title)) {
                binding.tvTitle.text = ""
                binding.tvTitle.visibility = View.GONE
            } else {
                binding.tvTitle.text = bean.title
                binding.tvTitle.visibility = View.VISIBLE
            }
            if (!OdysseyGrayConfig.isAgentFuncEnable()) {
                binding.vCreatorAvatar.visibility = GONE
                binding.tvInTrial.visibility = GONE
                binding.llCreator.setOnClickListener(null)
                return
            }
            if (TextUtils.isEmpty(feedItemModel?.creatorIconMediaId)) {
                binding.vCreatorAvatar.visibility = View.GONE
            } else {
                binding.vCreatorAvatar.setAvatar(
                    "", feedItemModel?.creatorIconMediaId
                )
                binding.vCreatorAvatar.visibility = View.VISIBLE
            }

            binding.tvInTrial.visibility =
                if (feedItemModel?.creatorStatus == CreatorStatus.TRIAL) VISIBLE else GONE

            if (TextUtils.isEmpty(feedItemModel?.creatorLinkUrl)) {
                binding.llCreator.setOnClickListener(null)
            } else {
                binding.llCreator.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("url", feedItemModel?.creatorLinkUrl)
                    LightAppRuntimeReverseInterface.getInterfaceImpl()
                        .navToCommonWebView(context, bundle)
                }
            }
        }
    }


    /**
     * A count of zero shows a label string instead of "0"; any other value is formatted by
     * CountFormatUtils.
     */
    fun updateLikeCount() {
        videoBean?.let { bean ->
            if (bean.likedCount == 0L) {
                binding.tvLikeCount.text =
                    ResourceUtils.getString(context, FeedStringRes.dt_odyssey_recommend)
            } else {
                binding.tvLikeCount.text = CountFormatUtils.format(bean.likedCount)
            }
        }
    }

    /**
     * Same zero-label rule for shares, using the generic share string.
     */
    fun updateShareCount() {
        videoBean?.let { bean ->
            if (bean.shareCount == 0L) {
                binding.tvShareCount.text =
                    ResourceUtils.getString(context, FeedStringRes.dt_common_share)
            } else {
                binding.tvShareCount.text = CountFormatUtils.format(bean.shareCount)
            }
        }
    }

    /**
     * Same zero-label rule for favorites.
     */
    fun updateFavoriteCount() {
        videoBean?.let { bean ->
            if (bean.favoriteCount == 0L) {
                binding.tvFavoriteCount.text =
                    ResourceUtils.getString(context, FeedStringRes.dt_odyssey_collection)
            } else {
                binding.tvFavoriteCount.text = CountFormatUtils.format(bean.favoriteCount)
            }
        }
    }

    /**
     * Same zero-label rule for comments, which invites the first comment when the count is zero.
     */
    fun updateCommentCount() {
        videoBean?.let { bean ->
            if (bean.commentCount == 0L) {
                binding.tvCommentCount.text =
                    ResourceUtils.getString(context, FeedStringRes.dt_odyssey_first_comment)
            } else {
                binding.tvCommentCount.text = CountFormatUtils.format(bean.commentCount)
            }
        }
    }

    /**
     * Renders the resting state without animating: liked shows the Lottie view frozen on its last
     * frame, and not liked shows the static icon. It runs on bind and on unlike, while liking goes
     * through playLikeAnimation instead.
     */
    fun updateLikeState() {
        videoBean?.let { bean ->
            updateLikeCount()

            if (bean.isLiked) {

                binding.ivLike.visibility = INVISIBLE
                binding.lottieLike.visibility = VISIBLE
                binding.lottieLike.setProgress(1f)
            } else {

                binding.ivLike.visibility = VISIBLE
                binding.lottieLike.visibility = INVISIBLE
                binding.ivLike.setImageResource(FeedDrawableRes.feed_ic_like)
            }
        }
    }

    fun updateDesc() {
        videoBean?.let { bean ->
            binding.tvDesc.text = bean.desc
        }
    }

    /**
     * Resting-state render for favorites, following the same rules as updateLikeState.
     */
    fun updateFavoriteState() {
        videoBean?.let { bean ->
            updateFavoriteCount()

            if (bean.isFavorite) {

                binding.ivFavorite.visibility = INVISIBLE
                binding.lottieFavorite.visibility = VISIBLE
                binding.lottieFavorite.setProgress(1f)
            } else {

                binding.ivFavorite.visibility = VISIBLE
                binding.lottieFavorite.visibility = INVISIBLE
                binding.ivFavorite.setImageResource(FeedDrawableRes.feed_ic_favorite)
            }
        }
    }

    /**
     * Hands the whole bean to vLikeGroup, which onLikeClick later updates through updateSelfLike.
     */
    fun updateRecommendView() {
        videoBean?.let { bean ->
            binding.vLikeGroup.setData(bean)
        }
    }

    /**
     * The watermark shows only when the gray switch is on, waterMarkText is non-empty and the
     * creator has TRIAL status. Every other path, including an unbound feed item, hides it. The
     * drawable uses the resource text color, text size 80, a rotation of -35 degrees and alpha
     * 255.
     */
    fun updateWaterMark() {
        if (!OdysseyGrayConfig.isAgentFuncEnable()) {
            binding.ivWatermark.visibility = View.GONE
            return
        }
        feedItemModel?.let { item ->
            val watermarkContent = item.waterMarkText
            if (!TextUtils.isEmpty(watermarkContent) && item.creatorStatus == CreatorStatus.TRIAL) {
                val drawable = WaterMarkDrawableV2(context)
                // Sets this view's own background to transparent whenever a watermark is shown.
                this.setBackgroundColor(Color.TRANSPARENT)

                val contentList = listOf(watermarkContent)
                drawable.setTexts(contentList)


                drawable.setTextColor(
                    ContextCompat.getColor(
                        context, FeedDimenRes.feed_video_watermark_text_color
                    )
                )


                drawable.setTextSize(80)

                val angleInRadians = Math.toRadians(-35.0)
                drawable.setRotateRadians(angleInRadians)


                drawable.setAlpha(255)


                binding.ivWatermark.setImageDrawable(drawable)

                binding.ivWatermark.visibility = View.VISIBLE
            } else {
                binding.ivWatermark.visibility = View.GONE
            }
        } ?: run {
            binding.ivWatermark.visibility = View.GONE
        }
    }

    /**
     * Sends LIKE or UNLIKE as a recommendation behavior, plus a recommend click whose positive
     * value is "1" or "0"; itemId is omitted from the map when it is null.
     */
    private fun uploadLikeBehavior(isPositive: Boolean) {
        logDebug("uploadLikeBehavior: $isPositive")
        UploadBehaviorUtils.uploadFeedItemBehavior(feedItemModel,
            if (isPositive) RecBehaviorTypeEnum.LIKE else RecBehaviorTypeEnum.UNLIKE,
            RecBehaviorData())

        val map = mutableMapOf<String, String>()
        feedItemModel?.itemId?.let {
            map["feedid"] = it
        }
        map["positive"] = if (isPositive) {"1"} else {"0"}
        ClickTracker.track("ding_one_video_recommend_click", map)
    }

    /**
     * Mirrors uploadLikeBehavior, sending FAVORITE or UNFAVORITE and a collection click.
     */
    private fun uploadFavoriteBehavior(isPositive: Boolean) {
        logDebug("uploadFavoriteBehavior: $isPositive")
        UploadBehaviorUtils.uploadFeedItemBehavior(feedItemModel,
            if (isPositive) RecBehaviorTypeEnum.FAVORITE else RecBehaviorTypeEnum.UNFAVORITE,
            RecBehaviorData())

        val map = mutableMapOf<String, String>()
        feedItemModel?.itemId?.let {
            map["feedid"] = it
        }
        map["positive"] = if (isPositive) {"1"} else {"0"}
        ClickTracker.track("ding_one_video_collection_click", map)
    }


    /**
     * Called when a comment is added elsewhere; increases the count by one and redraws it.
     */
    fun increaseCommentCount() {
        logDebug("increaseCommentCount, current commentCount: ${videoBean?.commentCount ?: 0}")
        videoBean?.let { bean ->
            bean.commentCount = bean.commentCount + 1
            updateCommentCount()
        }
    }

    /**
     * Clamps at zero; for example, a count of 2 with deleteCount 3 becomes 0, not -1.
     */
    fun decreaseCommentCount(deleteCount: Int) {
        logDebug("decreaseCommentCount, current commentCount: ${videoBean?.commentCount ?: 0}, deleteCount: $deleteCount")
        videoBean?.let { bean ->
            bean.commentCount = bean.commentCount - deleteCount
            if (bean.commentCount < 0) {
                bean.commentCount = 0
            }
            updateCommentCount()
        }
    }


    /**
     * Replaces any listener already set on the external bar. While dragging, the thumb is not
     * driven by playback and the readout follows it. On release, the bar animates back to 2dp, the
     * side columns and readout are restored, and DragState(false) is posted before the seek.
     */
    private fun initSeekBar() {
        externalSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Readout updates only for user-driven changes during a drag; programmatic updates
                // from updateProgress are ignored here.
                if (fromUser && userDragging) {
                    updateProgressTime(progress)
                }
            }
            
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                logDebug("onStartTrackingTouch")
                OdysseyMonitor.commit("odyssey_video_view_start_tracking")
                userDragging = true
                // Thickens the bar from 2dp to 12dp in the dragging colour; each call cancels any
                // animation still running.
                animateSeekBarHeight(2, 12, true) {
                    logDebug("SeekBar height animation to dragging state completed")
                }
                binding.llLeftInfo.visibility = GONE
                binding.llRightController.visibility = GONE
                showProgressTime()
                RxBus.getInstance().post(DragState(true))
            }
            
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                logDebug("onStopTrackingTouch")
                userDragging = false

                animateSeekBarHeight(12, 2, false) {
                    logDebug("SeekBar height animation to normal state completed")
                }
                binding.llLeftInfo.visibility = View.VISIBLE
                binding.llRightController.visibility = View.VISIBLE
                hideProgressTime()
                RxBus.getInstance().post(DragState(false))
                
                seekBar?.let { sb ->
                    videoView?.let { video ->
                        try {
                            val duration = video.getDuration()
                            if (duration > 0) {
                                // seek bar progress is on a 0..10000 scale
                                val seekPosition = (duration.toDouble() * sb.progress / 10000).toInt()
                                video.seekTo(seekPosition)
                                logDebug("onStopTrackingTouch seek to $seekPosition, duration: $duration")
                            } else {
                                logDebug("onStopTrackingTouch seek duration <= 0")
                            }
                        } catch (e: Exception) {
                            logDebug("onStopTrackingTouch seek exception: ${e.message}")
                            OdysseyMonitor.logError("VideoControllerView", "onStopTrackingTouch seek exception: ${e.message}")
                            ErrorReporter.report("onStopTrackingTouch seek exception", "-1", CommonUtils.getStackMsg(e))
                        }
                    }
                }
            }
        })
    }
    
    /**
     * Builds three layers with the IDs a SeekBar looks up: background, secondaryProgress and
     * progress. The two progress layers are ClipDrawables, so the SeekBar's level clips them
     * horizontally from the start. Corners use half the height as radius, and every layer is inset
     * equally top and bottom. Example at density 2 and 12dp: heightPx 24, radius 12px, inset
     * (36-24)/2 = 6px.
     */
    private fun createSeekBarDrawable(heightDp: Int, isDragging: Boolean): Drawable {
        val radiusDp = heightDp / 2.0f
        val heightPx = (heightDp * context.resources.displayMetrics.density).toInt()
        val radiusPx = radiusDp * context.resources.displayMetrics.density
        // centers the bar vertically inside an 18dp tall track
        val verticalOffsetPx = ((18 * context.resources.displayMetrics.density).toInt() - heightPx) / 2

        val backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ResourceUtils.getColor(context, FeedDimenRes.feed_seek_bar_background_color))
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
            cornerRadius = radiusPx
        }

        val secondaryDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ResourceUtils.getColor(context, FeedDimenRes.feed_seek_bar_secondary_progress_color))
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
            cornerRadius = radiusPx
        }

        val progressDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(if (isDragging) ResourceUtils.getColor(context, FeedDimenRes.feed_seek_bar_progress_color_dragging) else ResourceUtils.getColor(context, FeedDimenRes.feed_seek_bar_progress_color_normal))
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
            cornerRadius = radiusPx
        }

        val drawables = arrayOf(
            backgroundDrawable,
            ClipDrawable(secondaryDrawable, Gravity.START, ClipDrawable.HORIZONTAL),
            ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
        )

        return LayerDrawable(drawables).apply {
            setId(0, android.R.id.background)
            setId(1, android.R.id.secondaryProgress)
            setId(2, android.R.id.progress)

            setLayerInset(0, 0, verticalOffsetPx, 0, verticalOffsetPx)
            setLayerInset(1, 0, verticalOffsetPx, 0, verticalOffsetPx)
            setLayerInset(2, 0, verticalOffsetPx, 0, verticalOffsetPx)
        }
    }
    
    /**
     * Each frame rebuilds the progress drawable at the interpolated height, truncated to whole dp.
     * It also shifts the bar up by (height-2)/2 dp, which keeps the bar's bottom edge where the
     * 2dp bar sits. Example 2 to 12: the offset goes from 0 to 5dp, so translationY ends at minus
     * 5dp in pixels. The callback is invoked only on normal end, not on cancel.
     */
    private fun animateSeekBarHeight(fromDp: Int, toDp: Int, isDragging: Boolean, onAnimationEnd: (() -> Unit)?) {
        heightAnimator?.cancel()
        // Set after cancel, because the cancelled animator's listener resets the flag to false
        // synchronously.
        heightAnimating = true
        
        val targetOffsetDp = (toDp - 2.0f) / 2.0f
        
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200L
            interpolator = DecelerateInterpolator()

            val startOffsetDp = (fromDp - 2.0f) / 2.0f
            val endOffsetDp = targetOffsetDp
            
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                val currentHeightDp = (fromDp + (toDp - fromDp) * progress).toInt()
                val currentOffsetDp = startOffsetDp + (endOffsetDp - startOffsetDp) * progress
                val currentOffsetPx = context.resources.displayMetrics.density * currentOffsetDp

                externalSeekBar?.let { seekBar ->
                    seekBar.progressDrawable = createSeekBarDrawable(currentHeightDp, isDragging)
                }
                externalSeekBar?.translationY = -currentOffsetPx
                logDebug("animateSeekBarHeight: height=${currentHeightDp}dp, offset=${currentOffsetDp}dp")
            }
            
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    heightAnimating = false
                    onAnimationEnd?.invoke()
                }

                // A cancelled animation jumps straight to its own target height and offset, so the
                // bar is never left at an in-between size.
                override fun onAnimationCancel(animation: Animator) {
                    heightAnimating = false

                    val targetOffsetPx = targetOffsetDp * context.resources.displayMetrics.density
                    externalSeekBar?.let { seekBar ->
                        seekBar.progressDrawable = createSeekBarDrawable(toDp, isDragging)
                    }
                    externalSeekBar?.translationY = -targetOffsetPx
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        
        animator.start()
        heightAnimator = animator
    }
    
    /**
     * Converts the player position to the 0..10000 scale; for example, 30000 of 120000 gives 2500.
     * A non-positive duration resets the bar to 0. Nothing happens until setVideoView has been
     * called, or while a drag or height animation is in progress.
     */
    fun updateProgress(progress: Int, duration: Int) {
        if (userDragging || heightAnimating) {
            return
        }
        
        videoView?.let { video ->
            try {
                if (duration > 0) {
                    val progressScale = (progress.toDouble() * 10000 / duration).toInt()
                    externalSeekBar?.progress = progressScale
                } else {
                    externalSeekBar?.progress = 0
                }
            } catch (e: Exception) {
                logDebug("updateProgress exception: ${e.message}")
                OdysseyMonitor.logError("VideoControllerView", "updateProgress exception: ${e.message}")
                ErrorReporter.report("updateProgress exception exception", "-1", CommonUtils.getStackMsg(e))
            }
        }
    }
    
    /**
     * Null only drops the reference; the previous bar keeps whatever drawable and listener it had.
     * A non-null bar gets the resting 2dp drawable and this view's listener.
     */
    fun setExternalSeekBar(seekBar: SeekBar?) {
        if (seekBar == null) {
            externalSeekBar = null
            return
        }
        
        externalSeekBar = seekBar
        seekBar.let { sb ->
            sb.progressDrawable = createSeekBarDrawable(2, false)
            initSeekBar()
        }
    }
    
    /**
     * Every message is tagged "VideoControllerView" and forwarded as given to OdysseyLogger.
     */
    private fun logDebug(vararg infos: String) {
        OdysseyLogger.instance.log("VideoControllerView", *infos)
    }
    
    /**
     * Each subscription is torn down before it is recreated, so calling onAttach twice leaves one
     * handler per event type. Every subscribed controller receives each bus event, which is why
     * the handlers compare event.feedId with the bound feed. Error callbacks log and report the
     * stack.
     */
    fun onAttach() {
        logDebug("onAttach")

        recommendClickSubscription?.unsubscribe()
        recommendClickSubscription = RxBus.getInstance().toObservable(RecommendClickEvent::class.java).subscribe({ event: RecommendClickEvent ->
            logDebug("onAttach, recommendClickSubscription received event: ${event.feedId}")
            if (videoBean?.feedId == event.feedId) {
                onLikeClick()
            }
        }, { throwable: Throwable? ->
            logDebug(
                "RecommendClickEvent onError, " + CommonUtils.getStackMsg(
                    throwable
                )
            )
            OdysseyMonitor.logError(
                "VideoControllerView",
                "RecommendClickEvent onError, " + CommonUtils.getStackMsg(
                    throwable
                )
            )
            ErrorReporter.report("VideoControllerView RecommendClickEvent onError, " + CommonUtils.getStackMsg(
                throwable), "-1", "")
        })

        shareClickSubscription?.unsubscribe()
        shareClickSubscription = RxBus.getInstance().toObservable(ShareClickEvent::class.java).subscribe({ event: ShareClickEvent ->
            logDebug("onAttach, shareClickSubscription received event: ${event.feedId}")
            if (videoBean?.feedId == event.feedId) {
                handleShareEvent()
            }
        }, { throwable: Throwable? ->
            logDebug(
                "ShareClickEvent onError, " + CommonUtils.getStackMsg(
                    throwable
                )
            )
            OdysseyMonitor.logError(
                "VideoControllerView",
                "ShareClickEvent onError, " + CommonUtils.getStackMsg(
                    throwable
                )
            )
            ErrorReporter.report("VideoControllerView ShareClickEvent onError, " + CommonUtils.getStackMsg(
                throwable), "-1", "")
        })

        registerShareSuccessReceiver()

        DanmakuHelper.getInstance().addObserver(this)
    }
    
    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this process arrive. The receiver
     * counts a share only when the feed_id extra equals the bound feedId. Tracking exceptions are
     * swallowed, and the count update runs before tracking.
     */
    private fun registerShareSuccessReceiver() {
        if (shareSuccessReceiver != null) {
            return
        }
        
        shareSuccessReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "com.alibaba.odyssey.action.SHARE_SUCCESS") {
                    val shareFeedId = intent.getStringExtra("feed_id")
                    logDebug("onShareSuccessBroadcast received, shareFeedId: $shareFeedId, currentFeedId: ${videoBean?.feedId}")

                    if (shareFeedId != null && shareFeedId == videoBean?.feedId) {
                        onShareSuccessReceived()
                        try {
                            val map = mutableMapOf<String, String>()
                            map["feedid"] = shareFeedId
                            ClickTracker.track("ding_one_video_share_succeed", map)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
        
        try {
            val filter = IntentFilter("com.alibaba.odyssey.action.SHARE_SUCCESS")
            LocalBroadcastManager.getInstance(context).registerReceiver(shareSuccessReceiver!!, filter)
            logDebug("registerShareSuccessBroadcastReceiver: registered")
        } catch (e: Exception) {
            logDebug("registerShareSuccessBroadcastReceiver exception: ${e.message}")
        }
    }
    
    /**
     * The field is set back to null only when unregistering succeeds, which lets a later
     * registerShareSuccessReceiver create a new receiver.
     */
    private fun unregisterShareSuccessReceiver() {
        shareSuccessReceiver?.let { receiver ->
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
                shareSuccessReceiver = null
                logDebug("unregisterShareSuccessBroadcastReceiver: unregistered")
            } catch (e: Exception) {
                logDebug("unregisterShareSuccessBroadcastReceiver exception: ${e.message}")
            }
        }
    }
}
