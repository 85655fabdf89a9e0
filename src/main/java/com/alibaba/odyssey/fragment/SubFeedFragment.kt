/*
 * Hosts a vertical, full-screen feed pager that shows items from a shared view model, drives
 * selection and playback of the page in view, and keeps the theme and chrome in step with the kind
 * of item shown. Its view setup first builds the adapter and pager, then applies the theme, then
 * starts collecting the item list, which positions the pager at the requested start index once the
 * first non-empty list is committed. Scroll and page callbacks share the touch, drag and pull-up
 * flags to post drag events, trigger paging loads and skip header and footer pages. A lifecycle
 * callback on the parent manager tracks pause and resume so hosts can ask whether the feed is
 * visible.
 */
package com.alibaba.odyssey.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.adapter.FeedAdapter
import com.alibaba.odyssey.base.BaseBindingFragment
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.BaseFeedItemModelUtil
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.bean.VideoFeedItemModel
import com.alibaba.odyssey.databinding.FeedFragmentSubFeedBinding
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.enums.EnumRefreshStat
import com.alibaba.odyssey.gesture.FlingTouchListener
import com.alibaba.odyssey.gesture.VideoTouchListenerCreator
import com.alibaba.odyssey.player.managers.VideoPlayerManager
import com.alibaba.odyssey.utils.RecyclerUtils
import com.alibaba.odyssey.viewholder.BaseFeedViewHolder
import com.alibaba.odyssey.viewholder.FooterFeedViewHolder
import com.alibaba.odyssey.viewholder.HeaderFeedViewHolder
import com.alibaba.odyssey.viewholder.IFragmentDelegate
import com.alibaba.odyssey.viewholder.IPreloadDelegate
import com.alibaba.odyssey.viewmodel.SubFeedViewModel
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.ErrorReporter
import unnamed.EventBus2
import unnamed.FeedColorRes
import unnamed.FeedMonitor
import unnamed.FeedStringRes
import unnamed.Log3
import unnamed.MuteManager
import unnamed.PlayHelper
import unnamed.PlayRateManager
import unnamed.PreloadItem
import unnamed.PreloadManager
import unnamed.ResourceUtils
import unnamed.ThrottleClickListener
import unnamed.ToastUtils
import unnamed.TimeUtils
import unnamed.TrackUtils
import unnamed.ViewCacheManager
import unnamed.FeedVisibleEvent
import unnamed.StartDraggingEvent
import unnamed.StopDraggingEvent
import unnamed.MuteChangedEvent
import unnamed.UpdateSceneEvent

/**
 * View binding is inflated by the base class; the fragment also answers host queries through
 * IFeedFragment.
 */
class SubFeedFragment : BaseBindingFragment<FeedFragmentSubFeedBinding>({ inflater ->
    FeedFragmentSubFeedBinding.inflate(inflater)
}), IFeedFragment {
    // Assigned in setupPagerView, which runs before the data observer, onDestroyView and isEmpty
    // read it; any earlier access throws.
    private lateinit var feedAdapter: FeedAdapter
    // Stays false until the first committed non-empty list has been positioned. Until then,
    // page-selected and idle-scroll callbacks return early, so the pager's own early selection
    // does not select or play a page.
    private var hasInitialPositioned = false
    // Set on touch-down or drag start and cleared when onScrolled fires a load, so a gesture
    // triggers at most one scroll-driven loadMore.
    private var isTouching = false
    // Pairs the drag events so each drag posts one StartDraggingEvent and, once scrolling settles,
    // one StopDraggingEvent.
    private var isDragging = false
    // Bottom system-bar inset from the bottom bar's insets listener; refreshScene reuses it for
    // the pager margin, and it is 0 until insets arrive.
    private var bottomInset = 0
    private var playHelper: PlayHelper? = null
    // Holder of the selected page, or null when that page is not laid out yet.
    private var currentHolder: BaseFeedViewHolder? = null
    // Set while the user pulls past the second-to-last page and cleared when scrolling goes idle.
    private var isPullUp = false
    @get:JvmName("subFeedBinding")
    private val binding: FeedFragmentSubFeedBinding?
        get() = getBinding()
    // These three arguments use !! and throw if absent; newInstance always writes them.
    private val parentPageId by lazy { requireArguments().getString("parentPageId")!! }
    private val pageId by lazy { requireArguments().getString("pageId")!! }
    private val initScene: EnumFeedScene by lazy { EnumFeedScene.valueOf(requireArguments().getString("arg_scene")!!) }
    // The view model comes from a shared registry keyed by source type, so an entry for that key
    // must exist before first access or this throws.
    private val viewModel: SubFeedViewModel by lazy { SubFeedViewModel.subFeeds[arguments?.getString("arg_source_type", "") ?: ""]!! }
    private val initIndex: Int by lazy { arguments?.getInt("arg_init_index", 0) ?: 0 }
    private val needReverse: Boolean by lazy { arguments?.getBoolean("arg_need_reverse", false) ?: false }
    private val showBrowseTime: Boolean by lazy { arguments?.getBoolean("arg_show_browse_time", false) ?: false }
    // Flipped by the pause and resume callbacks below; starts true.
    private var visible = true
    // Starts as LEARN, is replaced by initScene in applyTheme, then by refreshScene from the
    // current item's type.
    private var scene: EnumFeedScene = EnumFeedScene.LEARN
    private val videoPlayerManager = VideoPlayerManager("odyssey_video", "dingtalk_odyssey")
    // Adapter position last selected; -1 means no page has been selected yet.
    private var selectedPosition = -1


    // Order matters: the pager and adapter must exist before the data observer submits lists, and
    // applyTheme sets scene before setupListeners reads it to decide whether the mute button
    // shows.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logMessages("onViewCreated")
        setupPagerView()
        applyTheme()
        setupDataObserver()
        // The loading and empty views are bound inside the view lifecycle scope, so the binding
        // ends with the view; the scene passed is always LEARN.
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.apply {
                RecyclerUtils.bindLoadState(parentPageId, viewModel, EnumFeedScene.LEARN, rlLoading, vEmpty, true)
            }
        }
        setupListeners()
        setupBottomBar()
        // Registered non-recursively, so only fragments directly managed by the parent manager are
        // reported; the callbacks then filter for this fragment.
        parentFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false)
        // Starts the first page fetch; results reach the adapter through setupDataObserver.
        viewModel.loadMore()
    }

    private fun setupPagerView() {
        val fragmentDelegate = object : IFragmentDelegate {
            override fun getFeedHost(): IFeedHost? = super.getFeedHost()

            override fun getChildFragmentManager(): FragmentManager = this@SubFeedFragment.childFragmentManager
        }
        // Preloads up to the five pages after the current one that are videos. With current item 3
        // and 6 items the range is 4..5; with 20 items it is 4..8. Missing cover or resource ids
        // become empty strings.
        val preloadDelegate = object : IPreloadDelegate {
            override fun preload() {
                logMessages("preload")
                binding?.apply {
                    val currentPosition = viewPager2.currentItem
                    (currentPosition + 1..minOf(currentPosition + 5, feedAdapter.itemCount - 1)).mapNotNull { index ->
                        feedAdapter.getFeedItem(index)
                    }.filterIsInstance<VideoFeedItemModel>().map {
                        PreloadItem().apply {
                            coverImg = it.coverImg ?: ""
                            resourceId = it.payload?.contents?.firstOrNull()?.videoContent?.resourceId ?: ""
                        }
                    }.let {
                        // The source list is updated before preloading starts, with the same
                        // items.
                        PreloadManager.updateSource("dingtalk_odyssey", it)
                        PreloadManager.preload(it)
                    }
                }
            }
        }
        // Touch handling on video pages asks for the item in view through getCurrentFeedItem.
        val touchListenerCreator = VideoTouchListenerCreator(activity, object : VideoTouchListenerCreator.IDelegate {
            override fun getCurrentFeedModel(): BaseFeedItemModel? {
                return this@SubFeedFragment.getCurrentFeedItem()
            }
        })
        binding?.apply {
            // A new PlayHelper is shared with the adapter and released in onDestroyView.
            playHelper = PlayHelper()
            feedAdapter = FeedAdapter(
                activity as FragmentActivity, parentPageId, pageId, vSeekbar, videoPlayerManager, playHelper!!,
                fragmentDelegate, preloadDelegate, touchListenerCreator,
            )
            viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            // Rotating the pager and every page by 180 degrees keeps page content upright while
            // the paging direction is inverted.
            if (needReverse) {
                viewPager2.setRotation(180f)
                viewPager2.setPageTransformer { page, position ->
                    rotatePage(page, position)
                }
            }
            viewPager2.adapter = feedAdapter

            // Keeps two pages on each side of the current one laid out, so neighbouring holders
            // usually exist when a page is selected.
            viewPager2.offscreenPageLimit = 2
            // ViewPager2 keeps its pages in a RecyclerView that is its first child; tuning and
            // scroll listening go through it.
            val recyclerView = viewPager2.getChildAt(0) as? RecyclerView
            recyclerView?.apply {
                itemAnimator = null // 禁用默认动画
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER // 禁用边缘效果
                isNestedScrollingEnabled = true
                layoutManager?.isItemPrefetchEnabled = true
                setItemViewCacheSize(4) // 缓存更多视图
                layoutManager.apply {
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            when (newState) {
                                // When a scroll settles: end an open drag with StopDraggingEvent,
                                // clear the pull-up flag and restyle for the page now in view.
                                RecyclerView.SCROLL_STATE_IDLE -> {
                                    val pos = viewPager2.currentItem
                                    logMessages("onPageSelected, selectedPosition: $pos")
                                    if (!hasInitialPositioned) {
                                        logMessages("onPageSelected, hasInitialPositioned is false, selectedPosition: $pos")
                                        return
                                    }
                                    if (isDragging) {
                                        isDragging = false
                                        getCurrentFeedItem()?.itemId?.let {
                                            logMessages("send StopDraggingEvent feedId: $it")
                                            EventBus2.getDefault().post(StopDraggingEvent(it))
                                        }
                                    }
                                    if (isPullUp) {
                                        isPullUp = false
                                    }
                                    refreshScene()
                                }

                                // A drag marks the user as touching, posts StartDraggingEvent only
                                // on the first drag callback, and hides the seek bar while moving.
                                RecyclerView.SCROLL_STATE_DRAGGING -> {
                                    isTouching = true
                                    if (!isDragging) {
                                        isDragging = true
                                        getCurrentFeedItem()?.itemId?.let {
                                            logMessages("send StartDraggingEvent feedId: $it")
                                            EventBus2.getDefault().post(StartDraggingEvent(it))
                                        }
                                    }
                                    vSeekbar.apply {
                                        // 拖动时隐藏进度条
                                        if (visibility == View.VISIBLE) {
                                            visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        }

                        // Pull tips update only after initial positioning. A load fires when the
                        // user is touching and the last visible position is within the last three
                        // items: with 10 items it fires once position 7 or later shows.
                        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                            if (hasInitialPositioned) {
                                RecyclerUtils.updatePullTips(
                                    rv, recyclerView.layoutManager!!, llPullDownTips, tvPullDownTips, iftPullDownTips,
                                    llPullUpTips, tvPullUpTips, iftPullUpTips,
                                )
                            }
                            val lm = recyclerView.layoutManager as LinearLayoutManager
                            val last = lm.findLastVisibleItemPosition()
                            if (isTouching && last >= feedAdapter.itemCount - 3) {
                                isTouching = false
                                logMessages("loadMore by scroll")
                                viewModel.loadMore()
                            }

                        }
                    })
                }
                // A touch-down also sets isTouching, so scrolls that start from a fling can still
                // reach the load check in onScrolled.
                setOnTouchListener(FlingTouchListener(recyclerView, {
                    logMessages("onTouchDown")
                    isTouching = true
                }))
            }
            // Selection logic is skipped until initial positioning so the jump to initIndex is
            // handled by setupDataObserver instead.
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (!hasInitialPositioned) {
                        logMessages("onPageSelected, hasInitialPositioned is false, position: $position")
                        return
                    }
                    logMessages("onPageSelected, position: $position")
                    // The previous holder is told it lost selection only when the position
                    // actually changed.
                    if (selectedPosition != -1) {
                        if (selectedPosition != position) {
                            viewPager2.findHolder(selectedPosition)?.onUnSelected()
                        }
                    }
                    selectedPosition = position
                    currentHolder = viewPager2.findHolder(position)
                    // When the selected page is not laid out yet, onSelected is deferred until its
                    // holder attaches, and dropped if the selection moved on meanwhile or the
                    // holder is not a feed holder.
                    if (currentHolder == null) {
                        logMessages("doAfterFirstAttach")
                        RecyclerUtils.doAfterFirstAttach(viewPager2.getChildAt(0) as RecyclerView, position) { holderAfterFirstAttach ->
                            val feedHolder = holderAfterFirstAttach as? BaseFeedViewHolder
                            if (feedHolder == null) {
                                logMessages("doAfterFirstAttach holderAfterFirstAttach null")
                                FeedMonitor.warn("SubFeedFragment", "doAfterFirstAttach holderAfterFirstAttach null")
                            } else if (position != selectedPosition) {
                                logMessages("doAfterFirstAttach position changed")
                            } else {
                                feedHolder.onSelected()
                            }
                        }
                    }
                    // Header and footer pages are not content: a header bounces to position 1, and
                    // a footer at position n bounces back to n - 1, which fires this callback
                    // again for a content page.
                    if (currentHolder is HeaderFeedViewHolder) {
                        viewPager2.setCurrentItem(1, true)
                    } else if (currentHolder is FooterFeedViewHolder) {
                        viewPager2.setCurrentItem(viewPager2.currentItem - 1, true)
                    } else {
                        // Only content pages are selected, restyle the chrome and reset the play
                        // rate.
                        currentHolder?.onSelected()
                        refreshScene()
                        PlayRateManager.reset()
                    }
                }

                // Flags a pull-up once the user drags more than a tenth of a page past the
                // second-to-last item: with 12 items, position 10 with offset 0.2 sets it.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    if (position == feedAdapter.itemCount - 2 && positionOffset > 0.1f && !isPullUp) {
                        logMessages("change isPullUp to true")
                        isPullUp = true
                    }
                }
            })
        }
    }

    // LEARN is always dark; other scenes follow the system theme. The trailing refreshScene keeps
    // initScene when no current item exists yet.
    private fun applyTheme() {
        scene = initScene
        binding?.apply {
            val isDark = scene == EnumFeedScene.LEARN || ThemeHelper.isDark()
            root.setBackgroundColor(if (isDark) Color.BLACK else ResourceUtils.getColor(context, FeedColorRes.feed_list_bg_light))
            rlLoading.setBackgroundColor(if(isDark) Color.BLACK else ResourceUtils.getColor(context, FeedColorRes.feed_list_bg_light))
            vLoading.setAnimation(if (isDark) "lottie/feed_loading_dark.json" else "lottie/feed_loading_light.json")
            vEmpty.setIsDark(isDark)
        }
        refreshScene()
    }

    private fun setupListeners() {
        binding?.apply {
            // Posted so the margin is set after the view is attached; only RelativeLayout params
            // are changed.
            topContainer.post {
                adjustTopMargin(this)
            }
            iftBack.setOnClickListener(ThrottleClickListener { onCloseClick(it) })
            // The mute button is shown only when the scene at setup, which is initScene, is LEARN;
            // its icon matches the current mute state.
            if (scene == EnumFeedScene.LEARN) {
                iftMute.visibility = View.VISIBLE
                iftMute.setText(if (MuteManager.getInstance().isMuted()) FeedStringRes.ding_icons_VolumeOff_L_outlined else FeedStringRes.ding_icons_VolumeUp_L_outlined)
                iftMute.setOnClickListener(ThrottleClickListener { onMuteClick(this, it) })
            } else {
                iftMute.visibility = View.GONE
            }
        }
    }

    private fun setupBottomBar() {
        binding?.apply {
            vBottomBar.setParentPageId(parentPageId)
            vBottomBar.onShow()
            // Records the bottom system-bar inset, lifts the bottom bar above it, and returns the
            // insets unchanged for other listeners.
            ViewCompat.setOnApplyWindowInsetsListener(rlBottomBar) { view, insets ->
                bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.bottomMargin = bottomInset
                }
                insets
            }
        }
    }

    // The adapter is torn down and detached before the players it uses are released; the lifecycle
    // callback is unregistered before super.
    override fun onDestroyView() {
        logMessages("onDestroyView")
        feedAdapter.onDestroy()
        binding?.viewPager2?.adapter = null
        playHelper?.release()
        videoPlayerManager.release()
        ViewCacheManager.getInstance().clear()
        binding?.vBottomBar?.onHide()
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
        super.onDestroyView()
    }

    // Returns null once the binding is gone; the lookup is delegated to RecyclerUtils with the
    // pager and adapter.
    override fun getCurrentFeedItem(): BaseFeedItemModel? {
        return binding?.run {
            RecyclerUtils.getCurrentPagerFeedModel(viewPager2, feedAdapter).also { logMessages("getCurrentFeedItem, result feedId: ${it?.itemId}") }
        }
    }

    // Each page gets a fixed 180-degree rotation to undo the pager's rotation; the scroll position
    // is not used.
    private fun rotatePage(page: View, position: Float) {
        page.rotation = 180f
    }

    // VIDEO and CAROUSEL items give LEARN and every other type gives WORK; with no current item
    // the previous scene is kept.
    private fun refreshScene() {
        getCurrentFeedItem()?.let {
            scene = when (it.itemType) {
                ItemType.VIDEO, ItemType.CAROUSEL -> EnumFeedScene.LEARN
                else -> EnumFeedScene.WORK
            }
        }
        binding?.apply {
            val isDark = scene == EnumFeedScene.LEARN || ThemeHelper.isDark()
            // Dark scenes get light status-bar icons, light scenes dark ones.
            ImmersionBar.with(this@SubFeedFragment).statusBarDarkFont(!isDark).init()
            if (isDark) {
                tvTimeTip.setTextColor(ResourceUtils.getColor(context, FeedColorRes.feed_level1_base_color_dark))
                iftBack.setTextColor(ResourceUtils.getColor(context, FeedColorRes.feed_level1_base_color_dark))
            } else {
                tvTimeTip.setTextColor(ResourceUtils.getColor(context, FeedColorRes.feed_level1_base_color_light))
                iftBack.setTextColor(ResourceUtils.getColor(context, FeedColorRes.feed_level1_base_color_light))
            }
            // WORK ends the pager at the system inset and hides the mask and seek bar. LEARN adds
            // 64dp above the inset, resets the seek bar, and hides it again for carousels. Each
            // call posts the scene for this page.
            when (scene) {
                EnumFeedScene.WORK -> {
                    vTopMask.visibility = View.GONE
                    viewPager2.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        this.bottomMargin = bottomInset
                    }
                    vSeekbar.visibility = View.GONE
                    EventBus2.getDefault().post(UpdateSceneEvent(parentPageId, pageId, EnumFeedScene.WORK))
                }

                else -> {
                    vTopMask.visibility = View.VISIBLE
                    viewPager2.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        this.bottomMargin = bottomInset + ToastUtils.dp2px(context, 64f)
                    }
                    vSeekbar.setProgress(0)
                    vSeekbar.visibility = View.VISIBLE
                    if (getCurrentFeedItem()?.itemType == ItemType.CAROUSEL) {
                        vSeekbar.visibility = View.GONE
                    }
                    EventBus2.getDefault().post(UpdateSceneEvent(parentPageId, pageId, EnumFeedScene.LEARN))
                }
            }
        }
    }

    // isFirstLoad lives in the coroutine, so it persists across emissions and only the first
    // committed non-empty list positions the pager. Lists with duplicate ids are logged and
    // reported but still submitted.
    private fun setupDataObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            var isFirstLoad = true // 标志变量：标记是否是首次加载
            viewModel.getItemsFlow().collectLatest { dataList ->
                logMessages("data changed, size: ${dataList.size}", ", lastItemId:", dataList.lastOrNull()?.itemId)
                if (BaseFeedItemModelUtil.hasDuplicate(dataList)) {
                    logMessages("hasDuplicate, items:")
                    BaseFeedItemModelUtil.printDuplicate(dataList)
                    ErrorReporter.report("SubFeedFragment hasDuplicate", "-1", "")
                }
                // The commit callback runs once the list is applied, so itemCount already matches
                // dataList here.
                feedAdapter.submitList(dataList) {
                    if (isFirstLoad && dataList.isNotEmpty()) {
                        logMessages("set isFirstLoad to false")
                        isFirstLoad = false // 首次加载结束后，将标志置为false
                        // The start index is used only when it is within the list: initIndex 5
                        // with 3 items falls back to position 0.
                        if (feedAdapter.itemCount > initIndex) {
                            // 数据提交后跳转到指定位置
                            binding?.apply {
                                // The jump is posted after the new items are laid out and is not
                                // animated. The flag is raised after it, so the selection callback
                                // fired by the jump is skipped and the page is selected by hand
                                // below.
                                viewPager2.post {
                                    viewPager2.setCurrentItem(initIndex, false)
                                    hasInitialPositioned = true
                                    logMessages("hasInitialPositioned, position: $initIndex")
                                    // A second post waits for the jump's layout so the holder at
                                    // initIndex exists before onSelected is called on it.
                                    viewPager2.post {
                                        selectedPosition = initIndex
                                        currentHolder =  viewPager2.findHolder(initIndex)
                                        currentHolder?.onSelected()
                                        logMessages("manually select, position=$initIndex")
                                        refreshScene()
                                        // The browse time is stored as a numeric string that is
                                        // parsed to a long and formatted; a missing value leaves
                                        // the tip empty.
                                        if (showBrowseTime) {
                                            binding?.tvTimeTip?.apply {
                                                text = RecyclerUtils.getCurrentFeedModel(initIndex, feedAdapter)?.statistics?.browseTimestamp.let { timeStr ->
                                                    timeStr?.let { TimeUtils.formatTime(timeStr.toLong()) } ?: ""
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // 当feed流不足时，默认select第一个item
                            hasInitialPositioned = true
                            if (feedAdapter.itemCount > 0) {
                                binding?.apply {
                                    viewPager2.post {
                                        selectedPosition = 0
                                        currentHolder =  viewPager2.findHolder(0)
                                        currentHolder?.onSelected()
                                        logMessages("feeds not enough, choose position 0")
                                        refreshScene()
                                        if (showBrowseTime) {
                                            binding?.tvTimeTip?.apply {
                                                text = RecyclerUtils.getCurrentFeedModel(0, feedAdapter)?.statistics?.browseTimestamp.let { timeStr ->
                                                    timeStr?.let { TimeUtils.formatTime(timeStr.toLong()) } ?: ""
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Null when the position is not laid out or its holder is not a BaseFeedViewHolder.
    private fun ViewPager2.findHolder(position: Int): BaseFeedViewHolder? {
        val recyclerView = this.getChildAt(0) as? RecyclerView
        return recyclerView?.findViewHolderForAdapterPosition(position) as? BaseFeedViewHolder
    }

    // Pushes the top bar below the status bar by setting its top margin to the status-bar height.
    private fun adjustTopMargin(binding: FeedFragmentSubFeedBinding) {
        val statusBarHeight = ToastUtils.getStatusBarHeight(requireActivity())
        val params = binding.topContainer.layoutParams
        if (params is RelativeLayout.LayoutParams) {
            params.topMargin = statusBarHeight
        }
    }

    // Closing finishes the host activity; an exception is logged with its stack.
    private fun onCloseClick(it: View) {
        logMessages("topContainer click")
        try {
            activity?.finish()
        } catch (e: Exception) {
            logMessages("finish exception:", CommonUtils.getStackMsg(e))
        }
    }

    // The state is toggled first and read back, so the event, icon and tracking all reflect the
    // new mute state.
    private fun onMuteClick(binding: FeedFragmentSubFeedBinding, it: View) {
        logMessages("click iftMute")
        MuteManager.getInstance().toggleMute()
        EventBus2.getDefault().post(MuteChangedEvent(MuteManager.getInstance().isMuted()))
        if (MuteManager.getInstance().isMuted()) {
            binding.iftMute.setText(FeedStringRes.ding_icons_VolumeOff_L_outlined)
            FeedMonitor.trackEvent("odyssey_subfeed_fragment_click_mute")
            val params: MutableMap<String, String> = LinkedHashMap()
            params["buttonType"] = "mute"
            TrackUtils.commitEvent("ding_one_subfeed_head_button_click", params)
        } else {
            binding.iftMute.setText(FeedStringRes.ding_icons_VolumeUp_L_outlined)
            FeedMonitor.trackEvent("odyssey_subfeed_fragment_click_unmute")
            val params: MutableMap<String, String> = LinkedHashMap()
            params["buttonType"] = "unmute"
            TrackUtils.commitEvent("ding_one_subfeed_head_button_click", params)
        }
    }

    // All messages go to the debug log under this class's tag.
    private fun logMessages(vararg messages: String?) {
        Log3.debug("SubFeedFragment", *messages)
    }

    // Each callback checks that the fragment reported is this one before acting.
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Pause marks the feed hidden and posts that with the page ids.
        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            super.onFragmentPaused(fm, f)
            if (f == this@SubFeedFragment) {
                logMessages("onFragmentPaused")
                visible = false
                EventBus2.getDefault().post(FeedVisibleEvent(parentPageId, pageId, visible))
            }
        }

        // Resume marks the feed visible again and posts it the same way.
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            if (f == this@SubFeedFragment) {
                logMessages("onFragmentResumed")
                visible = true
                EventBus2.getDefault().post(FeedVisibleEvent(parentPageId, pageId, visible))
            }
        }

        // Only logs; no state changes on view creation.
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            if (f == this@SubFeedFragment) {
                logMessages("onFragmentViewCreated")
            }
        }
    }

    companion object {
        /**
         * Writes every argument the lazy properties read; scene is stored by name and parsed back
         * with valueOf.
         */
        fun newInstance(parentPageId: String, pageId: String, scene: EnumFeedScene, sourceType: String, initIndex: Int, needReverse: Boolean, showBrowseTime: Boolean): SubFeedFragment {
            return SubFeedFragment().apply {
                arguments = Bundle().apply {
                    putString("parentPageId", parentPageId)
                    putString("pageId", pageId)
                    putString("arg_scene", scene.name)
                    putString("arg_source_type", sourceType)
                    putInt("arg_init_index", initIndex)
                    putBoolean("arg_need_reverse", needReverse)
                    putBoolean("arg_show_browse_time", showBrowseTime)
                }
            }
        }
    }

    // Reflects the last pause or resume seen by fragmentLifecycleCallbacks; true before the first
    // pause.
    override fun isCurrentVisible(subPageId: String): Boolean {
        return visible
    }

    // Delegates to the view model's current load state.
    override fun getLoadingStat(): EnumRefreshStat {
        return viewModel.getLoadStateValue()
    }

    // Counts every item submitted to the adapter; needs the view to be created so feedAdapter is
    // set.
    override fun isEmpty(): Boolean = feedAdapter.itemCount == 0
}
