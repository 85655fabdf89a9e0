/*
 * Declares the minutes server's calls. Each one pairs a request model with a RequestCallback typed
 * to its answer model, so results arrive through the callback rather than as a return value. A
 * caller builds the request, makes the call and reads the outcome in the callback.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.minutes.CommitFileRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommitFileResultModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesResultModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeSourceLangRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeSourceLangResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeTranslateLangRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeTranslateLangResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.GetMinutesCustomExtensionRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.GetMinutesCustomExtensionResponseModel;
import com.alibaba.android.mozisdk.utils.RequestCallback;

/** The minutes server's FlashMinutesAppV2I service, reached through ServiceLocator. */
public interface FlashMinutesAppV2I {
    /**
     * ChangeSourceLangResultModel has no fields, so reaching the callback's success is the whole
     * answer; the same holds for changeTranslateLang's answer.
     */
    void changeSourceLang(ChangeSourceLangRequestModel request, RequestCallback<ChangeSourceLangResultModel> callback);

    void changeTranslateLang(ChangeTranslateLangRequestModel request, RequestCallback<ChangeTranslateLangResultModel> callback);

    void commitFile(CommitFileRequestModel request, RequestCallback<CommitFileResultModel> callback);

    /**
     * The request names the task by taskUuid. The answer's data field holds a
     * MinutesCustomExtensionModel whose askAi is the ask-AI entry of the minutes page.
     */
    void getMinutesCustomExtension(GetMinutesCustomExtensionRequestModel request, RequestCallback<GetMinutesCustomExtensionResponseModel> callback);

    void startRecord(StartRecordRequestModel request, RequestCallback<StartRecordResultModel> callback);

    /**
     * The request gives the recording's uuid, startTime and duration. As with startRecord, the
     * answer model has no fields.
     */
    void stopRecord(StopRecordRequestModel request, RequestCallback<StopRecordResultModel> callback);

    void endMinutes(EndMinutesRequestModel request, RequestCallback<EndMinutesResultModel> callback);
}
