/*
 * A group mode paired with its string value. fromValue needs an exact match and returns NORMAL for
 * null as well.
 */
package com.alibaba.android.dingtalkim.base;

/**
 * 群模式：普通群与话题群
 */
public enum GroupModeType {
    NORMAL("normal"),
    TOPIC("topic");

    private final String mode;

    GroupModeType(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    /**
     * 按模式取值查找，未知取值返回 NORMAL
     */
    public static GroupModeType fromValue(String value) {
        for (GroupModeType type : values()) {
            // Calling equals on the constant's own mode means a null value cannot throw.
            if (type.mode.equals(value)) {
                return type;
            }
        }
        return NORMAL;
    }
}
