/*
 * Stand-in for the transport's RequestHandler: the callback that an RPC service interface method
 * takes as its last argument. The in-process service stand-ins answer through it: exactly one of
 * the two methods is called per request. It only consumes its result, so a handler of a wider
 * result type serves a narrower one.
 */
package com.laiwang.idl.client

interface RequestHandler<in T> {
    /** The call succeeded; result is the response model (may be null). */
    fun onLoadSuccess(result: T?)

    /** The call failed with the service's error code and reason; error is the cause, if any. */
    fun onException(code: String?, reason: String?, error: Throwable?)
}
