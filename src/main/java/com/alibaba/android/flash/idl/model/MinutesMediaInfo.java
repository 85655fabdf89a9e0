package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** The media of a minutes task as the server reports it: its address, length and audio-visual data. */
public class MinutesMediaInfo implements Serializable {
    public String taskUuid;
    public String playUrl;
    public Long duration;
    public AudioVisualisationModel audioVisualisationModel;
}
