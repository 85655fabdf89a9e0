package com.alibaba.android.avbase.barrage

/** A view of one kind of live barrage item: it is configured once and then shows each item's data. */
interface IBarrageItemView<T> {
    /** Options of the barrage the view sits in (may be null). */
    fun setConfig(config: Map<String, String>?)

    /** Shows the item; null keeps what is shown. */
    fun update(data: T?)
}
