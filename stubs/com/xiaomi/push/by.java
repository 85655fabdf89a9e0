package com.xiaomi.push;

/**
 * Stands in for the vendor push SDK's job (push services are plain stand-ins here): a piece of
 * work the SDK's task holder runs.
 */
public abstract class by implements Runnable {
}
