package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** A mark in a paragraph of the minutes text: its time, and where it stands in the text. */
public class MinutesMarkModel implements Serializable {
    public Long startTime;
    public Long index;
    public Long length;
}
