package com.alibaba.dingtalk.cspace.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceLinkDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.cspacebase.SpaceUploadListener;
import com.alibaba.dingtalk.cspace.idl.model.CSpaceInfoDentryParamV2;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.wukong.im.Conversation;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CSpaceManager;
import unnamed.CSpaceRpc;
import unnamed.FromSourceProvider;
import unnamed.LoadingHelper;
import unnamed.SpaceLog;
import unnamed.SpaceSdk;
import unnamed.UploadParams;

/**
 * The cloud-space module: saving a URL into a conversation's space, uploading and resuming the
 * upload of a local file, and opening an entry. Each job runs as its task's chain of callbacks.
 */
public class SpaceInterfaceImpl extends SpaceInterface {

    /** Link infos the space has answered, keyed by space id and entry id. */
    private final Map<String, LinkInfo> mLinkInfoCache = new ConcurrentHashMap<>();

    /** Saves the file at the URL into the conversation's space under the name; answers the new entry. */
    public void saveUrl2Space(Context context, Conversation conversation, String url, String fileName, ApiEventListener listener) {
        new SaveUrlTask(this, listener, conversation, context, url, fileName).start();
    }

    /** Uploads the local file into the space, resuming its earlier upload when one was left unfinished. */
    public void resumeUploadFile(Context context, String spaceId, String path, SpaceUploadListener listener) {
        CSpaceManager.checkToken(new ResumeUploadTask(this, listener, context, spaceId, path));
    }

    /** Uploads the local file into the conversation's space. */
    public void uploadFile2Conversation(Context context, Conversation conversation, String path, String extension, int messageType,
                                        SpaceUploadListener listener) {
        new ExtensionUploadTask(this, context, path, listener).start(conversation, extension, messageType);
    }

    /**
     * What a link to a space entry shows: the entry's name and where it lies in its space, as the
     * space answers it; null while the entry is unknown (deleted, or not answered yet).
     */
    @Override
    public LinkInfo getLinkInfo(SpaceLinkDo spaceLinkDo) {
        if (spaceLinkDo == null || TextUtils.isEmpty(spaceLinkDo.spaceId) || TextUtils.isEmpty(spaceLinkDo.fileId)) {
            return null;
        }
        final String key = spaceLinkDo.spaceId + "/" + spaceLinkDo.fileId;
        CSpaceInfoDentryParamV2 param = new CSpaceInfoDentryParamV2();
        param.spaceId = spaceLinkDo.spaceId;
        param.id = spaceLinkDo.fileId;
        CSpaceRpc.getInstance().getDentryInfo(param, new ApiEventListener<DentryModel>() {
            @Override
            public void onDataReceived(DentryModel dentry) {
                mLinkInfoCache.put(key, new LinkInfo(dentry.getName(), dentry.getPath()));
            }

            @Override
            public void onException(String code, String reason) {
                mLinkInfoCache.remove(key);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
        return mLinkInfoCache.get(key);
    }

    /** Opens the space entry: checks access, fetches the entry, then opens it. */
    public void openDentry(Context context, SpaceDo spaceDo, FromSourceProvider sourceProvider, Bundle extras) {
        LoadingHelper.show(context);
        CSpaceManager.checkToken(new DentryInfoQueryTask(this, spaceDo, sourceProvider, context, extras));
    }

    /**
     * Uploads the local file at the params' path into the params' space. Until the server has it,
     * the file stays a local dirty entry (failed when the upload fails), so it can be resumed.
     */
    public void uploadFile2Space(Context context, UploadParams params, final SpaceUploadListener listener) {
        final String path = params.getPath();
        final File file = new File(path);
        final SpaceSdk.SpaceApi api = SpaceSdk.getSpaceApi(CSpaceManager.getAccountName());
        final DentryModel local = new DentryModel();
        local.setSpaceId(params.getSpaceId());
        local.setPath(path);
        local.setName(file.getName());
        local.setSize(file.length());
        local.setLocalUrl(TextUtils.isEmpty(params.getLocalUrl()) ? Uri.fromFile(file).toString() : params.getLocalUrl());
        local.setUploadStatus(DentryModel.UPLOAD_STATUS_UPLOADING);
        api.saveLocalDirtyDentry(local);
        SpaceLog.d("[SpaceInterface]uploadFile2Space, spaceId:%s, path:%s, resume:%b", params.getSpaceId(), path, params.isResume());
        if (!file.isFile()) {
            local.setUploadStatus(DentryModel.UPLOAD_STATUS_FAILED);
            if (listener != null) {
                listener.onError("file_not_found", "no file at " + path);
            }
            return;
        }
        CSpaceRpc.getInstance().uploadFile(params.getSpaceId(), file.getName(), file.length(), local.getLocalUrl(), new ApiEventListener<DentryModel>() {
            @Override
            public void onDataReceived(DentryModel dentry) {
                api.removeLocalDirtyDentry(path);
                if (listener != null) {
                    listener.onSuccess(dentry);
                }
            }

            @Override
            public void onException(String code, String reason) {
                local.setUploadStatus(DentryModel.UPLOAD_STATUS_FAILED);
                if (listener != null) {
                    listener.onError(code, reason);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }
}
