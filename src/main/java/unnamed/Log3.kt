/*
 * Writes the feed's tagged messages, named events and RPC outcomes to the system log. Messages go
 * under the caller's tag, and events and RPC results go under two fixed tags. Many methods are
 * aliases: the success-style names forward to onRpcSuccess, the failure-style names to onRpcFail,
 * and logEvent to event. Overloads are picked by argument types, so e(tag, "text") logs an error
 * while e(function, 120L) records an RPC success at INFO.
 */
package unnamed

import android.util.Log

/**
 * The feed's log: messages under a tag, named events, and the outcome and cost of each RPC call.
 * Everything goes to the system log.
 */
object Log3 {
    private const val EVENT_TAG = "OdysseyEvent"
    private const val RPC_TAG = "OdysseyRpc"

    /**
     * Lets Java callers write Log3.getInstance(), which returns this same object.
     */
    @JvmStatic
    val instance: Log3
        get() = this

    /**
     * Joins the parts with no separator and turns null into "null", so ("id=", null) gives
     * "id=null".
     */
    private fun join(msg: Array<out String?>): String = msg.joinToString("") { it ?: "null" }

    @JvmStatic
    fun log(tag: String, vararg msg: String?) {
        Log.i(tag, join(msg))
    }

    @JvmStatic
    fun d(tag: String, vararg msg: String?) {
        Log.d(tag, join(msg))
    }

    @JvmStatic
    fun debug(tag: String, vararg msg: String?) {
        Log.d(tag, join(msg))
    }

    @JvmStatic
    fun w(tag: String, vararg msg: String?) {
        Log.w(tag, join(msg))
    }

    @JvmStatic
    fun e(tag: String, vararg msg: String?) {
        Log.e(tag, join(msg))
    }

    @JvmStatic
    fun error(tag: String, vararg msg: String?) {
        Log.e(tag, join(msg))
    }

    @JvmStatic
    fun logError(tag: String, vararg msg: String?) {
        Log.e(tag, join(msg))
    }

    /** With one argument: a named event; with more: a message under a tag. */
    @JvmStatic
    fun trace(name: String, vararg msg: String?) {
        // Called with only a name, this records an event under OdysseyEvent. Called with parts, it
        // logs them under that name as the tag.
        if (msg.isEmpty()) {
            event(name)
        } else {
            Log.i(name, join(msg))
        }
    }

    @JvmStatic
    fun event(name: String) {
        Log.i(EVENT_TAG, name)
    }

    @JvmStatic
    fun logEvent(name: String) {
        event(name)
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(name: String, params: Map<String, String>? = null) {
        // Non-empty params are appended in Map.toString form, for example "share {cid=1}".
        // @JvmOverloads also gives Java a one-argument version.
        Log.i(EVENT_TAG, if (params.isNullOrEmpty()) name else "$name $params")
    }

    // The outcome of an RPC call: the function's name, the milliseconds it took, and on failure
    // the service's code and reason.

    @JvmStatic
    fun onRpcSuccess(function: String, cost: Long) {
        // For example, "getFeed success, cost: 120" under OdysseyRpc.
        Log.i(RPC_TAG, "$function success, cost: $cost")
    }

    @JvmStatic
    fun onRpcFail(function: String, cost: Long, code: String?, reason: String?) {
        // Failures go out at WARN, and a null code or reason prints as "null".
        Log.w(RPC_TAG, "$function failed, cost: $cost, code: $code, reason: $reason")
    }

    /**
     * This overload, chosen by its Long cost, logs a success at INFO, not at ERROR.
     */
    @JvmStatic
    fun e(function: String, cost: Long) = onRpcSuccess(function, cost)

    /**
     * Picked by its Long cost and two nullable strings, this overload records an RPC failure.
     */
    @JvmStatic
    fun d(function: String, cost: Long, code: String?, reason: String?) = onRpcFail(function, cost, code, reason)

    /**
     * This and the paired names below are plain forwards to onRpcSuccess or onRpcFail.
     */
    @JvmStatic
    fun recordSuccess(function: String, cost: Long) = onRpcSuccess(function, cost)

    @JvmStatic
    fun recordFailure(function: String, cost: Long, code: String?, reason: String?) = onRpcFail(function, cost, code, reason)

    @JvmStatic
    fun commitSuccess(function: String, cost: Long) = onRpcSuccess(function, cost)

    @JvmStatic
    fun commitFailure(function: String, cost: Long, code: String?, reason: String?) = onRpcFail(function, cost, code, reason)

    @JvmStatic
    fun reportSuccess(function: String, cost: Long) = onRpcSuccess(function, cost)

    @JvmStatic
    fun reportFailure(function: String, cost: Long, code: String?, reason: String?) = onRpcFail(function, cost, code, reason)

    @JvmStatic
    fun logSuccess(function: String, cost: Long) = onRpcSuccess(function, cost)

    @JvmStatic
    fun logFailure(function: String, cost: Long, code: String?, reason: String?) = onRpcFail(function, cost, code, reason)

    @JvmStatic
    fun trackSuccess(function: String, cost: Long) = onRpcSuccess(function, cost)

    @JvmStatic
    fun trackFailure(function: String, cost: Long, code: String?, reason: String?) = onRpcFail(function, cost, code, reason)

    /**
     * The two-argument form reports a success, and the four-argument form a failure.
     */
    @JvmStatic
    fun reportResult(function: String, cost: Long) = onRpcSuccess(function, cost)

    @JvmStatic
    fun reportResult(function: String, cost: Long, code: String?, reason: String?) = onRpcFail(function, cost, code, reason)
}
