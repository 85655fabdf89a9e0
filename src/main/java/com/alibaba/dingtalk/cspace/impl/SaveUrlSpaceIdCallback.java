/*
 * Second step of SaveUrlTask. Once the token check succeeds, it uploads the URL file into the
 * space id found in the first step. A failure is logged with that space id and forwarded to the
 * task's listener if one is set.
 */
package com.alibaba.dingtalk.cspace.impl;

import com.alibaba.android.dingtalkbase.utils.StringUtils;

import unnamed.ApiVoidCallback;

class SaveUrlSpaceIdCallback extends ApiVoidCallback {

    private final SaveUrlTask task;
    private final String spaceId;

    SaveUrlSpaceIdCallback(SaveUrlTask task, String spaceId) {
        this.task = task;
        this.spaceId = spaceId;
    }

    @Override
    public void onDataReceived(Void data) {
        // The base class's handling runs first, then the upload starts.
        super.onDataReceived(data);

        task.uploadUrlFile(spaceId);
    }

    @Override
    public void onException(String errorCode, String errorMsg) {
        String procedure = StringUtils.concat("checkConversationSpaceId", ", spaceId = ", spaceId);
        task.logSaveUrlError(procedure, errorCode, errorMsg);

        if (task.listener != null) {
            task.listener.onException(errorCode, errorMsg);
        }
    }
}
