package com.alibaba.dingtalk.telebase.models;

/** Opening the join-by-room-code page: the code and where the request came from. */
public class NavToJoinConfRoomCodeParams {
    public static final String SOURCE_NO_LOGIN = "no_login";

    public String roomCode;
    public String source;
}
