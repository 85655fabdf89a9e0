package com.alibaba.android.dingtalkim.base;

import android.app.Activity;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

import unnamed.GroupQrCodeUtils;

/** The group calls of the IM module that other modules use. */
public class IMGroupInterface {

    /** The organisation line shown under the group's QR code (null when the group has none). */
    public void getGroupQrCodeOrgTip(Activity activity, Conversation conversation, Callback<String> callback) {
        GroupQrCodeUtils.Companion.queryOrgTips(activity, conversation, callback);
    }
}
