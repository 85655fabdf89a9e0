package com.alibaba.alimei.sdk.threadpool;

/**
 * The priority a background task of the mail SDK runs at.
 */
public enum ThreadPriority {
    NORMAL
}
