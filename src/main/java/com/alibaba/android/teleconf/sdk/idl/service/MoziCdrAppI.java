package com.alibaba.android.teleconf.sdk.idl.service;

import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.teleconf.sdk.idl.model.MoziCdrCommonResultModel;
import com.alibaba.android.teleconf.sdk.idl.model.MoziCdrCreateReportModel;
import com.alibaba.android.teleconf.sdk.idl.model.MoziCdrQueryCdrModel;
import com.alibaba.android.teleconf.sdk.idl.model.MoziCdrQueryCdrResultModel;

import java.util.List;

import unnamed.BaseRpcCallback;

/**
 * The meeting server's call detail records (the history of calls and meetings).
 */
public interface MoziCdrAppI {
    /**
     * The current user's records, newest first (an empty list when there are none).
     */
    void listRecords(RequestCallback<List<ConfRecordItem>> callback);

    void deleteRecord(String recordId, RequestCallback<Boolean> callback);

    void queryCdr(MoziCdrQueryCdrModel request, BaseRpcCallback<MoziCdrQueryCdrResultModel> callback);

    /**
     * Exports the member report of a room to the current user's conversation with the server.
     */
    void createReport(MoziCdrCreateReportModel request, RequestCallback<MoziCdrCommonResultModel> callback);
}
