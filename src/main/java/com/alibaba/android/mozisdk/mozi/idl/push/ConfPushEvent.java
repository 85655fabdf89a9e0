package com.alibaba.android.mozisdk.mozi.idl.push;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;

/**
 * A message the meeting server pushes to this device, by event type: 3 a conference's status
 * changed, 890000 new transcribed text.
 */
public class ConfPushEvent {
    public final int eventType;

    public ConfPushEvent(int eventType) {
        this.eventType = eventType;
    }

    /** The new state of a conference. */
    public static class ConfStatusPushEvent extends ConfPushEvent {
        public String confId;
        public MoziConfInfoModel confInfoModel;

        public ConfStatusPushEvent() {
            super(3);
        }
    }

    /** A pushed model of the given event type. */
    public static class ConfGeneralPushEvent extends ConfPushEvent {
        public Object model;

        public ConfGeneralPushEvent(int eventType) {
            super(eventType);
        }
    }
}
