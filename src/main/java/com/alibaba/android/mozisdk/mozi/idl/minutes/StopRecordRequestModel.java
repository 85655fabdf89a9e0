package com.alibaba.android.mozisdk.mozi.idl.minutes;

import java.io.Serializable;

/** A minutes server request model (StopRecordRequestModel). */
public class StopRecordRequestModel implements Serializable {
    public String uuid;
    public Long startTime;
    public Long duration;
}
