package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;

/** A ringtone: its name and where its sound is. */
public class MoziSoundModel implements Serializable {
    public String soundName;
    public String soundUrl;
}
