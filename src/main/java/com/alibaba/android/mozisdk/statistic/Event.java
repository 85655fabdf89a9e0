package com.alibaba.android.mozisdk.statistic;

/**
 * An event of the media connection of a conference session, by its code.
 */
public class Event {
    public final int code;

    public Event(int code) {
        this.code = code;
    }
}
