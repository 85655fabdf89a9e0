/*
 * Saves a file given by URL into a conversation's space, in three chained asynchronous steps.
 * start looks up the conversation's space id with SaveUrlSpaceIdListener. A received id triggers a
 * token check with SaveUrlSpaceIdCallback, and on success a SpaceUrlSaver uploads the URL under
 * the root path "/" for the current account. Each failure is logged through logSaveUrlError and
 * passed to the listener, which is package-visible so the callbacks can reach it.
 */
package com.alibaba.dingtalk.cspace.impl;

import android.content.Context;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.wukong.im.Conversation;

import unnamed.CSpaceManager;
import unnamed.ConversationSpaceHelper;
import unnamed.ErrorLogFormatter;
import unnamed.SpaceUrlSaver;
import unnamed.TraceLogger;

class SaveUrlTask {

    //*************************中间对象***********************
    private final SpaceInterfaceImpl impl;
    final ApiEventListener listener;
    private final Conversation conversation;
    private final Context context;
    private final String url;
    private final String fileName;

    SaveUrlTask(SpaceInterfaceImpl impl, ApiEventListener listener, Conversation conversation, Context context, String url, String fileName) {
        this.impl = impl;
        this.listener = listener;
        this.conversation = conversation;
        this.context = context;
        this.url = url;
        this.fileName = fileName;
    }

    /**
     * Entry point; every later step is driven only by the callbacks.
     */
    void start() {
        queryConversationSpace();
    }

    private void queryConversationSpace() {
        SaveUrlSpaceIdListener apiEventListener = new SaveUrlSpaceIdListener(this);
        ConversationSpaceHelper.checkConversationSpaceId(conversation, apiEventListener);
    }

    void onSpaceIdReceived(final String spaceId) {
        // The space id travels inside the callback, so it is still at hand once the token check
        // returns.
        final SaveUrlSpaceIdCallback apiCallback = new SaveUrlSpaceIdCallback(this, spaceId);
        CSpaceManager.checkToken(apiCallback);
    }

    void uploadUrlFile(String spaceId) {
        // The task's listener is handed to the saver, so the final result of the upload is
        // delivered there directly.
        final SpaceUrlSaver createTask = new SpaceUrlSaver(this.context, spaceId, "/", this.url, this.fileName, CSpaceManager.getAccountName(), this.listener);
        createTask.start();
    }

    void logSaveUrlError(String procedure, String errorCode, String errorMsg) {
        // Every error log line carries the conversation id, URL and file name, led by the failing
        // step's procedure text.
        String unifyParams = StringUtils.concat(
                "saveUrl2Space: ", procedure,
                ", conversationId = ", this.conversation.conversationId(),
                ", finalRealUrl = ", this.url,
                ", finalRealFileName = ", this.fileName
        );
        String errorMsgOrDef = ErrorLogFormatter.format(unifyParams, errorCode, errorMsg, null);
        TraceLogger.log("CSpace", "SpaceInterfaceImpl", errorMsgOrDef);
    }
}
