package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** What joining a video conference takes: the room's code. */
public class ConferenceLoginObject implements Serializable {
    public String roomCode;
}
