/*
 * Declares the template brief query, whose answer arrives through a RequestCallback and lists
 * TemplateBriefInfoModel entries in its data field.
 */
package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryRequest;
import com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryResponseModel;
import com.alibaba.android.mozisdk.utils.RequestCallback;

/** The minutes server's FlashMinutesSummaryAppI service, reached through ServiceLocator. */
public interface FlashMinutesSummaryAppI {
    /**
     * requestId and enableUserHistory are the only request fields.
     */
    void queryTemplateBrief(MoziTemplateBriefQueryRequest request, RequestCallback<MoziTemplateBriefQueryResponseModel> callback);
}
