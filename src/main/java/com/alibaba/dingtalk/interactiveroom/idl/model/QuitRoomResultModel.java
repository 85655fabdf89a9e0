package com.alibaba.dingtalk.interactiveroom.idl.model;

/**
 * The result of quitting an interactive room.
 */
public class QuitRoomResultModel {
    public String entityId;
    public String roomId;
    public Long ownerId;
}
