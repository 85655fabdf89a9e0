/*
 * Sets horizontal insets for list items. Items of view type 2 get none, every other item gets a
 * 10dp left inset, and only the last item also gets 10dp on the right.
 */
package com.alibaba.odyssey.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.ToastUtils

class SessionListItemDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter != null && 2 == adapter.getItemViewType(position)) {
            // Items of view type 2 get no horizontal inset
            outRect.left = 0
            outRect.right = 0
            return
        } else {
            outRect.left = ToastUtils.dp2px(recyclerView.context, 10F)
            // With no adapter, the count falls back to 0, so the last index becomes -1.
            outRect.right = if (position == (parent.adapter?.itemCount ?: 0) - 1) {
                ToastUtils.dp2px(recyclerView.context, 10F)
            } else {
                0
            }
        }
    }
}
