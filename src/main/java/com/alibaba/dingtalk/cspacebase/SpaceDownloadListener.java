package com.alibaba.dingtalk.cspacebase;

/** The course of a download from a space: progress, then the local path of the file, or an error. */
public interface SpaceDownloadListener {
    void onProgress(int id, long complete, long total);

    void onSuccess(String localPath);

    void onError(String errorCode, String errorMsg);
}
