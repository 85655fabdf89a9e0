package com.alibaba.android.dingtalk.userbase.service;

import com.alibaba.android.dingtalk.userbase.idl.FidoLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalk.userbase.idl.SecureModel;
import com.laiwang.idl.client.RequestHandler;

/** The account server's sign-in calls. */
public interface LoginIService {
    /** Signs in (or, for a registering flow, signs up) with one factor and its secret. */
    void loginByFido(FidoLoginModel fidoModel, SecureModel secureModel, RequestHandler<LoginResultModel> handler);
}
