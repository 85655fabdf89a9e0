/*
 * Declares two asynchronous lookups of cloud call records, each answering through a
 * RequestCallback.
 */
package com.alibaba.android.teleconf.sdk.idl.service;

import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallInfoRspModel;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListReqModel;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListRspModel;

/** The meeting server's cloud call records, as web pages ask for them. */
public interface FusionCloudCallJsapiService {
    /**
     * Unlike getCloudCallList, the request here is a plain String rather than a request model.
     */
    void getCloudCallInfo(String request, RequestCallback<GetCloudCallInfoRspModel> callback);

    void getCloudCallList(GetCloudCallListReqModel request, RequestCallback<GetCloudCallListRspModel> callback);
}
