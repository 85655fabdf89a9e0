package com.taobao.android.dinamicx;

import android.content.Context;

import androidx.collection.LongSparseArray;

/**
 * Stands in for the dynamic-template engine's runtime context (the engine's member names kept as
 * its callers use them): {@link #f()} is the context it renders in, {@link #z()} its expression
 * parsers by template hash.
 */
public class DXRuntimeContext {
    private final Context context;
    private final LongSparseArray<Object> parsers = new LongSparseArray<>();

    public DXRuntimeContext(Context context) {
        this.context = context;
    }

    public Context f() {
        return context;
    }

    public LongSparseArray<Object> z() {
        return parsers;
    }
}
