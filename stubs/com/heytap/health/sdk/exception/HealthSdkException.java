package com.heytap.health.sdk.exception;

/**
 * Stands in for the health SDK's exception: a failure of an SDK call, with its cause.
 */
public class HealthSdkException extends RuntimeException {
    public HealthSdkException(String message, Throwable cause) {
        super(message, cause);
    }
}
