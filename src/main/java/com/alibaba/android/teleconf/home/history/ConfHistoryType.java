package com.alibaba.android.teleconf.home.history;

/**
 * Which records the meeting home's history list shows.
 */
public enum ConfHistoryType {
    ALL(0),
    CONF(1),
    AUDIO_CALL(2),
    VIDEO_CALL(3),
    BIZ_CALL(4);

    private final int id;

    ConfHistoryType(int id) {
        this.id = id;
    }

    /**
     * The filter's id in the history filter sheet.
     */
    public int id() {
        return id;
    }
}
