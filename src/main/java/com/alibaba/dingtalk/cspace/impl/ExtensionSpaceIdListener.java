/*
 * Receives a conversation's space id on behalf of an ExtensionUploadTask. A non-empty id is passed
 * on through the task's static callOnSpaceIdReceived. An empty id or a request error is logged
 * together with the extension and message type, then reported to the task's listener.
 */
package com.alibaba.dingtalk.cspace.impl;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.wukong.im.Conversation;

import unnamed.CSpaceStrings;
import unnamed.ResourceUtils;

class ExtensionSpaceIdListener implements ApiEventListener<String> {

    private final ExtensionUploadTask task;
    private final Conversation conversation;
    private final String extension;
    private final int messageType;

    ExtensionSpaceIdListener(ExtensionUploadTask task, Conversation conversation, String extension, int messageType) {
        this.task = task;
        this.conversation = conversation;
        this.extension = extension;
        this.messageType = messageType;
    }

    @Override
    public void onDataReceived(final  String spaceId) {
        // 结果无效
        if (TextUtils.isEmpty(spaceId)) {
            // An empty id is treated as an error, so it takes the same log-and-report path as a
            // failed request.
            onException("null result", ResourceUtils.getString(CSpaceStrings.dt_cspace_invalid_result_tip));
            return;
        }

        ExtensionUploadTask.callOnSpaceIdReceived(this.task, this.conversation, spaceId);
    }

    @Override
    public void onException(String errorCode, String errorMsg) {
        // The log text carries the extension and message type so failures for different uploads
        // can be told apart.
        String s = StringUtils.concat("checkConversationSpaceId, ", ", extension = ", this.extension, ", messageType = ", String.valueOf(this.messageType));
        ExtensionUploadTask.callLogSaveUrlError(task, s, errorCode, errorMsg);
        task.listener.onError(errorCode, errorMsg);
    }

    @Override
    public void onProgress(Object o, int i) {

    }
}
