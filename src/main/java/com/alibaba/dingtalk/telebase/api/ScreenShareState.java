package com.alibaba.dingtalk.telebase.api;

/** Whether the running conference is sharing a screen. */
public enum ScreenShareState {
    IDLE, SHARING
}
