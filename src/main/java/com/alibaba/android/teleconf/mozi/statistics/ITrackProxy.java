package com.alibaba.android.teleconf.mozi.statistics;

/** Counts a page's views: from entering it to leaving it. */
public interface ITrackProxy {
    void trackPageEnter();

    void trackPageLeave();
}
