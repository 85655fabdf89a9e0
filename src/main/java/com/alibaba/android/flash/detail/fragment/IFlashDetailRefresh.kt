package com.alibaba.android.flash.detail.fragment

/** A page of the minutes detail that loads its content again on request. */
interface IFlashDetailRefresh {
    fun onRefresh()
}
