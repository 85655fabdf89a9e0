/*
 * Stand-in for the cloud-space server (CSpaceIService). It runs in the app's process and keeps
 * the spaces and their entries in memory, starting empty: a conversation gets its space on first
 * use, saving a URL or uploading a file adds a file entry to a space, and an entry is served back
 * by id or path. Answers are given at once on the caller's thread, as copies.
 */
package com.alibaba.dingtalk.cspace.server;

import android.text.TextUtils;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.dingtalk.cspace.idl.model.CSpaceInfoDentryParamV2;
import com.alibaba.dingtalk.cspace.idl.service.CSpaceIService;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CSpaceServer implements CSpaceIService {
    public static final String CODE_NOT_EXIST = "13023000";
    public static final String CODE_NO_SPACE = "13020001";
    public static final String CODE_INVALID = "13020002";

    private final Map<String, String> mConversationSpaces = new HashMap<>();
    /** Space id to its entries by id, in the order they were added. */
    private final Map<String, Map<String, DentryModel>> mSpaces = new LinkedHashMap<>();
    private long mNextSpaceId = 1;
    private long mNextEntryId = 1;

    @Override
    public synchronized void getConversationSpaceId(String conversationId, RequestHandler<String> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            callback.onException(CODE_INVALID, "no conversation", null);
            return;
        }
        String spaceId = mConversationSpaces.get(conversationId);
        if (spaceId == null) {
            spaceId = String.valueOf(mNextSpaceId++);
            mConversationSpaces.put(conversationId, spaceId);
            mSpaces.put(spaceId, new LinkedHashMap<>());
        }
        callback.onLoadSuccess(spaceId);
    }

    @Override
    public synchronized void getDentryInfo(CSpaceInfoDentryParamV2 param, RequestHandler<DentryModel> callback) {
        Map<String, DentryModel> entries = param == null ? null : mSpaces.get(param.spaceId);
        if (entries != null && param.id != null) {
            for (DentryModel entry : entries.values()) {
                if (param.id.equals(entry.getServerId()) || param.id.equals(entry.getPath())) {
                    callback.onLoadSuccess(copy(entry));
                    return;
                }
            }
        }
        callback.onException(CODE_NOT_EXIST, "the file does not exist", null);
    }

    @Override
    public synchronized void saveUrl(String spaceId, String parentPath, String url, String fileName, RequestHandler<DentryModel> callback) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            callback.onException(CODE_INVALID, "no url or file name", null);
            return;
        }
        add(spaceId, parentPath, fileName, 0, url, callback);
    }

    @Override
    public synchronized void uploadFile(String spaceId, String fileName, long size, String contentUrl, RequestHandler<DentryModel> callback) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(contentUrl)) {
            callback.onException(CODE_INVALID, "no file", null);
            return;
        }
        add(spaceId, "/", fileName, size, contentUrl, callback);
    }

    private void add(String spaceId, String parentPath, String fileName, long size, String url, RequestHandler<DentryModel> callback) {
        Map<String, DentryModel> entries = mSpaces.get(spaceId);
        if (entries == null) {
            callback.onException(CODE_NO_SPACE, "no such space", null);
            return;
        }
        String folder = TextUtils.isEmpty(parentPath) ? "/" : parentPath;
        DentryModel entry = new DentryModel();
        entry.setServerId(String.valueOf(mNextEntryId++));
        entry.setSpaceId(spaceId);
        entry.setName(fileName);
        entry.setPath(folder.endsWith("/") ? folder + fileName : folder + "/" + fileName);
        entry.setType(DentryModel.TYPE_FILE);
        entry.setSize(size);
        entry.setUrl(url);
        entries.put(entry.getServerId(), entry);
        callback.onLoadSuccess(copy(entry));
    }

    /** The entries of a space, oldest first (empty for an unknown space). */
    public synchronized List<DentryModel> getDentries(String spaceId) {
        List<DentryModel> list = new ArrayList<>();
        Map<String, DentryModel> entries = mSpaces.get(spaceId);
        if (entries != null) {
            for (DentryModel entry : entries.values()) {
                list.add(copy(entry));
            }
        }
        return list;
    }

    private static DentryModel copy(DentryModel entry) {
        DentryModel copy = new DentryModel();
        copy.setServerId(entry.getServerId());
        copy.setSpaceId(entry.getSpaceId());
        copy.setName(entry.getName());
        copy.setPath(entry.getPath());
        copy.setType(entry.getType());
        copy.setSize(entry.getSize());
        copy.setUrl(entry.getUrl());
        return copy;
    }
}
