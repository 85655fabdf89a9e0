/*
 * Bridges a single callback-based RPC into coroutine code by resuming continuation once. Failure
 * reports go to the service log, Log3 and ErrorReporter, each tagged with function.name. Success
 * timing goes to Log3 before the result is delivered.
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

class UploadFeedCoverCallback(
  private val startTime: Long,
  private val service: OdysseyRPCService,
  private val function: KFunction<*>,
  private val continuation: CancellableContinuation<Any?>
) : BaseRpcCallback<Any?>() {
  override fun onException(code: String?, reason: String?, error: Throwable?) {
    // Milliseconds spent so far, for example 3100 when startTime is 1000 and the clock reads 4100.
    val endTime = System.currentTimeMillis() - startTime
    OdysseyRPCService.logTo(service,
      "rpc ${function.name} exception, code:", code, ", reason:", reason, ", error:", error?.message)
    Log3.onRpcFail(function.name, endTime, code, reason)
    ErrorReporter.report("rpc ${function.name} failed", code ?: "-1", reason ?: "")
    // A null error is replaced by an RpcException built from code and reason, since
    // resumeWithException needs a non-null Throwable.
    continuation.resumeWithException(error ?: RpcException(code, reason))
  }

  override fun onLoadSuccess(result: Any?) {
    val endTime = System.currentTimeMillis() - startTime
    // A null result resumes with an exception carrying code "-1" and the localized retry-later
    // string, and never with null.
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
    // The result is converted to JSON only when tracing is enabled, keeping the normal path cheap.
    if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
      OdysseyRPCService.logTo(service, "rpc ${function.name} result:", JsonUtils.toJson(result), ", cost:", endTime.toString())
    }
    Log3.onRpcSuccess(function.name, endTime)
    continuation.resume(result)
  }

}
