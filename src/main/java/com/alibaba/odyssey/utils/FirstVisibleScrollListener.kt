/*
 * Reports the first visible position of a linear list on every scroll event, and calls callback
 * only when that position differs from the last one it reported.
 */
package com.alibaba.odyssey.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FirstVisibleScrollListener : RecyclerView.OnScrollListener() {
    var lastPosition: Int = 0
    /**
     * Must be assigned before the first scroll event, or onScrolled throws on access.
     */
    lateinit var callback: (visibleFirstPosition: Int) -> Unit

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            // When no item is visible the layout manager returns -1, and that value goes to
            // callback like any other change.
            val position = it.findFirstVisibleItemPosition()
            if (position != lastPosition) {
                lastPosition = position
                callback(lastPosition)
            }
        }
    }
}
