/*
 * Stand-in for the IM SDK's upload observer: told of an upload's progress, then once of its end,
 * the media id of the uploaded file or the error code and reason.
 */
package com.alibaba.wukong.upload;

public abstract class UploadObserver {
    public abstract void onUploadFail(String requestId, int code, String reason);

    public abstract void onUploadFinished(String requestId, String mediaId);

    public abstract void updateUploadProgress(String requestId, int type, int total, int current);
}
