package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** Asks the meeting server about a scheduled conference by its link id. */
public class ScheduleConfInfoByLInkIdQuery implements Serializable {
    public String linkId;
    public String requestId;
}
