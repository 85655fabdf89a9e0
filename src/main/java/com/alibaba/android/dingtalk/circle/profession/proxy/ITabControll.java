package com.alibaba.android.dingtalk.circle.profession.proxy;

/**
 * The tab bar that hosts a feed container; the container keeps it to reach its tabs. No member is
 * called yet.
 */
public interface ITabControll {
}
