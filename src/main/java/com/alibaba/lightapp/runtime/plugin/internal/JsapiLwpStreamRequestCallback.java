package com.alibaba.lightapp.runtime.plugin.internal;

/**
 * The answer of a streamed request over the transport: the frames on the way (partial), then the
 * last one, or the error.
 */
public abstract class JsapiLwpStreamRequestCallback<T> extends JsapiLwpRequestCallback<T> {

    public abstract void onLoadSuccess(T result);

    public abstract void onPartialSuccess(T result);
}
