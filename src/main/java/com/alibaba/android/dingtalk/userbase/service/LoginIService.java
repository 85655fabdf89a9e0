package com.alibaba.android.dingtalk.userbase.service;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.dingtalk.userbase.idl.FidoLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.FidoRegResultModel;
import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalk.userbase.idl.SecureModel;
import com.alibaba.android.user.idl.models.QrCodeLoginInfoModel;
import com.laiwang.idl.client.RequestHandler;

import java.util.List;

/** The account server's sign-in calls. */
public interface LoginIService {
    /** Signs in (or, for a registering flow, signs up) with one factor and its secret. */
    void loginByFido(FidoLoginModel fidoModel, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    /** Sends a sign-in code by SMS to the mobile of an account. */
    void sendSmsCode(String mobile, RequestHandler<Void> handler);

    /**
     * Checks a user's login password: whether it is the one set; refused with "no_login_password"
     * when the user has none.
     */
    void checkPassword(long openId, String password, RequestHandler<Boolean> handler);

    /** The factors an account (a mobile number or an email address) can sign in with. */
    void queryFactors(String account, RequestHandler<List<FidoFactorModel>> handler);

    /** The device that asks to sign in with a code shown on it. */
    void getQrLoginInfo(String qrCode, RequestHandler<QrCodeLoginInfoModel> handler);

    /** Signs the device of a code in as the given user (the one who scanned it). */
    void bindQrCode(String qrCode, long openId, String deviceId, RequestHandler<Void> handler);

    /** The ways a new account can be registered. */
    void queryRegType(RequestHandler<FidoRegResultModel> handler);
}
