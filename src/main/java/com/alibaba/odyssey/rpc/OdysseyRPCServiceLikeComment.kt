/*
 * Runs the suspending likeComment call and hands the outcome to a callback-style listener,
 * switching to the dispatcher from DispatcherProvider.getDefaultChannel() before each listener
 * call.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.odyssey.rpc.models.RecCommentRecommendResponse
import com.alibaba.odyssey.rpc.models.RecCommentRecommendRequest
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider

suspend fun OdysseyRPCService.likeCommentAsyncBody(request: RecCommentRecommendRequest, listener: ApiEventListener<RecCommentRecommendResponse>) {
    try {
        val result = likeComment(request)
        withContext(DispatcherProvider.getDefaultChannel()) {
            listener.onDataReceived(result)
        }
    } catch (e: RpcException) {
        withContext(DispatcherProvider.getDefaultChannel()) {
            listener.onException(e.code, e.message)
        }
    } catch (e : Exception) {
        // Any other exception reaches the listener with the fixed code "-1" and its message.
        withContext(DispatcherProvider.getDefaultChannel()) {
            listener.onException("-1", e.message)
        }
    }
}
