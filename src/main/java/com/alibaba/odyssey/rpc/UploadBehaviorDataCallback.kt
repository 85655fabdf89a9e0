/*
 * Resumes a waiting coroutine with the outcome of one RPC, logging and timing each path the same
 * way as the other callbacks in this package. The error path and the null-result path both end in
 * resumeWithException. A non-null result resumes normally, so exactly one callback may fire per
 * instance.
 */
package com.alibaba.odyssey.rpc

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KFunction

import kotlinx.coroutines.CancellableContinuation

import unnamed.BaseRpcCallback
import unnamed.ErrorReporter
import unnamed.FeedStringRes
import unnamed.JsonUtils
import unnamed.Log3
import unnamed.OdysseyGrayConfig
import unnamed.ResourceUtils

class UploadBehaviorDataCallback(
  private val startTime: Long,
  private val service: OdysseyRPCService,
  private val function: KFunction<*>,
  private val continuation: CancellableContinuation<Any?>
) : BaseRpcCallback<Any?>() {
  override fun onException(code: String?, reason: String?, error: Throwable?) {
    // Duration in milliseconds since startTime; for example, 5400 minus 5000 gives 400.
    val endTime = System.currentTimeMillis() - startTime
    OdysseyRPCService.logTo(
      service, "rpc ${function.name} exception, code:", code, ", reason:", reason, ", error:", error?.message
    )
    Log3.onRpcFail(function.name, endTime, code, reason)
    ErrorReporter.report("rpc ${function.name} failed", code ?: "-1", reason ?: "")
    // With no Throwable from the transport, a null code and reason still produce an RpcException
    // rather than leaving the coroutine hanging.
    continuation.resumeWithException(error ?: RpcException(code, reason))
  }

  override fun onLoadSuccess(result: Any?) {
    val endTime = System.currentTimeMillis() - startTime
    // A missing response is treated as an error with code "-1", and the user-facing message comes
    // from string resources.
    if (result == null) {
      OdysseyRPCService.logTo(service, "rpc ${function.name} result null")
      Log3.onRpcFail(function.name, endTime, "-1", "result null")
      ErrorReporter.report("rpc ${function.name} failed", "-1", "result null")
      continuation.resumeWithException(
        RpcException(
          "-1",
          ResourceUtils.getString(
            ResourceUtils.getContext(),
            FeedStringRes.dt_common_fail_retry_later
          )
        )
      )
      return
    }
    // The full result is dumped only under the info-level trace flag, because JSON conversion of
    // large responses is costly.
    if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
      OdysseyRPCService.logTo(service, "rpc ${function.name} result:", JsonUtils.toJson(result), ", cost:", endTime.toString())
    }
    Log3.onRpcSuccess(function.name, endTime)
    continuation.resume(result)
  }

}
