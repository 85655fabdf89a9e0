/*
 * Declares the calendar sync call; it returns nothing, so its result reaches the caller only
 * through the handler.
 */
package com.alibaba.odyssey.rpc.client;

import com.alibaba.odyssey.rpc.models.AIOneCalendarSyncRequestModel;
import com.alibaba.odyssey.rpc.models.AIOneCalendarSyncResponseModel;
import com.laiwang.idl.client.RequestHandler;

/** The assistant's calendar service: takes the phone's schedules. */
public interface AIOneCalendarI {
    /**
     * The request carries uid, sync_time and the schedules list, and the response only a success
     * flag.
     */
    void syncCalendar(AIOneCalendarSyncRequestModel request, RequestHandler<AIOneCalendarSyncResponseModel> handler);
}
