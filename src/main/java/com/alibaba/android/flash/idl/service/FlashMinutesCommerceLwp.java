/*
 * Declares two commerce calls of the minutes server; each takes a request model and answers
 * asynchronously through a RequestCallback typed with its response model.
 */
package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.GetScreenInfoRequestModel;
import com.alibaba.android.flash.idl.model.GetScreenInfoResponseModel;
import com.alibaba.android.flash.idl.model.ReportScreenUpperRequestModel;
import com.alibaba.android.flash.idl.model.ReportScreenUpperResponseModel;
import com.alibaba.android.mozisdk.utils.RequestCallback;

/** The minutes server's FlashMinutesCommerceLwp service, reached through ServiceLocator. */
public interface FlashMinutesCommerceLwp {
    /**
     * Both ReportScreenUpper models declare no fields, so the request sends no data of its own.
     */
    void reportScreenUpper(ReportScreenUpperRequestModel request, RequestCallback<ReportScreenUpperResponseModel> callback);

    void getScreenInfo(GetScreenInfoRequestModel request, RequestCallback<GetScreenInfoResponseModel> callback);
}
