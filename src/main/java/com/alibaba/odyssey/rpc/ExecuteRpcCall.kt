/*
 * Turns a callback-style RPC method into a suspending call. It logs the request when info tracing
 * is on, then checks the network. If the network is up, it calls the given function reference with
 * the service, the request and an RpcResultCallback as its three arguments. That callback later
 * resumes the coroutine with the result or an exception.
 */
package com.alibaba.odyssey.rpc

import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.FeedStringRes
import unnamed.JsonUtils
import unnamed.OdysseyGrayConfig
import unnamed.ResourceUtils
import unnamed.ToastUtils
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KFunction

suspend fun OdysseyRPCService.executeRpcCall(serviceCall: KFunction<Unit>, request: Any?, service: Any?) =
    suspendCancellableCoroutine<Any> { continuation ->
        val start = System.currentTimeMillis()
        if (OdysseyGrayConfig.isInfoLevelTraceEnable()) {
            logTo("rpc ${serviceCall.name} request:", JsonUtils.toJsonString(request))
        }

        // When there is no network, the service method is never called, and the caller gets an
        // RpcException with code -999 and the localized network-error message.
        if (!ToastUtils.isNetworkAvailable(ResourceUtils.getContext())) {
            logTo("rpc ${serviceCall.name} exception, network not available")
            continuation.resumeWithException(
                RpcException(
                    "-999",
                    ResourceUtils.getContext().getString(FeedStringRes.dt_common_network_error)
                )
            )
        } else {
            (serviceCall as Function3<Any?, Any?, Any?, Unit>).invoke(
                service,
                request,
                RpcResultCallback(start, this, serviceCall, continuation)
            )
        }
    }
