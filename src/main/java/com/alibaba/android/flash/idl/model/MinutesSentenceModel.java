package com.alibaba.android.flash.idl.model;

import java.io.Serializable;
import java.util.List;
/** A sentence of the minutes text: its words. */
public class MinutesSentenceModel implements Serializable {
    public List<MinutesWordModel> words;
}
