package com.alibaba.alimei.framework;

import com.alibaba.alimei.framework.exception.AlimeiSdkException;

/**
 * Answer of an asynchronous mail SDK call: the result, or the exception that stopped it.
 */
public interface SDKListener<T> {

    void onSuccess(T result);

    void onException(AlimeiSdkException exception);

    /** The result of a call that hands back nothing. */
    final class EmptyResult {
    }

    /** The result of a call that hands back nothing. */
    final class VoidResult {
    }

    /** The result of a call that only reports success. */
    final class Result {
    }
}
