/*
 * Stand-in for the IM SDK's upload callback: told once of the result of an upload (its answer, or
 * an error code and reason), and of its progress on the way.
 */
package com.alibaba.wukong.upload;

public interface UploadListener<T> {
    void onSuccess(T result);

    void onException(int code, String reason);

    void onProgress(long sent, long total, int percent);
}
