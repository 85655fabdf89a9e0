/*
 * Stand-in for the IM SDK's record of when topic threads were switched on (ConvThreadExpiredTimeLine):
 * it keeps the first time the switch was seen on, and forgets it when the switch is seen off (0).
 */
package com.alibaba.wukong.im;

public final class ConvThreadExpiredTimeLine {
    public static final ConvThreadExpiredTimeLine INSTANCE = new ConvThreadExpiredTimeLine();

    private long grayEnableTime;

    private ConvThreadExpiredTimeLine() {
    }

    public synchronized void checkToUpdateGrayEnableTime(long time) {
        if (time <= 0) {
            grayEnableTime = 0;
        } else if (grayEnableTime == 0) {
            grayEnableTime = time;
        }
    }
}
