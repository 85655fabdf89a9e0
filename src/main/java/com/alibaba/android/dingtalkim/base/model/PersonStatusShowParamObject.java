package com.alibaba.android.dingtalkim.base.model;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.PersonStatusObject;

/**
 * What a status view shows of a person's work status; without an icon or an emoji there is no
 * icon to show ({@link #mDisableIcon}).
 */
public class PersonStatusShowParamObject {
    public String mStatus;
    public String icon;
    public String emojiKey;
    public boolean mDisableIcon;

    public static PersonStatusShowParamObject toParamObject(PersonStatusObject status) {
        PersonStatusShowParamObject param = new PersonStatusShowParamObject();
        if (status != null) {
            param.mStatus = status.status;
            param.icon = status.icon;
            param.emojiKey = status.ext != null ? status.ext.emojiKey : null;
        }
        param.mDisableIcon = TextUtils.isEmpty(param.icon) && TextUtils.isEmpty(param.emojiKey);
        return param;
    }
}
