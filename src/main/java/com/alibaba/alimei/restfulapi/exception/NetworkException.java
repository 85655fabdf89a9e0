package com.alibaba.alimei.restfulapi.exception;

/**
 * The mail server could not be reached.
 */
public class NetworkException extends Exception {

    public NetworkException(String message) {
        super(message);
    }
}
