package com.alibaba.android.dingtalk.userbase;

/** A rule a choice of people applies to the people offered. */
public interface IChooseFilter<T> {
}
