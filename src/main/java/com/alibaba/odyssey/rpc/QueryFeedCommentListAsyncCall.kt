/*
 * Runs the comment list query as a suspend call and passes its response to an ApiEventListener, or
 * turns each failure into an error code plus message for the same listener.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.odyssey.rpc.models.RecFeedCommentListResponse
import com.alibaba.odyssey.rpc.models.RecFeedCommentListRequest
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider

/**
 * Runs the comment list rpc and reports the response or the error to [listener].
 */
internal suspend fun OdysseyRPCService.queryFeedCommentListAsyncCall(request: Any?,
                                                                     listener: ApiEventListener<RecFeedCommentListResponse>) {
    try {
        // A null request or one of another type throws here, and the generic branch below reports
        // it with code "-1".
        val response = queryFeedCommentList((request as RecFeedCommentListRequest))
        // Every outcome reaches the listener on DispatcherProvider.getDefaultChannel().
        withContext(DispatcherProvider.getDefaultChannel()) {
            listener.onDataReceived(response)
        }
    } catch (ex: RpcException) {
        withContext(DispatcherProvider.getDefaultChannel()) {
            listener.onException(ex.code, ex.message)
        }
    } catch (ex: Exception) {
        withContext(DispatcherProvider.getDefaultChannel()) {
            listener.onException("-1", ex.message)
        }
    }
}
