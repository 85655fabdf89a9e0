package com.alibaba.dingtalk.android.phoneauth;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.android.phoneauth.model.LoginPhoneInfoObject;
import com.alibaba.dingtalk.android.phoneauth.model.Token;

/**
 * One-tap SIM sign-in: the carrier's check of the number in the device. No carrier service is
 * reached here (it is a device service), so the device counts as unsupported and every fetch fails.
 */
public class PhoneAuthInterface {
    private static final PhoneAuthInterface INSTANCE = new PhoneAuthInterface();
    private static final String UNSUPPORTED = "phone_auth_unsupported";

    public static PhoneAuthInterface getInstance() {
        return INSTANCE;
    }

    public boolean isDeviceSupported() {
        return false;
    }

    public boolean isEnvSupported() {
        return false;
    }

    public void fetchToken(ApiEventListener<Token> listener) {
        listener.onException(UNSUPPORTED, "no carrier sign-in on this device");
    }

    public void fetchPhoneInfo(ApiEventListener<LoginPhoneInfoObject> listener) {
        listener.onException(UNSUPPORTED, "no carrier sign-in on this device");
    }
}
