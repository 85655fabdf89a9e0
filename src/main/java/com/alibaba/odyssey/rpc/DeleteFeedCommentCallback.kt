/*
 * Bridges a callback-style RPC result into a suspended coroutine. The caller captures startTime,
 * then issues the call with this callback. Each outcome is logged and timed, then resumes the
 * continuation with the result or an exception.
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

/**
 * 删除 Feed 评论的 RPC 回调
 */
internal class DeleteFeedCommentCallback(
    private val startTime: Long,
    private val service: OdysseyRPCService,
    private val function: KFunction<*>,
    private val continuation: CancellableContinuation<Any?>
) : BaseRpcCallback<Any?>() {

    override fun onException(code: String?, reason: String?, e: Throwable?) {
        // Elapsed wall-clock milliseconds, e.g. startTime 1000 and now 1250 give cost 250.
        val cost = System.currentTimeMillis() - startTime
        service.logTo(
            "rpc ${function.name} exception, code:", code, ", reason:", reason, ", error:", e?.message
        )
        Log3.reportFailure(function.name, cost, code, reason)
        // 上报 RPC 异常
        ErrorReporter.report("rpc ${function.name} failed", code ?: "-1", reason ?: "")
        // A supplied throwable is passed on as is; only when it is null is an RpcException built
        // from the raw code and reason, either of which may be null.
        continuation.resumeWithException(e ?: RpcException(code, reason))
    }

    override fun onLoadSuccess(result: Any?) {
        val cost = System.currentTimeMillis() - startTime
        // 需要判断result为null的情况
        if (result == null) {
            service.logTo("rpc ${function.name} result null")
            Log3.reportFailure(function.name, cost, "-1", "result null")
            // 上报 RPC 异常
            ErrorReporter.report("rpc ${function.name} failed", "-1", "result null")
            // A null result counts as failure: the report says "result null" while the coroutine
            // gets code -1 with the dt_common_fail_retry_later string.
            continuation.resumeWithException(
                RpcException(
                    "-1",
                    ResourceUtils.getString(ResourceUtils.getAppContext(), FeedStringRes.dt_common_fail_retry_later)
                )
            )
            return
        }
        // The result is serialized to JSON only when this trace flag is on.
        if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
            service.logTo(
                "rpc ${function.name} result:", JsonUtils.toJsonString(result), ", cost:", cost.toString()
            )
        }
        Log3.reportSuccess(function.name, cost)
        continuation.resume(result)
    }
}
