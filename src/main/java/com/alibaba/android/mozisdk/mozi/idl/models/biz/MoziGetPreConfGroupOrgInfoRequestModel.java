package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.io.Serializable;

/** A question, before a meeting is created from a group, about the organisation the group's meetings belong to. */
public class MoziGetPreConfGroupOrgInfoRequestModel implements Serializable {
    public String requestId;
    public String cid;
}
