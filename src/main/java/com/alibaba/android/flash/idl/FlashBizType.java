package com.alibaba.android.flash.idl;

/** The business a minutes record comes from, as the minutes server numbers it. */
public enum FlashBizType {
    FLASH_HOME(0),
    ASR(1),
    UPLOAD(2);

    private final int value;

    FlashBizType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
