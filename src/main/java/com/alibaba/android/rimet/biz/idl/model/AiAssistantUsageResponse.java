package com.alibaba.android.rimet.biz.idl.model;

/**
 * Whether the user has used the AI assistant; if not, the address of its start page, else the
 * conversation with it.
 */
public class AiAssistantUsageResponse {
    public Boolean used;
    public String url;
    public String cid;

    @Override
    public String toString() {
        return "AiAssistantUsageResponse{used=" + used + ", url=" + url + ", cid=" + cid + "}";
    }
}
