package com.alibaba.android.oa.datasource;

import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;

/** The work tab's data: each organisation's workspace, kept once fetched. */
public interface OADatasource {
    /** The workspace of the organisation as kept; null when not fetched yet. */
    OrgMicroAPPObject fetchOAData(long orgId);

    /** The workspace to show for the organisation: the kept one, else one made from the user's organisations. */
    OrgMicroAPPObject fetchDisplayOAData(long orgId);

    OrgMicroAPPObject getDisplayOADataFromCache(long orgId);

    /** The user's personal space; null when it is not enabled. */
    OrgMicroAPPObject getUserSpaceModel();

    void clear(boolean all);
}
