/*
 * Bridges a suspending queryRecFeedDetail call to callback style: the response or an error code
 * goes to the ApiEventListener, each time after switching to DispatcherProvider's default channel.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.odyssey.rpc.models.RecFetchFeedDetailRequest
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider

/**
 * 异步获取数据的ext方法
 * @param listener ApiEventListener
 */
suspend fun OdysseyRPCService.queryRecFeedDetailAsyncCall(request: RecFetchFeedDetailRequest, listener: ApiEventListener<RecFeedDetail>) {
    try {
        val response = this@queryRecFeedDetailAsyncCall.queryRecFeedDetail(request)
        withContext(DispatcherProvider.getDefaultChannel()) {
            listener.onDataReceived(response)
        }
    } catch (e: RpcException) {
        // RpcException is matched before the general Exception clause, so its own code reaches the
        // listener instead of "-1".
        withContext(DispatcherProvider.getDefaultChannel()) {
            listener.onException(e.code, e.message)
        }
    } catch (e: Exception) {
        withContext(DispatcherProvider.getDefaultChannel()) {
            listener.onException("-1", e.message)
        }
    }
}
