package com.alibaba.android.teleconf.sdk.idl.model;

import java.io.Serializable;
import java.util.List;

/** A page of cloud calls and whether more follow. */
public class GetCloudCallListRspModel implements Serializable {
    public List<GetCloudCallInfoRspModel> calls;
    public Boolean hasMore;
}
