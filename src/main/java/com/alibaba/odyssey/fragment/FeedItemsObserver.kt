/*
 * Receives each new list of feed items, logs it, and reports when
 * BaseFeedItemModelUtil.hasDuplicate flags the list. It then submits the list to the fragment's
 * feed adapter and moves the pager once the adapter has applied it. On the first load, the pager
 * is positioned after a post, and the selected uuid and the initial-positioned flag are set on the
 * fragment. On later lists, the pager follows the previously selected uuid to its new index. The
 * shared isFirstLoad reference is flipped to false only by the first-load branch.
 */
package com.alibaba.odyssey.fragment

import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.BaseFeedItemModelUtil
import com.alibaba.odyssey.bean.HeaderFeedItemModel
import kotlin.jvm.internal.Ref
import unnamed.ErrorReporter

class FeedItemsObserver(private val fragment: FeedFragment, private val isFirstLoad: Ref.BooleanRef) : suspend (List<BaseFeedItemModel>) -> Unit {
    override suspend fun invoke(items: List<BaseFeedItemModel>) {
        val size = items.size
        val lastItemId = if (items.isNotEmpty()) items.last().itemId else null
        FeedFragment.logMessages(fragment, "data changed, size: $size, lastItemId: $lastItemId, isFirstLoad: ${isFirstLoad.element}")


        if (BaseFeedItemModelUtil.hasDuplicate(items)) {
            FeedFragment.logMessages(fragment, "hasDuplicate, items:")
            BaseFeedItemModelUtil.printDuplicate(items)
            ErrorReporter.report("FeedFragment hasDuplicate", "-1", "")
        }
        FeedFragment.getFeedAdapter(fragment).submitList(items) {
            // Requiring more than one item keeps items[position] in range when a header pushes the
            // target to index 1. A one-item list leaves isFirstLoad set, so the next list retries
            // the first-load positioning.
            if (isFirstLoad.element && items.size > 1) {
                isFirstLoad.element = false
                FeedFragment.logMessages(fragment, "set isFirstLoad to false")

                FeedFragment.getBinding(fragment)?.viewPager?.let { pager ->
                    pager.post {
                        val position = if (FeedFragment.getViewModel(fragment).shouldAddHeader()) 1 else 0
                        pager.setCurrentItem(position, false)
                        pager.post { FeedFragment.refreshTopBottomCoverNow(fragment) }
                        FeedFragment.setSelectedUuid(fragment, items[position].uuid)
                        FeedFragment.setHasInitialPositioned(fragment, true)
                        FeedFragment.logMessages(fragment, "hasInitialPositioned, position: $position")
                    }
                }
            } else {
                val uuid = FeedFragment.getSelectedUuid(fragment)
                FeedFragment.logMessages(fragment, "setCurrentItem, uuid: $uuid")
                // The selected uuid is recorded by FeedPageChangeCallback when a content page is
                // selected, so this keeps the same item on screen after the list changes.
                var indexByUuid = items.indexOfFirst { it.uuid == FeedFragment.getSelectedUuid(fragment) }
                // The header uuid is forced to index 1, the first item after a header at 0, so the
                // pager never settles on the header.
                if (FeedFragment.getSelectedUuid(fragment) == HeaderFeedItemModel.uuid) {
                    indexByUuid = 1
                }
                if (indexByUuid != -1) {
                    // The pager only jumps when the index differs, so a refresh that leaves the
                    // selected item in place does not reset the page or the cover.
                    if (indexByUuid != FeedFragment.getBinding(fragment)?.viewPager?.currentItem) {
                        FeedFragment.getBinding(fragment)?.viewPager?.setCurrentItem(indexByUuid, false)
                        FeedFragment.getBinding(fragment)?.viewPager?.post { FeedFragment.refreshTopBottomCoverNow(fragment) }
                    }
                }
            }
        }
    }
}
