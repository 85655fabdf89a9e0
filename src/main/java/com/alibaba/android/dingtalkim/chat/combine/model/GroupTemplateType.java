package com.alibaba.android.dingtalkim.chat.combine.model;

/**
 * The kinds of combined group system messages, by the type value their template carries.
 */
public enum GroupTemplateType {
    /** Group roles taken from members. */
    CANCEL_PERSONAL_ROLE(1);

    private final int value;

    GroupTemplateType(int value) {
        this.value = value;
    }

    public int typeValue() {
        return value;
    }
}
