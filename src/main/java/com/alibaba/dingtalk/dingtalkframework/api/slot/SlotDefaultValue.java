package com.alibaba.dingtalk.dingtalkframework.api.slot;

/**
 * What a slot answers when the raw config holds no value for it.
 */
public final class SlotDefaultValue {
    /** The slot is left empty (null). */
    public static final String EMPTY = "EMPTY";
    /** The config must give the slot a value. */
    public static final String REQUIRED = "REQUIRED";

    private SlotDefaultValue() {
    }
}
