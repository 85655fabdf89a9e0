package com.alibaba.odyssey.view

/** The child that a NestedScrollableHost asks whether it can still scroll in a direction. */
interface NestedScrollableChild {
    fun canScrollHorizontally(direction: Int): Boolean

    fun canScrollVertically(direction: Int): Boolean
}
