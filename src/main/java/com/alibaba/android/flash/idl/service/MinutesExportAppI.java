/*
 * Declares the full-text summary export; its answer model holds only an Integer code and a String
 * cause, delivered through the RequestCallback.
 */
package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.MinutesFulltextSummaryExportRequestModel;
import com.alibaba.android.flash.idl.model.MinutesFulltextSummaryExportResponseModel;
import com.alibaba.android.mozisdk.utils.RequestCallback;

/** The minutes server's MinutesExportAppI service, reached through ServiceLocator. */
public interface MinutesExportAppI {
    void exportFulltextSummary(MinutesFulltextSummaryExportRequestModel request, RequestCallback<MinutesFulltextSummaryExportResponseModel> callback);
}
