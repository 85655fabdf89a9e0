package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener

class RecognizeIntentAsyncSuccess(private val listener: ApiEventListener, private val result: Any?) {

    fun execute() {
        // The result is passed on unchanged, and null is not filtered here.
        listener.onDataReceived(result)
    }
}
