package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener

class RecognizeIntentAsyncException(private val listener: ApiEventListener, private val e: Exception) {

    fun execute() {
        // Exceptions that are not RpcException carry no code, so "-1" is reported.
        listener.onException("-1", e.message)
    }
}
