/*
 * Turns a callback-based RPC into a coroutine resume. It is built with the call's start time, the
 * service used for logging, the called function (used only for its name) and the suspended
 * caller's continuation. Both onException and onLoadSuccess measure elapsed milliseconds since
 * startTime, then log and record the outcome. Each then resumes the continuation with a success or
 * a failure.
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

/**
 * rpc异步调用封装：Monitor & log.
 */

class QueryBrowseHistoryCallback(
    private val startTime: Long,
    private val service: OdysseyRPCService,
    private val function: KFunction<*>,
    private val continuation: CancellableContinuation<Any?>
) : BaseRpcCallback<Any?>() {
    override fun onException(code: String?, reason: String?, ex: Throwable?) {
        val endTime = System.currentTimeMillis()
        val timeCost = endTime - startTime
        service.logTo(
            "rpc ${function.name} exception, code:", code,
            ", reason:", reason, ", error:", ex?.message
        )
        Log3.d(function.name, timeCost, code, reason)
        ErrorReporter.report("rpc ${function.name} failed", code ?: "-1", reason ?: "")
        // With no throwable given, an RpcException built from code and reason carries the failure
        // to the caller, while ErrorReporter gets "-1" or an empty string for a null code or
        // reason.
        continuation.resumeWith(Result.failure(ex ?: RpcException(code, reason)))
    }

    override fun onLoadSuccess(result: Any?) {
        val endTime = System.currentTimeMillis()
        val timeCost = endTime - startTime
        // A null result counts as a failure with code "-1" and a localized retry-later message, so
        // a successful resume never delivers null.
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
            // The result is serialized to JSON only when info-level trace is enabled, so that cost
            // is skipped otherwise.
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
