package com.alibaba.android.dingtalk.ads.base;

/** Told the current marker data of the entry it was registered for. */
public interface AdsListener<T> {
    void update(T data);
}
