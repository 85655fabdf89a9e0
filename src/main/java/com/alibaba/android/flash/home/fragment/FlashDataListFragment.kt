/*
 * Shows the presenter's data list in a RecyclerView wrapped in a SwipeRefreshLayout, and passes
 * refresh, load-more, delete and multi-select events between the adapter and the parent fragment.
 * initView builds the views and the adapter once the activity exists. initData then registers that
 * adapter with the parent's presenter, fills it with the presenter's dataList and applies the
 * style from the arguments. The parent must implement IFlashHomeFragment for presenter calls to
 * happen, and must be a FlashHomeContentFragment to receive multi-select changes. changeStyle
 * switches between a two-column staggered grid and a vertical list, with different padding,
 * decorations and margins when isTabletMode is set.
 */
package com.alibaba.android.flash.home.fragment

import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.flash.home.item.FlashDataListAdapter
import com.alibaba.android.flash.home.item.IAdapterCallback
import com.alibaba.android.flash.home.present.IFlashHomeFragment
import com.alibaba.android.flash.utils.SpaceItemDecoration
import unnamed.AnimationIds
import unnamed.ColorRes5
import unnamed.ConferenceFlags
import unnamed.DrawableIds
import unnamed.FlashLogger
import unnamed.ResourceUtils
import unnamed.ToastUtils
import unnamed.TooltipLayoutRes
import unnamed.ViewIds4

class FlashDataListFragment : DingtalkBaseFragment(), IAdapterCallback {

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: FlashDataListAdapter? = null
    var multiSelect = false
    var style = -1

    /**
     * Read once when the fragment is built; it decides whether initView or changeStyle adds the
     * spacing decoration, and whether the list style uses a card background and margins.
     */
    private val isTabletMode = ConferenceFlags.isCommonBugFixEnabled()

    /**
     * 获取最后一个可见的 item position
     */
    @Suppress("USELESS_CAST", "REDUNDANT_ELVIS")
    private fun RecyclerView?.getLastVisiblePosition(): Int {
        // A null receiver gives 0, and so does any layout manager that is neither staggered nor
        // linear.
        if (this == null) {
            return 0
        }
        // A staggered grid reports one last-visible position per span, and the entry of the final
        // span is the one used.
        val last = if (layoutManager is StaggeredGridLayoutManager) {
            (layoutManager as? StaggeredGridLayoutManager)?.findLastVisibleItemPositions(null)
                ?.last() ?: 0
        } else {
            if (layoutManager is LinearLayoutManager) {
                (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
            } else {
                0
            }
        }
        return last
    }

    /**
     * Only the local flag and the adapter are reset here; the parent is not told.
     */
    fun exitMultiSelect() {
        multiSelect = false
        adapter?.exitMultiSelect()
    }

    override fun getLayoutId() = TooltipLayoutRes.fragment_flash_data_list

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FlashLogger.log(TAG, "onActivityCreated")
        // initView must come first, because initData hands the adapter created there to the
        // presenter with a non-null assertion.
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FlashLogger.log(TAG, "onDestroyView")
        adapter?.onDestroy()
    }

    fun initView() {
        swipeRefreshLayout = rootView.findViewById(ViewIds4.swipe_refresh_layout)
        swipeRefreshLayout?.apply {
            setColorSchemeColors(ResourceUtils.getColor(this@FlashDataListFragment.context, ColorRes5.ui_common_blue1_color))
            setProgressBackgroundColorSchemeColor(
                ResourceUtils.getColor(
                    this@FlashDataListFragment.context,
                    ColorRes5.ui_common_bg_z1_color
                )
            )
            // A pull goes through startRefresh, so the spinner stays on until onRefreshFinish
            // turns it off.
            setOnRefreshListener {
                FlashLogger.log(TAG, "onRefresh")
                startRefresh()
            }
        }


        recyclerView = rootView.findViewById(ViewIds4.recycler_view)
        recyclerView?.apply {
            // Outside tablet mode the 8dp two-span spacing is added once here and kept for both
            // styles; in tablet mode only changeStyle manages decorations.
            if (!isTabletMode) {
                val itemSpace = ToastUtils.dp2px(context, 8F)
                addItemDecoration(SpaceItemDecoration(itemSpace, 2));
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only checked when scrolling comes to rest, not on every scroll step.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 判断已经滑动的最后一个 item 的 position
                        val lastVisible = recyclerView.getLastVisiblePosition()
                        // With no adapter yet, the check is skipped.
                        val adapterCount = adapter?.itemCount ?: return
                        // For example, with 20 items a last visible position of 15 or more asks
                        // the presenter for more, and it asks again on each later stop near the
                        // end.
                        if (lastVisible >= adapterCount - 5) {
                            ((parentFragment as? IFlashHomeFragment)?.getPresenter())?.loadMore()
                        }
                    }
                }
            })
            val animation = AnimationUtils.loadAnimation(context, AnimationIds.anim_flash_list_item_bottom_in)
            val layoutAnimationController = LayoutAnimationController(animation)
            // Each child starts its bottom-in animation 0.15 of the animation's duration after the
            // one before, in the normal order.
            layoutAnimationController.delay = 0.15f
            layoutAnimationController.order = LayoutAnimationController.ORDER_NORMAL
            layoutAnimation = layoutAnimationController
            startLayoutAnimation()
        }

        // The fragment is the adapter's callback; "is_ding_home" falls back to false when there
        // are no arguments.
        adapter = FlashDataListAdapter(
            activity,
            this,
            arguments?.getString("from"),
            arguments?.getBoolean("is_ding_home") ?: false
        )
        recyclerView?.adapter = adapter
    }

    fun initData() {
        // Bundle.getInt gives 0 for a missing key, so the fallback of 1 only applies when there
        // are no arguments at all.
        style = arguments?.getInt("style") ?: 1

        if (parentFragment is IFlashHomeFragment) {
            val presenter = (parentFragment as IFlashHomeFragment).getPresenter()
            // Without an IFlashHomeFragment parent or a presenter, the adapter gets no data and no
            // style is applied.
            if (presenter != null) {
                presenter.setListAdapter(adapter!!)
                adapter?.setData(presenter.dataList)
                changeStyle(style)
            }
        }
    }

    fun startRefresh() {
        // Set here as well as by the pull gesture, so a refresh started from code also shows the
        // spinner.
        swipeRefreshLayout?.isRefreshing = true
        ((parentFragment as? IFlashHomeFragment)?.getPresenter())?.refresh()
    }

    fun onRefreshFinish() {
        swipeRefreshLayout?.isRefreshing = false
        adapter?.onRefreshFinish()
    }

    /**
     * 删除成功回调
     */
    override fun onDeleteSuccess() {
        FlashLogger.log(TAG, "onDeleteSuccess")
        // A missing presenter counts as not empty; when a delete leaves the list empty, more items
        // are loaded to fill it.
        val isEmpty = ((parentFragment as? IFlashHomeFragment)?.getPresenter())?.dataList?.isEmpty()
                ?: false
        if (isEmpty) {
            ((parentFragment as? IFlashHomeFragment)?.getPresenter())?.loadMore()
        }
    }

    override fun onMultiSelect(isMultiSelect: Boolean) {
        FlashLogger.log(TAG, "onMultiSelect: $isMultiSelect")
        multiSelect = isMultiSelect
        // The adapter reports mode changes through this callback, and only a
        // FlashHomeContentFragment parent is told about them.
        if (parentFragment is FlashHomeContentFragment) {
            (parentFragment as FlashHomeContentFragment).setMultiSelectMode(isMultiSelect)
        }
    }

    override fun updateSelectedCount(count: Int) {
        FlashLogger.log(TAG, "updateSelectedCount: $count")
        if (parentFragment is FlashHomeContentFragment) {
            (parentFragment as FlashHomeContentFragment).updateSelectedCount(count)
        }
    }

    fun setMultiSelectEnabled(enable: Boolean) {
        adapter?.setMultiSelectEnabled(enable)
    }

    fun changeStyle(style: Int) {

        FlashLogger.log(TAG, "changeStyle: $style")

        this.style = style
        val itemSpace = ToastUtils.dp2px(context, 8F)
        val itemHorizontalSpace = ToastUtils.dp2px(context, 12F)
        recyclerView?.apply {
            // Style 0 is the two-column grid; any other value gives the vertical list.
            if (style == 0) {
                layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                setPadding(itemSpace, 0, itemSpace, 0)
                if (isTabletMode) {
                    // In tablet mode the grid adds its spacing here and drops the list's card
                    // background and side margins.
                    addItemDecoration(SpaceItemDecoration(itemSpace, 2));
                    swipeRefreshLayout?.background = null
                    (swipeRefreshLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.leftMargin = 0
                        it.rightMargin = 0
                    }
                }
            } else {
                layoutManager = LinearLayoutManager(this@FlashDataListFragment.context, LinearLayoutManager.VERTICAL, false)
                if (isTabletMode) {
                    setPadding(0, ToastUtils.dp2px(this@FlashDataListFragment.context, 6F), 0, 0)
                    // Strips every decoration, so the tablet list has no item spacing.
                    while (itemDecorationCount > 0) {
                        removeItemDecorationAt(0)
                    }
                    swipeRefreshLayout?.background = ResourceUtils.getDrawable(this@FlashDataListFragment.context, DrawableIds.bg_flash_fg_z1_20)
                    (swipeRefreshLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.leftMargin = ToastUtils.dp2px(this@FlashDataListFragment.context, 12F)
                        it.rightMargin = ToastUtils.dp2px(this@FlashDataListFragment.context, 12F)
                    }
                } else {
                    // A non-tablet list gets 12dp side padding, and the decoration added in
                    // initView stays in place.
                    setPadding(itemHorizontalSpace, 0, itemHorizontalSpace, 0)
                }
            }
        }

        // The adapter is told the new style after the layout manager has been swapped.
        adapter?.setStyle(style)
    }

    fun resetAdapter() {
        adapter?.reset()
    }

    companion object {
        private const val TAG = "FlashDataListFragment"
    }

}
