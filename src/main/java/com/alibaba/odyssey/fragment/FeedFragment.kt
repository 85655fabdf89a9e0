/*
 * Builds one feed as a vertical ViewPager2 of cards, backed by a view model picked by scene (or
 * borrowed from MsgListFeedActivity), and collects that model's item flow. Each list goes to
 * FeedItemsObserver and, on the work scene, to SessionListUpdater, which fills the horizontal
 * session strip. Loading starts at most once per fragment, and only when the host does not hold
 * it. A scroll listener tracks touches, pull flags and the edge covers; when a pull past the edge
 * settles, it posts a SceneRefreshEvent for the other scene. The page-change callback and the
 * observers work on the private state only through the companion's static accessors.
 */
package com.alibaba.odyssey.fragment

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage
import com.alibaba.odyssey.adapter.FeedAdapter
import com.alibaba.odyssey.base.BaseBindingFragment
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.databinding.FeedFragmentFeedBinding
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.enums.EnumRefreshStat
import com.alibaba.odyssey.gesture.FlingTouchListener
import com.alibaba.odyssey.gesture.VideoTouchListenerCreator
import com.alibaba.odyssey.imfeed.MsgFeedSessionAdapter
import com.alibaba.odyssey.imfeed.MsgListFeedActivity
import com.alibaba.odyssey.player.managers.VideoPlayerManager
import com.alibaba.odyssey.utils.RecyclerUtils
import com.alibaba.odyssey.viewholder.BaseFeedViewHolder
import com.alibaba.odyssey.viewholder.IFragmentDelegate
import com.alibaba.odyssey.viewholder.IPreloadDelegate
import com.alibaba.odyssey.viewmodel.FeedViewModel
import com.alibaba.odyssey.viewmodel.WorkFeedViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref
import unnamed.EventBus2
import unnamed.FeedSelectedEvent
import unnamed.Log3
import unnamed.SceneRefreshEvent
import unnamed.WebViewPool

/**
 * One feed of the feed home: the work feed or the learn feed, as a vertical pager of cards. Pulling
 * down past the learn feed's header switches to the work feed, pulling up past the work feed's
 * footer to the learn feed. The work feed also shows the strip of its message sessions.
 */
class FeedFragment : BaseBindingFragment<FeedFragmentFeedBinding>(FeedFragmentBindingInflater), IFeedFragment {
    /** The page that hosts this feed: its bottom bar and theme. */
    var feedHost: IFeedHost? = null

    /**
     * Set only by setupSessionList on the work scene; on the learn feed it stays null, so
     * getWorkFeedsSnapHeaderData returns an empty list there.
     */
    var msgFeedSessionAdapter: MsgFeedSessionAdapter? = null
        private set

    /**
     * The getter is renamed for the JVM because a property named binding would otherwise compile
     * to getBinding(), which clashes with the base class's getBinding() that this getter calls.
     */
    @get:JvmName("feedBinding")
    val binding: FeedFragmentFeedBinding?
        get() = getBinding()

    /**
     * Each of these three reads throws if the argument is missing; Factory.newInstance puts all
     * three.
     */
    private val parentPageId: String by lazy { requireArguments().getString(ARG_PARENT_PAGE_ID)!! }
    private val pageId: String by lazy { requireArguments().getString(ARG_PAGE_ID)!! }
    /**
     * The scene is stored by its enum name, so valueOf turns it back into the same constant.
     */
    private val scene: EnumFeedScene by lazy { EnumFeedScene.valueOf(requireArguments().getString(ARG_SCENE)!!) }

    /** On the work-message page, the page's own view model, which holds its strip's cards. */
    private val viewModel: FeedViewModel by lazy {
        (activity as? MsgListFeedActivity)?.getFeedViewModel() ?: ViewModelProvider(this, object : ViewModelProvider.Factory {
            // ViewModelProvider asks for FeedViewModel, and the factory answers with
            // WorkFeedViewModel on the work scene; the cast holds because both are FeedViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                (if (scene == EnumFeedScene.WORK) WorkFeedViewModel() else FeedViewModel(scene)) as T
        })[FeedViewModel::class.java]
    }

    /**
     * Assigned in setupPager; getCurrentFeedItem, isEmpty and onDestroyView check isInitialized
     * first, because they can run before the view is set up.
     */
    private lateinit var feedAdapter: FeedAdapter
    /**
     * Created with the fragment and released in onDestroyView.
     */
    private val videoPlayerManager = VideoPlayerManager("odyssey_video", "dingtalk_odyssey")
    private val webViewPool = WebViewPool()

    private var holdLoadData = false
    /**
     * Never reset, so loadIfNeeded starts the first load at most once in this fragment's life,
     * whichever of onViewCreated or setHoldLoadData gets there first.
     */
    private var loadRequested = false
    private var selectedUuid: String? = null
    /**
     * A uuid that selectFeedByUuid asked for before the list held it; the items collector clears
     * it once a list containing it arrives.
     */
    private var pendingUuid: String? = null
    private var selectedPosition = -1
    private var currentHolder: BaseFeedViewHolder? = null
    private var chatMsgPage: IChatMsgPage? = null
    private var hasInitialPositioned = false
    private var sessionListClosed = false
    /**
     * isPulling drives the top cover and isAnimatingCover the bottom cover; both are cleared when
     * scrolling goes idle.
     */
    private var isPulling = false
    private var isAnimatingCover = false
    /**
     * Set by the fling listener and by ACTION_DOWN from the host, and cleared on idle; loadMore
     * from scrolling runs only while it is true.
     */
    private var isTouching = false
    /**
     * Set through the companion by the page-change callback, read once when scrolling settles,
     * then cleared, so each gesture posts at most one scene switch.
     */
    private var pullDownToWork = false
    private var pullUpToLearn = false

    /** While held, the feed does not load: the host holds the pages that are not on screen. */
    fun setHoldLoadData(hold: Boolean) {
        holdLoadData = hold
        // Without a view, loading waits: onViewCreated will start it if the hold is off by then.
        if (!hold && view != null) {
            loadIfNeeded()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logMessages(this, "onViewCreated, scene: $scene")
        // With no binding, nothing is set up and nothing loads.
        val binding = binding ?: return
        setupPager(binding)
        setupSessionList(binding)
        viewLifecycleOwner.lifecycleScope.launch {
            RecyclerUtils.bindLoadState(parentPageId, viewModel, scene, binding.loadingLayout, binding.emptyView, false)
        }
        // One flag shared by reference between this collector and FeedItemsObserver; positioning
        // to a pending uuid clears it, so the observer does not apply its own first-load
        // positioning.
        val isFirstLoad = Ref.BooleanRef().apply { element = true }
        val observer = FeedItemsObserver(this, isFirstLoad)
        val sessionListUpdater = SessionListUpdater(this)
        viewLifecycleOwner.lifecycleScope.launch {
            // The pending uuid is resolved before observer.invoke, so the observer already sees it
            // as the selected uuid when it handles the same list.
            viewModel.getItemsFlow().collectLatest { items ->
                pendingUuid?.takeIf { uuid -> items.any { it.uuid == uuid } }?.let { uuid ->
                    // The observer pages to the selected uuid once the adapter holds these items.
                    pendingUuid = null
                    setSelectedUuid(this@FeedFragment, uuid)
                    isFirstLoad.element = false
                    hasInitialPositioned = true
                }
                observer.invoke(items)
                if (scene == EnumFeedScene.WORK) {
                    sessionListUpdater.update(items)
                }
            }
        }
        // While held, setHoldLoadData(false) starts the load later.
        if (!holdLoadData) {
            loadIfNeeded()
        }
    }

    private fun loadIfNeeded() {
        if (loadRequested) {
            return
        }
        loadRequested = true
        viewModel.loadMore()
    }

    private fun setupPager(binding: FeedFragmentFeedBinding) {
        val fragmentDelegate = object : IFragmentDelegate {
            override fun getFeedHost(): IFeedHost? = this@FeedFragment.feedHost

            override fun getChildFragmentManager(): FragmentManager = this@FeedFragment.childFragmentManager

            override fun setChatMsgPage(page: IChatMsgPage?) {
                chatMsgPage = page
            }
        }
        val preloadDelegate = object : IPreloadDelegate {
            override fun preload() {
            }
        }
        // Gesture handling on video cards asks the fragment for the card currently on screen.
        val touchListenerCreator = VideoTouchListenerCreator(activity, object : VideoTouchListenerCreator.IDelegate {
            override fun getCurrentFeedModel(): BaseFeedItemModel? = getCurrentFeedItem()
        })
        feedAdapter = FeedAdapter(
            requireActivity() as FragmentActivity, parentPageId, pageId, binding.seekBar, videoPlayerManager, webViewPool,
            fragmentDelegate, preloadDelegate, touchListenerCreator,
        )
        val pager = binding.viewPager
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        pager.adapter = feedAdapter
        // Keeps one card on each side of the current one bound.
        pager.offscreenPageLimit = 1
        pager.registerOnPageChangeCallback(FeedPageChangeCallback(this, binding, pager))
        // ViewPager2's first child is its inner RecyclerView; if it is not one, the scroll and
        // touch handling below is skipped.
        val recyclerView = pager.getChildAt(0) as? RecyclerView ?: return
        // No item animations run when the list changes.
        recyclerView.itemAnimator = null
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Only a settled scroll finishes a pull; dragging and settling states are ignored.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                isTouching = false
                // Example: on the learn feed, a pull past the header sets pullDownToWork; when the
                // fling stops, a refresh event for the work scene is posted and the flags are
                // cleared.
                if (pullDownToWork && scene == EnumFeedScene.LEARN) {
                    EventBus2.getDefault().post(SceneRefreshEvent(EnumFeedScene.WORK))
                } else if (pullUpToLearn && scene == EnumFeedScene.WORK) {
                    EventBus2.getDefault().post(SceneRefreshEvent(EnumFeedScene.LEARN))
                }
                pullDownToWork = false
                pullUpToLearn = false
                isPulling = false
                isAnimatingCover = false
                // Runs after the flags are cleared, so both covers go hidden.
                refreshTopBottomCover()
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Scrolls that happen before the first positioning do not update the pull tips.
                if (hasInitialPositioned) {
                    RecyclerUtils.updatePullTips(
                        rv, rv.layoutManager!!, binding.pullDownContainer, binding.pullDownText, binding.pullDownIcon,
                        binding.pullUpContainer, binding.pullUpText, binding.pullUpIcon,
                    )
                }
                val lm = rv.layoutManager as? LinearLayoutManager ?: return
                // Example: with 10 items, loadMore is called once the last visible position
                // reaches 7 or more, and only during a touch.
                if (isTouching && lm.findLastVisibleItemPosition() >= feedAdapter.itemCount - 3) {
                    viewModel.loadMore()
                }
            }
        })
        recyclerView.setOnTouchListener(FlingTouchListener(recyclerView, {
            isTouching = true
        }))
    }

    private fun setupSessionList(binding: FeedFragmentFeedBinding) {
        // The learn feed has no session strip.
        if (scene != EnumFeedScene.WORK) {
            binding.sessionScrollableHost.visibility = View.GONE
            return
        }
        val adapter = MsgFeedSessionAdapter()
        adapter.setOnItemClickListener { position, item -> onSessionClick(position, item) }
        msgFeedSessionAdapter = adapter
        binding.feedList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.feedList.addItemDecoration(SessionListItemDecoration(binding.feedList))
        binding.feedList.adapter = adapter
        binding.closeSessionIcon.setOnClickListener {
            // Toggles the strip: if it is visible on click, closed becomes true and it hides; if
            // it is hidden, closed becomes false and it shows again when there are sessions.
            sessionListClosed = binding.sessionScrollableHost.visibility == View.VISIBLE
            onSessionListToggleRequested()
        }
    }

    private fun onSessionClick(position: Int, item: WebFeedItemModel) {
        logMessages(this, "onSessionClick, position: $position, uuid: ${item.uuid}")
        // An index of -1 means the card is not in the pager's list, so the pager stays put, but
        // the strip still highlights the session.
        val index = viewModel.indexOfUuid(item.uuid)
        if (index >= 0) {
            binding?.viewPager?.setCurrentItem(index, true)
        }
        msgFeedSessionAdapter?.setSelectedUuid(item.uuid)
        // The selection event is posted only when the item has an itemId.
        item.itemId?.let { EventBus2.getDefault().post(FeedSelectedEvent(parentPageId, pageId, it)) }
    }

    /**
     * Pages to the card of the given uuid. Before the list holds it, the uuid is kept and the
     * card is shown once the items arrive.
     */
    fun selectFeedByUuid(uuid: String?) {
        if (uuid.isNullOrEmpty()) {
            return
        }
        val index = viewModel.indexOfUuid(uuid)
        val pager = binding?.viewPager
        // If the card is found but the view is gone, the uuid is also kept as pending.
        if (index >= 0 && pager != null) {
            pager.setCurrentItem(index, false)
        } else {
            setPendingUuid(this, uuid)
        }
    }

    /** Shows the session strip while the work feed has items and the close icon has not closed it, hides it otherwise. */
    fun onSessionListToggleRequested() {
        val binding = binding ?: return
        val hasSessions = (msgFeedSessionAdapter?.itemCount ?: 0) > 0
        binding.sessionScrollableHost.visibility = if (hasSessions && !sessionListClosed) View.VISIBLE else View.GONE
    }

    /** The work feed's items shown in the header's avatar strip: the same as its session strip. */
    fun getWorkFeedsSnapHeaderData(): List<BaseFeedItemModel> = msgFeedSessionAdapter?.getItems().orEmpty()

    fun getWorkFeedsSnapHeaderSelectUuid(): String? = selectedUuid

    /** The covers hide the cards' edges while a pull or a page change is under way. */
    private fun refreshTopBottomCover() {
        val binding = binding ?: return
        // Example: with a header, the top cover can show while the pager is on position 0 or 1;
        // with a footer and 12 items, the bottom cover can show from position 10 on.
        val atHeader = viewModel.shouldAddHeader() && binding.viewPager.currentItem <= 1
        val atFooter = viewModel.shouldAddFooter() && binding.viewPager.currentItem >= feedAdapter.itemCount - 2
        binding.topCover.visibility = if (isPulling && atHeader) View.VISIBLE else View.GONE
        binding.bottomCover.visibility = if (isAnimatingCover && atFooter) View.VISIBLE else View.GONE
    }

    override fun getCurrentFeedItem(): BaseFeedItemModel? {
        val binding = binding ?: return null
        if (!this::feedAdapter.isInitialized) {
            return null
        }
        return RecyclerUtils.getCurrentPagerFeedModel(binding.viewPager, feedAdapter)
    }

    override fun isCurrentVisible(subPageId: String): Boolean {
        // If the host is itself a feed fragment, it decides; otherwise this page is visible when
        // the id is its own and the fragment is resumed.
        return (feedHost as? IFeedFragment)?.isCurrentVisible(subPageId) ?: (subPageId == pageId && isResumed)
    }

    override fun getLoadingStat(): EnumRefreshStat = viewModel.getLoadStateValue()

    override fun isEmpty(): Boolean = !this::feedAdapter.isInitialized || feedAdapter.itemCount == 0

    /** The host's touch events, handed on to the chat page of a selected IM card. */
    fun onDispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            // Touches that reach the feed through the host also count as a gesture, so scrolling
            // can trigger loadMore.
            isTouching = true
        }
        // Returns true only when a chat page exists and consumes the event.
        return ev != null && chatMsgPage?.onDispatchTouchEvent(ev) == true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // The chat page of a selected IM card receives the results that come back to this
        // fragment.
        chatMsgPage?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        if (this::feedAdapter.isInitialized) {
            // The adapter is torn down and detached from the pager before the player manager is
            // released.
            feedAdapter.onDestroy()
        }
        binding?.viewPager?.adapter = null
        videoPlayerManager.release()
        // Drops the holder of the destroyed view.
        currentHolder = null
        super.onDestroyView()
    }

    /**
     * create and newInstance build the same fragment, with all three arguments that the lazy
     * properties need.
     */
    class Factory {
        fun create(parentPageId: String, pageId: String, scene: EnumFeedScene): FeedFragment {
            return newInstance(parentPageId, pageId, scene)
        }

        fun newInstance(parentPageId: String, pageId: String, scene: EnumFeedScene): FeedFragment {
            return FeedFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARENT_PAGE_ID, parentPageId)
                    putString(ARG_PAGE_ID, pageId)
                    putString(ARG_SCENE, scene.name)
                }
            }
        }
    }

    // The pager's callbacks and the items observer read and change the page state through these.
    companion object {
        private const val TAG = "FeedFragment"
        private const val ARG_PARENT_PAGE_ID = "parentPageId"
        private const val ARG_PAGE_ID = "pageId"
        private const val ARG_SCENE = "arg_scene"

        @JvmField
        val FACTORY = Factory()

        @JvmStatic
        fun logMessages(fragment: FeedFragment, vararg messages: String) {
            Log3.log(TAG, "[${fragment.scene}] ", *messages)
        }

        @JvmStatic
        fun getViewModel(fragment: FeedFragment): FeedViewModel = fragment.viewModel

        @JvmStatic
        fun getFeedAdapter(fragment: FeedFragment): FeedAdapter = fragment.feedAdapter

        @JvmStatic
        fun getBinding(fragment: FeedFragment): FeedFragmentFeedBinding? = fragment.binding

        @JvmStatic
        fun getPageId(fragment: FeedFragment): String = fragment.pageId

        @JvmStatic
        fun refreshTopBottomCoverNow(fragment: FeedFragment) = fragment.refreshTopBottomCover()

        @JvmStatic
        fun getSelectedUuid(fragment: FeedFragment): String? = fragment.selectedUuid

        /**
         * On the work feed, the strip's highlight follows the selected card.
         */
        @JvmStatic
        fun setSelectedUuid(fragment: FeedFragment, uuid: String?) {
            fragment.selectedUuid = uuid
            if (fragment.scene == EnumFeedScene.WORK) {
                fragment.msgFeedSessionAdapter?.setSelectedUuid(uuid)
            }
        }

        @JvmStatic
        fun setPendingUuid(fragment: FeedFragment, uuid: String?) {
            fragment.pendingUuid = uuid
        }

        @JvmStatic
        fun getSelectedPosition(fragment: FeedFragment): Int = fragment.selectedPosition

        @JvmStatic
        fun setSelectedPosition(fragment: FeedFragment, position: Int) {
            fragment.selectedPosition = position
        }

        @JvmStatic
        fun getCurrentHolder(fragment: FeedFragment): BaseFeedViewHolder? = fragment.currentHolder

        @JvmStatic
        fun setCurrentHolder(fragment: FeedFragment, holder: BaseFeedViewHolder?) {
            fragment.currentHolder = holder
        }

        /**
         * Returns null when the position is not laid out or its holder is not a
         * BaseFeedViewHolder.
         */
        @JvmStatic
        fun findViewHolderAt(fragment: FeedFragment, pager: ViewPager2, position: Int): BaseFeedViewHolder? {
            val recyclerView = pager.getChildAt(0) as? RecyclerView ?: return null
            return recyclerView.findViewHolderForAdapterPosition(position) as? BaseFeedViewHolder
        }

        @JvmStatic
        fun isPullingFragment(fragment: FeedFragment): Boolean = fragment.isPulling

        @JvmStatic
        fun setPulling(fragment: FeedFragment, pulling: Boolean) {
            fragment.isPulling = pulling
        }

        @JvmStatic
        fun isInitialPositioned(fragment: FeedFragment): Boolean = fragment.hasInitialPositioned

        @JvmStatic
        fun setHasInitialPositioned(fragment: FeedFragment, positioned: Boolean) {
            fragment.hasInitialPositioned = positioned
        }

        @JvmStatic
        fun isAnimatingCoverFragment(fragment: FeedFragment): Boolean = fragment.isAnimatingCover

        @JvmStatic
        fun setAnimatingCover(fragment: FeedFragment, animating: Boolean) {
            fragment.isAnimatingCover = animating
        }

        @JvmStatic
        fun isTouchingFragment(fragment: FeedFragment): Boolean = fragment.isTouching

        @JvmStatic
        fun setPullDownToWork(fragment: FeedFragment, pull: Boolean) {
            fragment.pullDownToWork = pull
        }

        @JvmStatic
        fun setPullUpToLearn(fragment: FeedFragment, pull: Boolean) {
            fragment.pullUpToLearn = pull
        }
    }
}
