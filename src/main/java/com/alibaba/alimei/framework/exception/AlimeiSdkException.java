package com.alibaba.alimei.framework.exception;

import com.alibaba.alimei.framework.SDKError;
import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;

/**
 * The failure of a mail SDK call: the SDK error, and for a call the server refused, the server's
 * result code and message (a business error).
 */
public class AlimeiSdkException extends Exception {

    private final SDKError apiError;
    private final boolean rpcBusinessError;
    private final int rpcResultCode;
    private final String rpcResultMsg;

    public AlimeiSdkException(SDKError apiError) {
        this(apiError, false, 0, null, null);
    }

    public AlimeiSdkException(SDKError apiError, boolean rpcBusinessError, int rpcResultCode, String rpcResultMsg, Throwable cause) {
        super(apiError.getErrorMsg(), cause);
        this.apiError = apiError;
        this.rpcBusinessError = rpcBusinessError;
        this.rpcResultCode = rpcResultCode;
        this.rpcResultMsg = rpcResultMsg;
    }

    /** A failure on the way to the server: the SDK reports a network error. */
    public static AlimeiSdkException buildSdkException(NetworkException e) {
        return new AlimeiSdkException(new SDKError("network_error", e.getMessage()), false, 0, null, e);
    }

    /** A refusal by the server: its result code and message make a business error. */
    public static AlimeiSdkException buildSdkException(ServiceException e) {
        return new AlimeiSdkException(new SDKError(String.valueOf(e.getResultCode()), e.getResultMsg()), true, e.getResultCode(), e.getResultMsg(), e);
    }

    public SDKError getApiError() {
        return apiError;
    }

    public String getErrorMsg() {
        return apiError.getErrorMsg();
    }

    /** The message with the code, and the server's own message where it gave one. */
    public String getDetailErrorMsg() {
        StringBuilder sb = new StringBuilder().append(apiError.getErrorCode()).append(": ").append(apiError.getErrorMsg());
        if (rpcBusinessError) {
            sb.append(" (").append(rpcResultCode).append(": ").append(rpcResultMsg).append(')');
        }
        return sb.toString();
    }

    public boolean isRpcBusinessError() {
        return rpcBusinessError;
    }

    public int getRpcResultCode() {
        return rpcResultCode;
    }

    public String getRpcResultMsg() {
        return rpcResultMsg;
    }
}
