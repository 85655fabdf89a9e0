package unnamed

import android.util.Log

/** Records the outcome and cost of each RPC call in the system log. */
object RpcMonitor {
    @JvmStatic
    fun recordSuccess(function: String, cost: Long) {
        Log.i("RpcMonitor", "$function success, cost: $cost")
    }

    @JvmStatic
    fun recordFailure(function: String, cost: Long, code: String?, reason: String?) {
        Log.w("RpcMonitor", "$function failed, cost: $cost, code: $code, reason: $reason")
    }
}
