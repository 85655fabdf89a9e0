package com.alibaba.android.user.login.factor.model;

import java.util.List;

/** A request to verify the user: who asks, for what, and the factors the user may verify with. */
public class VerifyRequest {
    public String clientId;
    public String dstId;
    public List<String> factorList;
}
