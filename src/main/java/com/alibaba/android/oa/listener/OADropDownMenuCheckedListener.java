package com.alibaba.android.oa.listener;

import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;

/** Told what is picked in the work tab's organisation drop-down menu. */
public interface OADropDownMenuCheckedListener {
    void onOrgManagerItemClicked();

    void onCreateOrg();

    void onPersonalSpaceChecked();

    void onActivatePersonalSpace();

    void onOrgChecked(OrgMicroAPPObject org);

    void onDismiss();
}
