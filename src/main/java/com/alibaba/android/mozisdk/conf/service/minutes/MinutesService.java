package com.alibaba.android.mozisdk.conf.service.minutes;

import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziMinutesSummaryChangeMessage;
import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziMinutesTextChangeMessage;

/** The minutes of a running conference: who hears their new text and summaries. */
public interface MinutesService {
    interface MinutesSink {
        void onText(MoziMinutesTextChangeMessage model);

        void onSummary(MoziMinutesSummaryChangeMessage model);
    }

    void addMinutesSink(MinutesSink sink);

    void removeMinutesSink(MinutesSink sink);
}
