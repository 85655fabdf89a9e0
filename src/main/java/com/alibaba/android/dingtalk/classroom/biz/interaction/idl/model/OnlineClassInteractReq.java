package com.alibaba.android.dingtalk.classroom.biz.interaction.idl.model;

/**
 * Sets one member's value of one interaction type in a classroom.
 */
public class OnlineClassInteractReq {
    public String classroomId;
    public Long uid;
    public String type;
    public String data;
}
