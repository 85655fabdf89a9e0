/*
 * Shows a half-screen bottom sheet listing the users who recommended one feed item, with the
 * current user's avatar, name and a recommend/unrecommend toggle. The FeedBean passed through
 * newInstance supplies the starting liked state, count and feed id. A view model keyed by that
 * feed id pages the user list, which a coroutine collects into the adapter while RecyclerUtils
 * drives the loading and empty views. Toggling changes only the local fields, tracks an event,
 * posts a RecommendChangedEvent and redraws the title, button and divider.
 */
package com.alibaba.odyssey.fragment

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkbase.widgets.DynamicAvatarImageView
import com.alibaba.android.dingtalkbase.widgets.dialog.DDBottomSheetDialogFragment
import com.alibaba.odyssey.adapter.RecommendDetailAdapter
import com.alibaba.odyssey.bean.FeedBean
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.utils.RecyclerUtils
import com.alibaba.odyssey.view.FeedEmptyView
import com.alibaba.odyssey.viewmodel.RecommendUserViewModel
import com.alibaba.odyssey.viewmodel.factory.RecommendUserViewModelFactory
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.ActivityUtils
import unnamed.DebounceClickListener
import unnamed.EventBus2
import unnamed.FeedStringRes
import unnamed.LayoutIds
import unnamed.Log3
import unnamed.OdysseyLogger
import unnamed.RecommendChangedEvent
import unnamed.ResourceUtils
import unnamed.StyleIds
import unnamed.SystemStateUtils
import unnamed.ViewIds

class RecommendDetailFragment : DDBottomSheetDialogFragment() {
    private var adapter: RecommendDetailAdapter? = null

    private var recyclerView: RecyclerView? = null

    private var titleView: TextView? = null

    private var likeButton: TextView? = null

    private var dividerView: View? = null

    /**
     * liked and likedCount are local copies seeded from the bean by initData; toggling changes
     * these and leaves the bean untouched.
     */
    private var liked = false

    private var likedCount = 0L

    /**
     * A new random id per fragment instance, handed to bindLoadState to tag this panel's load
     * session.
     */
    private val sessionId: String = UUID.randomUUID().toString()

    /**
     * Read lazily from the arguments. API 33+ uses the typed getSerializable, and older versions
     * cast with as?, so a missing or mistyped argument yields null rather than throwing.
     */
    private val feedBean by lazy {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arguments?.getSerializable("key_feed_bean", FeedBean::class.java)
            }
            else -> {
                arguments?.getSerializable("key_feed_bean") as? FeedBean
            }
        }
    }

    /**
     * The factory receives the feed id, falling back to an empty id when the bean is missing.
     */
    private val viewModel by viewModels<RecommendUserViewModel> {
        RecommendUserViewModelFactory(feedBean?.feedId.orEmpty())
    }

    private var feedId: String = ""

    /**
     * A missing bean gives the not-liked state with a zero count.
     */
    private fun initData() {
        liked = feedBean?.isLiked ?: false
        likedCount = feedBean?.likedCount ?: 0L
        feedId = feedBean?.feedId.orEmpty()
    }

    override fun initView(parent: View?) {
        initData()
        adapter = RecommendDetailAdapter()
        recyclerView = parent?.findViewById<RecyclerView>(ViewIds.rv_recommend_detail)
        recyclerView?.adapter = adapter
        val manager = LinearLayoutManager(context)
        recyclerView?.layoutManager = manager
        // Load the next page once the user has dragged close to the end of the list
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Set only when a drag starts and cleared once a load is triggered, so each drag
            // gesture requests at most one page. Scrolls not started by a drag, such as those
            // caused by list updates, never load.
            private var userDragging = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userDragging = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItem = manager.findLastVisibleItemPosition()
                // Loads when one of the last three rows is visible; for example, with 20 items,
                // position 17 or beyond triggers loadMore.
                if (userDragging && lastVisibleItem >= adapter!!.itemCount - 3) {
                    userDragging = false
                    log("loadMore by scroll")
                    viewModel.loadMore()
                }
            }
        })

        val ifClose = parent?.findViewById<View>(ViewIds.if_close_button)
        ifClose?.setOnClickListener {
            dismiss()
        }

        val iv = parent?.findViewById<DynamicAvatarImageView>(ViewIds.iv_avatar)
        iv?.showAvatar(UserEngineInterface.getInstance().getCurrentNick(), UserEngineInterface.getInstance().getCurrentAvatarMediaId())

        // Opens the current user's profile only when a foreground activity is available; otherwise
        // the tap does nothing.
        iv?.setOnClickListener {
            val activity = SystemStateUtils.getForegroundActivity()
            if (activity != null) {
                ContactInterface.getInterfaceImpl().showUserProfile(activity, UserEngineInterface.getInstance().getCurrentUid())
            }
        }

        parent?.findViewById<TextView>(ViewIds.tv_name)?.text = UserEngineInterface.getInstance().getCurrentNick()
        titleView = parent?.findViewById<TextView>(ViewIds.tv_recommend_title)
        likeButton = parent?.findViewById<TextView>(ViewIds.tv_btn)
        // Each tap flips liked and moves the count by one. For example, liked with 5 becomes not
        // liked with 4.
        likeButton?.setOnClickListener(DebounceClickListener {
            log("click tvBtn")
            if (liked) {
                Log3.trackEvent("odyssey_recommend_detail_unlike")
                likedCount--
            } else {
                Log3.trackEvent("odyssey_recommend_detail_like")
                likedCount++
            }
            liked = !liked
            // Subscribers on the default event bus receive the feed id of this panel.
            EventBus2.getDefault().post(RecommendChangedEvent(feedId))
            updateView()
        })
        dividerView = parent?.findViewById<View>(ViewIds.v_divider)

        // Draws the title, button and divider from the seeded fields before any page arrives.
        updateView()
        val loadingView = parent?.findViewById<View>(ViewIds.rl_loading)
        val emptyView = parent?.findViewById<FeedEmptyView>(ViewIds.v_empty)
        // Loading and empty-state binding runs only when both views exist, inside lifecycleScope
        // so it stops with the fragment's lifecycle.
        if (loadingView != null && emptyView != null) {
            emptyView.setMarginTop(0)
            lifecycleScope.launch {
                RecyclerUtils.bindLoadState(
                    sessionId,
                    viewModel,
                    EnumFeedScene.WORK,
                    loadingView,
                    emptyView,
                    false,
                )
            }
        }
        // The collector is started before the first page is requested.
        setupDataObserver()
        viewModel.loadMore()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        log("onConfigurationChanged")
        // Screen height changes on rotation, so the sheet height is recomputed as half of the new
        // height.
        setHeight(getHeight())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        log("onViewCreated")
        // This is posted so it runs after the dialog has laid out its sheet container. The
        // container's background is then cleared in three ways, leaving it transparent.
        dialog?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
            post {
                ViewCompat.setBackground(this, null)
                setBackgroundColor(Color.TRANSPARENT)
                setBackgroundResource(0)
            }
        }
    }

    private fun updateView() {
        // A negative count is shown as 0.
        val realLikeCount = if (likedCount < 0) 0 else likedCount
        titleView?.text = ResourceUtils.getAppContext().getString(
            FeedStringRes.dt_odyssey_recommend_by_AT,
            realLikeCount.toString()
        )
        likeButton?.text = if (liked) {
            ResourceUtils.getString(context, FeedStringRes.dt_odyssey_cancel_recommend)
        } else {
            ResourceUtils.getString(context, FeedStringRes.dt_odyssey_recommend)
        }
        // Likes by others, excluding the current user's own
        val showSplitLine = likedCount - (if (liked) 1 else 0)
        // For example, liked with a count of 1 gives 0, so the divider becomes invisible but keeps
        // its space. setupDataObserver also sets this view to gone or visible, and whichever of
        // the two runs last decides.
        dividerView?.isInvisible = showSplitLine <= 0
    }

    private fun setupDataObserver() {
        lifecycleScope.launch {
            // collectLatest abandons handling of an older list as soon as a newer one is emitted.
            viewModel.getItemsFlow().collectLatest { list ->
                log("data changed, size: ${list.size}, last uid: ${list.lastOrNull()?.uid}")
                // An empty list hides the divider with GONE, removing its space.
                dividerView?.isGone = list.isEmpty()
                adapter?.submitList(list)
            }
        }
    }

    private fun log(vararg msgList: String) {
        OdysseyLogger.log("RecommendDetailFragment", *msgList)
    }

    override fun getLayoutId(): Int = LayoutIds.feed_dialog_recommend_detail
    /**
     * Half the screen height, truncated; for example, 2401 px gives 1200.
     */
    override fun getHeight(): Int = (ActivityUtils.getScreenHeight(requireContext()) * 0.5f).toInt()
    override fun getBackgroundDrawable(): Drawable? = null

    override fun canScrollTop(): Boolean {
        // True while the list can still scroll upward, meaning it is not at the top. Without a
        // RecyclerView it returns false.
        return recyclerView?.canScrollVertically(-1) ?: false
    }

    override fun getTheme(): Int = StyleIds.FeedLikeDetailPanel

    companion object {
        /**
         * Stores the bean under the same key that the lazy feedBean reads. A null bean is accepted
         * and leads to the not-liked, zero-count defaults.
         */
        fun newInstance(feedBean: FeedBean?): RecommendDetailFragment {
            val instance = RecommendDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("key_feed_bean", feedBean)
            instance.arguments = bundle
            return instance
        }
    }
}
