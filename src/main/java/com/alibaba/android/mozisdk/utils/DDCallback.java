package com.alibaba.android.mozisdk.utils;

import unnamed.ApiError;

/**
 * Answer of an asynchronous conference call: the result, or the error it failed with.
 */
public interface DDCallback<T> {
    void onSuccess(T result);

    void onFail(ApiError error);
}
