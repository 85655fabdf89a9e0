package com.alibaba.dingtalk.dingtalkframework.api.promise.function;

/**
 * Takes a value handed to it.
 */
public interface Consumer<T> {
    void accept(T value);
}
