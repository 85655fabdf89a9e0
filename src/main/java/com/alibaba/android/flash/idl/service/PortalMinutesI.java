/*
 * Declares the portal calls of the minutes server: finding minutes by the calls or meetings they
 * recorded, loading one minutes' detail, listing minutes for the home page and for the full list,
 * and acting on one minutes or many (rename, delete, export, keyword query, permission checks,
 * voice print identification). Every call is asynchronous and returns void; batchQueryBizMinutes
 * answers through BaseRpcCallback, and every other call through a RequestCallback typed with its
 * response model.
 */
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

    void getHomePageQueryConditionInfo(com.alibaba.android.flash.idl.model.GetHomePageQueryConditionInfoRequestModel request,
            com.alibaba.android.mozisdk.utils.RequestCallback<com.alibaba.android.flash.idl.model.GetHomePageQueryConditionInfoResponseModel> callback);

    /**
     * listAllMinutes and listHomePageMinutes take separate request and response models, so a
     * change to one list's query does not touch the other.
     */
    void listAllMinutes(com.alibaba.android.flash.idl.model.ListAllMinutesRequestModel request,
            com.alibaba.android.mozisdk.utils.RequestCallback<com.alibaba.android.flash.idl.model.ListAllMinutesResponseModel> callback);

    void listHomePageMinutes(com.alibaba.android.flash.idl.model.ListHomePageMinutesRequestModel request,
            com.alibaba.android.mozisdk.utils.RequestCallback<com.alibaba.android.flash.idl.model.ListHomePageMinutesResponseModel> callback);

    /**
     * Both speaker list models declare no fields, so the request names no minutes.
     */
    void listVoicePrintSpeakers(com.alibaba.android.flash.idl.model.voice.ListVoicePrintSpeakersRequestModel request,
            com.alibaba.android.mozisdk.utils.RequestCallback<com.alibaba.android.flash.idl.model.voice.ListVoicePrintSpeakersResponseModel> callback);

    /**
     * The request sends only taskUuid, the minutes to run on; the answer model declares no fields.
     */
    void manualStartVoicePrintIdentify(com.alibaba.android.flash.idl.model.voice.ManualStartVoicePrintIdentifyRequestModel request,
            com.alibaba.android.mozisdk.utils.RequestCallback<com.alibaba.android.flash.idl.model.voice.ManualStartVoicePrintIdentifyResponseModel> callback);

    /**
     * Both models declare no fields, so the request itself names no minutes.
     */
    void moveOutTempStorage(com.alibaba.android.flash.idl.model.MoveOutTempStorageRequest request,
            com.alibaba.android.mozisdk.utils.RequestCallback<com.alibaba.android.flash.idl.model.MoveOutTempStorageResponse> callback);

    /**
     * The request names the minutes by uuid; a keywordStatus of 0 in the answer means the keywords
     * are still being made, so keywords may be empty and a caller may query again later.
     */
    void queryKeywords(com.alibaba.android.flash.idl.model.QueryKeywordRequest request,
            com.alibaba.android.mozisdk.utils.RequestCallback<com.alibaba.android.flash.idl.model.QueryKeywordResponse> callback);

    /**
     * The answer carries its own title, which a caller can show in place of the one it sent.
     */
    void updateMinutesTitle(com.alibaba.android.flash.idl.model.UpdateMinutesTitleRequestModel request,
            com.alibaba.android.mozisdk.utils.RequestCallback<com.alibaba.android.flash.idl.model.UpdateMinutesTitleResponseModel> callback);

    void batchDeleteTaskV2(com.alibaba.android.flash.idl.model.BatchDeleteRequest request,
            com.alibaba.android.mozisdk.utils.RequestCallback<com.alibaba.android.flash.idl.model.BatchDeleteResponse> callback);

    void checkPermission(com.alibaba.android.flash.idl.model.CheckPermissionRequest request,
            com.alibaba.android.mozisdk.utils.RequestCallback<com.alibaba.android.flash.idl.model.CheckPermissionResponse> callback);

    void checkUserAdmin(com.alibaba.android.flash.idl.model.CheckUserAdminRequest request,
            com.alibaba.android.mozisdk.utils.RequestCallback<com.alibaba.android.flash.idl.model.CheckUserAdminResponse> callback);

    /**
     * The callback is typed Void, so success brings no result object, unlike batchDeleteTaskV2
     * with its BatchDeleteResponse.
     */
    void deleteTaskV2(com.alibaba.android.flash.idl.model.DeleteMinutesTaskRequest request,
            com.alibaba.android.mozisdk.utils.RequestCallback<Void> callback);

    void exportToDingDoc(com.alibaba.android.flash.idl.model.MinutesExportRequestModel request,
            com.alibaba.android.mozisdk.utils.RequestCallback<com.alibaba.android.flash.idl.model.MinutesCommonResponseModel> callback);
}
