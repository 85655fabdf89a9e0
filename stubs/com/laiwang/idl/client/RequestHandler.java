/*
 * Stand-in for the transport's RequestHandler: the callback that an RPC service interface method
 * takes as its last argument. The in-process service stand-ins answer through it: exactly one of
 * the two methods is called per request.
 */
package com.laiwang.idl.client;

public interface RequestHandler<T> {
    /** The call succeeded; result is the response model (may be null). */
    void onLoadSuccess(T result);

    /** The call failed with the service's error code and reason; error is the cause, if any. */
    void onException(String code, String reason, Throwable error);
}
