package com.alibaba.dingtalk.flashminutes.offline.event;

/** The events of an offline minutes recording's upload. */
public final class OfflineFlashMinutesEventCode {
    /** The store saved new audio: the upload may send it. */
    public static final int STATUS_UPLOAD_DATA_BY_MANAGER = 1;

    private OfflineFlashMinutesEventCode() {
    }
}
