package com.alibaba.android.dingtalk.userbase;

import com.alibaba.wukong.Callback;

import unnamed.AppContextHolder2;
import unnamed.BaseInterface;
import unnamed.InterfaceManager;
import unnamed.LockPwdCrypto;
import unnamed.PrefUtils2;

/**
 * The user's security passcode and the locks it guards (screen lock, the burn chat lock), each kept
 * for the signed-in user in its encrypted form. Until set, the passcode is the encrypted empty
 * text and both locks the encrypted "0" (off).
 */
public class PwdManageInterface extends BaseInterface {

    public static PwdManageInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(PwdManageInterface.class);
    }

    private static void read(String name, String unset, Callback<String> callback) {
        long uid = AppContextHolder2.getInstance().getUserContext().getCurrentUid();
        String value = PrefUtils2.getString("lock_pwd_" + name + "_" + uid, null);
        callback.onSuccess(value != null ? value : LockPwdCrypto.encrypt(unset, uid));
    }

    private static void write(String name, String value, Callback<Void> callback) {
        long uid = AppContextHolder2.getInstance().getUserContext().getCurrentUid();
        PrefUtils2.putString("lock_pwd_" + name + "_" + uid, value);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void getPasscode(Callback<String> callback) {
        read("passcode", "", callback);
    }

    public void getScreenLock(Callback<String> callback) {
        read("screen_lock", "0", callback);
    }

    public void getHideBossMode(Callback<String> callback) {
        read("burn_chat", "0", callback);
    }

    public void setPasscode(String encrypted, Callback<Void> callback) {
        write("passcode", encrypted, callback);
    }

    public void setScreenLock(String encrypted, Callback<Void> callback) {
        write("screen_lock", encrypted, callback);
    }

    public void setHideBossMode(String encrypted, Callback<Void> callback) {
        write("burn_chat", encrypted, callback);
    }
}
