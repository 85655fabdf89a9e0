/*
 * Bridges a callback-style RPC reply to the coroutine suspended on continuation. Each outcome is
 * timed from startTime, logged through the service, and recorded with Log3. Failures are also sent
 * to ErrorReporter, and the continuation is resumed with an exception. A null success counts as a
 * failure with code "-1" and a localized retry-later message.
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

class CollectFeedRpcCallback(
    val startTime: Long,
    val service: OdysseyRPCService,
    val function: KFunction<*>,
    val continuation: CancellableContinuation<Any>
) : BaseRpcCallback<Any?>() {


    override fun onException(code: String?, reason: String?, e: Throwable?) {
        // For example, a startTime of 5000 and a current time of 5300 give a cost of 300 ms.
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
        // Null code and reason are replaced by "-1" and "" so the report always has values.
        ErrorReporter.report("rpc ${function.name} failed", code ?: "-1", reason ?: "")
        // Uses the given throwable if present; otherwise an RpcException carries the code and
        // reason to the caller.
        continuation.resumeWithException(e ?: RpcException(code, reason))
    }

    override fun onLoadSuccess(result: Any?) {
        val costTime = System.currentTimeMillis() - startTime
        // Null is rejected so the resumed caller never receives a null result.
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
        // The JSON dump of the result is built only while info-level tracing is enabled.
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
