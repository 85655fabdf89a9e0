/*
 * Carries one upload of a local file into a conversation's space across two asynchronous steps.
 * start asks ConversationSpaceHelper for the conversation's space id and passes an
 * ExtensionSpaceIdListener built from this task and the call's extension and message type.
 * callOnSpaceIdReceived then sends the space id and path to uploadFile2Space, which reports to
 * this task's listener.
 */
package com.alibaba.dingtalk.cspace.impl;

import android.content.Context;

import com.alibaba.dingtalk.cspacebase.SpaceUploadListener;
import com.alibaba.wukong.im.Conversation;

import unnamed.ConversationSpaceHelper;
import unnamed.ErrorLogFormatter;
import unnamed.TraceLogger;
import unnamed.UploadParams;

/** Uploads a local file into a conversation's space: looks up the space id, then uploads. */
class ExtensionUploadTask {
    private final SpaceInterfaceImpl impl;
    private final Context context;
    private final String path;
    /**
     * Package-visible, unlike the other fields, so code in this package can report to it directly.
     */
    final SpaceUploadListener listener;

    ExtensionUploadTask(SpaceInterfaceImpl impl, Context context, String path, SpaceUploadListener listener) {
        this.impl = impl;
        this.context = context;
        this.path = path;
        this.listener = listener;
    }

    void start(Conversation conversation, String extension, int messageType) {
        ConversationSpaceHelper.checkConversationSpaceId(conversation, new ExtensionSpaceIdListener(this, conversation, extension, messageType));
    }

    static void callOnSpaceIdReceived(ExtensionUploadTask task, Conversation conversation, String spaceId) {
        UploadParams params = new UploadParams();
        // Only the space id and path are set, so resume and local URL keep whatever defaults
        // UploadParams gives.
        params.setSpaceId(spaceId);
        params.setPath(task.path);
        task.impl.uploadFile2Space(task.context, params, task.listener);
    }

    static void callLogSaveUrlError(ExtensionUploadTask task, String procedure, String errorCode, String errorMsg) {
        // Writes one trace line that names the failing procedure and the file path, with the code
        // and message formatted by ErrorLogFormatter.
        TraceLogger.log("CSpace", "SpaceInterfaceImpl", ErrorLogFormatter.format("uploadFile2Conversation: " + procedure + ", path = " + task.path, errorCode, errorMsg, null));
    }
}
