package com.alibaba.android.dingtalk.smartwork.punchevent.idl.model;

/**
 * A clock-in event: its id and the attendance type it belongs to.
 */
public class PunchEventModel {
    public String eventId;
    public Integer attendanceType;
}
