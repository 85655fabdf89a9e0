/*
 * Turns a callback-style RPC outcome into a resumption of a suspended coroutine. Each path logs
 * through the service, records a timing metric and resumes the stored continuation once. Failures
 * and null results also report an error and resume with an exception, while a non-null result
 * resumes with the value unchanged.
 */
package com.alibaba.odyssey.rpc

import kotlin.Result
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

class CommentFeedRpcCallback(
    private val startTime: Long,
    private val service: OdysseyRPCService,
    private val function: KFunction<*>,
    private val continuation: CancellableContinuation<Any?>
) : BaseRpcCallback<Any?>() {
    override fun onException(code: String?, reason: String?, error: Throwable?) {
        // Duration is wall-clock milliseconds since the supplied start time, e.g. a start of 1000
        // and a current time of 1250 give 250.
        val duration = System.currentTimeMillis() - startTime
        service.logTo("rpc ${function.name} exception, code:", code, ", reason:", reason, ", error:", error?.message)
        Log3.trackFailure(function.name, duration, code, reason)
        // 吐出日志
        ErrorReporter.report("rpc ${function.name} failed", if (code == null) "-1" else code, reason ?: "")
        // The Throwable that is passed in is preferred; an RpcException is built from the code and
        // reason only when none is given.
        continuation.resumeWithException(error ?: RpcException(code, reason))
    }

    override fun onLoadSuccess(result: Any?) {
        val duration = System.currentTimeMillis() - startTime
        if (result == null) {
            // 吐出日志
            service.logTo("rpc ${function.name} result null")
            Log3.trackFailure(function.name, duration, "-1", "result null")
            ErrorReporter.report("rpc " + function.name + " failed", "-1", "result null")
            continuation.resumeWithException(
                RpcException(
                    "-1",
                    ResourceUtils.getString(ResourceUtils.getAppContext(), FeedStringRes.dt_common_fail_retry_later)
                )
            )
            return
        }
        // The full result is serialised to JSON only when the gray config enables info-level
        // tracing.
        if (OdysseyGrayConfig.isInfoLevelTraceEnable())
            service.logTo("rpc ${function.name} result:", JsonUtils.toJson(result), ", cost:", duration.toString())
        // 吐出日志
        Log3.trackSuccess(function.name, duration)
        // 直接返回RPC的默认结果就行了
        continuation.resumeWith(Result.success(result))
    }
}
