package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "AIOneCalendarSyncResponseModel" message. */
public class AIOneCalendarSyncResponseModel {
    public Boolean success;
}
