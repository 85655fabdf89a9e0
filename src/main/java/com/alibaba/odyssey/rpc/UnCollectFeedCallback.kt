/*
 * Completes a suspended un-collect feed call from its RPC callback. Both paths compute elapsed
 * time from startTs, write to the service log and record the result through Log3. Failures and
 * null results also go to ErrorReporter before the continuation is resumed with an exception,
 * while non-null results resume it directly.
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

class UnCollectFeedCallback(
    private val startTs: Long,
    private val service: OdysseyRPCService,
    private val function: KFunction<*>,
    private val continuation: CancellableContinuation<Any?>
) : BaseRpcCallback<Any?>() {
    override fun onException(code: String?, reason: String?, error: Throwable?) {
        // A request that started at 5000 ms and fails at 5320 ms reports a cost of 320.
        val cost = System.currentTimeMillis() - startTs
        OdysseyRPCService.logTo(service, "rpc ${function.name} exception, code:", code, ", reason:", reason, ", error:", error?.message)
        Log3.reportResult(function.name, cost, code, reason)
        ErrorReporter.report(
            "rpc ${function.name} failed",
            code ?: "-1", reason ?: ""
        )
        // If no Throwable arrives, the exception is built from code and reason as received, not
        // from the substituted values above.
        continuation.resumeWithException(error ?: RpcException(code, reason))
    }

    override fun onLoadSuccess(result: Any?) {
        val cost = System.currentTimeMillis() - startTs
        if (result == null) {
            OdysseyRPCService.logTo(service, "rpc ${function.name} result null")
            Log3.reportResult(function.name, cost, "-1", "result null")
            ErrorReporter.report(
                "rpc ${function.name} failed",
                "-1", "result null"
            )

            continuation.resumeWithException(
                RpcException(
                    "-1",
                    ResourceUtils.getString(ResourceUtils.getAppContext(), FeedStringRes.dt_common_fail_retry_later)
                )
            )

            return
        }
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
