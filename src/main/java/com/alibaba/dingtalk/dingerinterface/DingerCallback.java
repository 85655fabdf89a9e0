package com.alibaba.dingtalk.dingerinterface;

/**
 * Receives what the recording badge sends.
 */
public interface DingerCallback<T> {
    void callback(T data);
}
