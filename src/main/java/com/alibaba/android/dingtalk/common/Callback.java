package com.alibaba.android.dingtalk.common;

/**
 * The answer of an asynchronous call: the result, or an error code and its reason.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onException(String code, String reason);
}
