package com.alibaba.android.dingtalk.userbase.model;

import java.util.List;

/**
 * A page of an organisation's nodes (departments and people) and whether more follow.
 */
public class OrgNodeItemWrapperObject {
    public List<OrgNodeItemObject> orgNodeItemObjectList;
    public boolean hasMore;
}
