package com.alibaba.android.dingtalk.userbase.idl;

import java.io.Serializable;

/**
 * One sign-in factor as the server offers it: its code, and whether it signs in through a third
 * party.
 */
public class FidoFactorModel implements Serializable {
    public String factorCode;
    public boolean thirdPartyLogin;
    /** The scene the server signs in for (for example "14": registering the email of a third-party sign-in). */
    public String scene;
    /** A line the list of factors shows under the factor (the account it would use). */
    public String factorHint;
}
