/*
 * Delivers an RpcException to an intent-recognition listener, keeping the exception's own code and
 * message instead of a fixed code.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.odyssey.rpc.models.IntentRecognizeResponseModel

class RecognizeIntentAsyncRpcException(private val listener: ApiEventListener<IntentRecognizeResponseModel>, private val e: RpcException) {

    fun execute() {
        listener.onException(e.code, e.message)
    }
}
