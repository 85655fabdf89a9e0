/*
 * Completes a suspended coroutine from a callback-style RPC. Each outcome is timed from startTime,
 * logged through the service, recorded with Log3, and then used to resume the continuation. Errors
 * and null results resume it with an exception and are also sent to ErrorReporter, while a
 * non-null result resumes it normally. The function reference only supplies the name used in the
 * log lines.
 */
package com.alibaba.odyssey.rpc

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KFunction
import unnamed.BaseRpcCallback
import unnamed.ErrorReporter
import unnamed.FeedStringRes
import unnamed.JsonUtils
import unnamed.Log3
import unnamed.OdysseyGrayConfig
import unnamed.ResourceUtils

class LikeCommentRpcCallback(
  val startTime: Long,
  val service: OdysseyRPCService,
  val function: KFunction<*>,
  val continuation: CancellableContinuation<Any?>
) : BaseRpcCallback<Any?>() {

  /**
   * The hook field lives in the companion, so one field serves every instance.
   */
  companion object {

    @Transient
    private var `$ipChange`: IpChange? = null
  }

  override fun onException(code: String?, reason: String?, exception: Throwable?) {
    val ipChange = `$ipChange`
    if (AndroidInstantRuntime.support(ipChange, "742650748")) {
      ipChange!!.`ipc$dispatch`("742650748", arrayOf<Any?>(this, code, reason, exception))
    } else {
      val endTime = System.currentTimeMillis() - startTime
      OdysseyRPCService.logTo(
        service,
        "rpc ${function.name} exception, code:",
        code,
        ", reason:",
        reason,
        ", error:",
        exception?.message
      )
      Log3.onRpcFail(function.name, endTime, code, reason)
      ErrorReporter.error("rpc ${function.name} failed", code ?: "-1", reason ?: "")
      // With no Throwable, an RpcException is built from the code and reason, so the caller always
      // resumes with a failure; ErrorReporter above gets -1 and an empty reason for nulls.
      continuation.resumeWithException(exception ?: RpcException(code, reason))
    }
  }

  override fun onLoadSuccess(result: Any?) {
    val ipChange = `$ipChange`
    if (AndroidInstantRuntime.support(ipChange, "1240458547")) {
      ipChange!!.`ipc$dispatch`("1240458547", arrayOf<Any?>(this, result))
    } else {
      val cost = System.currentTimeMillis() - startTime
      // A null result counts as failure, and the caller gets code -1 with a localized retry-later
      // message instead of null.
      if (result == null) {
        OdysseyRPCService.logTo(service, "rpc ${function.name} result null")
        Log3.onRpcFail(function.name, cost, "-1", "result null")
        ErrorReporter.error("rpc ${function.name} failed", "-1", "result null")
        continuation.resumeWithException(
          RpcException(
            "-1",
            ResourceUtils.getString(ResourceUtils.getContext(), FeedStringRes.dt_common_fail_retry_later)
          )
        )
      } else {
        // The result is serialized to JSON only when info-level tracing is on.
        if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
          OdysseyRPCService.logTo(
            service,
            "rpc ${function.name} result:",
            JsonUtils.toJsonString(result),
            ", cost:",
            cost.toString()
          )
        }
        Log3.onRpcSuccess(function.name, cost)
        continuation.resume(result)
      }
    }
  }
}
