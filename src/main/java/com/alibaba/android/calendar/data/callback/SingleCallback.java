package com.alibaba.android.calendar.data.callback;

/** Takes the one result of a calendar call. */
public interface SingleCallback<T> {
    void onResult(T result);
}
