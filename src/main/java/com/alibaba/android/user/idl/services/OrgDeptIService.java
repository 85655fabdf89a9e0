package com.alibaba.android.user.idl.services;

import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;
import com.laiwang.idl.client.RequestHandler;

import java.util.List;

import unnamed.OrgDeptExtensionObject;

/** The server's departments of organisations and the organisations' switches. */
public interface OrgDeptIService {
    /** The department with its managers. */
    void getDeptExtensionInfo(long orgId, long deptId, RequestHandler<OrgDeptExtensionObject> callback);

    /** Changes the department's managers (and extra settings); answers the department. */
    void updateDept(long orgId, OrgDeptExtensionObject dept, RequestHandler<OrgDeptObject> callback);

    /** The members of the organisation among those users who are not in the department. */
    void getOrgEmpInfoNotInDept(long orgId, long deptId, List<Long> uids, RequestHandler<List<OrgEmployeeObject>> callback);

    /**
     * What the department holds: its departments, then its members (department 0 is the
     * organisation itself: its departments and the members in none of them).
     */
    void getDeptNodes(long orgId, long deptId, RequestHandler<List<OrgNodeItemObject>> callback);

    /** A switch the server holds for the organisation. */
    void getGreySwitch(long orgId, String key, RequestHandler<Boolean> callback);
}
