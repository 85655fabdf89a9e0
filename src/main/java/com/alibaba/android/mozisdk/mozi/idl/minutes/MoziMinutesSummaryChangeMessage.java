package com.alibaba.android.mozisdk.mozi.idl.minutes;

import java.io.Serializable;

/** A new summary of a conference's minutes. */
public class MoziMinutesSummaryChangeMessage implements Serializable {
    public String conferenceId;
    public String summary;
}
