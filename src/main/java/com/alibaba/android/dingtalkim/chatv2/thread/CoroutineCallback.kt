/*
 * Success callback for a coroutine job: each non-null result goes to deliver unless the job is
 * canceled or the interceptor claims it; progress updates are ignored.
 */
package com.alibaba.android.dingtalkim.chatv2.thread

import kotlinx.coroutines.launch
import unnamed.CoroutineContinuation
import unnamed.CoroutineJob

abstract class CoroutineCallback<T>(private val coroutineContext: CoroutineContinuation?, private val interceptor: CallbackInterceptor?, callbackList: List<CoroutineJob<*>>)
    : CoroutineJob<T>(callbackList) {

    override fun onSuccess(data: T) {
        if (isCanceled) return
        if (data == null) return

        interceptor?.apply {
            if(shouldIntercept(data)) {
                return
            }
        }

        // Without a continuation, deliver runs synchronously on the thread that called onSuccess.
        if (coroutineContext != null) {
            // deliver within the given scope and context
            coroutineContext.scope().launch(coroutineContext.context()) { deliver(data) }
        } else {
            deliver(data)
        }
    }

    override fun onProgress(data: T, progress: Int) {
    }
}
