/*
 * Stand-in for the red packet module's lucky-time plan model: who plans to send red packets and at
 * what times (the plan's text).
 */
package com.aliaba.android.dingtalk.redpackets.base.models;

import com.alibaba.wukong.im.MessageContent;

public class LuckyTimeRedPacketsPlanDo implements MessageContent {
    /** The content type of a lucky-time plan in this build's IM stand-in. */
    public static final int TYPE_LUCKY_TIME_PLAN = 1301;

    public long senderId;
    public String timePlan;

    @Override
    public int type() {
        return TYPE_LUCKY_TIME_PLAN;
    }
}
