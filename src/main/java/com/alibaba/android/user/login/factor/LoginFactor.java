package com.alibaba.android.user.login.factor;

/**
 * The ways of signing in. Each factor is known to the server by its code, which is its name.
 */
public enum LoginFactor {
    pwd, sms, smsUp, mail, loginEmail, alipay, aliyunSim, certify, nativeBiometric, onlineDevice,
    facebook, google, line, tiktok;

    public String code() {
        return name();
    }

    /** The factor of a code, or null for an empty or unknown code. */
    public static LoginFactor getFactor(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        for (LoginFactor factor : values()) {
            if (factor.code().equals(code)) {
                return factor;
            }
        }
        return null;
    }
}
