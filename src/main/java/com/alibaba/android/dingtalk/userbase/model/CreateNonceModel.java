package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** The request for a sign-in nonce: the factor code the nonce is for. */
public class CreateNonceModel implements Serializable {
    public String factor;
}
