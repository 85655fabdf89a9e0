package com.alibaba.android.flash.home.upload

/** Hears the number of minutes uploads under way change. */
interface IUploadChangeListener {
    fun onUploadCountChanged(count: Int)
}
