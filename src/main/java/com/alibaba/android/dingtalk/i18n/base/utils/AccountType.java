package com.alibaba.android.dingtalk.i18n.base.utils;

/** The kind of account a user signed in with. */
public enum AccountType {
    Mobile86,
    MobileNon86,
    Mail
}
