package com.alibaba.android.user.api;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/** A listener of a call that reports no progress. */
public abstract class SimpleEventListener<T> implements ApiEventListener<T> {
    @Override
    public void onProgress(Object data, int progress) {
    }
}
