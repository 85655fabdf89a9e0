package com.alibaba.android.flash.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing between the cards of a list of spanCount columns: space around each card, half a space at the sides. */
class SpaceItemDecoration(private val space: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = space / 2
        outRect.left = half
        outRect.right = half
        outRect.bottom = space
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = space
        }
    }
}
