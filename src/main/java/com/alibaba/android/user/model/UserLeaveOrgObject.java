package com.alibaba.android.user.model;

import java.io.Serializable;
import java.util.List;

/** An organisation the user has left, with the links it keeps open to its former members. */
public class UserLeaveOrgObject implements Serializable {
    public long orgId;
    public String orgName;
    /** The organisation's logo: a media id or a URL. */
    public String orgLogo;
    public long leaveTime;
    public List<LeaveOrgConfigObject> leaveOrgLinks;

    @Override
    public boolean equals(Object o) {
        return o instanceof UserLeaveOrgObject && ((UserLeaveOrgObject) o).orgId == orgId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(orgId);
    }
}
