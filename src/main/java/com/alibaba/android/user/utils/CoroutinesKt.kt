/*
 * Turns a callback-based switch service call into a suspending call, and offers two- to four-flow
 * combine helpers that use a custom combiner when a feature flag is on. The custom combiner starts
 * one collector per flow, keeps each flow's latest value in a shared array under a mutex, and
 * emits a transformed snapshot once every slot has a value.
 */
package com.alibaba.android.user.utils

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.user.service.NoLoginSwitchService
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ApiResult
import unnamed.ContactFeatureFlags
import unnamed.FlowSymbols

/**
 * 以协程方式等待 NoLoginSwitchService 的回调结果
 */
suspend fun awaitNoLoginSwitch(key: String): ApiResult<Void> =
    suspendCancellableCoroutine<ApiResult<Void>> { continuation ->
        NoLoginSwitchService.j().m(key, object : ApiEventListener<Boolean> {
            @Suppress("SimpleRedundantLet", "RedundantSuppression")
            override fun onException(code: String, msg: String) {
                // Both callbacks resume through resumeIfActive, so a result that arrives after
                // cancellation or after an earlier result is dropped.
                ApiResult.failure<Void>(code, msg)
                    .let { continuation.resumeIfActive(it) }
            }

            override fun onProgress(o: Any, i: Int) {}

            @Suppress("SimpleRedundantLet", "RedundantSuppression")
            override fun onDataReceived(aBoolean: Boolean) {
                // The Boolean payload is discarded, and any data callback counts as success with a
                // null body.
                ApiResult.success<Void>(null)
                    .let { continuation.resumeIfActive(it) }
            }
        })
    }

/**
 * @see combine
 */
fun <T1, T2, R> combineFlows2(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    transform: suspend (T1, T2) -> R
): Flow<R> = if (ContactFeatureFlags.isFlowCombineCrashFixEnabled()) {
    // The list keeps the order of the array, so index 0 is flow1 and index 1 is flow2.
    safeCombineInternal(arrayOf(flow1, flow2)) {
        transform(it[0] as T1, it[1] as T2)
    }
} else {
    combine(flow1, flow2, transform)
}

fun <T1, T2, T3, R> combineFlows3(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    transform: suspend (T1, T2, T3) -> R
): Flow<R> = if (ContactFeatureFlags.isFlowCombineCrashFixEnabled()) {
    safeCombineInternal(arrayOf(flow1, flow2, flow3)) {
        transform(it[0] as T1, it[1] as T2, it[2] as T3)
    }
} else {
    combine(flow1, flow2, flow3, transform)
}

fun <T1, T2, T3, T4, R> combineFlows4(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    transform: suspend (T1, T2, T3, T4) -> R
): Flow<R> = if (ContactFeatureFlags.isFlowCombineCrashFixEnabled()) {
    safeCombineInternal(arrayOf(flow1, flow2, flow3, flow4)) {
        transform(it[0] as T1, it[1] as T2, it[2] as T3, it[3] as T4)
    }
} else {
    combine(flow1, flow2, flow3, flow4, transform)
}

@Suppress("UNCHECKED_CAST")
private inline fun <R> safeCombineInternal(
    flows: Array<Flow<Any?>>,
    crossinline transform: suspend (List<Any?>) -> R
): Flow<R> {
    return channelFlow {
        // A sentinel fills each slot, so a null emission still counts as received. For example,
        // with two flows, if flow1 emits null and flow2 has not emitted, slot 1 is still unset and
        // nothing is sent.
        val values: Array<Any?> = Array(flows.size) { FlowSymbols.UNINITIALIZED }
        val mutex = Mutex()

        coroutineScope {
            flows.forEachIndexed { index, flow ->
                launch {
                    flow.collect { value ->
                        mutex.withLock {
                            values[index] = value
                            // 使用哨兵值区分尚未收到值与 null 值
                            if (values.all { it !== FlowSymbols.UNINITIALIZED }) {
                                // send suspends while holding the lock, so a slow downstream also
                                // pauses the other collectors.
                                send(transform(values.toList()))
                            }
                        }
                    }
                }
            }
        }
    }
}

fun <T> CancellableContinuation<ApiResult<T>>.resumeIfActive(result: ApiResult<T>) {
    // A continuation that was cancelled or already resumed is not active, so the call returns
    // instead of resuming twice.
    if (!this.isActive) {
        return
    }
    this.resume(result)
}
