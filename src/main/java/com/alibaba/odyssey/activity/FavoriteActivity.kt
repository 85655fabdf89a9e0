/*
 * Shows a two-tab grid screen where the recommend tab is fed by RecommendViewModel and the collect
 * tab by CollectViewModel, and both tabs share one FavoriteGridAdapter. onCreate wires the click
 * handlers, the RecyclerView and four coroutines that follow each view model's load state and item
 * flow, then opens the tab named by the "default_tab" extra. currentTab is the shared state that
 * decides which flow's emissions reach the adapter, which view model the scroll listener asks for
 * more items, and which path and source type an item click uses. Tapping an item copies the
 * current list into a StaticFeedViewModel registered in SubFeedViewModel.subFeeds and opens
 * SubFeedActivity at that item; onDestroy removes both registrations.
 */
package com.alibaba.odyssey.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.odyssey.adapter.FavoriteGridAdapter
import com.alibaba.odyssey.base.BaseAdapter
import com.alibaba.odyssey.base.BaseBindingActivity
import com.alibaba.odyssey.bean.FavoriteItemModel
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.databinding.FeedActivityFavoriteBinding
import com.alibaba.odyssey.enums.EnumCategoryPath
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.utils.RecyclerUtils
import com.alibaba.odyssey.viewmodel.CollectViewModel
import com.alibaba.odyssey.viewmodel.RecommendViewModel
import com.alibaba.odyssey.viewmodel.StaticFeedViewModel
import com.alibaba.odyssey.viewmodel.SubFeedViewModel
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.FeedAnimRes
import unnamed.FeedDimenRes
import unnamed.FeedStringRes
import unnamed.Logger8
import unnamed.ResourceUtils
import unnamed.ToastUtils
import unnamed.ViewIds

class FavoriteActivity : BaseBindingActivity<FeedActivityFavoriteBinding>({ FeedActivityFavoriteBinding.inflate(it) }) {
    // The binding is nullable, and every use below goes through a safe call, so each step silently
    // does nothing when getBinding returns null.
    @get:JvmName("favoriteActivityBinding")
    private val binding: FeedActivityFavoriteBinding?
        get() = getBinding()

    // A new id is made for each activity instance and is passed to both bindLoadState calls.
    private val sessionId = UUID.randomUUID().toString()
    // Both view models are built directly as fields, so each activity instance gets fresh ones and
    // loses their data when it is recreated.
    private val recommendViewModel = RecommendViewModel()
    private val collectViewModel = CollectViewModel()
    private var adapter: FavoriteGridAdapter? = null

    // 当前Tab类型，初始化为推荐tab
    private var currentTab = TabType.RECOMMEND

    // value is the int carried in the "default_tab" extra; onCreate maps only 1 to COLLECT and any
    // other number to RECOMMEND.
    enum class TabType(val value: Int) {
        RECOMMEND(0),
        COLLECT(1)
    }

    companion object {
        fun start(activity: Activity, defaultTab: Int = TabType.RECOMMEND.value) {
            val intent = Intent(activity, FavoriteActivity::class.java)
            intent.putExtra("default_tab", defaultTab)
            activity.startActivity(intent)
            // Called right after startActivity so the slide-up and dim animations apply to this
            // launch.
            activity.overridePendingTransition(
                FeedAnimRes.feed_activity_translate_up_in,
                FeedAnimRes.feed_activity_dim_out
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log("FavoriteActivity onCreate")
        setupImmersiveStatusBar()
        setupEvents()
        setupObservers()
        // setupEvents must run before switchTab, because switchTab pushes the selected tab's
        // current items into the adapter that setupRecyclerView creates. Example: extra 1 opens
        // COLLECT, while 5 or a missing extra opens RECOMMEND.
        val defaultTab = intent.getIntExtra("default_tab", TabType.RECOMMEND.value)
        switchTab(if (defaultTab == TabType.COLLECT.value) TabType.COLLECT else TabType.RECOMMEND)
    }

    override fun onDestroy() {
        super.onDestroy()
        log("FavoriteActivity onDestroy")
        // Drops the StaticFeedViewModels that handleItemClick registered under these two keys, so
        // the shared map does not keep this screen's lists after it closes.
        SubFeedViewModel.subFeeds.remove("sub_feed_source_type_recommend")
        SubFeedViewModel.subFeeds.remove("sub_feed_source_type_favorite")
        adapter?.setList(emptyList())
        adapter = null
    }

    override fun init() {

    }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun setupImmersiveStatusBar() {
        // The status bar is transparent and content is not fitted to system windows, so the root
        // is padded by the status bar height to keep views below it; the status bar font is dark
        // only outside dark mode.
        com.gyf.immersionbar.ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).keyboardEnable(true).transparentNavigationBar().statusBarDarkFont(!ThemeHelper.isDarkMode()).init()
        val statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        binding?.root?.setPadding(0, statusBarHeight, 0, 0)
    }

    private fun setupEvents() {
        binding?.apply {
            iftBack.setOnClickListener { onBackClick(it) }
            cvSearch.setOnClickListener { onSearchClick(it) }
        }
        setupRecyclerView()
        setupTabClickListeners()
    }

    private fun setupTabClickListeners() {
        binding?.tvTabRecommend?.setOnClickListener { onRecommendTabClick(it) }
        binding?.tvTabFavorite?.setOnClickListener { onCollectTabClick(it) }
    }

    fun onRecommendTabClick(view: View) {
        log("click tvTabRecommend, currentTab: $currentTab")
        // Tapping the tab that is already selected does nothing, so it does not trigger another
        // refresh.
        if (currentTab != TabType.RECOMMEND) switchTab(TabType.RECOMMEND)
    }
    fun onCollectTabClick(view: View) {
        log("click tvTabFavorite, currentTab: $currentTab")
        if (currentTab != TabType.COLLECT) switchTab(TabType.COLLECT)
    }
    fun onBackClick(view: View) {
        log("click iftBack")
        finish()
    }
    fun onSearchClick(view: View) {
        log("click cvSearch")
        ToastUtils.showToast("当前功能研发中，敬请期待")
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            binding?.let {
                val loadingLayout = it.rlLoading
                val emptyView = it.vEmpty
                val emptyViewHint = ResourceUtils.getString(it.root.context, FeedStringRes.dt_odyssey_empty_recomment_title)
                // The recommend and collect load states drive the same rlLoading and vEmpty views;
                // only the empty-view hint text differs between the two bindings.
                RecyclerUtils.bindLoadState(sessionId, recommendViewModel, EnumFeedScene.WORK, loadingLayout, emptyView, true, false, false, customTitleText=emptyViewHint)
            }
        }
        
        lifecycleScope.launch {
            // Both tabs share the same adapter; only the selected tab's emission replaces the list.
            recommendViewModel.getItemsFlow().collectLatest {
                log("recommend data changed, size: ${it.size}")
                if (currentTab == TabType.RECOMMEND) adapter?.setList(it)
            }
        }
        
        lifecycleScope.launch {
            binding?.let {
                val loadingLayout = it.rlLoading
                val emptyView = it.vEmpty
                val emptyViewHint = ResourceUtils.getString(it.root.context, FeedStringRes.dt_odyssey_empty_collect_title)
                RecyclerUtils.bindLoadState(sessionId, collectViewModel, EnumFeedScene.WORK, loadingLayout, emptyView, true, false, false, customTitleText=emptyViewHint)
            }
        }
        
        lifecycleScope.launch {
            collectViewModel.getItemsFlow().collectLatest {
                log("collect data changed, size: ${it.size}")
                // collectLatest drops any unfinished block when a new list arrives; a list for the
                // hidden tab is ignored here and is read later from the flow's value by switchTab.
                if (currentTab == TabType.COLLECT) adapter?.setList(it)
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.rvContent?.let { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(this, 2)
            // The only place the adapter is created; switchTab, the collectors and onDestroy all
            // reach it through safe calls.
            adapter = FavoriteGridAdapter()
            recyclerView.adapter = adapter
            recyclerView.setHasFixedSize(true)
            // With no item animator, replacing the whole list through setList shows no change
            // animations.
            recyclerView.itemAnimator = null
            // A 24dp bottom padding with clipToPadding off lets the last row scroll up clear of
            // the screen edge.
            recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, ToastUtils.dp2px(this, 24f))
            recyclerView.clipToPadding = false

            adapter?.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
                override fun <E : Any?> onItemClick(e: E) {
                    // The listener is generic, so any click payload other than a FavoriteItemModel
                    // is ignored.
                    if (e is FavoriteItemModel) {
                        log("click item: ${e.id}")
                        handleItemClick(e)
                    }
                }
            })

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // 用户拖动过列表后才触发加载更多
                private var isDragged = false
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only a user drag arms loading; the flag is cleared after each trigger, so
                    // one drag can request at most one loadMore, and a list refresh or
                    // programmatic scroll never does.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) isDragged = true
                }
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls can request more items.
                    if (dy > 0) {
                        val layoutManager = recyclerView.layoutManager as? GridLayoutManager
                        layoutManager?.let { lm ->
                            val totalItemCount = lm.itemCount
                            val lastVisibleItem = lm.findLastVisibleItemPosition()
                            // Example: with 20 items and the last visible position 17, 17 >= 17
                            // triggers a load. With an empty list, findLastVisibleItemPosition
                            // returns -1 and -1 >= -3 would pass, so totalItemCount > 0 is needed.
                            if (isDragged && lastVisibleItem >= totalItemCount - 3 && totalItemCount > 0) {
                                isDragged = false
                                when (currentTab) {
                                    TabType.RECOMMEND -> {
                                        log("loadMoreRecommendData by scroll")
                                        recommendViewModel.loadMore()
                                    }
                                    TabType.COLLECT -> {
                                        log("loadMoreCollectData by scroll")
                                        collectViewModel.loadMore()
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    private fun switchTab(tab: TabType) {
        log("switchTab called: currentTab=$currentTab, targetTab=$tab")
        // currentTab is set first so that from here on the collectors accept only the new tab's
        // emissions.
        currentTab = tab
        when (tab) {
            TabType.RECOMMEND -> {
                binding?.tvTitle?.setText(FeedStringRes.dt_odyssey_my_recommend)
                binding?.tvTabRecommend?.let { textView ->
                    textView.setTextColor(ResourceUtils.getColor(this, FeedDimenRes.ui_common_level1_base_color))
                    // Both tabs keep the same size; the selected one is shown by the stronger
                    // color and the weight set in setSelectedTabStyle.
                    textView.textSize = 16f
                    setSelectedTabStyle(textView)
                }
                binding?.tvTabFavorite?.let { textView ->
                    textView.setTextColor(ResourceUtils.getColor(this, FeedDimenRes.ui_common_level2_base_color))
                    textView.textSize = 16f
                    setUnselectedTabStyle(textView)
                }
                animateTabIndicator(binding?.tvTabRecommend)
                // The list already held by the flow is shown at once, then refresh reloads it, and
                // the new list reaches the adapter through the recommend collector because
                // currentTab now matches.
                adapter?.setList(recommendViewModel.getItemsFlow().value)
                recommendViewModel.refresh()
            }
            TabType.COLLECT -> {
                binding?.tvTitle?.setText(FeedStringRes.dt_odyssey_my_collection)
                binding?.tvTabRecommend?.let { textView ->
                    textView.setTextColor(ResourceUtils.getColor(this, FeedDimenRes.ui_common_level2_base_color))
                    textView.textSize = 16f
                    setUnselectedTabStyle(textView)
                }
                binding?.tvTabFavorite?.let { textView ->
                    textView.setTextColor(ResourceUtils.getColor(this, FeedDimenRes.ui_common_level1_base_color))
                    textView.textSize = 16f
                    setSelectedTabStyle(textView)
                }
                animateTabIndicator(binding?.tvTabFavorite)
                // Same pattern as the recommend branch: show the held collect list first, then
                // reload it through refresh.
                adapter?.setList(collectViewModel.getItemsFlow().value)
                collectViewModel.refresh()
            }
        }
    }

    private fun animateTabIndicator(tabView: android.widget.TextView?) {
        // A null tab view leaves the indicator where it is.
        tabView ?: return
        // The indicator can only be moved when its parent is a ConstraintLayout; otherwise the
        // method returns without change.
        val container = binding?.tabIndicator?.parent as? androidx.constraintlayout.widget.ConstraintLayout ?: return
        val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
        constraintSet.clone(container)
        val tabIndicatorId = ViewIds.tab_indicator
        // Both horizontal anchors are cleared and then pinned to the chosen tab's start and end,
        // so the indicator lines up with that tab.
        constraintSet.clear(tabIndicatorId, androidx.constraintlayout.widget.ConstraintSet.START)
        constraintSet.clear(tabIndicatorId, androidx.constraintlayout.widget.ConstraintSet.END)
        constraintSet.connect(tabIndicatorId, androidx.constraintlayout.widget.ConstraintSet.START, tabView.id, androidx.constraintlayout.widget.ConstraintSet.START)
        constraintSet.connect(tabIndicatorId, androidx.constraintlayout.widget.ConstraintSet.END, tabView.id, androidx.constraintlayout.widget.ConstraintSet.END)
        val transitionSet = androidx.transition.AutoTransition()
        transitionSet.duration = 180
        transitionSet.interpolator = android.view.animation.AccelerateDecelerateInterpolator()
        // beginDelayedTransition must come before applyTo so that the constraint change animates
        // over 180 ms instead of jumping.
        androidx.transition.TransitionManager.beginDelayedTransition(container, transitionSet)
        constraintSet.applyTo(container)
    }

    private fun setSelectedTabStyle(tabView: android.widget.TextView) {
        // Typeface.create with a numeric weight of 500 needs API 28 (P); older devices keep the
        // default face and get only the extra stroke below.
        tabView.typeface = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, 500, false)
        } else {
            android.graphics.Typeface.DEFAULT
        }
        // Stroking the glyphs by 0.5px thickens the selected label slightly; setUnselectedTabStyle
        // resets the paint to FILL with a zero stroke.
        tabView.paint.style = android.graphics.Paint.Style.FILL_AND_STROKE
        tabView.paint.strokeWidth = 0.5f
    }

    private fun setUnselectedTabStyle(tabView: android.widget.TextView) {
        tabView.typeface = android.graphics.Typeface.DEFAULT
        tabView.paint.style = android.graphics.Paint.Style.FILL
        tabView.paint.strokeWidth = 0f
    }

    private fun handleItemClick(model: FavoriteItemModel) {
        try {
            log("handleItemClick: ${model.id}")
            // The adapter holds only the current tab's items, so the opened feed contains just
            // that tab's list.
            val currentData = adapter?.list ?: emptyList()
            log("adapter data size: " + currentData.size)
            // Items without an originModel are dropped, so positions here can differ from adapter
            // positions. categoryPath is written onto the same originModel objects that the
            // adapter items hold.
            val baseFeedItems = currentData.mapNotNull { item ->
                item.originModel?.let { originModel ->
                    log("convert item: favoriteId=${item.id}, feedId=${originModel.itemId}")
                    // 动态切换路径
                    val path = when (currentTab) {
                        TabType.RECOMMEND -> EnumCategoryPath.LIKE_HISTORY.path
                        TabType.COLLECT -> EnumCategoryPath.FAVORITE_HISTORY.path
                    }
                    originModel.categoryPath = path
                    originModel
                }
            }
            log("converted BaseFeedItemModel size：" + baseFeedItems.size)
            // With nothing to show, no feed is opened.
            if (baseFeedItems.isEmpty()) {
                log("baseFeedItems is empty")
                return
            }
            // The position is found by itemId in the filtered list. Example: adapter [A with no
            // originModel, B, C] and a click on C give baseFeedItems [B, C] and index 1.
            val clickedIndex = baseFeedItems.indexOfFirst { it.itemId == model.originModel?.itemId }
            if (clickedIndex == -1) {
                log("clickedIndex is -1")
            }
            // If the clicked item is not found, the feed opens at the first item.
            val initIndex = if (clickedIndex >= 0) clickedIndex else 0
            log("initIndex：$initIndex")
            // 动态切换sourceType
            val sourceType = when (currentTab) {
                TabType.RECOMMEND -> "sub_feed_source_type_recommend"
                TabType.COLLECT -> "sub_feed_source_type_favorite"
            }
            log("use sourceType：$sourceType")
            // Registered under the same key that is sent as key_source_type; put replaces any list
            // left by an earlier click on the same tab.
            val subFeedViewModel = StaticFeedViewModel(baseFeedItems)
            SubFeedViewModel.subFeeds.put(sourceType, subFeedViewModel)
            Intent(this, SubFeedActivity::class.java).apply {
                putExtra("key_source_type", sourceType)
                // VIDEO and CAROUSEL items open in the LEARN scene; every other type, and a
                // missing originModel, opens in WORK.
                putExtra("key_init_scene", when (model.originModel?.itemType) {
                    ItemType.VIDEO -> EnumFeedScene.LEARN.name
                    ItemType.CAROUSEL -> EnumFeedScene.LEARN.name
                    else -> EnumFeedScene.WORK.name
                })
                putExtra("key_init_index", initIndex)
                putExtra("key_need_reverse", false)
                putExtra("key_show_browse_time", false)
                startActivity(this)
            }
            overridePendingTransition(FeedAnimRes.feed_activity_translate_up_in, FeedAnimRes.feed_activity_dim_out)
            log("start SubFeedActivity")
        } catch (e: Exception) {
            log("handleItemClick exception: " + e.message)
        }
    }

    // Every message is logged under the "FavoriteActivity" tag.
    fun log(vararg messages: String) {
        Logger8.log("FavoriteActivity", *messages)
    }
}
