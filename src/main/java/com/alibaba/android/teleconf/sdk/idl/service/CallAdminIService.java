/*
 * Declares two asynchronous server calls. Each takes a request model and hands its answer to a
 * RequestCallback instead of returning it.
 */
package com.alibaba.android.teleconf.sdk.idl.service;

import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.sdk.idl.model.AdContentReqModel;
import com.alibaba.android.teleconf.sdk.idl.model.AdContentRspModel;
import com.alibaba.android.teleconf.sdk.idl.model.ConfirmAdContentReqModel;
import com.alibaba.android.teleconf.sdk.idl.model.ResultModel;

/** The minutes server's CallAdminIService service, reached through ServiceLocator. */
public interface CallAdminIService {
    /**
     * The answer is a ResultModel, which declares no fields, so the callback receives no data.
     */
    void confirmAdContent(ConfirmAdContentReqModel request, RequestCallback<ResultModel> callback);

    void getAdContent(AdContentReqModel request, RequestCallback<AdContentRspModel> callback);
}
