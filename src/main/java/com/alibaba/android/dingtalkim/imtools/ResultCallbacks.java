package com.alibaba.android.dingtalkim.imtools;

import android.app.Activity;

import com.alibaba.wukong.Callback;

/** Callbacks of a page: results are handed on only while the page is alive. */
public final class ResultCallbacks {
    private ResultCallbacks() {
    }

    public static <T> Callback<T> wrap(Activity activity, Callback<T> callback) {
        return ActivityCallbackWrapper.wrap(activity, callback);
    }
}
