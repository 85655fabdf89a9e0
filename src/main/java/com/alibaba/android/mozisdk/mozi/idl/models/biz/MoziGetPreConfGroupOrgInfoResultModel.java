package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.io.Serializable;

/**
 * The organisation a group's meetings belong to: used only when enableUseGroupOrgInfo is 1, then
 * with its id and name.
 */
public class MoziGetPreConfGroupOrgInfoResultModel implements Serializable {
    public Integer enableUseGroupOrgInfo;
    public String orgId;
    public String orgName;
}
