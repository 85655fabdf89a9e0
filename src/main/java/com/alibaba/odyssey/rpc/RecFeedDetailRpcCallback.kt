/*
 * Receives the outcome of a RecFeedDetail RPC and resumes the suspended caller's continuation with
 * it, turning failures and null results into exceptions. Each path takes cost from startTime, logs
 * via OdysseyRPCService.logTo and commits a Log3 metric; failure paths also call ErrorReporter.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.models.RecFeedDetail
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

class RecFeedDetailRpcCallback(
    private val startTime: Long,
    private val service: OdysseyRPCService,
    private val function: KFunction<*>,
    private val continuation: CancellableContinuation<Any>
) : BaseRpcCallback<RecFeedDetail>() {

    override fun onException(code: String?, reason: String?, error: Throwable?) {
        val cost = System.currentTimeMillis() - startTime
        OdysseyRPCService.logTo(service, "rpc ${function.name} exception, code:", code, ", reason:", reason, ", error:", error?.message)
        Log3.instance.commitFailure(function.name, cost, code, reason)
        ErrorReporter.report("rpc ${function.name} failed", code ?: "-1", reason ?: "")

        // Prefers the original throwable; only when it is null is an RpcException built from code
        // and reason, which may themselves be null.
        continuation.resumeWithException(error ?: RpcException(code, reason))
    }

    override fun onLoadSuccess(result: RecFeedDetail?) {
        val cost = System.currentTimeMillis() - startTime
        if (result == null) {
            OdysseyRPCService.logTo(service, "rpc ${function.name} result null")
            Log3.instance.commitFailure(function.name, cost, "-1", "result null")
            ErrorReporter.report("rpc ${function.name} failed", "-1", "result null")

            // A null body is treated as failure with code "-1", and the caller gets the localized
            // dt_common_fail_retry_later string instead of the logged "result null".
            continuation.resumeWithException(RpcException("-1", ResourceUtils.getString(ResourceUtils.getAppContext(), FeedStringRes.dt_common_fail_retry_later)))
        } else {
            // Serializing result to JSON is skipped unless info-level tracing is enabled.
            if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                OdysseyRPCService.logTo(service, "rpc ${function.name} result:", JsonUtils.toJson(result), ", cost:", "$cost")
            }
            Log3.instance.commitSuccess(function.name, cost)

            continuation.resume(result)
        }
    }
}
