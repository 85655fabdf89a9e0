/*
 * Runs a suspending RPC block and reports its result or failure to the listener, always switching
 * to the main dispatcher first.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun executeRpcCallAsync(block: suspend (Any?) -> Any?, request: Any?, listener: ApiEventListener<Any?>) {
    try {
        val result = block(request)
        withContext(Dispatchers.Main) { listener.onDataReceived(result) }
    } catch (e: RpcException) {
        withContext(Dispatchers.Main) {
            listener.onException(
                e.code,
                e.message
            )
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            listener.onException(
                "-1",
                e.message
            )
        }
    }
}
