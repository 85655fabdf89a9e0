/*
 * Shows the user's browsing history as a bottom-anchored list backed by HistoryFeedViewModel.
 * newInstance copies the caller's bundle and adds the two page ids. onViewCreated reads the scene
 * and the item the page was opened from, stamps that item's browse time and hands both to the view
 * model. It then builds the list, registers the view model in SubFeedViewModel.subFeeds until
 * onDestroyView and starts the first load. Emitted item lists go to the adapter; the first
 * non-empty one scrolls to the opening item, and a scroll listener fades a date title out on drag,
 * back in on idle, and pages in more items near the end.
 */
package com.alibaba.odyssey.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.adapter.HistoryAdapter
import com.alibaba.odyssey.base.BaseBindingFragment
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.CarouseFeedItemModel
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.bean.VideoFeedItemModel
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.databinding.FeedFragmentHistoryBinding
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.enums.EnumRefreshStat
import com.alibaba.odyssey.utils.RecyclerUtils
import com.alibaba.odyssey.viewmodel.HistoryFeedViewModel
import com.alibaba.odyssey.viewmodel.SubFeedViewModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.ActivityUtils
import unnamed.DateUtils
import unnamed.ErrorReporter
import unnamed.Log3
import unnamed.OdysseyLogger
import unnamed.ThrottledClickListener
import unnamed.UiDimens

class HistoryFragment : BaseBindingFragment<FeedFragmentHistoryBinding>(FeedFragmentHistoryBinding::inflate) {
    /**
     * The getter is renamed because a property named binding would otherwise compile to
     * getBinding(), the same JVM name as the base-class method it delegates to.
     */
    @get:JvmName("historyBinding")
    private val binding: FeedFragmentHistoryBinding?
        get() = getBinding()

    /**
     * requireArguments throws if no bundle was set and the !! throws if the key is absent;
     * newInstance always puts this key and pageId, and lazy delays the read until after arguments
     * exist.
     */
    private val parentPageId: String by lazy {
        requireArguments().getString("parentPageId")!!
    }

    private val pageId: String by lazy {
        requireArguments().getString("pageId")!!
    }

    /**
     * NewInstanceFactory builds the view model through its no-argument constructor, scoped to this
     * fragment.
     */
    private val viewModel by viewModels<HistoryFeedViewModel> { ViewModelProvider.NewInstanceFactory() }

    private lateinit var historyAdapter: HistoryAdapter
    /**
     * Makes the jump to the opening item happen once, so later pages added by loadMore do not
     * scroll the list again.
     */
    private var initialScrollDone = false
    private var feedScene: EnumFeedScene? = null
    private var currentFeedItem: BaseFeedItemModel? = null

    private fun logMessages(vararg msgList: String) {
        OdysseyLogger.log("HistoryFragment", *msgList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logMessages("onViewCreated")
        parseCurrentFeedItem()
        // Stamped with the current time, so the item the user came from is treated as browsed now.
        currentFeedItem?.statistics?.browseTimestamp = System.currentTimeMillis()
        viewModel.feedScene = feedScene
        viewModel.lastFeedItem = currentFeedItem
        adjustTitleMargin()
        setupWindowInsets()
        // Must run before setupDataObserver, whose submitList callback reads the lateinit
        // historyAdapter.
        setupRecyclerView()
        binding?.backBtn?.setOnClickListener(ThrottledClickListener {
            activity?.finish()
        })
        setupDataObserver()
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.let { b ->
                RecyclerUtils.bindLoadState(
                    parentPageId,
                    viewModel,
                    EnumFeedScene.LEARN,
                    b.rlLoading,
                    b.vEmpty,
                    false,
                )
            }
        }
        // Published under a fixed key so other code can reach this view model; a second live
        // instance would overwrite the entry, and onDestroyView removes it.
        SubFeedViewModel.subFeeds["sub_feed_source_type_history"] = viewModel
        // Only the first page is requested here; further pages come from the scroll listener.
        viewModel.loadMore()
    }

    override fun onDestroyView() {
        logMessages("onDestroyView")
        super.onDestroyView()
        SubFeedViewModel.subFeeds.remove("sub_feed_source_type_history")
    }

    /**
     * The scene string must exactly match an enum constant name, or valueOf throws and the catch
     * logs and reports it. Because feedScene is assigned first, a bad scene leaves both fields
     * null, while bad JSON leaves the scene set and currentFeedItem null. A type other than the
     * three listed gives a null class, so no JSON is parsed.
     */
    private fun parseCurrentFeedItem() {
        try {
            arguments?.getString("scene")?.let { scene ->
                feedScene = EnumFeedScene.valueOf(scene)
            }
            val modelClass = arguments?.getString("current_feed_item_type")?.let {
                when (it) {
                    ItemType.DSL.value -> WebFeedItemModel::class.java
                    ItemType.VIDEO.value -> VideoFeedItemModel::class.java
                    ItemType.CAROUSEL.value -> CarouseFeedItemModel::class.java
                    else -> null
                }
            }
            if (modelClass != null) {
                val gson = Gson()
                // Gson returns null for a null JSON string, so a missing item argument leaves
                // currentFeedItem null without an error.
                currentFeedItem = gson.fromJson(
                    arguments?.getString("current_feed_item"),
                    modelClass
                )
            }
            logMessages("scene: $feedScene, model id: ${currentFeedItem?.itemId}")
        } catch (e: Exception) {
            logMessages("Error parsing current feed item: ${e.message}")
            Log3.error("HistoryFragment", "Error parsing current feed item: ${e.message}")
            val errorMsg = CommonUtils.getStackMsg(e)
            ErrorReporter.report("history setCurrentFeed failed", "-1", errorMsg)
        }
    }

    private fun setupRecyclerView() {
        val binding = binding ?: return
        historyAdapter = HistoryAdapter(parentPageId, pageId)
        binding.recyclerview.flingSpeedFactor = 0.5f
        val layoutManager = LinearLayoutManager(activity)
        // With reverseLayout, position 0 is drawn at the bottom and higher positions stack upward.
        layoutManager.reverseLayout = true
        binding.recyclerview.layoutManager = layoutManager
        binding.recyclerview.adapter = historyAdapter
        binding.recyclerview.setHasFixedSize(true)
        // Each item gets 8dp above and below; position 0, the bottom item in this reversed layout,
        // gets 120dp below instead.
        binding.recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                outRect.top = ActivityUtils.dp2px(requireContext(), 8.0f)
                outRect.bottom = ActivityUtils.dp2px(requireContext(), 8.0f)
                if (itemPosition == 0) {
                    outRect.bottom = ActivityUtils.dp2px(
                        requireContext(),
                        120.0f
                    )
                }
            }
        })
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Set on drag, cleared once a load-more has been triggered
            private var isUserInteracting = false
            // The time title is faded out while the user drags and shown again when scrolling stops
            private var isTitleHidden: Boolean = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isUserInteracting = true
                        if (!isTitleHidden) {
                            isTitleHidden = true
                            animateTitleOut()
                        }
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (isTitleHidden) {
                            isTitleHidden = false
                            val linearLayoutManager =
                                binding.recyclerview.layoutManager as LinearLayoutManager
                            val position =
                                linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                            // The position is -1 when no item is fully visible; the title then
                            // stays gone until a later idle finds one.
                            if (position >= 0) {
                                val item = historyAdapter.peekItem(position)
                                val timestamp = item?.statistics?.browseTimestamp
                                if (timestamp != null) {
                                    animateTitleIn(DateUtils.getDateWithYearAuto(timestamp.toLong()))
                                }
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val linearLayoutManager =
                    binding.recyclerview.layoutManager as LinearLayoutManager
                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // Fires when the last visible position is within three of the end, e.g. with 20
                // items at position 17 or more. Clearing the flag limits this to one request per
                // drag, and programmatic scrolls such as scrollToPosition never trigger it.
                if (isUserInteracting && lastVisibleItem >= historyAdapter.itemCount - 3) {
                    isUserInteracting = false
                    viewModel.loadMore()
                }
            }
        })
    }

    /**
     * Pads the root's bottom by the system-bar inset and returns the insets unconsumed, so child
     * views still receive them.
     */
    private fun setupWindowInsets() {
        binding?.root?.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                v.setPadding(
                    0, 0, 0,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                )
                insets
            }
        }
    }

    private fun adjustTitleMargin() {
        val binding = binding ?: return
        val statusBarHeight = ActivityUtils.getStatusBarHeight(requireActivity())
        val layoutParams =
            binding.tvTimeTip.layoutParams as? ViewGroup.MarginLayoutParams
        // Places the date title below the status bar and the title bar.
        layoutParams?.topMargin = statusBarHeight + UiDimens.titleBarHeight
    }

    /**
     * post waits for pending layout. If no item is fully visible yet, a one-shot global-layout
     * listener retries once; a -1 from that retry is ignored by refreshTitleByPosition.
     */
    private fun refreshTitle() {
        logMessages("refreshTitle")
        binding?.let { b ->
            b.recyclerview.post {
                val position =
                    (b.recyclerview.layoutManager as LinearLayoutManager)
                        .findFirstCompletelyVisibleItemPosition()
                if (position != -1) {
                    logMessages("refreshTitle position: $position")
                    refreshTitleByPosition(position)
                } else {
                    // Nothing laid out yet; retry once the next layout pass is done
                    b.recyclerview.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            b.recyclerview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val newPosition =
                                (b.recyclerview.layoutManager as LinearLayoutManager)
                                    .findFirstCompletelyVisibleItemPosition()
                            logMessages("refreshTitle onGlobalLayout position: $newPosition")
                            refreshTitleByPosition(newPosition)
                        }
                    })
                }
            }
        }
    }

    /**
     * Sets the date text without animation; a missing item or timestamp keeps the previous text.
     */
    private fun refreshTitleByPosition(position: Int) {
        logMessages("refreshTitleByPosition, position: $position")
        binding?.let { b ->
            if (position >= 0) {
                val item = historyAdapter.peekItem(position)
                val timestamp = item?.statistics?.browseTimestamp
                if (timestamp != null) {
                    b.tvTimeTip.text = DateUtils.getDateWithYearAuto(timestamp.toLong())
                }
            }
        }
    }

    private fun animateTitleIn(text: String) {
        logMessages("showTitleEnterAnim")
        binding?.let { b ->
            val view = b.tvTimeTip
            // Cancelling first stops a running fade-out, whose end action only runs on normal
            // completion, from hiding the view after this fade-in starts.
            view.animate().cancel()
            view.text = text
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(null)
                .start()
        }
    }

    private fun animateTitleOut() {
        logMessages("showTitleExitAnim")
        binding?.let { b ->
            val view = b.tvTimeTip
            // The view is set to GONE only when the fade finishes uninterrupted, so a fade-in that
            // cancels it keeps the title visible.
            view.animate().cancel()
            view.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction {
                    view.visibility = View.GONE
                }
                .start()
        }
    }

    private fun setupDataObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getItemsFlow().collectLatest { items ->
                historyAdapter.submitList(items) {
                    val currentList = historyAdapter.currentList
                    // On the first filled list after loading, jump to the item the page was opened from
                    if (!initialScrollDone && currentList.isNotEmpty() && viewModel.getLoadStateValue() != EnumRefreshStat.LOADING) {
                        initialScrollDone = true
                        currentFeedItem?.let { currentItem ->
                            val currentIndex =
                                currentList.indexOfFirst {
                                    it.itemId == currentItem.itemId
                                }
                            // Index 0 needs no scroll, and -1 means the item is not in the list;
                            // both only refresh the title. Example: the item at index 5 scrolls to
                            // position 5, then refreshTitle reads positions after that layout.
                            if (currentIndex > 0) {
                                binding?.recyclerview?.scrollToPosition(currentIndex)
                                refreshTitle()
                            } else {
                                refreshTitle()
                            }
                        } ?: run {
                            refreshTitle()
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(
            originBundle: Bundle?,
            parentPageId: String,
            pageId: String,
        ): HistoryFragment {
            OdysseyLogger.log(
                "HistoryFragment",
                "newInstance, parentPageId: $parentPageId, pageId: $pageId"
            )
            return HistoryFragment().apply {
                // The caller's bundle is copied, so it is never modified. The two page ids
                // overwrite any keys of the same name it held.
                arguments = originBundle?.let { Bundle(it) } ?: Bundle()
                arguments?.putString("parentPageId", parentPageId)
                arguments?.putString("pageId", pageId)
            }
        }
    }
}
