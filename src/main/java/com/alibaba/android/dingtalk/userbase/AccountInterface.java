package com.alibaba.android.dingtalk.userbase;

import android.app.Activity;

import com.alibaba.android.user.devset.DevSettingActivity;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of the account module, handed out by the interface manager.
 */
public class AccountInterface extends BaseInterface {

    public static AccountInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(AccountInterface.class);
    }

    /** Opens the developer settings page. */
    public void openDevSettings(Activity activity) {
        DevSettingActivity.start(activity);
    }
}
