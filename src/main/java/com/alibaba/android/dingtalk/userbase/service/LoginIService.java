package com.alibaba.android.dingtalk.userbase.service;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.dingtalk.userbase.idl.FidoLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.FidoRegResultModel;
import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalk.userbase.idl.SecureModel;
import com.laiwang.idl.client.RequestHandler;

import java.util.List;

/** The account server's sign-in calls. */
public interface LoginIService {
    /** Signs in (or, for a registering flow, signs up) with one factor and its secret. */
    void loginByFido(FidoLoginModel fidoModel, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    /** The factors an account (a mobile number or an email address) can sign in with. */
    void queryFactors(String account, RequestHandler<List<FidoFactorModel>> handler);

    /** The ways a new account can be registered. */
    void queryRegType(RequestHandler<FidoRegResultModel> handler);
}
