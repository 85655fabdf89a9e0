package com.alibaba.android.flash.listener

import unnamed.ApiError

/** Hears an operation on minutes (a rename, a delete) start, succeed with its result, or fail. */
interface FlashOperateCallback<T> {
    fun onStart() {}

    fun onSuccess(result: T?)

    fun onFail(error: ApiError?) {}
}
