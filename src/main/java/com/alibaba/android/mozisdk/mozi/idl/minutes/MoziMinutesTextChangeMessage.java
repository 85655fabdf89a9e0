package com.alibaba.android.mozisdk.mozi.idl.minutes;

import java.io.Serializable;

/**
 * Newly transcribed text of a conference.
 */
public class MoziMinutesTextChangeMessage implements Serializable {
    public String conferenceId;
    public String text;
    public String speakerUid;
}
