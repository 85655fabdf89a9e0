package com.alibaba.android.dingtalk.openapi.login.model;

/** The account a sign-in is for, as the sign-in extension points see it. */
public class AccountObject {
    public enum Type {
        Mobile, Email
    }

    public String accountId;
    public Type type;
}
