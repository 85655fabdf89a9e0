/*
 * Declares four asynchronous transcription calls on a conference, each answering through a
 * RequestCallback. The query, start and pause requests carry the same requestId, conferenceId and
 * scene fields. The update request adds a MoziTranscribeSettingModel.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziPauseTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziPauseTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeSettingRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeSettingResultModel;
import com.alibaba.android.mozisdk.utils.RequestCallback;

/**
 * The meeting server's AI agent service: transcription of conferences.
 */
public interface MoziConfAIAgentAppI {
    /**
     * canCreateSummary in the answer is a primitive boolean, so it is false unless set.
     */
    void queryTranscribe(MoziQueryTranscribeRequestModel request, RequestCallback<MoziQueryTranscribeResultModel> callback);

    /**
     * autoStart in the request is a primitive boolean, so a request built without setting it asks
     * for false.
     */
    void startTranscribe(MoziStartTranscribeRequestModel request, RequestCallback<MoziStartTranscribeResultModel> callback);

    /**
     * Like startTranscribe and updateTranscribeSetting, the answer carries only the conferenceId.
     */
    void pauseTranscribe(MoziPauseTranscribeRequestModel request, RequestCallback<MoziPauseTranscribeResultModel> callback);

    /**
     * The request's setting holds allowAllParticipantsStart, an Integer that may be null.
     */
    void updateTranscribeSetting(MoziUpdateTranscribeSettingRequestModel request, RequestCallback<MoziUpdateTranscribeSettingResultModel> callback);
}
