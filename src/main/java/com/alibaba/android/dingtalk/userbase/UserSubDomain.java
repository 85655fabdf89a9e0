package com.alibaba.android.dingtalk.userbase;

/** The side of the app a contacts page belongs to: the work side, or the personal edition's. */
public enum UserSubDomain {
    WORK("work"), PERSONAL("personal");

    private final String type;

    UserSubDomain(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /** The side a page argument names; the work side when it names none. */
    public static UserSubDomain fromType(String type) {
        return PERSONAL.type.equals(type) ? PERSONAL : WORK;
    }
}
