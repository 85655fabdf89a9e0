/*
 * Reports the first visible position of a linear list after each full adapter change, and calls
 * callback only when that position differs from lastPosition.
 */
package com.alibaba.odyssey.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FirstVisibleDataObserver : RecyclerView.AdapterDataObserver() {
    /**
     * Starts at 0, so a list first laid out at position 0 triggers no callback until the position
     * moves.
     */
    var lastPosition: Int = 0
    /**
     * Both lateinit fields must be assigned before onChanged runs, or reading them throws.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var callback: (visibleFirstPosition: Int) -> Unit

    override fun onChanged() {
        super.onChanged()
        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            val position = it.findFirstVisibleItemPosition()
            if (position != lastPosition) {
                lastPosition = position
                callback(lastPosition)
            }
        }
    }
}
