package com.alibaba.android.dingtalk.userbase.vip365;

/** The benefits of the paid membership that features ask for. */
public enum DingtalkVipBenefit {
    MBTI_SETTINGS,
    SUPER_EMOTION
}
