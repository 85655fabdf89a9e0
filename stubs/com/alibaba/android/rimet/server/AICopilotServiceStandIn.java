/*
 * Stand-in for the app server's AI assistant service (AICopilotIService), in this process: it keeps
 * in memory, per organisation and user, the conversation in which the user used the assistant
 * (recorded with recordUse); it starts empty, so a user has not used it. A user who has not used it
 * is answered the assistant's start page: the app's AI feed (the home screen's feed tab).
 */
package com.alibaba.android.rimet.server;

import com.alibaba.android.rimet.biz.idl.model.AiAssistantUsageRequest;
import com.alibaba.android.rimet.biz.idl.model.AiAssistantUsageResponse;
import com.alibaba.android.rimet.biz.idl.service.AICopilotIService;
import com.laiwang.idl.client.RequestHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AICopilotServiceStandIn implements AICopilotIService {
    private final Map<String, String> usedConversations = new ConcurrentHashMap<>();
    /** The address of the assistant's start page. */
    private final String startPage = "dingtalk://dingtalkclient/action/switchtab?to_app=odyssey_odyssey";

    @Override
    public void checkAIAssistantUsage(AiAssistantUsageRequest request, RequestHandler<AiAssistantUsageResponse> handler) {
        if (request == null || request.uid == 0) {
            handler.onException("400", "no user", null);
            return;
        }
        AiAssistantUsageResponse response = new AiAssistantUsageResponse();
        response.cid = usedConversations.get(request.orgId + "/" + request.uid);
        response.used = response.cid != null;
        response.url = response.used ? null : startPage;
        handler.onLoadSuccess(response);
    }

    /** Records that the user of the organisation used the assistant in this conversation. */
    public void recordUse(long orgId, long uid, String cid) {
        if (uid != 0 && cid != null) {
            usedConversations.put(orgId + "/" + uid, cid);
        }
    }
}
