/*
 * Runs the cancel-like-comment call and hands its result or failure to the listener, switching to
 * the dispatcher from DispatcherProvider.getDefaultChannel() before each listener call.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.odyssey.rpc.models.RecCommentRecommendResponse
import com.alibaba.odyssey.rpc.models.RecCommentRecommendRequest
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider

internal suspend fun OdysseyRPCService.runCancelLikeCommentAsync(
    req: RecCommentRecommendRequest, listener: ApiEventListener<RecCommentRecommendResponse>
) {
    try {
        val result = cancelLikeComment(req)
        withContext(DispatcherProvider.getDefaultChannel()) { listener.onDataReceived(result) }
    } catch (e: RpcException) {
        withContext(DispatcherProvider.getDefaultChannel()) { listener.onException(e.code, e.message) }
    } catch (e: Exception) {
        withContext(DispatcherProvider.getDefaultChannel()) { listener.onException("-1", e.message) }
    }
}
