package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "AIOneCalendarSyncRequestParamModel" message. */
public class AIOneCalendarSyncRequestParamModel {
    public String title;
    public String description;
    public String start_time;
    public String end_time;
    public String location;
    public String source;
    public String attendees;
}
