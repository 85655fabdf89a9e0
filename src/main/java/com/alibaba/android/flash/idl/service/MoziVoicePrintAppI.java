/*
 * Declares the six voice print calls of the minutes server: toggle, upload, authorize, clear, get
 * config and get info. Each takes a request model from the voice package and answers
 * asynchronously through a RequestCallback typed with the matching result model. Of these request
 * models only MoziGetVoicePrintConfigRequestModel has a field, orgId; the other request models and
 * every result model declare no fields, so the calls are told apart by the method invoked rather
 * than by the data sent.
 */
package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.voice.MoziAuthorizeVoicePrintRequestModel;
import com.alibaba.android.flash.idl.model.voice.MoziAuthorizeVoicePrintResultModel;
import com.alibaba.android.flash.idl.model.voice.MoziClearVoicePrintRequestModel;
import com.alibaba.android.flash.idl.model.voice.MoziClearVoicePrintResultModel;
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigRequestModel;
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigResultModel;
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoRequestModel;
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoResultModel;
import com.alibaba.android.flash.idl.model.voice.MoziToggleVoicePrintRequestModel;
import com.alibaba.android.flash.idl.model.voice.MoziToggleVoicePrintResultModel;
import com.alibaba.android.flash.idl.model.voice.MoziUploadVoicePrintRequestModel;
import com.alibaba.android.flash.idl.model.voice.MoziUploadVoicePrintResultModel;
import com.alibaba.android.mozisdk.utils.RequestCallback;

/** The minutes server's MoziVoicePrintAppI service, reached through ServiceLocator. */
public interface MoziVoicePrintAppI {
    void toggleVoicePrint(MoziToggleVoicePrintRequestModel request, RequestCallback<MoziToggleVoicePrintResultModel> callback);

    void uploadVoicePrint(MoziUploadVoicePrintRequestModel request, RequestCallback<MoziUploadVoicePrintResultModel> callback);

    void authorizeVoicePrint(MoziAuthorizeVoicePrintRequestModel request, RequestCallback<MoziAuthorizeVoicePrintResultModel> callback);

    void clearVoicePrint(MoziClearVoicePrintRequestModel request, RequestCallback<MoziClearVoicePrintResultModel> callback);

    /**
     * orgId is the only data any of these six requests carries, scoping this call to one
     * organization.
     */
    void getVoicePrintConfig(MoziGetVoicePrintConfigRequestModel request, RequestCallback<MoziGetVoicePrintConfigResultModel> callback);

    void getVoicePrintInfo(MoziGetVoicePrintInfoRequestModel request, RequestCallback<MoziGetVoicePrintInfoResultModel> callback);
}
