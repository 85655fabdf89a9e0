package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A subtitle of a paragraph of the minutes text, from its start time. */
public class MinutesSubtitleModel implements Serializable {
    public Long startTime;
    public String subtitle;
}
