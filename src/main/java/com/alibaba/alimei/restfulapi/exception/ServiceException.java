package com.alibaba.alimei.restfulapi.exception;

/**
 * The mail server answered with a failure: its result code and message.
 */
public class ServiceException extends Exception {

    private final int resultCode;
    private final String resultMsg;

    public ServiceException(int resultCode, String resultMsg) {
        super(resultCode + ": " + resultMsg);
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
