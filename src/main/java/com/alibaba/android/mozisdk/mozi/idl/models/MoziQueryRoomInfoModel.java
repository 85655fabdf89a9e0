package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;
import java.util.List;

/**
 * A running or scheduled meeting room as the meeting home lists it.
 */
public class MoziQueryRoomInfoModel implements Serializable {
    public String logicalRoomId;
    public String title;
    public String bizType;
    public String roomCode;
    public Long startTime;
    public Long endTime;
    public String detailUrl;
    public Boolean recurrenceRoomFlag;
    public Integer activeUserNum;
    public List<MoziConfUserModel> userList;
    public Boolean running;
}
