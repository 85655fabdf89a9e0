/*
 * Holds a page's name and the time it was entered; both stay null and zero until their setters
 * run.
 */
package com.alibaba.android.dingtalk.wallet.paycode.monitor.enter;

/**
 * When a page was entered.
 */
public class EnterParam {
    private String enterPage;
    private long enterTime;

    public void setEnterPage(String enterPage) {
        this.enterPage = enterPage;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }
}
