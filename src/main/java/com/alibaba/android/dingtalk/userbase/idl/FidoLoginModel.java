package com.alibaba.android.dingtalk.userbase.idl;

import java.io.Serializable;

/** A sign-in request: the account, the factor and what proves it (a secret or a token). */
public class FidoLoginModel implements Serializable {
    public String account;
    public String stateCode;
    public String factorCode;
    public String secret;
    public String token;
    public String tempCode;
    /** Registers the account when it is not known yet. */
    public boolean register;
}
