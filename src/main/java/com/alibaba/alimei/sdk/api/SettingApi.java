package com.alibaba.alimei.sdk.api;

import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.datasource.FrameworkDatasourceCenter;
import com.alibaba.alimei.sdk.model.SettingGroupModel;
import com.alibaba.alimei.server.MailServer;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppContextHolder2;

/**
 * The mail settings: the account's own on the mail server (copies of sent mail, the watermark of
 * confidential mail) and the app's on this device (the swipe actions of the mail list).
 */
public class SettingApi {

    /** The swipe actions when never set: none on either side (16384 in each half). */
    private static final int DEFAULT_SWIP_ACTION = (16384 << 16) | 16384;
    private static final String PREFS = "mail_settings";

    private final String accountName;

    public SettingApi(String accountName) {
        this.accountName = accountName;
    }

    /** Whether a sent mail is also kept in Sent (on unless turned off). */
    public boolean getCopySendMail2Sent() {
        return !"false".equals(MailServer.get().setting(accountName, "copy_sent"));
    }

    public void setCopySendMail2Sent(boolean copy, SDKListener<Boolean> listener) {
        SdkCalls.success(listener, MailServer.get().putSetting(accountName, "copy_sent", String.valueOf(copy)));
    }

    /** Whether the account has server settings to show: only an account set up by hand has. */
    public boolean showAdvanceSetting() {
        return MailServer.get().setting(accountName, "incoming_server") != null;
    }

    /** The watermark text of confidential mail: the account's address. */
    public void getWaterMark(SDKListener<String> listener) {
        SdkCalls.success(listener, accountName);
    }

    /** The swipe actions of the mail list: the left one in the low 16 bits, the right one above. */
    public int queryMailItemSwipAction() {
        return prefs().getInt("swip_action", DEFAULT_SWIP_ACTION);
    }

    public void updateMailItemSwipAction(int value, SDKListener<Boolean> listener) {
        prefs().edit().putInt("swip_action", value).apply();
        SettingGroupModel model = new SettingGroupModel();
        model.mailItemSwipAction = value;
        FrameworkDatasourceCenter.getInstance().postContentChanged(SettingGroupModel.class, model);
        SdkCalls.success(listener, true);
    }

    private static SharedPreferences prefs() {
        return AppContextHolder2.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
