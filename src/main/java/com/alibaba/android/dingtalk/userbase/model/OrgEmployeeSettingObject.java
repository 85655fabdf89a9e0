package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** A member's settings in an organisation. */
public class OrgEmployeeSettingObject implements Serializable {
    /** Whether the member's mobile number is shown to the organisation. */
    public boolean shareMobile;
}
