/*
 * Sets horizontal offsets for RecyclerView items so that the item at adapter position 0 gets its
 * own left inset and every item gets the same right inset.
 */
package com.alibaba.android.user.contact.homepage.v3.holder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 第一个 item 间距单独处理
 * @param firstItemLeftMargin 第一个 item 左边距
 * @param itemMargin 每个 item 右间距
 */
internal class FirstItemMarginDecoration(
    private val firstItemLeftMargin: Int,
    private val itemMargin: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // With 16 and 12, position 0 gets left 16 and right 12, and the others get left 0 and
        // right 12, so items sit 12 apart. A view with no adapter position (-1) falls into the
        // else branch.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = firstItemLeftMargin
            outRect.right = itemMargin
        } else {
            outRect.left = 0
            outRect.right = itemMargin
        }
    }
}
