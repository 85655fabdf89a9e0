/*
 * Shows a WORK-scene feed built from a local show controller instead of paged fetches. The
 * controller's display feeds are pushed into the list once by loadMore, and again each time the
 * controller reports a data change. The constructor registers this object with EventBus and as the
 * controller's listener. unregisterListeners undoes the EventBus registration and releases the
 * controller. Selection is passed through to the controller.
 */
package com.alibaba.odyssey.viewmodel

import androidx.lifecycle.viewModelScope
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.imfeed.local.MsgFeedsShowController
import com.alibaba.odyssey.observer.IFeedListener
import kotlinx.coroutines.launch
import unnamed.EventBus

class MsgFeedViewModel : FeedViewModel(scene = EnumFeedScene.WORK), IFeedListener,
    MsgFeedsShowController.OnDataChangeListener {
    private var selectedFeedId: String? = null
    private val mFeedShowController: MsgFeedsShowController = MsgFeedsShowController()

    init {
        EventBus.getInstance().register(this)
        mFeedShowController.setOnDataChangeListener(this)
    }

    fun unregisterListeners() {
        EventBus.getInstance().unregister(this)
        mFeedShowController.release()
    }
    // 消息流选中
    override fun onFeedSelected(cursor: String, id: String?) {
        // The cursor, not the id, is what gets remembered as the selected feed.
        selectedFeedId = cursor
        mFeedShowController.setSelection(cursor, id)
    }

    override fun shouldAddHeader(): Boolean = false

    override fun shouldAddFooter(): Boolean = true

    // 加载更多：本地消息流只加载一次
    override fun loadMore() {
        // isLoading is set only inside the launched coroutine, after the controller's feeds are
        // read, so the guard covers calls that arrive after that point.
        if (isLoading) return
        viewModelScope.launch {
            val displayFeeds = mFeedShowController.getDisplayFeeds().toMutableList()

            isLoading = true

            // hasMore is cleared before the items are published, because this list has no further
            // pages.
            setHasMore(false)
            val feedItems = ArrayList<BaseFeedItemModel>()
            for (feed in displayFeeds) {
                feedItems.add(feed)
            }
            updateFeedList(feedItems)

            finishLoading()
        }
    }

    override suspend fun fetchPage(isFirstPage: Boolean, cursor: String?): LoadResult<BaseFeedItemModel> {
        // 消息流不需要分页加载
        return LoadResult(emptyList(), false, null)
    }

    /**
     * A null list is ignored; a non-null one is copied before it is passed to updateFeedList.
     */
    override fun onDataChange(displayFeeds: List<WebFeedItemModel>?) {
        if (displayFeeds != null) {
            updateFeedList(displayFeeds.toList())
        }
    }
}
