package com.alibaba.android.dingtalk.userbase.idl;

import java.io.Serializable;

/** The account server's answer to turning sign-in by the device's biometrics on or off. */
public class SwitchNativeBiometricsResponse implements Serializable {
}
