/*
 * Keeps the fragment's selection and cover state in step with the feed pager. While the user is
 * touching, onPageScrolled sets the pull-down and pull-up flags near a header or footer. It also
 * flips the animating-cover and pulling flags by scroll direction, refreshing the top/bottom cover
 * only when one of them changed. onPageSelected unselects the previous holder, records the new
 * position and looks up its holder, waiting for the first attach when the holder is not yet there.
 * handleSelectedHolder then sends header and footer pages back to content, or records the uuid and
 * calls onSelected.
 */
package com.alibaba.odyssey.fragment

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.odyssey.databinding.FeedFragmentFeedBinding
import com.alibaba.odyssey.utils.RecyclerUtils
import com.alibaba.odyssey.viewholder.BaseFeedViewHolder
import com.alibaba.odyssey.viewholder.FooterFeedViewHolder
import com.alibaba.odyssey.viewholder.HeaderFeedViewHolder
import unnamed.Log3
import unnamed.PlayRateManager
import unnamed.ToastUtils

class FeedPageChangeCallback(private val fragment: FeedFragment, private val binding: FeedFragmentFeedBinding, private val pager: ViewPager2) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        if (FeedFragment.isTouchingFragment(fragment)) {
            // The header is page 0, and the offset is how far page 0 has scrolled away. For
            // example, on a 2000px pager at 3x density, 160dp is 480px, so pull-down needs an
            // offset under 1520px, meaning more than 480px of header showing.
            if (FeedFragment.getViewModel(fragment).shouldAddHeader() && position == 0) {
                FeedFragment.setPullDownToWork(fragment, FeedFragment.isInitialPositioned(fragment) && positionOffsetPixels < binding.viewPager.height - ToastUtils.dp2px(pager.context, 160f))
            } else if (FeedFragment.getViewModel(fragment).shouldAddFooter() && position == FeedFragment.getFeedAdapter(fragment).itemCount - 2) {
                FeedFragment.setPullUpToLearn(fragment, FeedFragment.isInitialPositioned(fragment) && positionOffsetPixels > ToastUtils.dp2px(pager.context, 200f))
            }
            var needRefreshCover = false
            // A scrolled position at or past the current item means dragging toward later pages; a
            // lower one means dragging back. The two flags flip in opposite directions, and each
            // change marks the cover for refresh.
            if (position >= binding.viewPager.currentItem) {
                if (!FeedFragment.isAnimatingCoverFragment(fragment)) {
                    FeedFragment.setAnimatingCover(fragment, true)
                    needRefreshCover = true
                }
                if (FeedFragment.isPullingFragment(fragment)) {
                    FeedFragment.setPulling(fragment, false)
                    needRefreshCover = true
                }
            } else {
                if (FeedFragment.isAnimatingCoverFragment(fragment)) {
                    FeedFragment.setAnimatingCover(fragment, false)
                    needRefreshCover = true
                }
                if (!FeedFragment.isPullingFragment(fragment)) {
                    FeedFragment.setPulling(fragment, true)
                    needRefreshCover = true
                }
            }
            if (needRefreshCover) {
                FeedFragment.refreshTopBottomCoverNow(fragment)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        FeedFragment.logMessages(fragment, "onPageSelected, position: $position, pageId: ${FeedFragment.getPageId(fragment)}")
        val isHeader = position == 0 && FeedFragment.getViewModel(fragment).shouldAddHeader()
        val isFooter = position == FeedFragment.getFeedAdapter(fragment).itemCount - 1 && FeedFragment.getViewModel(fragment).shouldAddFooter()
        // -1 means no page has been selected yet. Landing on a header or footer page does not
        // unselect the previous content holder.
        if (!isHeader && !isFooter && FeedFragment.getSelectedPosition(fragment) != -1) {
            if (FeedFragment.getSelectedPosition(fragment) != position) {
                FeedFragment.findViewHolderAt(fragment, pager, FeedFragment.getSelectedPosition(fragment))?.onUnSelected()
            }
        }
        FeedFragment.setSelectedPosition(fragment, position)
        FeedFragment.setCurrentHolder(fragment, FeedFragment.findViewHolderAt(fragment, pager, position))
        // A null holder while the adapter has items means the page's view is not attached yet, so
        // handling waits for its first attach.
        if (FeedFragment.getCurrentHolder(fragment) == null && FeedFragment.getFeedAdapter(fragment).itemCount != 0) {
            FeedFragment.logMessages(fragment, "doAfterFirstAttach, pageId: ${FeedFragment.getPageId(fragment)}")
            // This cast relies on the pager's first child being its internal RecyclerView.
            RecyclerUtils.doAfterFirstAttach(
                binding.viewPager.getChildAt(0) as RecyclerView,
                position
            ) { holder ->
                FeedFragment.logMessages(fragment, "afterFirstAttach, pageId: ${FeedFragment.getPageId(fragment)}")
                val holderAfterFirstAttach = holder as? BaseFeedViewHolder
                if (holderAfterFirstAttach == null) {
                    FeedFragment.logMessages(fragment, "doAfterFirstAttach holderAfterFirstAttach null, pageId: ${FeedFragment.getPageId(fragment)}")
                    Log3.log("FeedFragment", "doAfterFirstAttach holderAfterFirstAttach null, pageId: ${FeedFragment.getPageId(fragment)}")
                    return@doAfterFirstAttach
                }
                // If another page was selected before this attach fired, the late holder is
                // dropped so that it does not overwrite the newer selection.
                if (position != FeedFragment.getSelectedPosition(fragment)) {
                    FeedFragment.logMessages(fragment, "doAfterFirstAttach position changed, pageId: ${FeedFragment.getPageId(fragment)}")
                    return@doAfterFirstAttach
                }
                FeedFragment.setCurrentHolder(fragment, holderAfterFirstAttach)
                handleSelectedHolder()
            }
        } else {
            handleSelectedHolder()
        }
    }

    private fun handleSelectedHolder() {
        FeedFragment.logMessages(fragment, "onPageSelectedGotHolder, pageId: ${FeedFragment.getPageId(fragment)}")
        FeedFragment.getCurrentHolder(fragment)?.apply {
            if (this is HeaderFeedViewHolder) {
                FeedFragment.logMessages(fragment, "onPageSelectedGotHolder HeaderFeedViewHolder, pageId: ${FeedFragment.getPageId(fragment)}")
                // Landing on the header moves on to page 1 with animation. The return leaves
                // handleSelectedHolder itself, because apply is inline, so PlayRateManager.reset
                // is skipped on this path.
                this@FeedPageChangeCallback.binding.viewPager.setCurrentItem(1, true)
                return
            } else if (this is FooterFeedViewHolder) {
                FeedFragment.logMessages(fragment, "onPageSelectedGotHolder FooterFeedViewHolder, pageId: ${FeedFragment.getPageId(fragment)}")
                // Landing on the footer steps back one page to the last content item, again
                // returning before PlayRateManager.reset.
                this@FeedPageChangeCallback.binding.viewPager.setCurrentItem(this@FeedPageChangeCallback.binding.viewPager.currentItem - 1, true)
                return
            }

            // Both uuids take the selected item's uuid; FeedItemsObserver reads the selected uuid
            // to restore this page after the list changes.
            FeedFragment.setSelectedUuid(fragment, this.itemUuid)
            FeedFragment.setPendingUuid(fragment,this.itemUuid)
            onSelected()
        }
        PlayRateManager.reset()
    }

}
