/*
 * Completes a suspended caller from a callback-style RPC. The caller supplies the start time, the
 * service used for logging, the called function (only its name is read) and the continuation. Each
 * override measures elapsed time, logs and reports it, then resumes the continuation once, with a
 * value or an exception; a null result counts as a failure.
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

class RecommendFeedCallback(
        private val startTs: Long,
        private val service: OdysseyRPCService,
        private val function: KFunction<*>,
        private val continuation: CancellableContinuation<Any?>
) : BaseRpcCallback<Any?>() {
    override fun onException(code: String?, reason: String?, error: Throwable?) {
        // This is the number of milliseconds since the request began: a startTs of 1000 and a
        // current time of 1250 give 250.
        val cost = System.currentTimeMillis() - startTs
        OdysseyRPCService.logTo(service, "rpc ${function.name} exception, code:", code, ", reason:", reason, ", error:", error?.message)
        Log3.reportResult(function.name, cost, code, reason)
        ErrorReporter.report("rpc ${function.name} failed", code ?: "-1", reason?: "")
        // The original Throwable is preferred; only when it is null is an RpcException built from
        // code and reason.
        continuation.resumeWithException(error ?: RpcException(code, reason))
    }

    override fun onLoadSuccess(result: Any?) {
        val cost = System.currentTimeMillis() - startTs
        if(result == null){
            OdysseyRPCService.logTo(service, "rpc ${function.name} result null")
            Log3.reportResult(function.name, cost, "-1", "result null")
            ErrorReporter.report("rpc ${function.name} failed", "-1", "result null")
            // The caller receives a localized retry message, while the log lines above carry the
            // literal "result null".
            continuation.resumeWithException(RpcException("-1",
                    ResourceUtils.getString(ResourceUtils.getAppContext(), FeedStringRes.dt_common_fail_retry_later)))
            return
        }
        if(OdysseyGrayConfig.isInfoLevelTraceEnable()) {
            OdysseyRPCService.logTo(service, "rpc ${function.name} result:",
                    JsonUtils.toJson(result), ", cost:", "$cost")
        }
        Log3.reportResult(function.name, cost)
        continuation.resume(result)
    }
}
