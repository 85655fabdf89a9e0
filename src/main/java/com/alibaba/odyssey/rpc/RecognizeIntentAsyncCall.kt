/*
 * Sends an intent-recognition request through the service and passes the outcome to the handler.
 * The success or failure action always runs on the dispatcher from DispatcherProvider, while the
 * request itself runs on the caller's context.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.odyssey.rpc.models.IntentRecognizeResponseModel
import com.alibaba.odyssey.rpc.models.IntentRecognizeRequestModel
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider

suspend fun recognizeIntentAsyncCall(
    modelParam: Any?,
    handler: ApiEventListener<IntentRecognizeResponseModel>,
    service: OdysseyRPCService
) {
    try {
        // A null or wrongly typed modelParam makes this cast throw, which ends in the general
        // Exception branch.
        val model = modelParam as IntentRecognizeRequestModel
        val response = service.recognizeIntent(model)
        withContext(DispatcherProvider.getDefaultChannel()) {
            RecognizeIntentAsyncSuccess(handler, response).execute()
        }
    } catch (ex: RpcException) {
        withContext(DispatcherProvider.getDefaultChannel()) {
            RecognizeIntentAsyncRpcException(handler, ex).execute()
        }
    } catch (ex: Exception) {
        withContext(DispatcherProvider.getDefaultChannel()) {
            RecognizeIntentAsyncException(handler, ex).execute()
        }
    }
}
