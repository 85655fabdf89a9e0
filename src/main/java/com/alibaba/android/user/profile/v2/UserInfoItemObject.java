package com.alibaba.android.user.profile.v2;

import android.view.View;

/** One row of a profile's info list: its label, its content and what a tap does. */
public class UserInfoItemObject {

    public enum UserInfoItemType {
        TEXT,
        TEXT_DIVIDER,
        MyOrgInfo,
        MyPersonalInfo,
        TerminalInfo
    }

    public final UserInfoItemType mType;
    public String mTip;
    public String mContent;
    public View.OnClickListener mListener;
    /** What the row stands for, for its listener. */
    public Object mObject;

    public UserInfoItemObject(UserInfoItemType type) {
        mType = type;
    }
}
