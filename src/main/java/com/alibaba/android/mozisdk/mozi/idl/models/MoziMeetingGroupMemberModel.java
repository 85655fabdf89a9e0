package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** A member of a group within a meeting: who, their role, and whether they are in the meeting (status 1). */
public class MoziMeetingGroupMemberModel implements Serializable {
    public String groupId;
    public String userId;
    public String nick;
    public String avatarMediaId;
    public int role;
    public Integer status;
}
