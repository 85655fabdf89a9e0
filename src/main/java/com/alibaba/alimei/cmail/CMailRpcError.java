package com.alibaba.alimei.cmail;

/**
 * Errors the mail client finds itself, with the code and message reported for each.
 */
public enum CMailRpcError {

    LOCAL_EMAIL_INVALID_ERROR("2018", "invalid mail address");

    private final String errorCode;
    private final String errorMsg;

    CMailRpcError(String errorCode, String errorMsg) {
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
