/*
 * Completes a suspended RPC call whose result is typed as Any: any non-null result resumes the
 * waiting continuation as success, while an exception or a null result resumes it with an
 * exception after logging, a Log3 failure metric and an ErrorReporter call. Cost is the
 * milliseconds from startTime to System.currentTimeMillis, so startTime must come from the same
 * clock.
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

class UserCollectedFeedRpcCallback(
    private val startTime: Long,
    private val service: OdysseyRPCService,
    private val function: KFunction<*>,
    private val continuation: CancellableContinuation<Any>
) : BaseRpcCallback<Any>() {

    override fun onException(code: String?, reason: String?, error: Throwable?) {
        val cost = System.currentTimeMillis() - startTime
        OdysseyRPCService.logTo(service, "rpc ${function.name} exception, code:", code, ", reason:", reason, ", error:", error?.message)
        Log3.instance.commitFailure(function.name, cost, code, reason)
        // Null code and reason are reported as "-1" and an empty string.
        ErrorReporter.report("rpc ${function.name} failed", code ?: "-1", reason ?: "")

        continuation.resumeWithException(error ?: RpcException(code, reason))
    }

    override fun onLoadSuccess(result: Any?) {
        val cost = System.currentTimeMillis() - startTime
        if (result == null) {
            OdysseyRPCService.logTo(service, "rpc ${function.name} result null")
            Log3.instance.commitFailure(function.name, cost, "-1", "result null")
            ErrorReporter.report("rpc ${function.name} failed", "-1", "result null")

            // A null success still fails the call with code "-1" and the localized
            // dt_common_fail_retry_later text.
            continuation.resumeWithException(RpcException("-1", ResourceUtils.getString(ResourceUtils.getAppContext(), FeedStringRes.dt_common_fail_retry_later)))
        } else {
            if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                OdysseyRPCService.logTo(service, "rpc ${function.name} result:", JsonUtils.toJson(result), ", cost:", "$cost")
            }
            Log3.instance.commitSuccess(function.name, cost)

            // A continuation can be resumed only once, so only one of these callbacks should run
            // per call.
            continuation.resume(result)
        }
    }
}
