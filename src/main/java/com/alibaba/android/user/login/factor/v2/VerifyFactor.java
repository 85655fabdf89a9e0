package com.alibaba.android.user.login.factor.v2;

/** The ways a user can prove who they are. */
public enum VerifyFactor {
    nativeBiometric,
    alipay,
    pwd,
    face
}
