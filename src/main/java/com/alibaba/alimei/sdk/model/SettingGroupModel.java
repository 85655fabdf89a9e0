package com.alibaba.alimei.sdk.model;

import android.os.Parcel;

import com.alibaba.alimei.framework.datasource.DataGroupModel;

/**
 * The mail settings that changed (the swipe actions of the mail list).
 */
public class SettingGroupModel extends DataGroupModel {

    public int mailItemSwipAction;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mailItemSwipAction);
    }
}
