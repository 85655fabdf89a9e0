package com.alibaba.dingtalk.runtimebase;

/** The answer to an asynchronous call of the mini-app runtime: its result, or the error code and message. */
public interface Callback<T> {
    void onSuccess(T result);

    void onException(String code, String reason);
}
