package com.alibaba.android.dingtalk.extension.api;

/**
 * The answer of an open API call: success with its result, or the failure's message.
 */
public class ApiResponse {

    public Object result;
    private final boolean success;
    private final String message;

    public ApiResponse(boolean success, Object result, String message) {
        this.success = success;
        this.result = result;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    /** The failure's message (or the result as text). */
    public String getString() {
        return success ? String.valueOf(result) : message;
    }
}
