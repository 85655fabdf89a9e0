/*
 * Runs a comment request on the service as a suspending call and reports the outcome to the
 * listener, switching to the default dispatcher before every callback, whether it succeeds or
 * fails.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.odyssey.rpc.models.RecFeedCommentResponse
import com.alibaba.odyssey.rpc.models.RecFeedCommentRequest
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider

suspend fun OdysseyRPCService.commentFeedAsyncRpc(request: Any?, listener: ApiEventListener<RecFeedCommentResponse>) {
    try {
        // A request of another type, or a null one, throws here and ends in the generic "-1"
        // branch below.
        request as RecFeedCommentRequest
        val result = commentFeed(request)
        withContext(DispatcherProvider.getDefaultChannel()) {
            listener.onDataReceived(result)
        }
    } catch (e: RpcException) {
        withContext(DispatcherProvider.getDefaultChannel()) {
            listener.onException(e.code, e.message)
        }
    } catch (e: Exception) {
        withContext(DispatcherProvider.getDefaultChannel()) {
            listener.onException("-1", e.message)
        }
    }
}
