package com.alibaba.android.mozisdk.conf.subtitle;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziVoicePrintResultModel;

/** The subtitles of a conference, and who hears voice print matches. */
public interface SubtitleService {
    interface VoicePrintResultObserver {
        void onVoicePrintResult(MoziVoicePrintResultModel model);
    }
}
