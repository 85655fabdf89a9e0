package com.alibaba.android.dingtalk.userbase.idl;

import java.io.Serializable;

/** The answer to a successful sign-in: who signed in. */
public class LoginResultModel implements Serializable {
    public long openId;
    public String nick;
    public String account;
    /** Whether the account was made by this sign-in. */
    public boolean newUser;
}
