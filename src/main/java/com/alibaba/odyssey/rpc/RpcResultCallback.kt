/*
 * Receives the outcome of one RPC started by executeRpcCall and resumes that call's suspended
 * coroutine. Each path measures the elapsed time since startTime, logs through the service and
 * records a success or failure metric. Failures are also sent to ErrorReporter, and the coroutine
 * is then resumed with an exception.
 */
package com.alibaba.odyssey.rpc

import kotlinx.coroutines.CancellableContinuation
import unnamed.BaseRpcCallback
import unnamed.ErrorReporter
import unnamed.FeedStringRes
import unnamed.JsonUtils
import unnamed.Log3
import unnamed.OdysseyGrayConfig
import unnamed.ResourceUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KFunction

class RpcResultCallback(
    private val startTime: Long,
    private val service: OdysseyRPCService,
    private val function: KFunction<*>,
    private val continuation: CancellableContinuation<Any>
) : BaseRpcCallback<Any?>() {

    override fun onException(code: String?, reason: String?, e: Throwable?) {
        val cost = System.currentTimeMillis() - startTime
        service.logTo("rpc ${function.name} exception, code:", code, ", reason:", reason, ", error:", e?.message)
        Log3.recordFailure(function.name, cost, code, reason)
        ErrorReporter.report("rpc ${function.name} failed", code ?: "-1", reason ?: "")
        // Resumes with the original throwable when one is present; otherwise it wraps the code and
        // reason, either of which may be null, in an RpcException.
        continuation.resumeWithException(e ?: RpcException(code, reason))
    }

    override fun onLoadSuccess(result: Any?) {
        val cost = System.currentTimeMillis() - startTime
        // A null payload counts as a failure with code -1: the log, metric and report all say the
        // result was null, while the caller gets the localized retry-later message.
        if (result == null) {
            val msg = ResourceUtils.getString(ResourceUtils.getContext(), FeedStringRes.dt_common_fail_retry_later)
            service.logTo("rpc ${function.name} result null")
            Log3.recordFailure(function.name, cost, "-1", "result null")
            ErrorReporter.report("rpc ${function.name} failed", "-1", "result null")
            continuation.resumeWithException(RpcException("-1", msg))
            return
        }
        if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
            service.logTo("rpc ${function.name} result:", JsonUtils.toJsonString(result), ", cost:", cost.toString())
        }
        Log3.recordSuccess(function.name, cost)
        continuation.resume(result)
    }

}
