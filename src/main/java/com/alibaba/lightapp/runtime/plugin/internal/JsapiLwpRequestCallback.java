package com.alibaba.lightapp.runtime.plugin.internal;

import java.util.Map;

/**
 * The answer of a request over the transport made for a JS-API: the response body with its
 * headers, or the error's code and message.
 */
public abstract class JsapiLwpRequestCallback<T> {

    public abstract void onLoadSuccess(T result, Map extra);

    public abstract void onException(String errorCode, String errorMessage, Throwable error);
}
