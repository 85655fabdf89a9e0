package com.alibaba.android.dingtalkim.session.header.deploy.expert;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * The voice records of a deployment order (an expert's on-site service): which orders are being
 * recorded and the uploads asked for. No recording device is joined here, so no order records.
 */
public class VoiceRecordManager {

    public enum DeploymentRecordStatus {
        SUCCESS(0),
        FAILED(-1);

        private final int statusCode;

        DeploymentRecordStatus(int statusCode) {
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }

    private final Set<Long> recordingOrders = new HashSet<>();
    private final Set<Long> pendingUploads = new HashSet<>();

    public VoiceRecordManager(Activity activity) {
    }

    /** Off: no recording device is joined. */
    public static boolean isEnabled() {
        return false;
    }

    public boolean isRecording(long orderId) {
        return recordingOrders.contains(orderId);
    }

    /** Asks to upload the order's records; with force, even while it still records. */
    public void uploadRecords(long orderId, boolean force) {
        if (force || !recordingOrders.contains(orderId)) {
            pendingUploads.add(orderId);
        }
    }

    public void release() {
        recordingOrders.clear();
        pendingUploads.clear();
    }
}
