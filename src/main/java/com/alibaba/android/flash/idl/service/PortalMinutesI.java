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
}
