package com.alibaba.android.dingtalkbase.utils;

/** Handed the result of a job once it is there. */
public interface ISupplyListener<T> {
    void onGetResult(T result);
}
