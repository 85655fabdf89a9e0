package com.alibaba.android.teleplugin.home.video.datasource;

/**
 * Told when the list of running and scheduled meetings has been loaded again, or when loading it
 * took too long.
 */
public interface OnAvScheduleListDataChangedListener {
    void onAvScheduleListDataChanged(boolean loadMore);

    void onAvScheduleListDataTimeout();
}
