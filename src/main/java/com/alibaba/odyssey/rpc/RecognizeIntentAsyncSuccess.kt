/*
 * Hands an already received intent-recognition response to its listener through onDataReceived,
 * but only when execute is called.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.odyssey.rpc.models.IntentRecognizeResponseModel

class RecognizeIntentAsyncSuccess(private val listener: ApiEventListener<IntentRecognizeResponseModel>, private val result: IntentRecognizeResponseModel) {

    fun execute() {
        listener.onDataReceived(result)
    }
}
