package com.alibaba.dingtalk.cspace.idl.service;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.dingtalk.cspace.idl.model.CSpaceInfoDentryParamV2;
import com.laiwang.idl.client.RequestHandler;

/** The cloud-space server: the conversations' spaces and the entries in them. */
public interface CSpaceIService {
    /** The id of the conversation's space; the server makes the space on first use. */
    void getConversationSpaceId(String conversationId, RequestHandler<String> callback);

    /** One entry of a space, by id or path; error code "13023000" when there is none. */
    void getDentryInfo(CSpaceInfoDentryParamV2 param, RequestHandler<DentryModel> callback);

    /** Saves the file at the URL into the folder of the space under the name; answers the new entry. */
    void saveUrl(String spaceId, String parentPath, String url, String fileName, RequestHandler<DentryModel> callback);

    /** Stores an uploaded file (name, size, content address) in the root folder of the space; answers the entry. */
    void uploadFile(String spaceId, String fileName, long size, String contentUrl, RequestHandler<DentryModel> callback);
}
