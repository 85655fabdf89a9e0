package com.android.dns;

/**
 * Stands in for the DNS SDK's network failure.
 */
public class NetworkException extends Exception {
    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
