package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.odyssey.rpc.models.RecFeedCommentRequest
import kotlinx.coroutines.withContext
import unnamed.DispatchersProvider

suspend fun OdysseyRPCService.commentFeedAsyncRpc(request: Any?, listener: ApiEventListener) {
    try {
        // A null or wrongly typed request throws here and reaches the generic catch, reported with
        // code -1.
        request as RecFeedCommentRequest
        val result = commentFeed(request)
        withContext(DispatchersProvider.defaultChannel) {
            listener.onDataReceived(result)
        }
    } catch (e: RpcException) {
        withContext(DispatchersProvider.defaultChannel) {
            listener.onException(e.code, e.message)
        }
    } catch (e: Exception) {
        withContext(DispatchersProvider.defaultChannel) {
            listener.onException("-1", e.message)
        }
    }
}
