package com.alibaba.android.dingtalk.userbase.certify;

/** Where the user's identity certification stands. */
public enum CertifyStatus {
    /** Not certified. */
    None,
    /** Reviewed and passed: the user is certified. */
    Pass_Audit
}
