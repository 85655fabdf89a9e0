package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.io.Serializable;

/** The meeting server's answer to a licence upgrade of a conference: the conference upgraded. */
public class MoziUpgradeLicenseResultModel implements Serializable {
    public String conferenceId;
}
