package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** How the app's entries are arranged for the user's organisation. */
public class CustomEntryConfigObject implements Serializable {
    /** 0: the organisation's info page shows its main manager. */
    public int showAdminInOrgInfo;
}
