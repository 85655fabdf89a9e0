package com.alibaba.dingtalk.dingerimpl.base;

/** Hears each change of a value it is registered for. */
public interface IObserver<T> {
    void onChange(T data);
}
