/*
 * Turns a callback-style RPC reply into the resumption of a suspended coroutine. The caller
 * records startTime before sending and passes in the continuation it waits on; whichever override
 * the RPC layer calls resumes it. Both paths log through the service and record the call with
 * RpcMonitor under the function's name, and failures are also sent to ErrorReporter.
 */
package com.alibaba.odyssey.rpc

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KFunction
import kotlinx.coroutines.CancellableContinuation
import unnamed.BaseRpcCallback
import unnamed.FeedStringRes
import unnamed.JsonUtils
import unnamed.OdysseyGrayConfig
import unnamed.ErrorReporter
import unnamed.ResourceUtils
import unnamed.RpcMonitor

// Resumes the waiting coroutine with the RPC result or failure and records the call's cost.
class RecommendFeedRpcCallback(private val startTime: Long, private val service: OdysseyRPCService, private val function: KFunction<*>, private val continuation: CancellableContinuation<Any?>) : BaseRpcCallback<Any?>() {

    override fun onException(code: String?, reason: String?, error: Throwable?) {
        // Cost is in milliseconds: a start of 5000 and a callback at 5400 give 400.
        val cost = System.currentTimeMillis() - startTime
        OdysseyRPCService.logTo(service, "rpc ${function.name} exception, code:", code, ", reason:", reason, ", error:", error?.message)
        RpcMonitor.recordFailure(function.name, cost, code, reason)
        ErrorReporter.report("rpc ${function.name} failed", code ?: "-1",  reason ?: "")
        // Uses the handler's own error when one is given, otherwise builds an RpcException from
        // code and reason, so this path always resumes with an exception.
        continuation.resumeWithException(error ?: RpcException(code, reason))
    }

    override fun onLoadSuccess(result: Any?) {
        val cost = System.currentTimeMillis() - startTime
        if (result == null) {
            OdysseyRPCService.logTo(service, "rpc ${function.name} result null")
            RpcMonitor.recordFailure(function.name, cost, "-1", "result null")
            ErrorReporter.report("rpc ${function.name} failed", "-1", "result null")
            // A null payload counts as a failure: monitoring sees "result null", while the waiting
            // code gets code "-1" with a localized retry-later message.
            continuation.resumeWithException(RpcException("-1", ResourceUtils.getString(ResourceUtils.getAppContext(), FeedStringRes.dt_common_fail_retry_later)))
        } else {
            // The result is serialized to JSON only while info-level tracing is on.
            if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                OdysseyRPCService.logTo(service, "rpc ${function.name} result:", JsonUtils.toJson(result), ", cost:", cost.toString())
            }
            RpcMonitor.recordSuccess(function.name, cost)
            continuation.resume(result)
        }
    }
}
