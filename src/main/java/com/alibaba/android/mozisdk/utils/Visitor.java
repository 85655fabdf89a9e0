package com.alibaba.android.mozisdk.utils;

/**
 * Receives each element of a collection in turn.
 */
public interface Visitor<T> {
    void visit(T item);
}
