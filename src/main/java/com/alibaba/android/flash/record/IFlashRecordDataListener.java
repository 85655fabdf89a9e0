package com.alibaba.android.flash.record;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * Hears what a minutes recording produces: recorded time and the meeting session it records.
 */
public interface IFlashRecordDataListener {
    void onRecordTimeChange(long millis);

    void onConfSessionCreated(IConfSession session);
}
