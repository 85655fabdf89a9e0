package com.alibaba.android.rimet.tab.data;

import com.alibaba.android.rimet.tab.model.HomeTabAppsData;

/** Told of a seat's loaded tab data, or why it could not be loaded. */
public interface TabDataChangeListener {
    void onDataChanged(long seatId, HomeTabAppsData data);

    void onException(String code, String message);
}
