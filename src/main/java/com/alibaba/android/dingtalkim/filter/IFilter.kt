package com.alibaba.android.dingtalkim.filter

/**
 * A filter of items of type [T] under a context of type [C]: the context is set before filtering.
 */
interface IFilter<T, C> {
    /** Whether the item passes. */
    fun filter(t: T?): Boolean

    /** Takes the context the next items are filtered under. */
    fun resetContext(conversationContext: C?)
}
