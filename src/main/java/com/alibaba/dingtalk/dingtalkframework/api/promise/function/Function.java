package com.alibaba.dingtalk.dingtalkframework.api.promise.function;

/** Turns a value into another. */
public interface Function<T, R> {
    R apply(T value);
}
