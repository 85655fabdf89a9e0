/*
 * Stand-in for the app framework's Response: the status, body and error of a finished Request.
 */
package com.alibaba.doraemon.request;

public class Response {
    private final int statusCode;
    private final RequestInputStream body;
    private final String errorDescription;

    Response(int statusCode, RequestInputStream body, String errorDescription) {
        this.statusCode = statusCode;
        this.body = body;
        this.errorDescription = errorDescription;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return errorDescription == null && statusCode >= 200 && statusCode < 300;
    }

    public RequestInputStream getResponseBody() {
        return body;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
