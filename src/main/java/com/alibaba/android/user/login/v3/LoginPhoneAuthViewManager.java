package com.alibaba.android.user.login.v3;

/** The panels of one-tap SIM sign-in. */
public class LoginPhoneAuthViewManager {
    public enum PanelType {
        /** The one-tap sign-in panel with the device's number. */
        Login
    }
}
