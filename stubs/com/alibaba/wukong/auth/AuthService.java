/*
 * Stand-in for the IM SDK's AuthService: who is signed in to the IM service on this device. There
 * is no sign-in server here: login/logout (the stand-in's own calls, for the sign-in flow and for
 * tests) set the signed-in user; the device id is made once per install.
 */
package com.alibaba.wukong.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;

import java.util.UUID;

public class AuthService {
    private static final AuthService INSTANCE = new AuthService();

    private long openId;
    private String nickname;
    private String deviceId;

    public static AuthService getInstance() {
        return INSTANCE;
    }

    /** Signs the user in (the stand-in's own call). */
    public synchronized void login(long openId, String nickname) {
        this.openId = openId;
        this.nickname = nickname;
    }

    /** Signs the user out (the stand-in's own call). */
    public synchronized void logout() {
        openId = 0;
        nickname = null;
    }

    public synchronized boolean isLogin() {
        return openId != 0;
    }

    public synchronized long getOpenId() {
        return openId;
    }

    public synchronized void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public synchronized String getDeviceId() {
        if (deviceId == null) {
            Context context = Doraemon.getContext();
            SharedPreferences prefs = context.getSharedPreferences("im_auth", Context.MODE_PRIVATE);
            deviceId = prefs.getString("device_id", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                prefs.edit().putString("device_id", deviceId).apply();
            }
        }
        return deviceId;
    }

    /** Trusts this device for the signed-in user; fails when no one is signed in. */
    public void authDevice(Callback<Void> callback) {
        if (isLogin()) {
            CallbackUtils.onSuccess(callback, null);
        } else {
            CallbackUtils.onException(callback, "401", "not logged in");
        }
    }
}
