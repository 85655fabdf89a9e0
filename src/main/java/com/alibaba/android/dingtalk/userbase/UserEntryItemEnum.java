package com.alibaba.android.dingtalk.userbase;

/** The user-facing entries that an organisation can switch off for its members. */
public enum UserEntryItemEnum {
    CONTACT_CYCLE
}
