/*
 * Stand-in for the IM SDK's Callback: the answer to an asynchronous SDK call.
 */
package com.alibaba.wukong;

public interface Callback<T> {
    void onSuccess(T result);

    void onException(String code, String reason);

    default void onProgress(T data, int progress) {
    }
}
