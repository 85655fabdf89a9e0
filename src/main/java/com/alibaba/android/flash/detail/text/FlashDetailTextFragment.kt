/*
 * Shows the item's text as paragraphs in a vertical RecyclerView fed by the presenter's adapter,
 * and keeps the list scrolled to the row at the presenter's scrolledPosition while playback runs.
 * The scrollToPlay flag decides whether that following happens: a drag or fling clears it, an idle
 * list recomputes it from whether the playing row is visible, and the parent's refresh button sets
 * it again. Player and translation events reach this fragment through the parent's detail
 * presenter, which it joins in onActivityCreated and leaves in onDestroyView. The skeleton, error
 * container and list are switched so that just one of them shows, and the container holds a child
 * fragment for the empty, error or translating state.
 */
package com.alibaba.android.flash.detail.text

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkbase.mvp.core.BaseMvpFragment
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.FlashDetailPresenter
import com.alibaba.android.flash.detail.IDetailPresenterListener
import com.alibaba.android.flash.detail.fragment.FlashDetailFragment
import com.alibaba.android.flash.detail.fragment.FlashDetailRefreshFragment
import com.alibaba.android.flash.detail.fragment.IFlashDetailFragment
import com.alibaba.android.flash.detail.fragment.IFlashDetailRefresh
import unnamed.FlashDetailTextPresenter
import unnamed.FlashLogger
import unnamed.SearchResult
import unnamed.ToastUtils
import unnamed.TrackUtils
import unnamed.TooltipLayoutRes
import unnamed.ViewIds4

class FlashDetailTextFragment : BaseMvpFragment<FlashDetailTextPresenter>(),
    FlashDetailTextContract.View, IFlashDetailFragment, IDetailPresenterListener,
    IFlashDetailRefresh {

    companion object {
        private const val TAG = "FlashDetailTextFragment"
    }

    /**
     * Pixel offset, from 50dp, that scrollToPositionWithOffset leaves between the top of the list
     * and the row it scrolls to.
     */
    private val scrollOffset = ToastUtils.dp2px(null, 50f)

    /**
     * This and errorContainer are looked up from rootView on each access, so both are null until
     * the view exists.
     */
    private val skeletonView: View?
        get() = rootView?.findViewById<View>(ViewIds4.iv_skeleton)

    private val errorContainer: FrameLayout?
        get() = rootView?.findViewById<FrameLayout>(ViewIds4.error_container)

    /**
     * Set in setupRecyclerView; every use is a safe call, so calls made before setup do nothing.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * True while the list should follow playback; it starts true, so the first scrollToPosition
     * call scrolls.
     */
    private var scrollToPlay = true

    /**
     * Last state reported by the scroll listener; refreshScrollToPlay does nothing unless it is
     * idle.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE

    override fun initViewAndData() {
        FlashLogger.info(TAG, "initViewAndData")
        setupRecyclerView()
        setupScrollerClick()
    }

    /**
     * Bound to the parent's refresh button by setupScrollerClick. Setting scrollToPlay before the
     * scroll means scrollToPosition passes its follow check and jumps to the playing row, whatever
     * its second argument is.
     */
    private fun onScrollerClick(view: View) {
        val curPosition = presenter.scrolledPosition
        FlashLogger.info(TAG, "onScrollerClick, curPosition: $curPosition")
        TrackUtils.trackClick("follow-play")
        // 滚动到当前播放位置并置位scrollToPlay
        scrollToPlay = true
        setDetailPlaying(false)
        scrollToPosition(curPosition)
    }

    private fun setupRecyclerView() {
        recyclerView = view?.findViewById(ViewIds4.view_recycler)
        // With no item animator, rows change in place without the default add, remove or change
        // animations.
        recyclerView?.itemAnimator = null
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.adapter = presenter.paragraphAdapter
        //设置item分割线
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // A 20dp gap is added below every row, the last one included.
            private val spacing = ToastUtils.dp2px(context, 20f)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = spacing
            }
        })
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Recorded before the branch so that refreshScrollToPlay, called in the idle case,
                // sees the new state.
                scrollState = newState
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        // 正在滚动，加入标志，防止定位
                        scrollToPlay = false
                        detailFragment?.notifySearchFragment()
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // A null detail presenter counts as not playing: false goes to
                        // setDetailPlaying and scrollToPlay stays as the drag left it.
                        if (detailPresenter?.isPlaying() != true) {
                            setDetailPlaying(false)
                        } else refreshScrollToPlay()
                    }
                }
            }
        })
    }

    /**
     * Decides whether following resumes: scrollToPlay becomes true only when the playing row lies
     * in the visible range, and the opposite is passed to setDetailPlaying. For example, with rows
     * 3 to 7 visible, playing row 5 turns following on and passes false, while row 9 leaves it off
     * and passes true. Nothing happens while the list moves or if it has no LinearLayoutManager.
     */
    private fun refreshScrollToPlay() {
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        val manager = recyclerView?.layoutManager as? LinearLayoutManager
        if (manager != null) {
            val firstPos = manager.findFirstVisibleItemPosition()
            val lastPos = manager.findLastVisibleItemPosition()
            val curPosition = presenter.scrolledPosition
            scrollToPlay = firstPos <= curPosition && curPosition <= lastPos
            setDetailPlaying(!scrollToPlay)
            FlashLogger.debug(TAG, "onScrollStateChanged, scrollToPlay: $scrollToPlay, firstPos: $firstPos, lastPos: $lastPos, curPosition: $curPosition")
        }
    }

    override fun onOriginTextComplete() {
        detailFragment?.onOriginTextComplete()
    }

    override val detailData: DetailData?
        get() = presenter.detailData

    override fun seekToPlayPosition(timePosition: Long) {
        FlashLogger.info(TAG, "seekToPlayPosition: $timePosition")
        detailPresenter?.seek(timePosition)
    }

    override fun onPlayEnd() {
        presenter.onPlayEnd()
    }

    override fun onPlayProgressChanged(progress: Int, duration: Int) {
        // 仅在内容页且非完整播放时跟随进度
        if (detailFragment?.currentTab != "content") return
        if (detailData?.isFullPlay == true) return
        presenter.onPlayProgressChanged(progress, duration)
    }

    override fun onMediaInfoChanged() {
        super.onMediaInfoChanged()
    }

    /**
     * Forwards language and bilingual changes to the presenter; the old values may be null.
     */
    fun handleTranslateChanged(
        oldLan: String?,
        newLan: String,
        oldBil: Boolean?,
        newBil: Boolean
    ) {
        presenter.onTranslateChanged(oldLan, newLan, oldBil, newBil)
    }

    override fun onTranslateChanged(
        oldLan: String?,
        newLan: String,
        oldBil: Boolean?,
        newBil: Boolean
    ) {
        handleTranslateChanged(oldLan, newLan, oldBil, newBil)
    }

    /**
     * The presenter is initialised with this fragment's arguments before the listener is added;
     * onDestroyView undoes both in reverse order.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FlashLogger.info(TAG, "onActivityCreated, $this")
        presenter?.init(arguments)
        detailPresenter?.addListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FlashLogger.info(TAG, "onDestroyView, $this")
        detailPresenter?.removeListener(this)
        presenter?.onDestroy()
    }

    override val layoutId: Int
        get() = TooltipLayoutRes.fragment_flash_detail_text

    /**
     * Each show method, and onRefresh, leaves exactly one of skeleton, error container and list
     * visible.
     */
    override fun showContentView() {
        FlashLogger.info(TAG, "showContentView")
        skeletonView?.visibility = View.GONE
        errorContainer?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    override fun showEmptyView() {
        FlashLogger.info(TAG, "showEmptyView")
        skeletonView?.visibility = View.GONE
        errorContainer?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE

        showEmptyFragment()
    }

    override fun showErrorView() {
        FlashLogger.info(TAG, "showErrorView")
        skeletonView?.visibility = View.GONE
        errorContainer?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE

        showErrorFragment()
    }

    override fun showTranslatingView() {
        FlashLogger.info(TAG, "showTranslatingView")
        skeletonView?.visibility = View.GONE
        errorContainer?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE

        showTranslatingFragment()
    }

    override fun onRefresh() {
        FlashLogger.info(TAG, "onRefresh")
        // Show loading
        skeletonView?.visibility = View.VISIBLE
        errorContainer?.visibility = View.GONE
        recyclerView?.visibility = View.GONE

        presenter.refresh()
    }

    /**
     * Each of the three child-fragment methods replaces whatever fragment error_container holds
     * and gives the new one a copy of this fragment's arguments; commitAllowingStateLoss lets the
     * swap run even after state has been saved.
     */
    fun showEmptyFragment() {
        FlashLogger.info(TAG, "showEmptyFragment")
        val bundle = arguments
        val fragment = FlashDetailTextEmptyFragment().apply {
            arguments = Bundle(bundle)
        }
        childFragmentManager.beginTransaction().replace(ViewIds4.error_container, fragment, null)
            .commitAllowingStateLoss()
    }

    fun showErrorFragment() {
        FlashLogger.info(TAG, "showErrorFragment")
        val bundle = arguments
        val fragment = FlashDetailRefreshFragment().apply {
            arguments = Bundle(bundle)
        }
        childFragmentManager.beginTransaction().replace(ViewIds4.error_container, fragment, null)
            .commitAllowingStateLoss()
    }

    private fun showTranslatingFragment() {
        FlashLogger.info(TAG, "showTranslatingFragment")
        val bundle = arguments
        val fragment = FlashDetailTextTranslatingFragment().apply {
            arguments = Bundle(bundle)
        }
        childFragmentManager.beginTransaction().replace(ViewIds4.error_container, fragment, null)
            .commitAllowingStateLoss()
    }

    /**
     * Scrolls when following playback, or when not following only if ignoreScrollToPlay is true,
     * after the visible range is checked again. A call that finds following off and is not forced
     * returns without scrolling even if the check turned following back on, so the next call does
     * the scroll. Negative positions are ignored.
     */
    override fun scrollToPosition(position: Int, ignoreScrollToPlay: Boolean) {
        FlashLogger.info(TAG, "scrollToPosition: $position，scrollToPlay: $scrollToPlay，scrollState: $scrollState")
        if (position < 0) return
        // 未跟随播放时重新检查可见范围，非强制则不滚动
        if (!scrollToPlay) {
            refreshScrollToPlay()
            if (!ignoreScrollToPlay) return
        }
        val manager = recyclerView?.layoutManager as? LinearLayoutManager
        manager?.scrollToPositionWithOffset(position, scrollOffset)

        // Row 0 leaves the app bar as it is; any later row collapses it.
        if (position > 0) {
            // 当前播放滚动时收起详情页
            detailFragment?.appBar?.setExpanded(false)
        }
    }

    /**
     * Both lookups go through the parent; a parent that is not an IFlashDetailFragment gives null,
     * which turns every detailFragment and detailPresenter call here into a no-op.
     */
    override fun getDetailFragment(): FlashDetailFragment? {
        return if (parentFragment is IFlashDetailFragment)
            (parentFragment as IFlashDetailFragment).detailFragment
        else null
    }

    override fun getDetailPresenter(): FlashDetailPresenter? {
        return if (parentFragment is IFlashDetailFragment)
            (parentFragment as IFlashDetailFragment).detailPresenter
        else null
    }

    private fun setupScrollerClick() {
        detailFragment?.setRefreshClickListener { onScrollerClick(it) }
    }

    /**
     * Forwards the flag to the parent's updateRefreshVisibility; refreshScrollToPlay passes true
     * when the playing row is off-screen.
     */
    fun setDetailPlaying(isPlaying: Boolean) {
        detailFragment?.updateRefreshVisibility(isPlaying)
    }

    /**
     * These search methods only hand the results to the presenter.
     */
    fun selectSearchResult(pre: SearchResult?, cur: SearchResult) {
        presenter.selectSearchResult(pre, cur)
    }

    fun highlightSearchResults(resultList: MutableList<SearchResult>) {
        presenter.highlightSearchResult(resultList)
    }

    fun clearSearchResults(lastResultList: MutableList<SearchResult>) {
        presenter.clearSearchResult(lastResultList)
    }
}
