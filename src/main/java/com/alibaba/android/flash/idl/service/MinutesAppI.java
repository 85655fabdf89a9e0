/*
 * Declares the minutes text and language queries. Paragraphs come a page at a time, plain or
 * translated, and both forms answer with MinutesParagraphResponseModel, whose hasNext tells the
 * caller whether to ask again. Languages come from two calls: one with the teleconf SDK's realtime
 * models, and one whose answer adds paywall text, button and page beside its list.
 */
package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.MinutesLanguageRequestModel;
import com.alibaba.android.flash.idl.model.MinutesLanguageResponseModel;
import com.alibaba.android.flash.idl.model.MinutesParagraphRequestModel;
import com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel;
import com.alibaba.android.flash.idl.model.MinutesParagraphTranslateRequestModel;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.sdk.idl.MinutesRealtimeLanguageRequestModel;
import com.alibaba.android.teleconf.sdk.idl.MinutesRealtimeLanguageResponseModel;

/** The minutes server's MinutesAppI service, reached through ServiceLocator. */
public interface MinutesAppI {
    /**
     * To read onwards, set uuid and startTime from the last paragraph of the previous page while
     * hasNext is true.
     */
    void minutesParagraphList(MinutesParagraphRequestModel request, RequestCallback<MinutesParagraphResponseModel> callback);

    void minutesParagraphTranslateList(MinutesParagraphTranslateRequestModel request, RequestCallback<MinutesParagraphResponseModel> callback);

    void minutesRealtimeSupportLanguages(MinutesRealtimeLanguageRequestModel request, RequestCallback<MinutesRealtimeLanguageResponseModel> callback);

    /**
     * needReturnSource is the only option besides sourceLang.
     */
    void minutesSupportLanguages(MinutesLanguageRequestModel request, RequestCallback<MinutesLanguageResponseModel> callback);
}
