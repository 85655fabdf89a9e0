package com.alibaba.android.dingtalk.userbase.vip365;

/** What a member's mark shows: the plain mark, or the member's personality type (MBTI). */
public enum VipIconDisplayType {
    NORMAL, MBTI
}
