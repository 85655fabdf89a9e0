package com.alibaba.android.mozisdk.request;

import java.util.Map;

/** Asks for the conference of a scheduled meeting: its id, calendar event, link and extra parameters. */
public class JoinScheduleConfRequest {
    public String confId;
    public String calendarId;
    public String linkId;
    public Map<String, String> exParams;
}
