package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** An organisation's further details, as the network answers them. */
public class OrgDetailObject implements Serializable {
    /** The organisation's industry as a number (500 to 600: education). */
    public int industryCode;
}
