package com.alibaba.android.teleconf.listeners;

import android.os.Bundle;

/**
 * The meeting Activity's side of its pages: a page asks it to show the waiting room or the running
 * meeting in its place; from names the page asking.
 */
public interface OnFragmentCallback {
    void showWaitingFragment(Bundle args, String from);

    void showRunningFragment(String from);
}
