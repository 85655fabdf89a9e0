/*
 * Drives one video item in a paged feed. setModel turns a VideoFeedItemModel into a VideoBean,
 * hands it to the controller view, moves the holder's single VideoFeedItemView into that
 * controller and then subscribes to event-bus events. The inherited selection callbacks start,
 * resume or stop playback and upload VIEW behavior, and onRelease tears down the view and every
 * subscription. Bus handlers and callbacks share videoItemModel, currentVideoBean and the
 * inherited isSelected, selectedTime and durationMillis. setModel must run before selection, or
 * play is reported as a failure because currentVideoBean is still null.
 */
package com.alibaba.odyssey.viewholder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.LikeUserBean
import com.alibaba.odyssey.bean.RecBehaviorData
import com.alibaba.odyssey.bean.RecBehaviorTypeEnum
import com.alibaba.odyssey.bean.VideoBean
import com.alibaba.odyssey.bean.VideoFeedItemModel
import com.alibaba.odyssey.databinding.FeedItemVideoBinding
import com.alibaba.odyssey.datacenter.FeedDataCenter
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.player.VideoFeedItemView
import com.alibaba.odyssey.player.managers.VideoPlayerManager
import com.alibaba.odyssey.rpc.models.RecFeedItemStatistics
import com.alibaba.odyssey.utils.UploadBehaviorUtils
import rx.Subscription
import unnamed.CommentAddedEvent
import unnamed.CommentDeletedEvent
import unnamed.EventBus2
import unnamed.ErrorReporter
import unnamed.JsonUtils
import unnamed.Log3
import unnamed.Logger8
import unnamed.NumberUtils2
import unnamed.PageItemSelectedEvent
import unnamed.PageVisibilityChangeEvent
import unnamed.PlayRateChangedEvent
import unnamed.PlayRateManager
import unnamed.PlaySettings
import unnamed.SetMuteEvent
import unnamed.StartDraggingEvent
import unnamed.StartVoiceInputEvent
import unnamed.StopDraggingEvent
import unnamed.StopVoiceInputEvent
import unnamed.EventTracker
import unnamed.FeedPlayRecorder
import unnamed.VideoItemData

/**
 * seekBar is an external bar that the controller uses only between onFirstSelected and
 * onUnSelected. preloadDelegate is optional and is called once the video renders.
 * touchListenerCreator builds the tap handler for the video view.
 */
class VideoFeedViewHolder(
    override val parentPageId: String,
    override val pageId: String,
    private val seekBar: SeekBar,
    override val binding: FeedItemVideoBinding,
    private val videoPlayerManager: VideoPlayerManager,
    private val fragmentDelegate: IFragmentDelegate,
    private val preloadDelegate: IPreloadDelegate?,
    private val touchListenerCreator: ITouchListenerCreator
) : BaseFeedViewHolder(parentPageId, pageId, binding) {

    /**
     * Replaced on each setModel call that receives a VideoFeedItemModel. The comment handlers
     * change its statistics in place, so the counts stay in step with what the controller shows.
     */
    private var videoItemModel: VideoFeedItemModel? = null
    /**
     * Built in setModel and nulled in onRelease. Drag and voice events are matched against its
     * feedId. While it is null, onFirstSelected and onReselected report an error instead of
     * playing.
     */
    private var currentVideoBean: VideoBean? = null

    /**
     * There is one subscription per bus event type. subscribeEvents unsubscribes each one before
     * replacing it, so binding again never stacks handlers, and onRelease drops all nine.
     */
    private var pageVisibilitySubscription: Subscription? = null
    private var startDraggingSubscription: Subscription? = null
    private var stopDraggingSubscription: Subscription? = null
    private var startVoiceInputSubscription: Subscription? = null
    private var stopVoiceInputSubscription: Subscription? = null
    private var commentAddedSubscription: Subscription? = null
    private var commentDeletedSubscription: Subscription? = null
    private var setPlayRateSubscription: Subscription? = null
    private var setMuteSubscription: Subscription? = null

    @SuppressLint("ClickableViewAccessibility")
    private val videoView: VideoFeedItemView = VideoFeedItemView(binding.root.context, null).apply {
        layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setMatchVideoToParent(true)
        setHidePlayIconBeforePlay(true)
        setKeepScreenOnWhilePlaying(true)
        setVideoPlayerManager(videoPlayerManager)
        setHidePlayIcon(false)
        // Fires after the video renders; without a preloadDelegate the call is a no-op.
        setVideoRenderListener {
            preloadDelegate?.preload()
        }
        // A tap toggles between pause and play
        setOnTouchListener(touchListenerCreator.create(this) { x, y ->
            log("onTouch, isPlaying: ${this.isVideoReady}")
            // isVideoReady serves as the playing flag here: a ready video is paused, otherwise it
            // resumes. The chosen action, "pause" or "play", is uploaded as a CLICK behavior.
            val action = if (this.isVideoReady) {
                this.pauseWithUi()
                "pause"
            } else {
                this.resume()
                "play"
            }
            UploadBehaviorUtils.uploadFeedItemBehavior(
                videoItemModel, RecBehaviorTypeEnum.CLICK, RecBehaviorData(
                    extAction = action
                )
            )
        })
    }

    /**
     * Registers the handlers on the default EventBus2. Every handler except the two comment
     * handlers drops events while this holder is not selected. Without that gate, every bound
     * holder would react, since all of them listen to the same bus. Each error callback logs the
     * stack message, writes an error log and reports it with code "-1".
     */
    private fun subscribeEvents() {
        pageVisibilitySubscription?.unsubscribe()
        pageVisibilitySubscription = EventBus2.getDefault()
            .ofType(PageVisibilityChangeEvent::class.java)
            .subscribe({ event ->
                if (!isSelected) {
                    return@subscribe
                }
                log(
                    "receive PageVisibilityChangeEvent, event:", JsonUtils.toJson(event),
                    ", currentParentPageId:", parentPageId,
                    ", currentPageId:", pageId
                )
                // Both ids must match, so visibility changes of other pages or of sibling tabs are
                // ignored.
                if (event.parentPageId == parentPageId && event.pageId == pageId) {
                    if (event.isShow) {
                        log("play by PageVisibilityChangeEvent")
                        // Restarting the timer makes the next hide measure only the time since
                        // this show. Play receives the negation of the sound setting.
                        selectedTime = System.currentTimeMillis()
                        videoView.play(false, !PlaySettings.instance.isSoundEnabled)
                    } else {
                        log("pause by PageVisibilityChangeEvent")
                        videoView.pauseWithUi()
                        // Example: shown at 10000 ms and hidden at 13500 ms gives 3500 ms. If
                        // selectedTime was never set, the duration is 0.
                        durationMillis =
                            if (selectedTime != null) (System.currentTimeMillis() - selectedTime!!) else 0L
                        UploadBehaviorUtils.uploadFeedItemBehavior(
                            videoItemModel,
                            RecBehaviorTypeEnum.VIEW,
                            RecBehaviorData(durationMillis ?: 0L, videoView.hasLooped())
                        )
                    }
                }
            }, { e ->
                log("PageVisibilityChangeEvent onError, ${CommonUtils.getStackMsg(e)}")
                Log3.error("VideoFeedViewHolder", "PageVisibilityChangeEvent onError, ${CommonUtils.getStackMsg(e)}")
                ErrorReporter.report("VideoFeedViewHolder PageVisibilityChangeEvent onError, ${CommonUtils.getStackMsg(e)}", "-1", "")
            })
        startDraggingSubscription?.unsubscribe()
        startDraggingSubscription = EventBus2.getDefault().ofType(StartDraggingEvent::class.java)
            .subscribe({ event ->
                if (!isSelected) {
                    return@subscribe
                }
                log(
                    "receive StartDraggingEvent, event:", JsonUtils.toJson(event),
                    ", currentFeedId:", currentVideoBean?.feedId
                )
                // Drag events carry a feedId. After onRelease, currentVideoBean is null, so the
                // comparison is made against null.
                if (event.feedId != currentVideoBean?.feedId) {
                    return@subscribe
                }
                // Start and stop are paired: start pauses only a playing video, and
                // StopDraggingEvent resumes only one that is not playing.
                if (videoView.isVideoReady) {
                    log("pause by StartDraggingEvent")
                    videoView.pauseWithUi()
                }
            }, { e ->
                log("StartDraggingEvent onError, ${CommonUtils.getStackMsg(e)}")
                Log3.error("VideoFeedViewHolder", "StartDraggingEvent onError, ${CommonUtils.getStackMsg(e)}")
                ErrorReporter.report("VideoFeedViewHolder StartDraggingEvent onError, ${CommonUtils.getStackMsg(e)}", "-1", "")
            })
        stopDraggingSubscription?.unsubscribe()
        stopDraggingSubscription = EventBus2.getDefault().ofType(StopDraggingEvent::class.java)
            .subscribe({ event ->
                if (!isSelected) {
                    return@subscribe
                }
                log(
                    "receive StopDraggingEvent, event:", JsonUtils.toJson(event),
                    ", currentFeedId:", currentVideoBean?.feedId
                )
                if (event.feedId != currentVideoBean?.feedId) {
                    return@subscribe
                }
                // Resume continues from the current position rather than restarting the video.
                if (!videoView.isVideoReady) {
                    log("play by StopDraggingEvent")
                    videoView.resume()
                }
            }, { e ->
                log("StopDraggingEvent onError, ${CommonUtils.getStackMsg(e)}")
                Log3.error("VideoFeedViewHolder", "StopDraggingEvent onError, ${CommonUtils.getStackMsg(e)}")
                ErrorReporter.report("VideoFeedViewHolder StopDraggingEvent onError, ${CommonUtils.getStackMsg(e)}", "-1", "")
            })
        startVoiceInputSubscription?.unsubscribe()
        // Voice input follows the same pause and resume pairing as dragging, keyed on the same
        // feedId.
        startVoiceInputSubscription =
            EventBus2.getDefault().ofType(StartVoiceInputEvent::class.java)
                .subscribe({ event ->
                    if (!isSelected) {
                        return@subscribe
                    }
                    log(
                        "receive StartVoiceInputEvent, event:", JsonUtils.toJson(event),
                        ", currentFeedId:", currentVideoBean?.feedId
                    )
                    if (event.feedId != currentVideoBean?.feedId) {
                        return@subscribe
                    }
                    if (videoView.isVideoReady) {
                        log("pause by StartVoiceInputEvent")
                        videoView.pauseWithUi()
                    }
                }, { e ->
                    log("StartVoiceInputEvent onError, ${CommonUtils.getStackMsg(e)}")
                    Log3.error("VideoFeedViewHolder", "StartVoiceInputEvent onError, ${CommonUtils.getStackMsg(e)}")
                    ErrorReporter.report("VideoFeedViewHolder StartVoiceInputEvent onError, ${CommonUtils.getStackMsg(e)}", "-1", "")
                })
        stopVoiceInputSubscription?.unsubscribe()
        stopVoiceInputSubscription = EventBus2.getDefault().ofType(StopVoiceInputEvent::class.java)
            .subscribe({ event ->
                if (!isSelected) {
                    return@subscribe
                }
                log(
                    "receive StopVoiceInputEvent, event:", JsonUtils.toJson(event),
                    ", currentFeedId:", currentVideoBean?.feedId
                )
                if (event.feedId != currentVideoBean?.feedId) {
                    return@subscribe
                }
                if (!videoView.isVideoReady) {
                    log("play by StopVoiceInputEvent")
                    videoView.resume()
                }
            }, { e ->
                log("StopVoiceInputEvent onError, ${CommonUtils.getStackMsg(e)}")
                Log3.error("VideoFeedViewHolder", "StopVoiceInputEvent onError, ${CommonUtils.getStackMsg(e)}")
                ErrorReporter.report("VideoFeedViewHolder StopVoiceInputEvent onError, ${CommonUtils.getStackMsg(e)}", "-1", "")
            })
        commentAddedSubscription?.unsubscribe()
        commentAddedSubscription = EventBus2.getDefault().ofType(CommentAddedEvent::class.java)
            .subscribe({ event ->
                if (TextUtils.equals(event.itemId, videoItemModel?.itemId).not()) {
                    return@subscribe
                }
                log("receive CommentAddedEvent, event:", JsonUtils.toJson(event))
                videoItemModel?.let {
                    // Statistics are created lazily so the new count has somewhere to go.
                    if (it.statistics == null) {
                        it.statistics = RecFeedItemStatistics()
                    }
                    // A null count counts as 0, so null becomes 1 and 4 becomes 5.
                    it.statistics!!.commentCnt = NumberUtils2.orDefault(it.statistics!!.commentCnt, 0L) + 1
                    binding.controller.increaseCommentCount()
                }
            }, { e ->
                log("CommentAddedEvent onError, ${CommonUtils.getStackMsg(e)}")
                Log3.error("VideoFeedViewHolder", "CommentAddedEvent onError, ${CommonUtils.getStackMsg(e)}")
                ErrorReporter.report("VideoFeedViewHolder CommentAddedEvent onError, ${CommonUtils.getStackMsg(e)}", "-1", "")
            })
        commentDeletedSubscription?.unsubscribe()
        commentDeletedSubscription = EventBus2.getDefault().ofType(CommentDeletedEvent::class.java)
            .subscribe({ event ->
                if (TextUtils.equals(event.itemId, videoItemModel?.itemId).not()) {
                    return@subscribe
                }
                log("receive CommentDeletedEvent, event:", JsonUtils.toJson(event))
                videoItemModel?.let {
                    if (it.statistics == null) {
                        it.statistics = RecFeedItemStatistics()
                    }
                    // The model count drops by exactly one and never below zero, so 0 stays 0. The
                    // controller is told event.count instead.
                    it.statistics!!.commentCnt =
                        (NumberUtils2.orDefault(it.statistics!!.commentCnt, 0L) - 1).coerceAtLeast(0L)
                    binding.controller.decreaseCommentCount(event.count)
                }
            }, { e ->
                log("CommentDeletedEvent onError, ${CommonUtils.getStackMsg(e)}")
                Log3.error("VideoFeedViewHolder", "CommentDeletedEvent onError, ${CommonUtils.getStackMsg(e)}")
                ErrorReporter.report("VideoFeedViewHolder CommentDeletedEvent onError, ${CommonUtils.getStackMsg(e)}", "-1", "")
            })
        setPlayRateSubscription?.unsubscribe()
        setPlayRateSubscription = EventBus2.getDefault().ofType(PlayRateChangedEvent::class.java)
            .subscribe({ event ->
                if (!isSelected) {
                    return@subscribe
                }
                log("receive SetPlayRateEvent, event:", JsonUtils.toJson(event))
                // Play rate and mute go to the shared player manager, and only the selected holder
                // applies them.
                videoPlayerManager.setPlayRate(event.rate)
            }, { e ->
                log("SetPlayRateEvent onError, ${CommonUtils.getStackMsg(e)}")
                Log3.error("VideoFeedViewHolder", "SetPlayRateEvent onError, ${CommonUtils.getStackMsg(e)}")
                ErrorReporter.report("VideoFeedViewHolder SetPlayRateEvent onError, ${CommonUtils.getStackMsg(e)}", "-1", "")
            })
        setMuteSubscription?.unsubscribe()
        setMuteSubscription = EventBus2.getDefault().ofType(SetMuteEvent::class.java)
            .subscribe({ event ->
                if (!isSelected) {
                    return@subscribe
                }
                log("receive SetMuteEvent, event:", JsonUtils.toJson(event))
                videoPlayerManager.setMute(event.muted)
            }, { e ->
                log("SetMuteEvent onError, ${CommonUtils.getStackMsg(e)}")
                Log3.error("VideoFeedViewHolder", "SetMuteEvent onError, ${CommonUtils.getStackMsg(e)}")
                ErrorReporter.report("VideoFeedViewHolder SetMuteEvent onError, ${CommonUtils.getStackMsg(e)}", "-1", "")
            })
    }

    /**
     * Non-video models return early after the base call, which leaves the previous model, bean and
     * subscriptions untouched.
     */
    override fun setModel(model: BaseFeedItemModel) {
        super.setModel(model)
        log("onBind id: ${model.itemId}")
        if (model !is VideoFeedItemModel) {
            log("onBind but model not VideoFeedItemModel")
            return
        }
        videoView.setProgressChangeListener(
            object : VideoFeedItemView.ProgressChangeListener {
                // Progress reaches the controller only while this holder is selected, so a
                // preloaded or off-screen item cannot move the visible bar.
                override fun onProgress(index: Int, current: Int, total: Int) {
                    if (isSelected) {
                        binding.controller.updateProgress(current, total)
                    }
                }

                override fun onComplete() {
                }

                override fun onLoopComplete() {
                }
            })
        this.videoItemModel = model
        currentVideoBean = VideoBean().apply {
            uuid = model.uuid
            feedId = model.itemId ?: ""
            coverImage = model.coverImg
            // Only the first content's resourceId is used. An empty contents list leaves the video
            // URL missing.
            videoUrl = model.payload?.contents?.firstOrNull()?.videoContent?.resourceId
            title = model.itemName

            // The description falls back from payload desc to payload title to an empty string.
            // For example, an empty desc with the title "Intro" gives "Intro".
            if (!TextUtils.isEmpty(model.payload?.desc)) {
                desc = model.payload?.desc
            } else if (!TextUtils.isEmpty(model.payload?.title)) {
                desc = model.payload?.title
            } else {
                desc = ""
            }
            val statistics = model.statistics
            // With null statistics, the like, comment, favorite and share fields keep VideoBean's
            // defaults and likeUsers is never set.
            if (statistics != null) {
                isLiked = statistics.recommend ?: false
                likedCount = statistics.recommendCnt ?: 0
                statistics.userRecommends?.let { userRecommends ->
                    likeUsers = userRecommends.map {
                        // A missing user id becomes 0L, and a missing nick or avatar becomes an
                        // empty string.
                        val userId = it.userId ?: 0L
                        val nick = it.nick ?: ""
                        val avatarMediaId = it.avatarMediaId ?: ""
                        LikeUserBean(userId, nick, avatarMediaId)
                    }
                }
                commentCount = statistics.commentCnt ?: 0
                isFavorite = statistics.favorite ?: false
                favoriteCount = statistics.favoriteCnt ?: 0
                shareCount = statistics.shareCnt ?: 0
            }
        }

        binding.controller.setFragmentDelegate(fragmentDelegate)
        // currentVideoBean was assigned just above, so the non-null assertion holds here.
        binding.controller.bindVideo(currentVideoBean!!, model)
        (videoView.parent as ViewGroup?)?.removeView(videoView)
        binding.controller.addView(videoView, 0)
        videoView.bindVideoFeedItem(VideoItemData().apply {
            videoUrl = currentVideoBean!!.videoUrl
            coverImage = currentVideoBean!!.coverImage
        })
        binding.controller.setVideoView(videoView)
        binding.controller.onAttach()
        // Subscribing comes last, so handlers compare against this item's videoItemModel and
        // currentVideoBean.
        subscribeEvents()
    }

    /**
     * Re-selection resumes from the current position instead of starting over. A null bean is
     * reported rather than played.
     */
    override fun onReselected() {
        super.onReselected()
        log("onReSelected ${videoItemModel?.itemId}")
        if (currentVideoBean != null) {
            videoView.resume()
        } else {
            log("play failed, currentVideoBean is null")
            Log3.error("VideoFeedViewHolder", "play failed, currentVideoBean is null")
            ErrorReporter.report("play failed", "-1","currentVideoBean is null")
        }
    }

    /**
     * On first selection, the play rate is reset and the progress is zeroed before playback starts
     * from the beginning.
     */
    override fun onFirstSelected() {
        super.onFirstSelected()
        log("onRealSelected ${videoItemModel?.itemId}")
        PlayRateManager.reset()
        if (currentVideoBean != null) {
            binding.controller.updateProgress(0, 0)
            videoView.play(false, !PlaySettings.instance.isSoundEnabled)
        } else {
            log("play failed, currentVideoBean is null")
            Log3.error("VideoFeedViewHolder", "play failed, currentVideoBean is null")
            ErrorReporter.report("play failed", "-1","currentVideoBean is null")
        }
        // Posting the selection event and recording the play both require an itemId.
        videoItemModel?.itemId?.let {
            EventBus2.getDefault().post(PageItemSelectedEvent(parentPageId, pageId, it))
            FeedPlayRecorder.instance.record(it, videoItemModel)
        }
        // The external seek bar and danmaku are attached only while the item is selected;
        // onUnSelected undoes both.
        binding.controller.setExternalSeekBar(seekBar)
        binding.controller.showDanmaku()
        // A VIEW with duration 0 and no loop marks the start of viewing. onUnSelected and the hide
        // handler upload the measured duration later.
        UploadBehaviorUtils.uploadFeedItemBehavior(
            videoItemModel,
            RecBehaviorTypeEnum.VIEW,
            RecBehaviorData(0L, false)
        )
        val event = mutableMapOf<String, String>()
        // The tracking event is still sent without an itemId, just with an empty map.
        videoItemModel?.itemId?.let { event["feedid"] = it }
        EventTracker.track("ding_one_start_play_video", event)
        videoItemModel?.itemId?.let {
            // The item is marked consumed in the LEARN scene, which happens only for items that
            // have an itemId.
            FeedDataCenter.consumeFeed(EnumFeedScene.LEARN, it)
        }
    }

    /**
     * Deselecting stops the video view and clears the selected flag. From then on, the gated bus
     * handlers and the progress listener ignore this holder.
     */
    override fun onUnSelected() {
        super.onUnSelected()
        log("onUnSelected ${videoItemModel?.itemId}")
        videoView.deselect()
        setSelected(false)
        UploadBehaviorUtils.uploadFeedItemBehavior(
            videoItemModel,
            RecBehaviorTypeEnum.VIEW,
            RecBehaviorData(durationMillis ?: 0L, videoView.hasLooped())
        )
        binding.controller.setExternalSeekBar(null)
        binding.controller.clearDanmaku()
    }

    /**
     * The bean is nulled first, so a late drag or voice event compares against null and is
     * dropped.
     */
    override fun onRelease() {
        super.onRelease()
        log("onRelease")
        currentVideoBean = null
        // The view and controller are released before the view is detached. The holder can be
        // bound again through setModel, which re-adds the view and subscribes again.
        videoView.release()
        binding.controller.onRelease()
        (videoView.parent as ViewGroup?)?.removeView(videoView)
        // All nine subscriptions are cancelled and nulled, so the bus keeps no reference to this
        // holder after release.
        pageVisibilitySubscription?.unsubscribe()
        pageVisibilitySubscription = null
        startDraggingSubscription?.unsubscribe()
        startDraggingSubscription = null
        stopDraggingSubscription?.unsubscribe()
        stopDraggingSubscription = null
        startVoiceInputSubscription?.unsubscribe()
        startVoiceInputSubscription = null
        stopVoiceInputSubscription?.unsubscribe()
        stopVoiceInputSubscription = null
        commentAddedSubscription?.unsubscribe()
        commentAddedSubscription = null
        commentDeletedSubscription?.unsubscribe()
        commentDeletedSubscription = null
        setPlayRateSubscription?.unsubscribe()
        setPlayRateSubscription = null
        setMuteSubscription?.unsubscribe()
        setMuteSubscription = null
    }




    /**
     * Passes the alpha straight to the controller's UI layer; the video view itself is not
     * changed.
     */
    fun setUiAlpha(alpha: Float) {
        binding.controller.setUIAlpha(alpha)
    }

    companion object {
        private const val SIMPLE_NAME = "VideoFeedViewHolder"
    }

    /**
     * Every message is tagged with SIMPLE_NAME, and the vararg parts, nulls included, are passed
     * through unchanged.
     */
    private fun log(vararg msg: String?) {
        Logger8.instance.log(SIMPLE_NAME, *msg)
    }
}
