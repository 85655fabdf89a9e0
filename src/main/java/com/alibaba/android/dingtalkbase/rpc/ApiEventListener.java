package com.alibaba.android.dingtalkbase.rpc;

/**
 * The answer to an asynchronous call: the data on success, the error code and reason on failure,
 * and progress while it runs.
 */
public interface ApiEventListener<T> {
    void onDataReceived(T data);

    void onException(String code, String reason);

    void onProgress(Object data, int progress);
}
