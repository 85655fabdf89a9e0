package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;
import java.util.List;

/**
 * A conference as the meeting server describes it.
 */
public class MoziConfInfoModel implements Serializable {
    public String conferenceId;
    public String title;
    public String roomCode;
    public String confType;
    public String creator;
    public Long startTime;
    /** When a scheduled conference is to end, if given. */
    public Long endTime;
    public String nickLockStatus;
    public String licenseMap;
    public String corpId;
    /** The chat the conference was started from, if any. */
    public String conversationId;
    public List<MoziConfUserModel> userList;
    public MoziConfSettingModel confSettingModel;
}
