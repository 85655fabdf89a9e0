package com.alibaba.android.user.login.v3.model;

import com.alibaba.android.user.login.factor.LoginFactor;

import java.util.List;

/** Signing in from a menu: the account, its user id, and the factors the menu does not offer. */
public class ShowLoginFactorMenuParams {
    public String accountId;
    public long historyId;
    public List<LoginFactor> hideFactors;

    public LoginFactor[] getHideFactorsList() {
        return hideFactors == null ? new LoginFactor[0] : hideFactors.toArray(new LoginFactor[0]);
    }
}
