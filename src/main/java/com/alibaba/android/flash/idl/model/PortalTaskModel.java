package com.alibaba.android.flash.idl.model;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import java.io.Serializable;

/**
 * A recorded minutes task: its recording, summary and owner.
 */
public class PortalTaskModel implements Serializable {
    public String uuid;
    /** The minutes' number on the server (the export requests name it by this). */
    public Long taskId;
    public String title;
    public String bizId;
    public String businessType;
    public String cover;
    public String shareUrl;
    public Long size;
    public Long duration;
    /** What was recorded: "audio" or "video"; none given means audio. */
    public String mediaType;
    public Long startTime;
    public Long endTime;
    public Integer summaryExtractStatus;
    public Long policyId;
    public String fullTextSummary;
    public UserProfileObject flashUserInfo;
    public AudioVisualisationModel audioVisualisationModel;
}
