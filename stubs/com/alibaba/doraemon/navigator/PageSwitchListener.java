package com.alibaba.doraemon.navigator;

/**
 * Stand-in for the app framework's page-switch listener: told the URL of each page the app
 * switches to.
 */
public interface PageSwitchListener {
    void onPageSwitch(String uri);
}
