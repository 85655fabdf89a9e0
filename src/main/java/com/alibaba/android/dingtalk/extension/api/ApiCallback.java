package com.alibaba.android.dingtalk.extension.api;

/** The answer of an extension's call: success with a value, or an error. */
public abstract class ApiCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onException(String errorCode, String errorMsg);
}
