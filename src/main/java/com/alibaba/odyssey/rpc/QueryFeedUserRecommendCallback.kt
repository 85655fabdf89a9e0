/*
 * Bridges a callback-style rpc onto a suspended coroutine, holding the call's start time, the
 * service used for logging, the called function and the waiting continuation. Each of its two
 * methods resumes that continuation once, either with the result or with an exception. Both paths
 * measure elapsed milliseconds from startTime and record the outcome in Log3 under the function's
 * name, and failures are also logged and sent to ErrorReporter.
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

/**
 * rpc callback
 * that resumes a suspended [CancellableContinuation] with the result or the error
 */
internal class QueryFeedUserRecommendCallback(
    private val startTime: Long,
    private val service: OdysseyRPCService,
    private val function: KFunction<*>,
    private val continuation: CancellableContinuation<Any?>
) : BaseRpcCallback<Any?>() {
    override fun onLoadSuccess(result: Any?) {
        // For example, a startTime of 1000 and a current time of 1250 give a cost of 250 ms.
        val cost = System.currentTimeMillis() - startTime
        // A null result counts as a failure with code "-1", and the caller receives a localized
        // retry-later message instead of a raw reason.
        if (result == null) {
            service.logTo(
                "rpc ${function.name} result null"
            )
            Log3.instance.recordFailure(
                function.name, cost, "-1", "result null"
            )
            ErrorReporter.report(
                "rpc ${function.name} failed", "-1",
                "result null")

            continuation.resumeWithException(
                RpcException(
                    "-1", ResourceUtils.getString(
                        ResourceUtils.getAppContext(), FeedStringRes.dt_common_fail_retry_later)
                )
            )
        } else {
            // The whole result is serialized to JSON only when info-level tracing is enabled.
            if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                service.logTo(
                    "rpc ${function.name} result:", JsonUtils.toJson(result),
                    ", cost:", cost.toString()
                )
            }
            Log3.instance.recordSuccess(function.name, cost)
            continuation.resume(result)
        }
    }

    override fun onException(code: String?, reason: String?, exception: Throwable?) {
        val cost = System.currentTimeMillis() - startTime

        service.logTo(
            "rpc ${function.name} exception, code:", code, ", reason:", reason,
            ", error:", exception?.message)
        Log3.instance.recordFailure(function.name, cost, code, reason)
        // A null code or reason becomes "-1" or "" for the report, while Log3 receives them
        // unchanged.
        ErrorReporter.report(
            "rpc ${function.name} failed", code
                ?: "-1", reason ?: "")

        // The supplied throwable takes precedence, and an RpcException is built from code and
        // reason only when none was given.
        continuation.resumeWithException(
            exception ?: RpcException(code, reason)
        )
    }
}
