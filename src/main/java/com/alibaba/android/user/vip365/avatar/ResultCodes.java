package com.alibaba.android.user.vip365.avatar;

/** Error codes that the app gives to a failed call before it reaches the server. */
public final class ResultCodes {
    /** The call lacked what it needs. */
    public static final String InvalidParams = "invalid_params";

    private ResultCodes() {
    }
}
