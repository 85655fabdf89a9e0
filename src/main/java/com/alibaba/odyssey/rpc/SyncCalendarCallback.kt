/*
 * Turns the callback from a calendar-sync RPC into a coroutine resumption. The start timestamp
 * gives the call's cost, the service receives the log lines, and the function reference supplies
 * the name used in every log and report. A failure or a null result resumes the continuation with
 * an exception; a non-null result resumes it with the value.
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

class SyncCalendarCallback(
    private val startTs: Long,
    private val service: OdysseyRPCService,
    private val function: KFunction<*>,
    private val continuation: CancellableContinuation<Any?>
) : BaseRpcCallback<Any?>() {
    override fun onException(code: String?, reason: String?, error: Throwable?) {

        val cost = System.currentTimeMillis() - startTs
        OdysseyRPCService.logTo(service, "rpc ${function.name} exception, code:", code, ", reason:", reason, ", error:", error?.message)
        Log3.reportResult(function.name, cost, code, reason)
        ErrorReporter.report("rpc ${function.name} failed", code ?: "-1", reason ?: "")
        // error takes precedence; with no Throwable, an RpcException carries the raw code and
        // reason, either of which may be null.
        continuation.resumeWithException(error ?: RpcException(code, reason))
    }

    override fun onLoadSuccess(result: Any?) {
        val cost = System.currentTimeMillis() - startTs
        // A null payload counts as a failure with code "-1", so the suspended caller is never
        // resumed with null from this path.
        if (result == null) {
            OdysseyRPCService.logTo(service, "rpc ${function.name} result null")
            Log3.reportResult(function.name, cost, "-1", "result null")
            ErrorReporter.report("rpc ${function.name} failed", "-1", "result null")

            continuation.resumeWithException(
                RpcException(
                    "-1",
                    ResourceUtils.getString(ResourceUtils.getAppContext(), FeedStringRes.dt_common_fail_retry_later)
                )
            )

            return
        }
        // The result is serialized to JSON only when info-level tracing is on, which keeps that
        // cost off normal calls.
        if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
            OdysseyRPCService.logTo(
                service, "rpc ${function.name} result:",
                JsonUtils.toJson(result), ", cost:", "$cost"
            )
        }
        Log3.reportResult(function.name, cost)
        continuation.resume(result)
    }
}
