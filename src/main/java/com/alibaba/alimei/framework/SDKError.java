/*
 * Pairs a code string with a message, both fixed at construction; shared instances cover common
 * failures.
 */
package com.alibaba.alimei.framework;

/**
 * An error of the mail SDK: a code and a message.
 */
public class SDKError {

    /**
     * These predefined codes are negative numbers written as strings.
     */
    public static final SDKError Unknown = new SDKError("-1", "unknown error");
    public static final SDKError FavriteParamError = new SDKError("-2", "invalid favorite parameters");

    private final String errorCode;
    private final String errorMsg;

    public SDKError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
