package com.alibaba.lightapp.runtime.app.install.impl;

/** The answer of one of the runtime's asynchronous jobs: its result, or an error. */
public interface Callback<T> {
    void onSuccess(T data);

    void onException(String code, String reason, Throwable e);
}
