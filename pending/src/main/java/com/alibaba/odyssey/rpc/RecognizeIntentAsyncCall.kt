package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.odyssey.rpc.models.IntentRecognizeRequestModel
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider

suspend fun recognizeIntentAsyncCall(
    modelParam: Any?,
    handler: ApiEventListener?,
    service: OdysseyRPCService
) {
    try {
        // A null or wrongly typed modelParam throws here and is reported through
        // recognizeIntentError.
        val model = modelParam as IntentRecognizeRequestModel
        val response = service.recognizeIntent(model)
        withContext(DispatcherProvider.GLOBAL_DEFAULT_DISPATCHER) {
            RecognizeIntentResultCallback.recognizeIntentSuccess(handler, response)
        }
    } catch (ex: RpcException) {
        withContext(DispatcherProvider.GLOBAL_DEFAULT_DISPATCHER) {
            RecognizeIntentResultCallback.recognizeIntentRpcError(handler, ex)
        }
    } catch (ex: Exception) {
        withContext(DispatcherProvider.GLOBAL_DEFAULT_DISPATCHER) {
            RecognizeIntentResultCallback.recognizeIntentError(handler, ex)
        }
    }
}
