package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A word of the minutes text, from its start time. */
public class MinutesWordModel implements Serializable {
    public Long startTime;
    public String word;
}
