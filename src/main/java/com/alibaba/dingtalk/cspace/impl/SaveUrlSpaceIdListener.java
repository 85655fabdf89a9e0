/*
 * First step of SaveUrlTask: it receives the conversation's space id and passes a non-empty one to
 * the task, which goes on to the token check. An empty id or an error is logged and forwarded to
 * the task's listener when one is set.
 */
package com.alibaba.dingtalk.cspace.impl;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import unnamed.CSpaceStrings;
import unnamed.ResourceUtils;

class SaveUrlSpaceIdListener implements ApiEventListener<String> {

    private final SaveUrlTask task;

    SaveUrlSpaceIdListener(SaveUrlTask task) {
        this.task = task;
    }

    @Override
    public void onDataReceived(String spaceId) {
        // 结果无效
        if (TextUtils.isEmpty(spaceId)) {
            // An empty id takes the same error path as a failed request, so the chain stops here.
            onException("null result", ResourceUtils.getString(CSpaceStrings.dt_cspace_invalid_result_tip));
            return;
        }

        task.onSpaceIdReceived(spaceId);
    }

    @Override
    public void onException(String errorCode, String errorMsg) {
        task.logSaveUrlError("checkConversationSpaceId", errorCode, errorMsg);

        if (task.listener != null) {
            task.listener.onException(errorCode, errorMsg);
        }
    }

    @Override
    public void onProgress(Object o, int i) {

    }
}
