/*
 * Stand-in for the IM SDK's SuccessCallback: a Callback that cares only for the success; a failure
 * is written to the log.
 */
package com.alibaba.wukong;

public abstract class SuccessCallback<T> implements Callback<T> {
    @Override
    public abstract void onSuccess(T result);

    @Override
    public void onException(String code, String reason) {
        android.util.Log.w("SuccessCallback", code + " " + reason);
    }
}
