package com.alibaba.dingtalk.dingerimpl.data;

/** The badge's system control commands, by their protocol value. */
public enum IotCtrlCommand {
    CtrlOtaCancel(1);

    private final int value;

    IotCtrlCommand(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
