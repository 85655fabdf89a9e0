/*
 * Delivers a plain exception to an intent-recognition listener as a failure with the fixed code
 * "-1" and the exception's message.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.odyssey.rpc.models.IntentRecognizeResponseModel

class RecognizeIntentAsyncException(private val listener: ApiEventListener<IntentRecognizeResponseModel>, private val e: Exception) {

    fun execute() {
        listener.onException("-1", e.message)
    }
}
