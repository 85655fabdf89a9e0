/*
 * Draws a compact horizontal strip of overlapping feed entries: at most four in a RecyclerView,
 * plus one trailing slot inflated from FeedWorkItemHolderBinding that stands for the rest.
 * setItems sizes the list, keeps the last item as the overflow model when there are more than
 * four, passes the remaining items to the adapter, and then posts a smooth scroll to the target
 * uuid through the companion helpers. A scroll listener watches the last visible position and
 * calls updateItemState, which redraws the trailing slot either as the overflow item's avatar or
 * icon, or as a "+N" count. Touch input is intercepted, so the strip only moves when the code
 * scrolls it.
 */
package com.alibaba.odyssey.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.CardFeedInfo
import com.alibaba.odyssey.bean.ImportantMsgFeedInfo
import com.alibaba.odyssey.bean.UnImportMsgFeedInfo
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.databinding.FeedWorkItemHolderBinding
import kotlin.math.min
import unnamed.FeedDimenRes
import unnamed.FeedDrawableRes
import unnamed.FeedStringRes
import unnamed.ResourceUtils
import unnamed.ToastUtils
import unnamed.UiDimens

class WorkFeedsSnapHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val recyclerView = RecyclerView(context)
    private val layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    private val adapter = WorkFeedsSnapHeaderAdapter()
    private var overflowModel: WebFeedItemModel? = null
    private var itemCount = 0
    /**
     * Last position passed to updateItemState. It starts at -1, so the first overflow redraw from
     * setItems counts from before the first item.
     */
    private var selectedPosition = -1;
    private var selectedUuid: String? = null;
    /**
     * Index of the last target that was scrolled to, kept so that repeated setItems calls with the
     * same target do not start the scroll again.
     */
    private var targetIndex: Int? = null

    /**
     * A single scroller is reused for every programmatic scroll, and only its targetPosition
     * changes between scrolls.
     */
    private val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {}
    private var binding: FeedWorkItemHolderBinding? = null

    init {
        orientation = HORIZONTAL
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // 若 item 内容改变时，recyclerView 自身可维持固定宽度
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // Every child except the first is pulled left by UiDimens.itemOverlap, so
                // neighbouring avatars overlap instead of sitting side by side.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = -UiDimens.itemOverlap
                }
            }
        })
        addView(
            recyclerView,
            LayoutParams(ToastUtils.dp2px(context, 28F), LayoutParams.WRAP_CONTENT)
        )
        binding = FeedWorkItemHolderBinding.inflate(LayoutInflater.from(context), null, false)
        binding?.root?.apply {
            val layoutParams = LinearLayout.LayoutParams(ToastUtils.dp2px(context, 28F), LayoutParams.WRAP_CONTENT)
            // The trailing slot gets the same negative margin, so it overlaps the last list item
            // the same way the list items overlap each other.
            layoutParams.leftMargin = -UiDimens.itemOverlap
            this@WorkFeedsSnapHeaderView.addView(this, layoutParams)
        }
        // item highlight
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The last visible adapter position decides what the trailing slot shows, and the
                // slot is redrawn only when that position changes.
                val position: Int = layoutManager.findLastVisibleItemPosition()
                if (position != selectedPosition) {
                    val isSelected = overflowModel != null && overflowModel?.uuid == selectedUuid
                    updateItemState(position, isSelected)
                }
            }
        })
    }

    /**
     * @param items 全部 feed 列表
     * @param targetUuid 目标 feed
     */
    fun setItems(items: List<BaseFeedItemModel>, targetUuid: String?) {
        val itemsCopy = items.toMutableList()
        itemCount = items.size
        selectedUuid = targetUuid
        // Shadows the field with a count capped at four, used only for the width. Four items give
        // 28*4-4+1 = 109 dp, and two items give 55 dp.
        val itemCount = min(itemCount, 4)
        recyclerView.apply {
            layoutParams.width =
                ToastUtils.dp2px(context, (28 * itemCount).toFloat() - itemCount.toFloat() + 1)
        }
        // The strip shows five or more items as four list entries plus a trailing slot. Four or
        // fewer items go entirely into the list, and the slot is hidden.
        val isShowExpand = items.size > 4
        if (isShowExpand) {
            binding?.root?.visibility = View.VISIBLE
            // The last item is taken out of the adapter's list. If it is not a WebFeedItemModel,
            // the safe cast leaves overflowModel null, and updateItemState then returns without
            // drawing.
            overflowModel = itemsCopy.removeAt(itemsCopy.size - 1) as? WebFeedItemModel// overflowItem
            // UI 主动更新一次
            updateItemState(selectedPosition, targetUuid == overflowModel?.uuid)
        } else {
            binding?.root?.visibility = View.GONE
            overflowModel = null
        }
        adapter.updateItems(itemsCopy, targetUuid)
        // 等待 UI 更新完成
        post {
            // The full list, overflow item included, is passed here, so the target index refers to
            // the original ordering.
            scrollToUuid(targetUuid, items, this)
        }
    }


    @SuppressLint("SetTextI18n")
    fun updateItemState(position: Int, isSelected: Boolean) {
        this.selectedPosition = position
        // Reads the field holding the full item count. With fewer than five items there is no
        // trailing slot to update.
        if (itemCount < 5) return
        val overflowItem = overflowModel ?: return
        // Checks for the last adapter position. For example, with 6 items the adapter holds 5
        // items, indices 0 to 4, so position 4 means the end of the list is visible and the slot
        // shows the overflow item itself.
        if (position == itemCount - 2) {
            val itemInfo = overflowItem.msgFeedInfo
            when (itemInfo) {
                is ImportantMsgFeedInfo -> {
                    binding?.ftIcon?.visibility = View.GONE
                    binding?.vAvatar?.visibility = View.VISIBLE
                    binding?.vAvatar?.loadAvatar(itemInfo.name, itemInfo.avatar, false)
                }

                is UnImportMsgFeedInfo -> {
                    binding?.vAvatar?.visibility = View.GONE
                    binding?.ftIcon?.visibility = View.VISIBLE
                    binding?.ftIcon?.background = ResourceUtils.getDrawable(
                        context, FeedDrawableRes.bg_msg_feed_avatar_circle_blue_solid
                    )
                    binding?.ftIcon?.setTextColor(
                        ResourceUtils.getColor(context, FeedDimenRes.ui_common_white1_color)
                    )
                    binding?.ftIcon?.setText(FeedStringRes.ding_icons_GroupMessage_L_filled)
                }

                is CardFeedInfo -> {
                    binding?.ftIcon?.visibility = View.GONE
                    binding?.vAvatar?.visibility = View.VISIBLE
                    binding?.vAvatar?.loadAvatar(itemInfo.name, itemInfo.avatar, false)
                }

                else -> {
                    binding?.vAvatar?.visibility = View.VISIBLE
                    binding?.ftIcon?.visibility = View.GONE
                    // 占位
                    binding?.vAvatar?.loadAvatar("", "", false)
                }
            }
            // The slot is fully opaque and outlined only when the overflow item is the selected
            // one. Otherwise it is dimmed to 0.32.
            binding?.root?.alpha = if (isSelected) 1f else 0.32f
            binding?.llAvatarContainer?.background =
                if (isSelected) ResourceUtils.getDrawable(
                    context, FeedDrawableRes.bg_avatar_circle_stroke_selected_small
                ) else null
        } else {
            binding?.vAvatar?.visibility = View.GONE
            binding?.ftIcon?.visibility = View.VISIBLE
            binding?.ftIcon?.background = ResourceUtils.getDrawable(
                context, FeedDrawableRes.bg_msg_feed_unread_count_gray_solid
            )
            binding?.ftIcon?.setTextColor(
                ResourceUtils.getColor(context, FeedDimenRes.ui_common_level1_base_color)
            )
            // Counts the items after the visible position. For example, with 6 items and position
            // 3 the slot shows "+2".
            binding?.ftIcon?.text = "+" + (itemCount - position - 1)
            binding?.root?.alpha = 0.32f
            binding?.llAvatarContainer?.background = null
        }
    }

    companion object {
        fun scrollToUuid(
            targetUuid: String?, items: List<BaseFeedItemModel>, view: WorkFeedsSnapHeaderView
        ) {
            if (targetUuid == null) return
            val targetIndex = items.indexOfFirst { it.uuid == targetUuid }
            // The scroll is skipped when the uuid is not found or when it matches the index
            // already scrolled to.
            if (targetIndex != -1 && (view.targetIndex == null || targetIndex != view.targetIndex)) {
                // 需要跳转
                view.targetIndex = targetIndex
                // A second post lets the RecyclerView finish its own pending layout before the
                // smooth scroll starts.
                view.recyclerView.post {
                    scrollToPosition(view, targetIndex)
                }
            }
        }

        fun scrollToPosition(view: WorkFeedsSnapHeaderView, position: Int) {
            view.smoothScroller.targetPosition = position
            view.layoutManager.startSmoothScroll(view.smoothScroller)
        }
    }

    /**
     * Returning true keeps every touch from reaching the RecyclerView, so users cannot drag the
     * strip.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 拦截所有触摸事件，子 View 不响应滑动
        return true;
    }

}
