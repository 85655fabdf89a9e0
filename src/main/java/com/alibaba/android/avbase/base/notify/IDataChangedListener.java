package com.alibaba.android.avbase.base.notify;

/** Hears a piece of data change. */
public interface IDataChangedListener<T> {
    void onDataChanged(T data);
}
