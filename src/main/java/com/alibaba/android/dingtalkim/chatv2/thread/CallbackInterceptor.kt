package com.alibaba.android.dingtalkim.chatv2.thread

/**
 * Looks at a callback's result before it is delivered; true keeps the result from the callback.
 */
interface CallbackInterceptor {
    fun shouldIntercept(data: Any): Boolean
}
