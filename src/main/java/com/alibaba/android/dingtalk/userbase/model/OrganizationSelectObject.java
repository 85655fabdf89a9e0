package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** The organisation picked in an organisation choice. */
public class OrganizationSelectObject implements Serializable {
    public OrgInfoObject orgInfoObject;
}
