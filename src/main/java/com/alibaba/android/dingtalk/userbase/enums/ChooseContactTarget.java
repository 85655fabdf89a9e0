package com.alibaba.android.dingtalk.userbase.enums;

/** What the people picker picks people for; it decides which recommendations are asked for. */
public enum ChooseContactTarget {
    CHAT,
    DING,
    CONFERENCE
}
