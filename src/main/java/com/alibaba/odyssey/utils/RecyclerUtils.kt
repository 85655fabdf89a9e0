/*
 * Groups stateless helpers for feed lists. They bind a view model's load-state flow to loading and
 * empty views, and run code once the view holder for a position exists. They also read the feed
 * item at a list or pager position, with logging and error reporting. The last helper updates the
 * pull-down and pull-up tips and fades video items based on the children currently laid out.
 * bindLoadState suspends while it collects, so it must run inside a coroutine scope that lives as
 * long as the views it drives.
 */
package com.alibaba.odyssey.utils

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.adapter.FeedAdapter
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.view.FeedEmptyView
import com.alibaba.odyssey.viewholder.FooterFeedViewHolder
import com.alibaba.odyssey.viewholder.HeaderFeedViewHolder
import com.alibaba.odyssey.viewholder.VideoFeedViewHolder
import com.alibaba.odyssey.viewmodel.ListViewModel

import kotlin.math.abs

import unnamed.ErrorReporter
import unnamed.Logger
import unnamed.TraceLog

object RecyclerUtils {
    /**
     * Collects the view model's load states and hands each one to a RefreshStatCollector built
     * from these arguments. It returns only when the flow completes.
     */
    suspend fun <T> bindLoadState(
        parentPageId: String,
        viewModel: ListViewModel<T>,
        scene: EnumFeedScene,
        rlLoading: View,
        vEmpty: FeedEmptyView,
        enableShowNoData: Boolean,
        enableDetail: Boolean = true,
        enableAction: Boolean = true,
        customTitleText: String? = null,
        customActionText: String? = null,
        customAction: (() -> Unit)? = null,
    ) {
        viewModel.getLoadStateFlow().collect(
            RefreshStatCollector(
                scene = scene,
                loadingView = rlLoading,
                parentPageId = parentPageId,
                emptyView = vEmpty,
                viewModel = viewModel,
                enableShowNoData = enableShowNoData,
                customTitleText = customTitleText,
                enableDetail = enableDetail,
                enableAction = enableAction,
                customActionText = customActionText,
                customAction = customAction
            )
        )
    }

    /**
     * Runs block at once if a holder is already bound at position. Otherwise it waits for the next
     * child attach.
     */
    fun doAfterFirstAttach(recyclerView: RecyclerView, position: Int, block: (RecyclerView.ViewHolder) -> Unit) {
        val holder = recyclerView.findViewHolderForAdapterPosition(position)
        if (holder != null) {
            block(holder)
        } else {
            recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // The listener removes itself on the first attached child, whatever that
                    // child's position. If that child is not at position, block is not run.
                    recyclerView.removeOnChildAttachStateChangeListener(this)
                    val holder = recyclerView.getChildViewHolder(view)
                    if (holder.adapterPosition == position) {
                        block(holder)
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) { // no-op
                }
            })
        }
    }

    /**
     * Returns the adapter's current item at position. It returns null for -1, for an empty
     * adapter, or when any exception is thrown. Exceptions are logged, traced and reported before
     * null is returned.
     */
    fun getCurrentFeedModel(position: Int, feedAdapter: FeedAdapter): BaseFeedItemModel? {
        if (position == -1) return null
        if (feedAdapter.itemCount <= 0) return null
        // An index out of range, such as position 5 in a three-item list, is handled by the catch
        // block rather than thrown to the caller.
        return try {
            feedAdapter.currentList[position].also {
                log(
                    "getCurrentFeedModel, position=$position",
                    ", feedId=${it?.itemId}, type=${it?.javaClass?.simpleName}"
                )
            }
        } catch (exception: Exception) {
            log("getCurrentFeedModel, exception:", CommonUtils.getStackMsg(exception))
            TraceLog.log(
                "RecyclerUtils",
                StringUtils.getAppendString("getCurrentFeedModel, exception:", CommonUtils.getStackMsg(exception))
            )
            ErrorReporter.report(
                "feeds getCurrentFeedModel exception",
                "-1",
                CommonUtils.getStackMsg(exception)
            )
            null
        }
    }

    /**
     * Works like getCurrentFeedModel but takes the index from the pager's currentItem. There is no
     * -1 check, so a bad index is handled only by the catch block.
     */
    fun getCurrentPagerFeedModel(
        viewPager: ViewPager2,
        feedAdapter: FeedAdapter
    ): BaseFeedItemModel? {
        if (feedAdapter.itemCount <= 0) return null
        return try {
            feedAdapter.currentList[viewPager.currentItem].also {
                Logger.logE(
                    "RecyclerUtils", "getCurrentFeedModel, position=" + viewPager.currentItem,
                    ", feedId=" + it?.itemId + ", type=" + it?.javaClass?.simpleName
                )
            }
        } catch (exception: Exception) {
            Logger.logE("RecyclerUtils", "getCurrentFeedModel, exception:", CommonUtils.getStackMsg(exception))
            TraceLog.log(
                "RecyclerUtils",
                StringUtils.getAppendString("getCurrentFeedModel, exception:", CommonUtils.getStackMsg(exception))
            )
            ErrorReporter.report(
                "feeds getCurrentFeedModel exception",
                "-1",
                CommonUtils.getStackMsg(exception)
            )
            null
        }
    }

    /**
     * Makes one pass over the laid-out children to fade video items and find a header or footer
     * that is still on screen. It then updates the matching pull tip and hides the other one. If
     * neither is on screen, both tips are hidden.
     */
    fun updatePullTips(
        recyclerView: RecyclerView,
        layoutManager: RecyclerView.LayoutManager,
        llPullDownTips: View,
        tvPullDownTips: TextView,
        iftPullDownTips: IconFontTextView,
        llPullUpTips: View,
        tvPullUpTips: TextView,
        iftPullUpTips: IconFontTextView
    ) {
        var headerFeedViewHolder: HeaderFeedViewHolder? = null
        var footerFeedViewHolder: FooterFeedViewHolder? = null
        for (i in 0 until layoutManager.childCount) {
            val view = layoutManager.getChildAt(i) ?: continue
            when (val viewHolder = recyclerView.getChildViewHolder(view)) {
                is VideoFeedViewHolder -> {
                    val top = viewHolder.itemView.top
                    // The visible height left when the item is shifted by top. For example, a
                    // 1000px list with an item at top -250 leaves 750, which gives alpha 0.75.
                    val remainHeight = recyclerView.height - abs(top)
                    // The height check prevents a division by zero, and the clamp keeps alpha
                    // within 0 to 1.
                    if (remainHeight > 0 && recyclerView.height > 0) {
                        viewHolder.setUiAlpha((remainHeight.toFloat() / recyclerView.height.toFloat()).coerceAtLeast(minimumValue = 0F)
                            .coerceAtMost(maximumValue = 1F))
                    }
                }
                is HeaderFeedViewHolder -> {
                    val top = viewHolder.itemView.top
                    val remainHeight = recyclerView.height - abs(top)
                    if (remainHeight > 0) {
                        // If several headers qualify, the last one in child order is kept. The
                        // footer case below works the same way.
                        headerFeedViewHolder = viewHolder
                    }
                }
                is FooterFeedViewHolder -> {
                    val top = viewHolder.itemView.top
                    val remainHeight = recyclerView.height - abs(top)
                    if (remainHeight > 0) {
                        footerFeedViewHolder = viewHolder
                    }
                }
            }
        }
        // The header takes priority over the footer when both are on screen.
        if (headerFeedViewHolder != null) {
            val remainHeight = recyclerView.height - abs(headerFeedViewHolder.itemView.top)
            if (remainHeight > 0) {
                // The header's visible height in pixels tells the tip how far the header has been
                // pulled into view.
                headerFeedViewHolder.updatePullDownTips(remainHeight, llPullDownTips, tvPullDownTips, iftPullDownTips)
            }
            if (llPullUpTips.visibility == View.VISIBLE) {
                llPullUpTips.visibility = View.GONE
            }
        } else if (footerFeedViewHolder != null) {
            val remainHeight = recyclerView.height - abs(footerFeedViewHolder.itemView.top)
            if (remainHeight > 0) {
                footerFeedViewHolder.updatePullUpTips(remainHeight, llPullUpTips, tvPullUpTips, iftPullUpTips)
            }
            if (llPullDownTips.visibility == View.VISIBLE) {
                llPullDownTips.visibility = View.GONE
            }
        } else {
            if (llPullDownTips.visibility == View.VISIBLE) {
                llPullDownTips.visibility = View.GONE
            }
            if (llPullUpTips.visibility == View.VISIBLE) {
                llPullUpTips.visibility = View.GONE
            }
        }
    }

    /**
     * Sends all the messages to the error-level logger under the RecyclerUtils tag.
     */
    fun log(vararg msgList: String) {
        Logger.logE("RecyclerUtils", *msgList)
    }
}
