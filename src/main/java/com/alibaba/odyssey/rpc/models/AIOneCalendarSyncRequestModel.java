package com.alibaba.odyssey.rpc.models;

import java.util.List;

/** Model of the feed service's "AIOneCalendarSyncRequestModel" message. */
public class AIOneCalendarSyncRequestModel {
    public Long uid;
    public String sync_time;
    public List<AIOneCalendarSyncRequestParamModel> schedules;
}
