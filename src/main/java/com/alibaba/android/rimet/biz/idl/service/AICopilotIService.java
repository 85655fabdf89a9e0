package com.alibaba.android.rimet.biz.idl.service;

import com.alibaba.android.rimet.biz.idl.model.AiAssistantUsageRequest;
import com.alibaba.android.rimet.biz.idl.model.AiAssistantUsageResponse;
import com.laiwang.idl.client.RequestHandler;

/**
 * The app server's AI assistant service (got from ServiceLocator).
 */
public interface AICopilotIService {
    void checkAIAssistantUsage(AiAssistantUsageRequest request, RequestHandler<AiAssistantUsageResponse> handler);
}
