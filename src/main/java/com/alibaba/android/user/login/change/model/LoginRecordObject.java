package com.alibaba.android.user.login.change.model;

import android.text.TextUtils;

/** An account that signed in on this device: who it is and the mobile or mail it signed in with. */
public class LoginRecordObject {
    public long openId;
    public String nick;
    public String mediaId;
    public String stateCode;
    public String mobile;
    public String mobileDesensitize;
    public String mail;
    /** When it last signed in (ms). */
    public long time;

    public boolean isAccountMobile() {
        return !TextUtils.isEmpty(mobile);
    }

    public boolean isAccountMail() {
        return !TextUtils.isEmpty(mail);
    }
}
