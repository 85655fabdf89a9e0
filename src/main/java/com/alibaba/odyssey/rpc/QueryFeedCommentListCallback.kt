/*
 * Adapts the callback of a feed comment list RPC to a suspended coroutine. The constructor
 * captures the call's start time, the logging service, the invoked function (whose name tags every
 * log and report) and the continuation to resume. A reported error or a null result resumes the
 * caller with a failure, and a non-null result resumes it with that value.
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
import kotlin.reflect.KFunction

class QueryFeedCommentListCallback(
    private val startTime: Long,
    private val service: OdysseyRPCService,
    private val function: KFunction<*>,
    private val continuation: CancellableContinuation<Any?>
) : BaseRpcCallback<Any?>() {
    override fun onException(code: String?, reason: String?, ex: Throwable?) {
        val endTime = System.currentTimeMillis()
        // Elapsed wall-clock milliseconds; for example, startTime 1000 with the callback arriving
        // at 1250 gives 250.
        val timeCost = endTime - startTime
        service.logTo(
            "rpc ${function.name} exception, code:", code,
            ", reason:", reason, ", error:", ex?.message
        )
        Log3.d(function.name, timeCost, code, reason)
        ErrorReporter.report("rpc ${function.name} failed", code ?: "-1", reason ?: "")
        // The original throwable is preferred, and an RpcException from code and reason is used
        // only when ex is null.
        continuation.resumeWith(Result.failure(ex ?: RpcException(code, reason)))
    }

    override fun onLoadSuccess(result: Any?) {
        val endTime = System.currentTimeMillis()
        val timeCost = endTime - startTime
        // Null is not passed through as success; the caller instead gets an RpcException with code
        // "-1" and the localized retry-later text.
        if (result == null) {
            service.logTo("rpc ${function.name} result null")
            Log3.d(function.name, timeCost, "-1", "result null")
            ErrorReporter.report("rpc ${function.name} failed", "-1", "result null")
            continuation.resumeWith(
                Result.failure(
                    RpcException(
                        "-1",
                        ResourceUtils.getString(
                            ResourceUtils.getContext(),
                            FeedStringRes.dt_common_fail_retry_later
                        )
                    )
                )
            )
        } else {
            // The JSON dump of the result is logged only under the info-level trace switch.
            if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
                service.logTo(
                    "rpc ${function.name} result:",
                    JsonUtils.toJson(result),
                    ", cost:",
                    timeCost.toString()
                )
            }
            Log3.e(function.name, timeCost)
            continuation.resumeWith(Result.success(result))
        }
    }
}
