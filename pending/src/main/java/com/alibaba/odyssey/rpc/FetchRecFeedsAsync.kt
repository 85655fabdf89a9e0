package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.odyssey.rpc.models.RecFetchFeedsRequest
import kotlinx.coroutines.withContext
import unnamed.p67

// Runs the feed request and reports the outcome to the listener.
suspend fun OdysseyRPCService.runFetchRecFeeds(argu: Any?, listener: ApiEventListener) {
  // RpcException must be caught before Exception so that its own code is kept. Every other failure
  // reports "-1".
  try {
    // An argu of any other type throws ClassCastException, which is reported as "-1".
    val obj = fetchRecFeeds(argu as RecFetchFeedsRequest)
    withContext(p67.c()) {
      listener.onDataReceived(obj)
    }
  } catch (e: RpcException) {
    withContext(p67.c()) {
      listener.onException(e.code, e.message)
    }
  } catch (e: Exception) {
    withContext(p67.c()) {
      listener.onException("-1", e.message)
    }
  }
}
