package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** Asks the meeting server about a scheduled conference by its room id or calendar event. */
public class ScheduleConfInfoQuery implements Serializable {
    public String logicalRoomId;
    public Long calendarId;
}
