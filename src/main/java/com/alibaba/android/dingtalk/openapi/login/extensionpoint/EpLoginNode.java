package com.alibaba.android.dingtalk.openapi.login.extensionpoint;

import com.alibaba.android.dingtalk.openapi.login.model.AccountObject;

/** A point of the sign-in where an extension (exclusive sign-in of an organisation) may act. */
public class EpLoginNode {
    public enum NodeType {
        /** Before the factors of the account are looked up. */
        Prepare,
        /** Before a sign-in by a scanned code is confirmed. */
        Scan
    }

    public static class Params {
        public AccountObject account;
    }
}
