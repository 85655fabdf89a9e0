package com.alibaba.android.mozisdk.mozi.session;

/** Counts the camera operations of a session, so a saved state can be matched to its operation. */
public class MediaControl {
    private int cameraOperationId;

    public int getCameraOprationId() {
        return cameraOperationId;
    }

    public void onCameraOperation() {
        cameraOperationId++;
    }
}
