/*
 * Starts a resumable upload once a void check step succeeds. If resuming is enabled in SpaceConfig
 * and the inputs are valid, it queries all locally dirty dentries for the current account.
 * LocalDirtyDentryListener then reads this task's fields and chooses between resuming and a new
 * upload. Failures of the check step, of the config check and of the input check are reported
 * through the listener's onError whenever a listener exists.
 */
package com.alibaba.dingtalk.cspace.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.dingtalk.cspacebase.SpaceUploadListener;

import java.util.List;

import unnamed.ApiVoidCallback;
import unnamed.CSpaceManager;
import unnamed.SpaceConfig;
import unnamed.SpaceLog;
import unnamed.SpaceSdk;
import unnamed.UploadParams;

class ResumeUploadTask extends ApiVoidCallback {

    final SpaceInterfaceImpl impl;
    final SpaceUploadListener listener;
    final Context context;
    final String spaceId;
    final String path;

    ResumeUploadTask(SpaceInterfaceImpl impl, SpaceUploadListener listener, Context context, String spaceId, String path) {
        this.impl = impl;
        this.listener = listener;
        this.context = context;
        this.spaceId = spaceId;
        this.path = path;
    }

    @Override
    public void onDataReceived(Void data) {
        // This is checked before the inputs, so a disabled config is reported even when the inputs
        // are also invalid.
        if (!SpaceConfig.isResumeUploadSupported()) {
            SpaceLog.d("[SpaceInterface]resumeUploadFile not supported");
            if (listener != null) {
                listener.onError("", "[SpaceInterface]resumeUploadFile not supported");
            }
            return;
        }

        // 参数错误
        if (context == null
                || TextUtils.isEmpty(spaceId)
                || TextUtils.isEmpty(path)
                || listener == null) {
            if (listener != null) {
                listener.onError("20170720", "[SpaceInterface]resumeUploadFile param error");
            }
            SpaceLog.d("[SpaceInterface]resumeUploadFile param error");
            return;
        }

        SpaceLog.d("[SpaceInterface]resumeUploadFile, spaceId:%s, path:%s", spaceId, path);

        // The params start empty and are filled in by LocalDirtyDentryListener before it calls the
        // upload.
        final UploadParams uploadParam = new UploadParams();
        final SDKListener<List<DentryModel>> queryListener = new LocalDirtyDentryListener(this, uploadParam);
        // The listener filters the returned entries itself, by path, space id and upload status.
        SpaceSdk.getSpaceApi(CSpaceManager.getAccountName()).queryAllLocalDirtyDentry(null, queryListener);
    }

    @Override
    public void onException(String s, String s1) {
        SpaceLog.d("[SpaceInterface]resumeUploadFile: checkToken exception");
        if (listener != null) {
            listener.onError(s, s1);
        }
    }

    @Override
    public void onProgress(Object o, int i) {

    }
}
