package com.alibaba.android.rimet.biz.idl.model;

/**
 * Asks whether a user of an organisation has used the AI assistant.
 */
public class AiAssistantUsageRequest {
    public long orgId;
    public long uid;
}
