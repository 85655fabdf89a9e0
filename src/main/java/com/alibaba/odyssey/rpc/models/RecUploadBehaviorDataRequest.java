/*
 * Reports one behavior event on a card to uploadBehaviorData, keyed by itemId.
 */
package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecUploadBehaviorDataRequest" message. */
public class RecUploadBehaviorDataRequest {
    public String tenantId;
    public String itemId;
    public String categoryId;
    public String categoryPath;
    public String sessionId;
    public String traceId;
    public String behaviorType;
    public String behaviorData;
}
