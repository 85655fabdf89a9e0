package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A minutes server request model (MinutesParagraphRequestModel). */
public class MinutesParagraphRequestModel implements Serializable {
    /** The minutes. */
    public String taskUuid;
    /** The page starts after the paragraph of this uuid, at this time (ms); none from the start. */
    public Long uuid;
    public Long startTime;
    /** 0: onwards in time. */
    public Integer direction;
    public Integer pageSize;
}
