package com.alibaba.dingtalk.cspacebase;

import com.alibaba.alimei.cspace.model.DentryModel;

/** The end of an upload into a space: the stored entry, or an error. */
public interface SpaceUploadListener {
    void onSuccess(DentryModel dentry);

    void onError(String errorCode, String errorMsg);
}
