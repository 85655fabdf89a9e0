package com.alibaba.android.user.idl.models;

import java.io.Serializable;

/** The server's suggestion of people a manager may add to the organisation. */
public class OrgMemAddRmdGuideResponseModel implements Serializable {
    public long orgId;
    /** Whether the suggestion may be shown at all. */
    public Boolean rmdCondition;
    public OrgMemAddRmdDataModel rmdData;
}
