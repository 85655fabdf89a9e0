/*
 * Answers other modules' requests for a workspace from OADataManager's display data, delivering to
 * a listener passed as an untyped Object. Both fetch methods end in answer, which delivers nothing
 * unless the listener is an ApiEventListener.
 */
package com.alibaba.android.oa.impl;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.oabase.OAInterface;
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;

import unnamed.OADataManager;

/**
 * The work tab module: other modules' calls for an organisation's workspace are answered from
 * the work tab's data.
 */
public class OAInterfaceImpl extends OAInterface {
    @Override
    public void fetchOrgMicroApps(long orgId, Object listener) {
        answer(OADataManager.getInstance().fetchDisplayOAData(orgId), orgId, listener);
    }

    @Override
    public void fetchDisplayOAData(Object orgId, Object listener) {
        // A null orgId, or one that is not a Number, becomes 0 and is then looked up like any
        // other id.
        long id = orgId instanceof Number ? ((Number) orgId).longValue() : 0;
        answer(OADataManager.getInstance().fetchDisplayOAData(id), id, listener);
    }

    @SuppressWarnings("unchecked")
    private static void answer(OrgMicroAPPObject workspace, long orgId, Object listener) {
        if (!(listener instanceof ApiEventListener)) {
            return;
        }
        // The type parameter can't be checked at runtime, so the cast assumes the listener accepts
        // OrgMicroAPPObject.
        ApiEventListener<OrgMicroAPPObject> l = (ApiEventListener<OrgMicroAPPObject>) listener;
        if (workspace == null) {
            // A missing workspace is reported as code "404", with the organisation id in the
            // reason.
            l.onException("404", "no workspace for organisation " + orgId);
        } else {
            l.onDataReceived(workspace);
        }
    }
}
