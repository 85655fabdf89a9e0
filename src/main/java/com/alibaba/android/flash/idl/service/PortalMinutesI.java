package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.BatchQueryBizMinutesRequestModel;
import com.alibaba.android.flash.idl.model.BatchQueryBizMinutesResponseModel;

import unnamed.BaseRpcCallback;

/**
 * The minutes server's portal service.
 */
public interface PortalMinutesI {
    /**
     * The minutes recorded in the given calls or meetings (an empty list when there are none).
     */
    void batchQueryBizMinutes(BatchQueryBizMinutesRequestModel request, BaseRpcCallback<BatchQueryBizMinutesResponseModel> callback);

    /** The minutes of a uuid; data is null when none has it. */
    void minutesDetailV2(com.alibaba.android.flash.idl.model.MinutesDetailRequestV2 request,
                         com.alibaba.android.mozisdk.utils.RequestCallback<com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2> callback);
}
