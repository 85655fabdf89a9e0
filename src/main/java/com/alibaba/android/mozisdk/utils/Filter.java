package com.alibaba.android.mozisdk.utils;

/**
 * Tells whether an element is wanted.
 */
public interface Filter<T> {
    boolean filter(T obj);
}
