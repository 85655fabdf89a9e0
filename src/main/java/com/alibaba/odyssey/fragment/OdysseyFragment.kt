package com.alibaba.odyssey.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.dingtalk.odyssey.base.BaseOdysseyBottomBar
import com.alibaba.android.dingtalk.odyssey.base.BaseOdysseyFragment
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.EfficiencyIslandTaskChangeListener
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandForegroundTask
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.adapter.OdysseyFragmentPagerAdapter
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.RecBehaviorData
import com.alibaba.odyssey.bean.RecBehaviorTypeEnum
import com.alibaba.odyssey.databinding.FeedFragmentOdysseyBinding
import com.alibaba.odyssey.datacenter.FeedDataCenter
import com.alibaba.odyssey.datacenter.IFeedDataChangeObserver
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.enums.EnumRefreshStat
import com.alibaba.odyssey.netstat.HeadNetworkCombineStatusListener
import com.alibaba.odyssey.utils.UploadBehaviorUtils
import com.alibaba.odyssey.view.DebugBottomSheetDialogV2
import com.alibaba.odyssey.view.MoreBottomSheetDialogV2
import kotlin.math.abs
import rx.Subscription
import unnamed.ActivityUtils
import unnamed.ClickTracker
import unnamed.DimenConst
import unnamed.DrawableSource
import unnamed.EventBus2
import unnamed.EfficiencyIslandTaskManager
import unnamed.ErrorReporter
import unnamed.FeedDimenRes
import unnamed.FeedRefreshEvent
import unnamed.FeedRemoveEvent
import unnamed.FeedStringRes
import unnamed.FeedTrackers
import unnamed.MainFeedLoadingEvent
import unnamed.MainHandler3
import unnamed.MuteChangedEvent
import unnamed.MuteManager
import unnamed.NetworkStatusMonitor
import unnamed.OdysseyGrayConfig
import unnamed.OdysseyLogger
import unnamed.OneTracker
import unnamed.PageRouter
import unnamed.PageVisibilityEvent
import unnamed.PanelSource
import unnamed.ResourceUtils
import unnamed.SceneRefreshEvent
import unnamed.SnapHeaderClickEvent
import unnamed.SnapHeaderRefreshEvent
import unnamed.ThrottledAction
import unnamed.ThrottledClickListener
import unnamed.UpdateSceneEvent
import unnamed.ViewPagerHelper
import unnamed.WorkTitleProvider
import unnamed.Log3

class OdysseyFragment : BaseOdysseyFragment(), IFeedFragment, IFeedHost {

    companion object {
        const val TAG = "OdysseyFragment"
    }

    // <editor-fold defaultstate="collapsed" desc="变量定义">

    private var bottomBar: BaseOdysseyBottomBar? = null

    private var bottomContainer: ViewGroup? = null

    private var viewBinding: FeedFragmentOdysseyBinding? = null

    private var pagerAdapter: OdysseyFragmentPagerAdapter? = null

    private var scene = EnumFeedScene.WORK

    private var pageId = "page_id_work"

    private var isScrolling = false

    private var isEfficiencyHeaderShowing = false

    private var learnLoadingStat = EnumRefreshStat.LOADING

    private var workLoadingStat = EnumRefreshStat.LOADING

    private var isShown = false

    private var isPaused = false

    private var sceneUpdateSubscription: Subscription? = null

    private var switchTabSubscription: Subscription? = null

    private var mainFeedLoadingSubscription: Subscription? = null

    private var snapHeaderRefreshSubscription: Subscription? = null

    private var networkStatusListener: HeadNetworkCombineStatusListener? = null

    private var taskChangeListener: EfficiencyIslandTaskChangeListener? = null

    private var feedDataObserver: IFeedDataChangeObserver? = null

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="生命周期">

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        log("onCreateView")
        viewBinding = FeedFragmentOdysseyBinding.inflate(inflater)
        init()
        return binding!!.root
    }

    override fun onPause() {
        super.onPause()
        log("onPause, isShow: $isShown")
        isPaused = true

        if (isShown) {
            // hide
            EventBus2.getDefault().post(PageVisibilityEvent("home_odyssey", pageId, false))
            detachUnreadObserver()
        }
    }

    override fun onResume() {
        super.onResume()
        log("onResume, isShow: $isShown")
        isPaused = false

        if (isShown) {
            // show
            FeedDataCenter.onPageShow()

            EventBus2.getDefault().post(PageVisibilityEvent("home_odyssey", pageId, true))

            if (pageId == "page_id_learn") {
                registerFeedDataObserver()
            } else if (pageId == "page_id_work") {
                EventBus2.getDefault().post(FeedRefreshEvent())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        log("onDestroyView")

        binding?.vEfficiencyHeader?.release()

        sceneUpdateSubscription?.unsubscribe()
        sceneUpdateSubscription = null
        switchTabSubscription?.unsubscribe()
        switchTabSubscription = null
        mainFeedLoadingSubscription?.unsubscribe()
        mainFeedLoadingSubscription = null
        snapHeaderRefreshSubscription?.unsubscribe()
        snapHeaderRefreshSubscription = null
        networkStatusListener?.let {
            NetworkStatusMonitor.getInstance().removeListener(it)
            it.cancelUpdate()
            networkStatusListener = null
        }

        detachUnreadObserver()

        taskChangeListener?.let {
            EfficiencyIslandTaskManager.getInstance().unregisterTaskChangeListener(it)
            taskChangeListener = null
        }

        sceneRefresher.cancel()

        viewBinding = null
    }

    override fun onShow() {
        log("onShow")

        Log3.trace("odyssey_fragment_show")
        val params = mutableMapOf<String, String>()
        params["tab_type"] = if (pageId == "page_id_work") {
            "work"
        } else if (pageId == "page_id_learn") {
            "discovery"
        } else {
            ""
        }
        params["isAuth"] = "1"
        OneTracker.trackEvent("ding_one_tab_show", params)

        isShown = true
        FeedTrackers.onShow()
        FeedDataCenter.onPageShow()

        EventBus2.getDefault().post(PageVisibilityEvent("home_odyssey", pageId, true))
        binding?.mainViewPage2?.isUserInputEnabled = false

        sceneUpdateSubscription?.unsubscribe()
        sceneUpdateSubscription = EventBus2.getDefault().observe(UpdateSceneEvent::class.java)
            .subscribe({
                log("UpdateSceneEvent parentPageId: ${it.parentPageId()}, pageId: ${it.pageId()}, scene: ${it.scene()}")
                if (it.parentPageId() == "home_odyssey") {
                    scene = it.scene()
                    refreshScene()
                }
            }, {
                log("UpdateSceneEvent onError, ${CommonUtils.getStackMsg(it)}")
                Log3.error(TAG, "WebViewThemeUpdatedEvent onError, ${CommonUtils.getStackMsg(it)}")
                ErrorReporter.report("OdysseyFragment WebViewThemeUpdatedEvent onError, ${CommonUtils.getStackMsg(it)}", "-1", "")
            })

        switchTabSubscription?.unsubscribe()
        switchTabSubscription = EventBus2.getDefault().observe(SceneRefreshEvent::class.java)
            .subscribe({
                log("SwitchTabEvent scene: ${it.scene()}")
                switchToTab(it.scene())
            }, {
                log("SwitchTabEvent onError, ${CommonUtils.getStackMsg(it)}")
                Log3.error(TAG, "SwitchTabEvent onError, ${CommonUtils.getStackMsg(it)}")
                ErrorReporter.report("OdysseyFragment SwitchTabEvent onError, ${CommonUtils.getStackMsg(it)}", "-1", "")
            })

        mainFeedLoadingSubscription?.unsubscribe()
        mainFeedLoadingSubscription = EventBus2.getDefault().observe(MainFeedLoadingEvent::class.java)
            .subscribe({
                log("MainFeedUpdateLoadingEvent parentPageId: ${it.parentPageId()}, scene: ${it.scene()}, stat: ${it.stat()}")
                if (it.parentPageId() == "home_odyssey") {
                    if (it.scene() == EnumFeedScene.LEARN) {
                        learnLoadingStat = it.stat()
                    } else {
                        workLoadingStat = it.stat()
                    }

                    refreshScene()
                }
            }, {
                log("MainFeedUpdateLoadingEvent onError, ${CommonUtils.getStackMsg(it)}")
                Log3.error(TAG, "MainFeedUpdateLoadingEvent onError, ${CommonUtils.getStackMsg(it)}")
                ErrorReporter.report("OdysseyFragment MainFeedUpdateLoadingEvent onError, ${CommonUtils.getStackMsg(it)}", "-1", "")
            })

        snapHeaderRefreshSubscription?.unsubscribe()
        snapHeaderRefreshSubscription = EventBus2.getDefault().observe(SnapHeaderRefreshEvent::class.java)
            .subscribe({
                log("RefreshWorkFeedsSnapHeaderEvent")
                refreshScene()
            }, {
                log("RefreshWorkFeedsSnapHeaderEvent onError, ${CommonUtils.getStackMsg(it)}")
                Log3.error(TAG, "RefreshWorkFeedsSnapHeaderEvent onError, ${CommonUtils.getStackMsg(it)}")
                ErrorReporter.report("OdysseyFragment RefreshWorkFeedsSnapHeaderEvent onError, ${CommonUtils.getStackMsg(it)}", "-1", "")
            })

        networkStatusListener = object : HeadNetworkCombineStatusListener() {
            override fun onStatusUpdate() {
                refreshScene()
            }
        }.apply {
            NetworkStatusMonitor.getInstance()
                .addListener(this)
            NetworkStatusMonitor.getInstance()
                .refresh()
        }

        taskChangeListener = object : EfficiencyIslandTaskChangeListener {
            override fun onTaskAdded(task: EfficiencyIslandTask?) {
                refreshScene()
            }

            override fun onTaskDeleted(tasks: List<EfficiencyIslandTask>?) {
                refreshScene()
            }

            override fun onTaskListUpdated(tasks: EfficiencyIslandForegroundTask?) {
                refreshScene()
            }
        }.apply {
            EfficiencyIslandTaskManager.getInstance()
                .registerTaskChangeListener(this)
        }

        if (pageId == "page_id_learn") {
            learnLoadingStat = getCurrentFeedFragment()?.getLoadingStat() ?: EnumRefreshStat.NOT_LOADING
            registerFeedDataObserver()
        } else {
            workLoadingStat = getCurrentFeedFragment()?.getLoadingStat() ?: EnumRefreshStat.NOT_LOADING
            EventBus2.getDefault().post(FeedRefreshEvent())
        }

        refreshScene()
        getCurrentFeedFragment()?.setHoldLoadData(false)
    }

    override fun onHide() {
        log("onHide")

        Log3.trace("odyssey_fragment_hide")

        isShown = false
        EventBus2.getDefault().post(PageVisibilityEvent("home_odyssey", pageId, false))

        sceneUpdateSubscription?.unsubscribe()
        sceneUpdateSubscription = null
        switchTabSubscription?.unsubscribe()
        switchTabSubscription = null
        if (!OdysseyGrayConfig.isMainFeedLoadingTipsErrorFix()) {
            mainFeedLoadingSubscription?.unsubscribe()
            mainFeedLoadingSubscription = null
        }
        snapHeaderRefreshSubscription?.unsubscribe()
        snapHeaderRefreshSubscription = null
        networkStatusListener?.let {
            NetworkStatusMonitor.getInstance()
                .removeListener(it)
            it.cancelUpdate()
            networkStatusListener = null
        }

        detachUnreadObserver()

        taskChangeListener?.let {
            EfficiencyIslandTaskManager.getInstance().unregisterTaskChangeListener(it)
            taskChangeListener = null
        }

        UploadBehaviorUtils.uploadBehavior(
            null,
            null,
            "main_feed",
            null,
            RecBehaviorTypeEnum.BACK_TO_DINGTALK,
            RecBehaviorData()
        )

        OneTracker.track("ding_one_leave_click")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getCurrentFeedFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun attachBottomBar(bottomContainer: ViewGroup, bottomBar: BaseOdysseyBottomBar?) {
        this.bottomContainer = bottomContainer
        this.bottomBar = bottomBar
    }

    override fun onDispatchTouchEvent(ev: MotionEvent?): Boolean {
        log("onDispatchTouchEvent, ev: $ev")

        return getCurrentFeedFragment()?.onDispatchTouchEvent(ev) ?: false
    }

    override fun isCurrentVisible(subPageId: String): Boolean {
        if (!isShown) {
            log("isCurrentVisible isShown=false")
            return false
        }

        if (isPaused) {
            log("isCurrentVisible isPaused=true")
            return false
        }

        if (pageId != subPageId) {
            log("isCurrentVisible currentPageId($pageId) != subPageId($subPageId)")
            return false
        }

        return true
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="工具方法">

    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        log("init")

        pagerAdapter = OdysseyFragmentPagerAdapter(requireActivity(), this)

        binding?.root?.setOnClickListener {
            // 阻断事件
        }

        binding?.llLearn?.setOnClickListener(ThrottledClickListener {
            log("click llLearn")

            binding?.mainViewPage2?.setCurrentItem(0, true)
        })

        binding?.vEfficiencyHeader?.setViewModel(
            HomeHeaderViewModel.newBuilder()
                .apply {
                    setShown(false)
                    setEnabled(false)
                    setRefreshing(true)
                    setSubtitle(binding?.root?.context?.getString(FeedStringRes.dt_odyssey_dingtalk_one) ?: "")
                    setExpanded(false)
                    setBannerVisible(false)
                    setReady(false)
                }
                .build()
        )

        binding?.vWorkFeedsSnapHeader?.setOnClickListener(ThrottledClickListener {
            log("click vWorkFeedsSnapHeader")
            Log3.trace("odyssey_fragment_click_snap_header")
            val params = mutableMapOf<String, String>()
            params["buttonType"] = "snap_header"
            OneTracker.trackEvent("ding_one_head_button_click", params)

            ClickTracker.trackClick(it)

            binding?.vWorkFeedsSnapHeader?.visibility = View.GONE
            EventBus2.getDefault().post(SnapHeaderClickEvent())
        })

        binding?.iftMore?.setOnClickListener(ThrottledClickListener {
            log("click iftMore")
            Log3.trace("odyssey_fragment_click_more")
            val params = mutableMapOf<String, String>()
            params["buttonType"] = "mine"
            OneTracker.trackEvent("ding_one_head_button_click", params)

            val dialog = MoreBottomSheetDialogV2(
                activity ?: return@ThrottledClickListener,
                PanelSource.FeedMorePanel
            )

            dialog.setScene(EnumFeedScene.LEARN)
            dialog.setFeedItemModel(getCurrentFeedItem())
            dialog.show()
        })

        binding?.iftCalendar?.setOnClickListener(ThrottledClickListener {
            log("click iftCalendar")
            Log3.trace("odyssey_fragment_click_calendar")
            OneTracker.track("ding_one_click_yaowen")
            val params = mutableMapOf<String, String>()
            params["buttonType"] = "today"
            OneTracker.trackEvent("ding_one_head_button_click", params)

            LightAppRuntimeReverseInterface.getInterfaceImpl()
                .navToCommonWebView(
                    binding?.root?.context,
                    Bundle().apply {
                        putString(
                            "url",
                            "https://clips.app.example/native-clips/yaowen_v0.html?target=panel&navTranslucent=true&dd_mini_app_id=MINI_APP_ID_PLACEHOLDER&corpId=\$CORPID\$"
                        )
                    }
                )
        })

        binding?.iftSearch?.setOnClickListener(ThrottledClickListener {
            log("click iftSearch")
            Log3.trace("odyssey_fragment_click_search")
            val params = mutableMapOf<String, String>()
            params["buttonType"] = "search"
            OneTracker.trackEvent("ding_one_head_button_click", params)

            PageRouter.from(activity).to("https://qr.app.example/search/search_global_new.html")
        })

        binding?.iftMute?.setText(
            if (MuteManager.getInstance().isMute()) {
                FeedStringRes.ding_icons_VolumeOff_L_outlined
            } else {
                FeedStringRes.ding_icons_VolumeUp_L_outlined
            }
        )
        binding?.iftMute?.setOnClickListener(ThrottledClickListener {
            log("click iftMute")
            MuteManager.getInstance()
                .toggle()
            EventBus2.getDefault().post(MuteChangedEvent(MuteManager.getInstance().isMute()))

            if (MuteManager.getInstance().isMute()) {
                binding?.iftMute?.setText(FeedStringRes.ding_icons_VolumeOff_L_outlined)
                Log3.trace("odyssey_fragment_click_mute")
                val params = mutableMapOf<String, String>()
                params["buttonType"] = "mute"
                OneTracker.trackEvent("ding_one_head_button_click", params)
            } else {
                binding?.iftMute?.setText(FeedStringRes.ding_icons_VolumeUp_L_outlined)
                Log3.trace("odyssey_fragment_click_unmute")
                val params = mutableMapOf<String, String>()
                params["buttonType"] = "unmute"
                OneTracker.trackEvent("ding_one_head_button_click", params)
            }
        })

        if (OdysseyGrayConfig.isShowDebugToolEnable()) {
            binding?.iftDebug?.visibility = View.VISIBLE
            binding?.iftDebug?.setOnClickListener(ThrottledClickListener {
                log("click iftDebug")
                val dialog = DebugBottomSheetDialogV2(
                    activity ?: return@ThrottledClickListener,
                    PanelSource.FeedMorePanel
                )

                dialog.setScene(scene)
                dialog.feedItemModel = getCurrentFeedItem()
                dialog.show()
            })
        }

        refreshScene()

        binding?.mainViewPage2?.apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            adapter = pagerAdapter
            overScrollMode = View.OVER_SCROLL_NEVER
            setCurrentItem(0, false)
            offscreenPageLimit = 1
            setPageTransformer { page, position ->
                if (position >= -1 && position <= 1) {
                    page.alpha = (1 - abs(position))
                } else {
                    page.alpha = 0f
                }
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                private val accelerateInterpolator = AccelerateInterpolator()

                private val decelerateInterpolator = DecelerateInterpolator()

                private var pageSelected = false

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)

                    when (state) {
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            isScrolling = false
                            refreshScene()
                            onRealPageSelect(initialUserScroll = true)
                        }
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                        }
                        ViewPager2.SCROLL_STATE_SETTLING -> {
                        }
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                    if (!pageSelected || position != 0) {
                        return
                    }

                    if (!isScrolling) {
                        log("onPageScrolled, change isScrolling to true")
                        isScrolling = true
                    }

                    if (binding?.rlLeftContainer?.visibility != View.VISIBLE) {
                        log("onPageScrolled, change visibility of llLeftContainer to visible")
                        binding?.rlLeftContainer?.visibility = View.VISIBLE
                    }

                    if (binding?.vEfficiencyHeader?.visibility != View.GONE) {
                        log("onPageScrolled, change visibility of vEfficiencyHeader to gone")
                        binding?.vEfficiencyHeader?.visibility = View.GONE
                    }

                    if (binding?.vWorkFeedsSnapHeader?.visibility != View.GONE) {
                        log("onPageScrolled, change visibility of vGroupHeader to gone")
                        binding?.vWorkFeedsSnapHeader?.visibility = View.GONE
                    }

                    isEfficiencyHeaderShowing = false

                    if (binding?.llLearn?.visibility != View.VISIBLE) {
                        log("onPageScrolled, change visibility of llLearn to visible")
                        binding?.llLearn?.visibility = View.VISIBLE
                    }

                    if (binding?.llWork?.visibility != View.VISIBLE) {
                        log("onPageScrolled, change visibility of llWork to visible")
                        binding?.llWork?.visibility = View.VISIBLE
                    }

                    if (binding?.iftMore?.visibility != View.VISIBLE) {
                        log("onPageScrolled, change visibility of iftMore to visible")
                        binding?.iftMore?.visibility = View.VISIBLE
                    }

                    if (binding?.iftCalendar?.visibility != View.VISIBLE) {
                        log("onPageScrolled, change visibility of iftCalendar to visible")
                        binding?.iftCalendar?.visibility = View.VISIBLE
                    }

                    if (binding?.iftSearch?.visibility != View.VISIBLE) {
                        log("onPageScrolled, change visibility of iftSearch to visible")
                        binding?.iftSearch?.visibility = View.VISIBLE
                    }

                    if (OdysseyGrayConfig.isMuteEnable() && binding?.iftMute?.visibility != View.VISIBLE) {
                        log("onPageScrolled, change visibility of iftMute to visible")
                        binding?.iftMute?.visibility = View.VISIBLE
                    }

                    binding?.llLearn?.alpha = decelerateInterpolator.getInterpolation(positionOffset)
                    binding?.iftMore?.alpha = positionOffset
                    binding?.iftMute?.alpha = positionOffset

                    binding?.llWork?.alpha = 1 - accelerateInterpolator.getInterpolation(positionOffset)
                    binding?.iftCalendar?.alpha = 1 - positionOffset
                    binding?.iftSearch?.alpha = 1 - positionOffset
                }

                override fun onPageSelected(position: Int) {
                    log("onPageSelected, position: $position")

                    pageSelected = true

                    when (position) {
                        0 -> {
                            pageId = "page_id_work"
                            scene = EnumFeedScene.WORK
                        }
                        1 -> {
                            pageId = "page_id_learn"
                            scene = EnumFeedScene.LEARN
                        }
                        else -> {
                        }
                    }
                }
            })

            ViewPagerHelper.adjustTouchSlop(this, ActivityUtils.dp2px(context, 50f))

            post {
                pageId = "page_id_work"
                onRealPageSelect(false)
            }
        }
    }

    private fun refreshScene() {
        log("refreshScene")

        sceneRefresher.trigger()
    }

    private val sceneRefresher = ThrottledAction(1000L) {
        if (!ActivityUtils.isActivityValid(activity)) {
            return@ThrottledAction
        }

        doRefreshScene()
    }

    private fun doRefreshScene() {
        log("doRefreshScene, scene: $scene")

        // 刷新当前的主题
        binding?.lottieLearnLoading?.setAnimation("lottie/feed_footer_loading_dark.json")
        binding?.lottieWorkLoading?.setAnimation(if (ThemeHelper.isDarkMode()) "lottie/feed_footer_loading_dark.json" else "lottie/feed_footer_loading_light.json")

        // 刷新网络态、刷新态（1：未连接，2：连接中）
        if (NetworkStatusMonitor.getInstance()
            .getStatus() == 1
        ) {
            binding?.tvLearn?.setText(FeedStringRes.dt_odyssey_feed_not_connected_tips)
            binding?.lottieLearnLoading?.visibility = View.GONE
        } else if (NetworkStatusMonitor.getInstance()
            .getStatus() == 2
        ) {
            binding?.tvLearn?.setText(FeedStringRes.dt_odyssey_feed_connecting_tips)
            binding?.lottieLearnLoading?.visibility = View.GONE
        } else { // 有网络
            if (learnLoadingStat == EnumRefreshStat.LOADING) {
                binding?.tvLearn?.setText(FeedStringRes.dt_odyssey_feed_loading_tips)
                binding?.lottieLearnLoading?.visibility = View.VISIBLE
            } else {
                binding?.tvLearn?.setText(FeedStringRes.dt_odyssey_dingtalk_one)
                binding?.lottieLearnLoading?.visibility = View.GONE
            }
        }

        if (NetworkStatusMonitor.getInstance()
            .getStatus() == 1
        ) {
            binding?.tvWork?.setText(FeedStringRes.dt_odyssey_feed_not_connected_tips)
            binding?.lottieWorkLoading?.visibility = View.GONE
        } else if (NetworkStatusMonitor.getInstance()
            .getStatus() == 2
        ) {
            binding?.tvWork?.setText(FeedStringRes.dt_odyssey_feed_connecting_tips)
            binding?.lottieWorkLoading?.visibility = View.GONE
        } else { // 有网络
            if (workLoadingStat == EnumRefreshStat.LOADING) {
                binding?.tvWork?.setText(FeedStringRes.dt_odyssey_feed_ai_sorting_tips)
                binding?.lottieWorkLoading?.visibility = View.VISIBLE
            } else {
                binding?.tvWork?.setText(FeedStringRes.dt_odyssey_dingtalk_one)
                binding?.lottieWorkLoading?.visibility = View.GONE
            }
        }

        when (scene) {
            EnumFeedScene.LEARN -> {
                if (EfficiencyIslandTaskManager.getInstance()
                    .foregroundTask != null
                ) {
                    binding?.vEfficiencyHeader?.viewModel?.setPinned(true)
                    binding?.iftLearnBack?.visibility = View.GONE
                    showEfficiencyHeader()
                } else {
                    binding?.iftLearnBack?.visibility = View.VISIBLE
                    hideEfficiencyHeader()
                }

                binding?.vWorkFeedsSnapHeader?.visibility = View.GONE

                binding?.llLearn?.visibility = View.VISIBLE
                binding?.llWork?.visibility = View.GONE

                binding?.iftMore?.visibility = View.VISIBLE
                binding?.iftCalendar?.visibility = View.GONE
                binding?.iftSearch?.visibility = View.GONE

                binding?.iftMute?.visibility = if (OdysseyGrayConfig.isMuteEnable()) View.VISIBLE else View.GONE

                if (OdysseyGrayConfig.isShowDebugToolEnable()) {
                    binding?.iftDebug?.setTextColor(Color.WHITE)
                }
            }
            EnumFeedScene.WORK -> {
                if (EfficiencyIslandTaskManager.getInstance()
                    .foregroundTask != null
                ) {
                    binding?.vEfficiencyHeader?.viewModel?.setPinned(false)
                    binding?.vWorkFeedsSnapHeader?.visibility =
                        View.GONE
                    showEfficiencyHeader()
                } else {
                    val firstFragment = getCurrentFeedFragment()
                    val workFeedsSnaoHeaderItems =
                        firstFragment?.getWorkFeedsSnapHeaderData()
                    val workFeedsSnapHeaderSelectUuid =
                        firstFragment?.getWorkFeedsSnapHeaderSelectUuid()

                    val workFeedsSnaoHeaderItemsEmpty =
                        workFeedsSnaoHeaderItems == null || workFeedsSnaoHeaderItems.isEmpty()
                    if (workFeedsSnaoHeaderItemsEmpty) {
                        binding?.vWorkFeedsSnapHeader?.visibility = View.GONE
                    } else {
                        binding?.vWorkFeedsSnapHeader?.visibility =
                            View.VISIBLE

                        binding?.vWorkFeedsSnapHeader?.setItems(
                            workFeedsSnaoHeaderItems,
                            workFeedsSnapHeaderSelectUuid
                        )
                    }

                    hideEfficiencyHeader()
                }

                binding?.llLearn?.visibility = View.GONE
                binding?.llWork?.visibility = View.VISIBLE

                binding?.iftMore?.visibility = View.GONE
                binding?.iftCalendar?.visibility = View.VISIBLE
                binding?.iftCalendar?.setText(WorkTitleProvider.getTitle())
                binding?.iftSearch?.visibility = View.VISIBLE

                binding?.iftMute?.visibility = View.GONE

                if (OdysseyGrayConfig.isShowDebugToolEnable()) {
                    binding?.iftDebug?.setTextColor(ResourceUtils.getColor(context, FeedDimenRes.ui_common_action_icon_color))
                }
            }
            else -> {
            }
        }
    }

    private fun onRealPageSelect(initialUserScroll: Boolean) {
        log("onRealPageSelect, currentPageId: $pageId")

        if (isShown) {
            getCurrentFeedFragment()?.setHoldLoadData(false)
        }

        if (pageId == "page_id_learn") {
            if (initialUserScroll) {
                Log3.trace("odyssey_fragment_select_learn")
                OneTracker.track("ding_one_slide_to_discovery")
            }

            // learn visible, work hidden
            EventBus2.getDefault().post(
                PageVisibilityEvent(
                    "home_odyssey",
                    "page_id_learn",
                    true
                )
            )
            EventBus2.getDefault().post(
                PageVisibilityEvent(
                    "home_odyssey",
                    "page_id_work",
                    false
                )
            )

            // update scene
            EventBus2.getDefault().post(
                UpdateSceneEvent(
                    "home_odyssey",
                    pageId,
                    scene
                )
            )

            // 监听数据变化
            registerFeedDataObserver()
        } else if (pageId == "page_id_work") {
            if (initialUserScroll) {
                Log3.trace("odyssey_fragment_select_work")
                OneTracker.track("ding_one_slide_to_work")
            }

            // learn hidden, work visible
            EventBus2.getDefault().post(
                PageVisibilityEvent(
                    "home_odyssey",
                    "page_id_learn",
                    false
                )
            )
            EventBus2.getDefault().post(
                PageVisibilityEvent(
                    "home_odyssey",
                    "page_id_work",
                    true
                )
            )

            // update scene
            EventBus2.getDefault().post(
                UpdateSceneEvent(
                    "home_odyssey",
                    pageId,
                    scene
                )
            )

            detachUnreadObserver()
        }
    }

    private fun switchToTab(scene: EnumFeedScene) {
        val targetIndex = when (scene) {
            EnumFeedScene.WORK -> 0
            EnumFeedScene.LEARN -> 1
        }

        log("switchToTab scene: $scene, targetIndex: $targetIndex")

        if (scene == EnumFeedScene.WORK) {
            EfficiencyIslandTaskManager.getInstance().removeTask("unread_work_task")
        }

        binding?.mainViewPage2?.setCurrentItem(targetIndex, true)
    }

    private fun getCurrentFeedFragment() = pagerAdapter?.getFragment(
        when (pageId) {
            "page_id_work" -> 0
            "page_id_learn" -> 1
            else -> 0
        }
    )

    private fun showEfficiencyHeader() {
        log("showEfficiencyHeader, isEfficiencyHeaderShowing: $isEfficiencyHeaderShowing")

        isEfficiencyHeaderShowing = true

        binding?.rlLeftContainer?.visibility = View.GONE
        binding?.vEfficiencyHeader?.visibility = View.VISIBLE
    }

    private fun hideEfficiencyHeader() {
        log("hideEfficiencyHeader, isEfficiencyHeaderShowing: $isEfficiencyHeaderShowing")

        isEfficiencyHeaderShowing = false

        binding?.rlLeftContainer?.visibility = View.VISIBLE
        binding?.vEfficiencyHeader?.visibility = View.GONE
    }

    private fun registerFeedDataObserver() {
        feedDataObserver?.let { FeedDataCenter.unregisterObserver(it) }
        feedDataObserver =
            object : IFeedDataChangeObserver {
                override fun onUnreadCountChange(
                    scene: EnumFeedScene?,
                    unreadCount: Int
                ) {
                    log("onUnreadCountChange, scene: $scene unreadCount: $unreadCount")

                    if (pageId != "page_id_learn") {
                        return
                    }

                    EfficiencyIslandTaskManager.getInstance()
                        .removeTask("unread_work_task")

                    if (unreadCount > 0) {
                        EfficiencyIslandTaskManager.getInstance()
                            .postTask(
                                EfficiencyIslandTask.newBuilder()
                                    .apply {
                                        setBizId("unread_work_task")
                                        context?.let {
                                            setBizDrawable(
                                                DrawableSource(
                                                    it.getString(FeedStringRes.ding_icons_DoubleLeftArrow_L_outlined),
                                                    Color.parseColor("#99919295")
                                                ).apply {
                                                    setWidth(
                                                        ResourceUtils.getDimensionPixelSize(
                                                            it,
                                                            DimenConst.dp16
                                                        )
                                                    )
                                                    setHeight(
                                                        ResourceUtils.getDimensionPixelSize(
                                                            it,
                                                            DimenConst.dp16
                                                        )
                                                    )
                                                    setPadding(
                                                        ResourceUtils.getDimensionPixelSize(
                                                            it,
                                                            DimenConst.dp5
                                                        )
                                                    )
                                                }
                                            )
                                            setContent(
                                                buildUnreadCountText(
                                                    it,
                                                    unreadCount
                                                )
                                            )
                                        }
                                        setCategory(EfficiencyIslandCategory.ONE)
                                        setActionListener {
                                            binding?.mainViewPage2?.setCurrentItem(0, true)
                                            FeedDataCenter.getFirstFeedItem()?.let { feedItemModel ->
                                                MainHandler3.get().postDelayed({
                                                    if (ActivityUtils.isContextValid(context)) {
                                                        EventBus2.getDefault().post(FeedRemoveEvent(feedItemModel.uuid))
                                                    }
                                                }, 500L)
                                            }
                                        }
                                    }
                                    .build()
                            )
                    }
                }

                override fun onFeedListChanged(scene: EnumFeedScene?) {
                }
            }.apply {
                FeedDataCenter.registerObserver(this)
            }
    }

    private fun detachUnreadObserver() {
        EfficiencyIslandTaskManager.getInstance().removeTask("unread_work_task")

        feedDataObserver?.let {
            FeedDataCenter.unregisterObserver(it)
            feedDataObserver = null
        }
    }

    private fun buildUnreadCountText(context: Context, unreadCount: Int): SpannableString {
        val text = String.format(
            context.getString(FeedStringRes.dt_odyssey_island_unread_count_AT),
            unreadCount.toString()
        )

        val startIndex = text.indexOf(unreadCount.toString())
        val endIndex = startIndex + unreadCount.toString().length

        val spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#3E91E4")),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    private fun isDarkTheme() = scene == EnumFeedScene.LEARN || ThemeHelper.isDarkMode()

    private fun log(vararg msgList: String) = OdysseyLogger.log(TAG, *msgList)

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="IFeedFragment 实现">

    private val binding: FeedFragmentOdysseyBinding?
        get() = viewBinding

    override fun getBottomContainer(): ViewGroup? = bottomContainer

    override fun getBottomBar(): BaseOdysseyBottomBar? = bottomBar

    override fun getCurrentFeedItem(): BaseFeedItemModel? = getCurrentFeedFragment()?.getCurrentFeedItem()

    override fun getLoadingStat(): EnumRefreshStat {
        return getCurrentFeedFragment()?.getLoadingStat() ?: EnumRefreshStat.NOT_LOADING
    }

    override fun isEmpty(): Boolean {
        return getCurrentFeedFragment()?.isEmpty() ?: true
    }

    override fun getThemeMode(): String {
        return if (isDarkTheme()) {
            "dark"
        } else {
            "light"
        }
    }

    // </editor-fold>
}
