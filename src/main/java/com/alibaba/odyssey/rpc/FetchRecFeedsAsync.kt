/*
 * Calls fetchRecFeeds on the service, then passes either the response or the failure to the
 * listener, always on the default dispatcher channel.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.odyssey.rpc.models.RecFetchFeedListResponse
import com.alibaba.odyssey.rpc.models.RecFetchFeedsRequest
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider

// Runs the feed request and reports the outcome to the listener.
suspend fun OdysseyRPCService.runFetchRecFeeds(argu: Any?, listener: ApiEventListener<RecFetchFeedListResponse>) {
  try {
    // A wrong argument type fails the cast and is caught by the generic branch, where it is
    // reported with code -1.
    val response = fetchRecFeeds(argu as RecFetchFeedsRequest)
    withContext(DispatcherProvider.getDefaultChannel()) {
      listener.onDataReceived(response)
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
