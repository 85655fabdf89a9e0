/*
 * Keeps the work-scene feed in step with FeedDataCenter. It registers as an observer when created
 * and unregisters in onCleared. Items arrive through fetchPage or loadMore, which load the whole
 * list at once, and through change notifications. Each rebuilt list gets a leading cover card and
 * is pushed with updateFeedList. setCurrentPosition prunes cards other than the current one; once
 * it drops a cover, later rebuilds leave the cover out.
 */
package com.alibaba.odyssey.viewmodel

import androidx.lifecycle.viewModelScope
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.BaseFeedItemModelUtil
import com.alibaba.odyssey.bean.CoverFeedItemModel
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.datacenter.FeedDataCenter
import com.alibaba.odyssey.datacenter.IFeedDataChangeObserver
import com.alibaba.odyssey.enums.EnumFeedScene
import kotlinx.coroutines.launch
import unnamed.ErrorReporter
import unnamed.Logger8
import unnamed.ToastUtils

class WorkFeedViewModel : FeedViewModel(EnumFeedScene.WORK), IFeedDataChangeObserver {

    private var loading = false
    /**
     * The shown code only ever sets this to true, so after the first cover removal insertCoverCard
     * adds no more covers.
     */
    var coverRemoved = false

    init {
        FeedDataCenter.addObserver(this)
    }

    // 插入封面卡
    private fun insertCoverCard(list: MutableList<BaseFeedItemModel>, scene: EnumFeedScene) {
        if (!coverRemoved) {
            // The cover goes at index 0, so every feed item moves down one position.
            list.add(0, CoverFeedItemModel(scene = scene))
        }
    }

    /**
     * 加载所有的数据，不分页
     */
    override suspend fun fetchPage(isFirstPage: Boolean, cursor: String?): ListViewModel.LoadResult<BaseFeedItemModel> {
        val feedList = FeedDataCenter.loadFeeds(EnumFeedScene.WORK)
        logDebug("fetch, isFirstPage: $isFirstPage", " cursor: $cursor", " feedList: ${feedList.size}")
        // No paging: hasMore is false and the cursor is empty, so the whole scene list is one
        // page.
        return ListViewModel.LoadResult(feedList, false, "")
    }

    override fun onCleared() {
        super.onCleared()
        logDebug("onCleared")
        FeedDataCenter.removeObserver(this)
    }

    override fun onFeedListChanged(scene: EnumFeedScene?) {
        // The !! throws if the notifier passes a null scene. toMutableList makes a new list, so
        // inserting the cover does not change the center's list.
        val oldList = FeedDataCenter.getFeedList(scene!!).toMutableList()

        if (BaseFeedItemModelUtil.hasDuplicate(oldList)) {
            logDebug("hasDuplicate, items:")
            BaseFeedItemModelUtil.printDuplicate(oldList)
            // Duplicates are only logged and reported; they stay in the list that is shown.
            ErrorReporter.report("WorkFeedViewModel hasDuplicate", "-1", "")
        }

        logDebug("onNewFeedFetched, scene: $scene", " newFeedList: ${oldList.size}")

        insertCoverCard(oldList, scene)
        updateFeedList(oldList)
    }

    override fun onUnreadCountChange(scene: EnumFeedScene?, count: Int) {
    }

    override fun loadMore() {
        if (loading) {
            return
        }

        viewModelScope.launch {
            val newFeedList = FeedDataCenter.loadFeeds(EnumFeedScene.WORK).toMutableList()
            insertCoverCard(newFeedList, EnumFeedScene.WORK)
            logDebug("loadMore fetch, feedList: ${newFeedList.size}")
            // From here on, loadMore returns early until refresh clears the flag.
            loading = true
            // 加载一次即可
            setHasMore(false)
            updateFeedList(newFeedList)
            finishLoading()
        }
    }

    // 重写刷新方法
    override fun refresh() {
        // Cleared before super.refresh so that loadMore can load again after a refresh.
        loading = false
        super.refresh()
    }

    fun isLoadMoreEnabled(): Boolean {
        return true
    }

    fun isRefreshEnabled(): Boolean {
        return true
    }

    companion object {
        private const val TAG = "WorkFeedViewModel"
    }

    /**
     * 移除当前位置以外的封面卡片、过期卡片和已删除卡片
     * @param position 位置
     */
    override fun setCurrentPosition(position: Int) {
        val newItems = getItemsSnapshot().toMutableList()
        // If the position is out of range, nothing is removed.
        if (position in newItems.indices) {
            val targetUuid = newItems[position].uuid
            // Example: with a cover at index 0 and the user at position 2, the cover is removed.
            // If the user is on the cover, it stays because its uuid matches.
            val removeCover = newItems.removeAll {
                it.uuid != targetUuid && it.itemType == ItemType.COVER
            }

            if (removeCover) {
                coverRemoved = true
                logDebug("checkFilterInvisibleCard, removeCover")
            }

            val removeExpired = newItems.removeAll {
                val timestamp = it.expireTimestamp

                // Cards that are read, or that have no expiry timestamp, are kept.
                it.uuid != targetUuid &&
                !it.read &&
                timestamp != null &&
                timestamp < ToastUtils.currentTimestamp()
            }

            if (removeExpired) {
                logDebug("checkFilterInvisibleCard, removeExpired")
            }

            val removeDeleted = newItems.removeAll {
                it.uuid != targetUuid &&
                !it.read &&
                it.isDeleted
            }

            if (removeDeleted) {
                logDebug("checkFilterInvisibleCard, removeDeleted")
            }

            // Storage and the flow are updated only when at least one card was removed.
            if (removeCover || removeExpired || removeDeleted) {
                replaceItems(newItems)
                getMutableItemsFlow().value = newItems.toList()
            }
        }
    }

    private fun logDebug(vararg messages: String) {
        Logger8.log(TAG, *messages)
    }
}
