package com.alibaba.dingtalk.telebase.models;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The answer of the meeting server about a conference to join: its id, status and the result of the lookup.
 */
public class MoziConfInfoObject implements Serializable {
    public String confId;
    public String roomCode;
    public String title;
    public int confStatus;
    public Integer resultCode;
    public String resultCause;
    public Map<String,String> extInfo;
    public List<Long> activeConfMembers;
    public boolean isMultiClientEnabled;
    public boolean isWaitingRoomEnabled;
}
