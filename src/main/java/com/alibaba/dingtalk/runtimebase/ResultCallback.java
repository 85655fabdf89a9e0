package com.alibaba.dingtalk.runtimebase;

/** Receives the result of an asynchronous job (null when there is none). */
public interface ResultCallback<T> {
    void onResult(T result);
}
