package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziGetPreConfGroupOrgInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziGetPreConfGroupOrgInfoResultModel;
import com.alibaba.android.mozisdk.utils.RequestCallback;

/** The meeting server's answer, before a meeting is created from a group, of the organisation it belongs to. */
public interface MoziPreConfOrgInfoService {
    void getPreConferenceGroupOrgInfo(MoziGetPreConfGroupOrgInfoRequestModel request, RequestCallback<MoziGetPreConfGroupOrgInfoResultModel> callback);
}
