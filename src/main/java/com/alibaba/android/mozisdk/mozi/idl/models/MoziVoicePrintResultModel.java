package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** Whose voice print a speaker's voice matched. */
public class MoziVoicePrintResultModel implements Serializable {
    public String speakerId;
    public String uid;
}
