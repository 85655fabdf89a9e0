package com.alibaba.android.user.idl.models;

import java.io.Serializable;

/** A member's resignation in the organisation's HR records: whether one is under way or may be filed. */
public class HrmEmpWithdrawVPO implements Serializable {
    public Boolean withdrawInProgress;
    public Boolean withdrawAllowed;
    public String withdrawText;
    public String withdrawLink;
}
