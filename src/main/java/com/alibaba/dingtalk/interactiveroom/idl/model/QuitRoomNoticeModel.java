package com.alibaba.dingtalk.interactiveroom.idl.model;

/**
 * The server's notice that a member left an interactive room.
 */
public class QuitRoomNoticeModel {
    public String roomId;
    public Long uid;
}
