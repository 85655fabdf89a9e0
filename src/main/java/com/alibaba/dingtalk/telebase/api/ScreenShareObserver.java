package com.alibaba.dingtalk.telebase.api;

/** Told when screen sharing in the running conference starts or stops. */
public interface ScreenShareObserver {
}
