package com.alibaba.android.dingtalk.common;

/** The answer to a request for runtime permissions. */
public interface OnPermissionCallback {
    void grant();

    void onDenied();

    void onNeverAsk();
}
