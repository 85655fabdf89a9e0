/*
 * Shows a feed card that pages through images in a ViewPager2, with a row of progress bars above
 * it, while one audio track plays for the whole card. setModel builds a CarouseBean from the
 * model, fills the shared image list, rebuilds the bars, and swaps the page callback. It then
 * wires the controller and re-subscribes to the phone listener and bus events. onFirstSelected
 * starts audio through the play gate and sends the selected, exposure and tracking signals.
 * onUnSelected pauses and reports view time, and onRelease stops the player and drops every
 * listener, so setModel must run before selection for playback to have a bean to use.
 */
package com.alibaba.odyssey.viewholder

import android.graphics.Outline
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.CarouseBean
import com.alibaba.odyssey.bean.CarouseFeedItemModel
import com.alibaba.odyssey.bean.LikeUserBean
import com.alibaba.odyssey.bean.RecBehaviorData
import com.alibaba.odyssey.bean.RecBehaviorTypeEnum
import com.alibaba.odyssey.databinding.FeedItemCarouselBinding
import com.alibaba.odyssey.datacenter.FeedDataCenter
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.player.AudioPlayer
import com.alibaba.odyssey.rpc.models.RecFeedItemStatistics
import com.alibaba.odyssey.utils.UploadBehaviorUtils
import rx.Subscription
import unnamed.CommentAddedEvent
import unnamed.CommentDeletedEvent
import unnamed.Drawables
import unnamed.ErrorReporter
import unnamed.EventBus2
import unnamed.FeedItemCache
import unnamed.FeedSelectedEvent
import unnamed.JsonUtils
import unnamed.Log3
import unnamed.Logger8
import unnamed.MathUtils
import unnamed.MuteSettings
import unnamed.NumberUtils2
import unnamed.PageVisibilityChangeEvent
import unnamed.PlayGate
import unnamed.SetMuteEvent
import unnamed.StartDraggingEvent
import unnamed.StartVoiceInputEvent
import unnamed.StopDraggingEvent
import unnamed.StopVoiceInputEvent
import unnamed.SystemStateUtils
import unnamed.ToastUtils
import unnamed.TrackUtils
import unnamed.UiDimens

/**
 * preloadDelegate is optional, and it is only used as the last step of onFirstSelected.
 */
class CarouseFeedViewHolder(
    private val activity: FragmentActivity,
    override val parentPageId: String,
    override val pageId: String,
    override val binding: FeedItemCarouselBinding,
    private val fragmentDelegate: IFragmentDelegate,
    private val preloadDelegate: IPreloadDelegate?,
) : BaseFeedViewHolder(parentPageId, pageId, binding) {

    /**
     * Set only when setModel receives a CarouseFeedItemModel. The comment handlers raise or lower
     * its statistics in place, and every behavior upload reads it.
     */
    private var currentItemModel: CarouseFeedItemModel? = null
    /**
     * The bus handlers compare incoming event feed ids against this bean's feedId. It is nulled in
     * onRelease, after which onReselected no longer restarts audio.
     */
    private var currentBean: CarouseBean? = null

    /**
     * The player's completion listener sets this to true, and setModel resets it to false for each
     * new item. It is sent with every VIEW upload that reports a duration.
     */
    private var playCompleted: Boolean = false

    /** 由于来电而暂停播放 */
    private var pausedByCall: Boolean = false
    /**
     * A new listener replaces the old one on each subscribeEvents call, and onRelease unregisters
     * it.
     */
    private var phoneStateListener: PhoneStateListener? = null

    /**
     * Each subscription is unsubscribed before it is replaced, so rebinding the holder never
     * leaves two handlers reacting to the same event.
     */
    private var pageVisibilitySubscription: Subscription? = null
    private var startDraggingSubscription: Subscription? = null
    private var stopDraggingSubscription: Subscription? = null
    private var startVoiceSubscription: Subscription? = null
    private var stopVoiceSubscription: Subscription? = null
    private var commentAddedSubscription: Subscription? = null
    private var commentDeletedSubscription: Subscription? = null
    private var setMuteSubscription: Subscription? = null

    /**
     * onFirstSelected starts playback only when request() returns true, and onRelease releases the
     * gate.
     */
    private val playGate = PlayGate()

    private val audioPlayer = AudioPlayer()

    /**
     * The same list instance is handed to each new pager adapter, so it is cleared and refilled in
     * place rather than reassigned.
     */
    private val imageUrls = mutableListOf<String>()

    /**
     * Kept so that the previous callback can be unregistered before a new one is registered on the
     * reused ViewPager2.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    companion object {
        private const val TAG = "CarouseFeedViewHolder"
    }

    /**
     * Called at the end of setModel. Most bus handlers ignore events unless this card is selected,
     * but the comment handlers only check the item id, so an unselected card still updates its
     * counts. If an error callback runs, that subscription ends until the next call here.
     */
    private fun subscribeEvents() {

        // 电话状态监听
        phoneStateListener?.let { SystemStateUtils.unregisterPhoneStateListener(it) }
        phoneStateListener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                log("onCallStateChanged, state: $state")
                when (state) {
                    // 静止、挂断
                    TelephonyManager.CALL_STATE_IDLE -> {
                        // 恢复播放
                        if (pausedByCall) {
                            // The flag is cleared first, so a later idle state cannot restart
                            // playback a second time. Only a pause caused by a call is resumed; a
                            // pause from dragging or voice input stays in place.
                            pausedByCall = false
                            if (!audioPlayer.isPlaying()) {
                                audioPlayer.start()
                            }
                        }
                    }
                    // 来电响铃、通话中
                    TelephonyManager.CALL_STATE_OFFHOOK,
                    TelephonyManager.CALL_STATE_RINGING ->{
                        // 暂停播放
                        if (audioPlayer.isPlaying()) {
                            // The flag is only set when audio was actually playing, so a call that
                            // arrives while the player is already paused will not start it when
                            // the call ends.
                            pausedByCall = true
                            audioPlayer.pause()
                        }
                    }
                }
            }
        }
        // Non-null here because it was assigned just above.
        SystemStateUtils.registerPhoneStateListener(phoneStateListener!!)

        // 页面可见性变化事件监听
        pageVisibilitySubscription?.unsubscribe()
        pageVisibilitySubscription = EventBus2.getInstance().toObservable(PageVisibilityChangeEvent::class.java).subscribe({
            // 非选中状态下的事件不处理
            if (!isSelected) {
                return@subscribe
            }
            log("receive PageVisibilityChangeEvent, event:",
                JsonUtils.toJson(it), ", currentParentPageId:", parentPageId, ", currentPageId:", pageId)
            // Both the parent page id and the page id must match; an event for another tab holding
            // the same page id is ignored.
            if (it.parentPageId == parentPageId && it.pageId == pageId) {
                if (it.isVisible) {
                    log("play by PageVisibilityChangeEvent")
                    // Resetting the start time here means the next hidden event measures only this
                    // visible stretch.
                    selectedTime = System.currentTimeMillis()
                    audioPlayer.start()
                }
                else {
                    log("pause by PageVisibilityChangeEvent")
                    audioPlayer.pause()
                    val startTime = selectedTime
                    // For example, if selectedTime is 10000 and now is 25000, durationMillis
                    // becomes 15000. With no start time it becomes 0.
                    durationMillis = (if (startTime != null) {
                        System.currentTimeMillis() - startTime
                    } else null) ?: 0L
                    UploadBehaviorUtils.uploadFeedItemBehavior(currentItemModel, RecBehaviorTypeEnum.VIEW,
                        RecBehaviorData(durationMillis ?: 0, playCompleted))
                }
            }
        },{
            // Each error callback logs, records an error log, and reports with code "-1"; all
            // seven handlers follow the same pattern.
            log("PageVisibilityChangeEvent onError, ${CommonUtils.getStackMsg(it)}")
            Log3.e(TAG, "PageVisibilityChangeEvent onError, ${CommonUtils.getStackMsg(it)}")
            ErrorReporter.report("${TAG} PageVisibilityChangeEvent onError, ${CommonUtils.getStackMsg(it)}", "-1", "")
        })

        // 开始拖动列表事件监听
        startDraggingSubscription?.unsubscribe()
        startDraggingSubscription = EventBus2.getInstance().toObservable(StartDraggingEvent::class.java).subscribe({
            // 非选中状态下的事件不处理
            if (!isSelected) {
                return@subscribe
            }
            log("receive StartDraggingEvent, event:",
                JsonUtils.toJson(it), ", currentFeedId:", currentBean?.feedId)
            // If currentBean is null this compares against null, and feedId is "" when the model
            // had no item id.
            if (it.feedId == currentBean?.feedId) {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause()
                }
            }
        },{
            log("StartDraggingEvent onError, ${CommonUtils.getStackMsg(it)}")
            Log3.e(TAG, "StartDraggingEvent onError, ${CommonUtils.getStackMsg(it)}")
            ErrorReporter.report("${TAG} StartDraggingEvent onError, ${CommonUtils.getStackMsg(it)}", "-1", "")
        })

        // 结束拖动列表事件
        stopDraggingSubscription?.unsubscribe()
        stopDraggingSubscription = EventBus2.getInstance().toObservable(StopDraggingEvent::class.java).subscribe({
            // 非选中状态下的事件不处理
            if (!isSelected) {
                return@subscribe
            }
            log("receive StopDraggingEvent, event:",
                JsonUtils.toJson(it), ", currentFeedId:", currentBean?.feedId)
            if (it.feedId == currentBean?.feedId) {
                // Mirrors the start-dragging handler: it only starts the player if it is not
                // already playing.
                if (!audioPlayer.isPlaying()) {
                    audioPlayer.start()
                }
            }
        },{
            log("StopDraggingEvent onError, ${CommonUtils.getStackMsg(it)}")
            Log3.e(TAG, "StopDraggingEvent onError, ${CommonUtils.getStackMsg(it)}")
            ErrorReporter.report("${TAG} StopDraggingEvent onError, ${CommonUtils.getStackMsg(it)}", "-1", "")
        })

        // 开始语音输入事件监听
        startVoiceSubscription?.unsubscribe()
        startVoiceSubscription = EventBus2.getInstance().toObservable(StartVoiceInputEvent::class.java).subscribe({
            // 非选中状态下的事件不处理
            if (!isSelected) {
                return@subscribe
            }
            log("receive StartVoiceInputEvent, event:",
                JsonUtils.toJson(it), ", currentFeedId:", currentBean?.feedId)
            if (it.feedId == currentBean?.feedId) {
                // Voice input pauses audio the same way dragging does, so recorded speech does not
                // compete with playback.
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause()
                }
            }
        },{
            log("StartVoiceInputEvent onError, ${CommonUtils.getStackMsg(it)}")
            Log3.e(TAG, "StartVoiceInputEvent onError, ${CommonUtils.getStackMsg(it)}")
            ErrorReporter.report("${TAG} StartVoiceInputEvent onError, ${CommonUtils.getStackMsg(it)}", "-1", "")
        })

        // 结束语音输入事件监听
        stopVoiceSubscription?.unsubscribe()
        stopVoiceSubscription = EventBus2.getInstance().toObservable(StopVoiceInputEvent::class.java).subscribe({
            // 非选中状态下的事件不处理
            if (!isSelected) {
                return@subscribe
            }
            log("receive StopVoiceInputEvent, event:",
                JsonUtils.toJson(it), ", currentFeedId:", currentBean?.feedId)
            if (it.feedId == currentBean?.feedId) {
                if (!audioPlayer.isPlaying()) {
                    audioPlayer.start()
                }
            }
        },{
            log("StopVoiceInputEvent onError, ${CommonUtils.getStackMsg(it)}")
            Log3.e(TAG, "StopVoiceInputEvent onError, ${CommonUtils.getStackMsg(it)}")
            ErrorReporter.report("${TAG} StopVoiceInputEvent onError, ${CommonUtils.getStackMsg(it)}", "-1", "")
        })

        // 评论增加事件监听
        commentAddedSubscription?.unsubscribe()
        commentAddedSubscription = EventBus2.getInstance().toObservable(CommentAddedEvent::class.java).subscribe({
            // Matched against the model's itemId directly, not the bean's feedId, and there is no
            // isSelected check.
            if (TextUtils.equals(it.feedId, currentItemModel?.itemId).not()) {
                return@subscribe
            }
            log("receive CommentAddedEvent, event:", JsonUtils.toJson(it))
            currentItemModel?.let { item ->
                if (item.statistics == null) {
                    item.statistics = RecFeedItemStatistics()
                }
                // A missing count is treated as 0, so null becomes 1 and 4 becomes 5. The
                // controller's displayed count is increased separately.
                item.statistics!!.commentCnt = NumberUtils2.orDefault(item.statistics!!.commentCnt, 0L) + 1
                binding.controller.increaseCommentCount()
            }
        },{
            log("CommentAddedEvent onError, ${CommonUtils.getStackMsg(it)}")
            Log3.e(TAG, "CommentAddedEvent onError, ${CommonUtils.getStackMsg(it)}")
            ErrorReporter.report("${TAG} CommentAddedEvent onError, ${CommonUtils.getStackMsg(it)}", "-1", "")
        })

        // 评论删除事件监听
        commentDeletedSubscription?.unsubscribe()
        commentDeletedSubscription = EventBus2.getInstance().toObservable(CommentDeletedEvent::class.java).subscribe({
            if (TextUtils.equals(it.feedId, currentItemModel?.itemId).not()) {
                return@subscribe
            }
            log("receive CommentDeletedEvent, event:", JsonUtils.toJson(it))
            currentItemModel?.let { item ->
                if (item.statistics == null) {
                    item.statistics = RecFeedItemStatistics()
                }
                // Clamped at zero: a count of 0 or null gives 0 - 1 = -1, which is raised back to
                // 0. The controller receives the event's count rather than 1.
                item.statistics!!.commentCnt =
                    MathUtils.coerceAtLeast(NumberUtils2.orDefault(item.statistics!!.commentCnt, 0L) - 1, 0L)
                binding.controller.decreaseCommentCount(it.count)
            }
        }, {
            log("CommentDeletedEvent onError, ${CommonUtils.getStackMsg(it)}")
            Log3.e(TAG, "CommentDeletedEvent onError, ${CommonUtils.getStackMsg(it)}")
            ErrorReporter.report("${TAG} CommentDeletedEvent onError, ${CommonUtils.getStackMsg(it)}", "-1", "")
        })

        // 静音状态监听
        setMuteSubscription?.unsubscribe()
        setMuteSubscription = EventBus2.getInstance().toObservable(SetMuteEvent::class.java).subscribe({
            // 非选中状态下的事件不处理
            if (!isSelected) {
                return@subscribe
            }
            log("receive SetMuteEvent, event:", JsonUtils.toJson(it))
            // Only the selected card reacts; other cards pick up the mute state from MuteSettings
            // when they are first selected.
            if (it.isMute) {
                audioPlayer.mute()
            }
            else {
                audioPlayer.unmute()
            }
        },{
            log("SetMuteEvent onError, ${CommonUtils.getStackMsg(it)}")
            Log3.e(TAG, "SetMuteEvent onError, ${CommonUtils.getStackMsg(it)}")
            ErrorReporter.report("${TAG} SetMuteEvent onError, ${CommonUtils.getStackMsg(it)}", "-1", "")
        })
    }

    /**
     * Width of one bar in pixels. initIndicators recomputes it whenever there are images, and the
     * translation offsets use it to hide the foreground.
     */
    private var itemWidth: Int = UiDimens.indicatorDefaultWidth

    private fun initIndicators() {
        binding.indicatorLayout.removeAllViews()
        val spacing = UiDimens.indicatorSpacing
        val size = UiDimens.indicatorHeight
        val indicatorMaxWidth = UiDimens.horizontalPadding
        if (imageUrls.size > 0) {
            val totalWidth =  ToastUtils.getScreenWidth(binding.root.context)
            // Integer math: for a 1080 screen, padding 32, 4 images and spacing 4, the width is
            // (1080 - 64) / 4 - 2 * 4 = 254 - 8 = 246.
            itemWidth = (totalWidth - indicatorMaxWidth * 2) / imageUrls.size - 2 * spacing
        }
        // Each bar is a frame holding an inactive background with an active foreground on top.
        // Moving the foreground left by the full width hides it.
        for (i in 0 until imageUrls.size) {
            val itemLayout = FrameLayout(binding.root.context).apply {
                layoutParams = LinearLayout.LayoutParams(itemWidth, size).apply {
                    setMargins(spacing, 0, spacing, 0)
                }
            }
            val background = View(binding.root.context).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                setBackgroundResource(Drawables.feed_carouse_item_indicator_inactive)
            }
            val foreground = View(binding.root.context).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                }
                setBackgroundResource(Drawables.feed_carouse_item_indicator_active)
            }

            itemLayout.addView(background)
            itemLayout.addView(foreground)

            // 初始化时将前景偏移到-itemWidth
            foreground.translationX = -itemWidth.toFloat()
            // The tag lets the update methods find each foreground by its index.
            foreground.tag = "foreground_$i"
            // Clipping to the rounded outline keeps the shifted foreground from drawing outside
            // its bar.
            itemLayout.clipToOutline = true
            itemLayout.outlineProvider = RoundOutlineProvider(size)

            binding.indicatorLayout.addView(itemLayout)
        }
        // Fills the first bar so it matches the pager's starting page.
        updateIndicators(0)
    }

    /**
     * If the model is not a CarouseFeedItemModel, only super runs, and the previous item's state,
     * listeners and subscriptions stay as they were.
     */
    override fun setModel(model: BaseFeedItemModel) {
        super.setModel(model)
        log("onBind id: ${model.itemId}")
        if (model !is CarouseFeedItemModel) {
            log("onBind but model not CarouseFeedItemModel")
            return
        }

        currentItemModel = model

        val item = CarouseBean().apply {

            this.uuid = model.uuid

            // The id falls back to "" when it is missing, so the bus comparisons never match a
            // null event id against a null bean.
            this.feedId = model.itemId ?: ""

            this.coverImage = model.coverImg

            // The audio comes from the first content entry only; the image list below reads the
            // same entry.
            this.audioUrl = model.payload?.contents?.getOrNull(0)?.carouselContent?.audioUrl

            this.title = model.itemName

            // The description falls back from the payload desc to the payload title to "",
            // whichever is first non-empty.
            this.desc = if (TextUtils.isEmpty(model.payload?.desc).not()) model.payload?.desc
                else if (TextUtils.isEmpty(model.payload?.title).not()) model.payload?.title
                else ""

            // 获取统计数据
            model.statistics?.let { stat ->
                // 是否点赞
                this.isLiked = stat.recommend ?: false
                // 点赞数
                this.likedCount = stat.recommendCnt ?: 0
                // 点赞用户名单
                stat.userRecommends?.let { userRecommends ->
                    this.likeUsers = userRecommends.map {
                        // Missing user fields default to 0 or "" so that every entry can be built.
                        LikeUserBean(it.userId ?: 0, it.nick ?: "", it.avatarMediaId ?: "")
                    }
                }
                // 评论数
                this.commentCount = stat.commentCnt ?: 0
                // 是否收藏
                this.isFavorite = stat.favorite ?: false
                // 收藏数
                this.favoriteCount = stat.favoriteCnt ?: 0
                // 分享数
                this.shareCount = stat.shareCnt ?: 0
            }
        }
        currentBean = item

        // When there are no images, the pager and bar row are still rebuilt, just empty, and
        // itemWidth keeps its last value.
        val imageUrls = model.payload?.contents?.getOrNull(0)?.carouselContent?.imageUrls ?: emptyList()
        if (imageUrls.isEmpty()) {
            log("onBind but imageUrls is empty")
        }
        this.imageUrls.clear()
        this.imageUrls.addAll(imageUrls)
        // The bars are rebuilt from the refilled list before the adapter and callback are
        // attached, so the callbacks always find matching tags.
        initIndicators()
        binding.viewPager.adapter = CarouseImagePagerAdapter(activity, this.imageUrls)
        // Without removing the old callback, callbacks from earlier binds would also drive the
        // bars.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                updateScrollIndicators(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateIndicators(position)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)

        // The controller receives the delegate before bindData and its own subscribeEvents run.
        binding.controller.setFragmentDelegate(fragmentDelegate)
        binding.controller.bindData(item, model)
        binding.controller.subscribeEvents()

        subscribeEvents()

        playCompleted = false
    }

    /**
     * Bars up to and including the position are shown full and the rest are hidden; for position 2
     * of 5, bars 0–2 are full and bars 3–4 are empty.
     */
    private fun updateIndicators(position: Int) {
        for (i in 0 until binding.indicatorLayout.childCount) {
            val itemLayout = binding.indicatorLayout.getChildAt(i) as? FrameLayout
            val foreground = itemLayout?.findViewWithTag<View>("foreground_$i")
            when {
                i <= position -> foreground?.translationX = 0f // 显示前景
                else -> foreground?.translationX = -itemWidth.toFloat()
            }
        }
    }

    /**
     * Restarts audio whenever a bean is bound, without asking playGate.
     */
    override fun onReselected() {
        super.onReselected()
        log("onReSelected ${currentItemModel?.itemId}")
        if (currentBean != null) {
            audioPlayer.start()
        }
    }

    /**
     * Runs on every scroll frame, so the next bar fills in proportion to the drag. For example,
     * with itemWidth 200, position 1 and offset 0.25, bar 2 is moved to -200 × 0.75 = -150,
     * showing 50 pixels.
     */
    private fun updateScrollIndicators(position: Int, positionOffset: Float) {
        for (i in 0 until binding.indicatorLayout.childCount) {
            val itemLayout = binding.indicatorLayout.getChildAt(i) as? FrameLayout
            val foreground = itemLayout?.findViewWithTag<View>("foreground_$i")

            when {
                i < position -> foreground?.translationX = 0f // 完全可见的部分
                i == position -> foreground?.translationX = 0f // 正在滚动的部分
                i == position + 1 && positionOffset > 0 -> {
                    foreground?.translationX = -itemWidth * (1 - positionOffset) // 下一个部分的滚动效果
                }
                else -> foreground?.translationX = -itemWidth.toFloat() // 不可见的部分
            }
        }
    }

    /**
     * Audio starts only when the bean has a URL and the gate grants the request. The remaining
     * steps (selected event, cache, danmaku, exposure, tracking, consumption and preload) run even
     * when playback does not start.
     */
    override fun onFirstSelected() {
        super.onFirstSelected()
        log("onRealSelected ${currentItemModel?.itemId}")

        currentBean?.let {
            log("play voice, uuid: ${it.uuid}, url: ${it.audioUrl}")
            it.audioUrl?.let { url ->
                if (playGate.request()) {
                    audioPlayer.play(url)
                    // The completion listener is attached right after play, and only when the gate
                    // allowed playback.
                    audioPlayer.setListener(object : AudioPlayer.Listener {
                        override fun onComplete() {
                            playCompleted = true
                        }
                    })
                    // The global mute setting is applied here because SetMuteEvent was ignored
                    // while this card was unselected.
                    if (MuteSettings.getInstance().isMuted()) {
                        audioPlayer.mute()
                    }
                }
            }
        } ?: run {
            // Reached when setModel never bound a carousel model or onRelease has already cleared
            // the bean.
            log("play failed, currentCarouseBean is null")
            Log3.e(TAG, "play failed, currentCarouseBean is null")
            ErrorReporter.report("play failed", "-1", "currentCarouseBean is null")
        }

        currentItemModel?.itemId?.let {
            // 通知当前卡片已选中
            EventBus2.getInstance().post(FeedSelectedEvent(parentPageId, pageId, it))
            FeedItemCache.getInstance().put(it, currentItemModel)
        }

        // 显示弹幕
        binding.controller.showDanmaku()

        // 曝光上报
        UploadBehaviorUtils.uploadFeedItemBehavior(currentItemModel, RecBehaviorTypeEnum.VIEW,
            RecBehaviorData(0, false))

        // 埋点
        val params = mutableMapOf<String, String>().apply {
            // The feedid parameter is left out when the item has no id, and the track call is
            // still made.
            currentItemModel?.itemId?.let { put("feedid", it) }
        }
        TrackUtils.track("ding_one_start_play_carouse", params)

        currentItemModel?.itemId?.let {
            // Marks the item as used in the LEARN scene so the data center can track it.
            FeedDataCenter.consumeFeed(EnumFeedScene.LEARN, it)
        }

        // Runs last, after all selection work for this card is done.
        preloadDelegate?.preload()
    }

    /**
     * setSelected(false) makes the bus handlers gated on isSelected ignore later events. The
     * upload sends durationMillis as it currently stands, or 0 if it is null.
     */
    override fun onUnSelected() {
        super.onUnSelected()
        log("onUnSelected ${currentItemModel?.itemId}")
        audioPlayer.pause()
        setSelected(false)
        // 露出时长上报
        UploadBehaviorUtils.uploadFeedItemBehavior(currentItemModel, RecBehaviorTypeEnum.VIEW,
            RecBehaviorData(durationMillis ?: 0, playCompleted))

        binding.controller.closeDanmaku()
    }

    /**
     * Stops and releases the player before the gate is released. Clearing the bean blocks
     * onReselected, and every listener and subscription is removed and nulled, so a later setModel
     * starts fresh.
     */
    override fun onRelease() {
        super.onRelease()
        log("onRelease")
        audioPlayer.stop()
        audioPlayer.release()
        playGate.release()
        currentBean = null
        binding.controller.release()

        // 注销电话状态监听
        phoneStateListener?.also {
            SystemStateUtils.unregisterPhoneStateListener(it)
            phoneStateListener = null
        }

        // 清理事件订阅
        pageVisibilitySubscription?.unsubscribe()
        pageVisibilitySubscription = null
        startDraggingSubscription?.unsubscribe()
        startDraggingSubscription = null
        stopDraggingSubscription?.unsubscribe()
        stopDraggingSubscription = null
        startVoiceSubscription?.unsubscribe()
        startVoiceSubscription = null
        stopVoiceSubscription?.unsubscribe()
        stopVoiceSubscription = null
        commentAddedSubscription?.unsubscribe()
        commentAddedSubscription = null
        commentDeletedSubscription?.unsubscribe()
        commentDeletedSubscription = null
        setMuteSubscription?.unsubscribe()
        setMuteSubscription = null
    }

    /**
     * Sends the message parts to Logger8 under this class's tag.
     */
    private fun log(vararg msgs: String?) {
        Logger8.log(TAG, *msgs)
    }

    /**
     * The radius passed in is the bar height, and half of it rounds the ends fully. Integer
     * division means a height of 6 gives 3 and a height of 5 gives 2.
     */
    private class RoundOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, (radius / 2).toFloat())
        }
    }
}
