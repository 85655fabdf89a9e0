package com.alibaba.android.dingtalk.smartwork.punchevent.idl.model;

/** A place where clocking in is allowed: its latitude, longitude and the radius (offset, metres) around it. */
public class PositionModel {
    public String lat;
    public String lon;
    public String offset;
}
