package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.odyssey.rpc.models.RecFeedCommentDeleteResponse
import com.alibaba.odyssey.rpc.models.RecFeedCommentDeleteRequest
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider

/**
 * 异步执行方法
 *
 * @param request    入参
 * @param listener   回调
 */
internal suspend fun OdysseyRPCService.runDeleteFeedCommentAsync(
    request: RecFeedCommentDeleteRequest,
    listener: ApiEventListener<RecFeedCommentDeleteResponse>
) {
    // Failures go to the listener instead of being rethrown, and every callback runs on
    // DispatcherProvider.getDefaultChannel().
    try {
        // 异步执行接口
        val result = deleteFeedComment(request)
        withContext(DispatcherProvider.getDefaultChannel()) {
            // 返回结果
            listener.onDataReceived(result)
        }
    } catch (e: RpcException) {
        withContext(DispatcherProvider.getDefaultChannel()) {
            listener.onException(e.code, e.message)
        }
    } catch (e: Exception) {
        // Any other exception is reported with code "-1"; only RpcException keeps its own code.
        withContext(DispatcherProvider.getDefaultChannel()) {
            listener.onException("-1", e.message)
        }
    }
}
