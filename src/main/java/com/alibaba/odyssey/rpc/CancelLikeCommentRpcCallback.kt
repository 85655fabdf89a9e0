/*
 * Turns a callback-style RPC result into the resumption of a suspended coroutine. Each callback
 * computes elapsed time from startTime, logs, records the outcome with Log3, and on failure
 * reports to ErrorReporter before resuming the continuation with a value or an exception. A null
 * success is treated as a failure with code "-1" and a localized retry-later message.
 */
package com.alibaba.odyssey.rpc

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

class CancelLikeCommentRpcCallback(
    val startTime: Long,
    val service: OdysseyRPCService,
    val function: KFunction<*>,
    val continuation: CancellableContinuation<Any>
) : BaseRpcCallback<Any?>() {


    override fun onException(code: String?, reason: String?, e: Throwable?) {
        // Elapsed milliseconds; for example, a startTime of 1000 and a current time of 1250 give
        // 250.
        val costTime = System.currentTimeMillis() - startTime
        OdysseyRPCService.logTo(
            service,
            "rpc ${function.name} exception, code:",
            code,
            ", reason:",
            reason,
            ", error:",
            e?.message
        )
        Log3.logFailure(function.name, costTime, code, reason)
        // A missing code or reason falls back to "-1" or an empty string for the report.
        ErrorReporter.report("rpc ${function.name} failed", code ?: "-1", reason ?: "")
        // Prefers the original throwable; without one, the code and reason are wrapped in an
        // RpcException so the caller still sees them.
        continuation.resumeWithException(e ?: RpcException(code, reason))
    }

    override fun onLoadSuccess(result: Any?) {
        val costTime = System.currentTimeMillis() - startTime
        // A null payload fails the call rather than resuming the caller with null.
        if (result == null) {
            OdysseyRPCService.logTo(service, "rpc ${function.name} result null")
            Log3.logFailure(function.name, costTime, "-1", "result null")
            ErrorReporter.report("rpc ${function.name} failed", "-1", "result null")
            continuation.resumeWithException(
                RpcException(
                    "-1", ResourceUtils.getString(
                        ResourceUtils.getContext(), FeedStringRes.dt_common_fail_retry_later
                    )
                )
            )
            return
        }
        // The result is serialized to JSON only when info-level tracing is on, which avoids that
        // cost otherwise.
        if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
            OdysseyRPCService.logTo(
                service,
                "rpc ${function.name} result:",
                JsonUtils.toJson(result),
                ", cost:",
                costTime.toString()
            )
        }
        Log3.logSuccess(function.name, costTime)
        continuation.resume(result)
    }
}
