package com.alibaba.android.mozisdk.conf;

/**
 * A request to turn the microphone over: its cause, whether to report the new state to the
 * server, and whether to play the switch sound.
 */
public class MicToggleOptions {
    public final ConfMember.StateCause cause;
    public final boolean report;
    public final boolean playSound;

    public MicToggleOptions(ConfMember.StateCause cause, boolean report, boolean playSound) {
        this.cause = cause;
        this.report = report;
        this.playSound = playSound;
    }
}
