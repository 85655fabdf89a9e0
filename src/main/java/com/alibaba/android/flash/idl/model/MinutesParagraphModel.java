package com.alibaba.android.flash.idl.model;

import java.io.Serializable;
import java.util.List;
/** A paragraph of the minutes text: its time, speaker, text, sentences, marks and subtitles. */
public class MinutesParagraphModel implements Serializable {
    /** The paragraph's id. */
    public Long uuid;
    public Long startTime;
    public Long endTime;
    public String uid;
    public MinutesSpeakerDisplayModel speakerDisplayModel;
    public String paragraph;
    public List<MinutesSentenceModel> content;
    public List<MinutesMarkModel> mark;
    public List<MinutesSubtitleModel> subtitles;
}
