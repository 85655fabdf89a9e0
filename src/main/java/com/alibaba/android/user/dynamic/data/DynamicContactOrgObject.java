package com.alibaba.android.user.dynamic.data;

import java.io.Serializable;

/** An organisation the contacts tab shows dynamically. */
public class DynamicContactOrgObject implements Serializable {
    public long orgId;
    public String orgName;
}
