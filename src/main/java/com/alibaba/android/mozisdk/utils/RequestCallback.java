package com.alibaba.android.mozisdk.utils;

/**
 * Answer of a request to the conference servers: the loaded model, or an error code and reason.
 */
public abstract class RequestCallback<T> {

    public abstract void onLoadSuccess(T result);

    public abstract void onException(String code, String reason, Throwable throwable);
}
