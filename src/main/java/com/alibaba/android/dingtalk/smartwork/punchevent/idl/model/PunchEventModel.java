package com.alibaba.android.dingtalk.smartwork.punchevent.idl.model;

/**
 * A clock-in event: its id and the attendance type it belongs to.
 */
public class PunchEventModel {
    public String eventId;
    public Integer attendanceType;
    /** The checks the clock-in must pass, by check type. */
    public java.util.Map<Integer, unnamed.CheckModel> typeCheckModelMap;
}
