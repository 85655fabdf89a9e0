package com.alibaba.android.flash.home.item

/** What the minutes list adapter tells its fragment: deletions and the multi-select mode. */
interface IAdapterCallback {
    fun onDeleteSuccess()

    fun onMultiSelect(isMultiSelect: Boolean)

    fun updateSelectedCount(count: Int)
}
