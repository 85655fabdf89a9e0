package com.alibaba.wukong.im.permission;

/*
 * Stands in for the IM SDK's on/off state of a group permission.
 */
public enum PermissionStatus {
    STATUS_CLOSE(0),
    STATUS_OPEN(1);

    private final int value;

    PermissionStatus(int value) {
        this.value = value;
    }

    public int typeValue() {
        return value;
    }
}
