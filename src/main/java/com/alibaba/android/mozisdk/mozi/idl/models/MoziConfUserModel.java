package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A member of a meeting as the meeting server describes it.
 */
public class MoziConfUserModel implements Serializable {
    public String userId;
    public String nick;
    public Integer role;
    public String extInfo;
    public Integer attendStatus;
    public Integer subStatus;
    public String rejectDescription;
    public Integer cameraStatus;
    public Integer micStatus;
    public String participantId;
    public String deviceId;
    /** Whether the user joins alongside the user's other devices (false: they leave); null when not told. */
    public Boolean multiClientJoin;
    public Long startTimestamp;
    public String protocol;
    public String protocolVersion;
    public String uidDomain;
    public Integer deviceType;
    public String avatarMediaId;
    public Integer recordStatus;
    public String pdpCode;
    public String pdpDesc;
    public List<String> rangPlatforms;
    public Map<String,MoziPermissionInfoModel> userPermissionInfos;
    public Integer screenSharingStatus;
    public String outerAppUidDomain;
    public Long lastModifyTime;
    public Integer groupType;
    public String cameraStreamId;
    public String micStreamId;
    public String cameraStreamInfo;
    public Integer audioSharingStatus;
}
