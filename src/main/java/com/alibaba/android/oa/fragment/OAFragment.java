package com.alibaba.android.oa.fragment;

import unnamed.OrgContentCtx;

/** The work tab's page on the home screen: the OA container, with a fresh content context. */
public class OAFragment extends OAContainerFragmentV2 {
    public OAFragment() {
        setOAContentCtx(new OrgContentCtx());
    }
}
