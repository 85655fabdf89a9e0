package com.alibaba.android.teleconf.sdk.idl.model;

import java.io.Serializable;

/** Asks for a page of the cloud calls of an organisation. */
public class GetCloudCallListReqModel implements Serializable {
    public String corpId;
    public Integer offset;
    public Integer size;
}
