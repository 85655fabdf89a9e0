package com.alibaba.android.rimet.tab.data;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;

import java.util.List;

/** A source of the home tab bar's data, per seat: loads it for its container and keeps the user's arrangement. */
public interface ITabAppDataCenter {
    void loadAsync(long loadForPositionId, String trigger);

    void loadSync(long loadForPositionId, String trigger);

    void loadAsync(List<Long> loadForPositionIds);

    /** Keeps the user's arrangement of a seat: its tabs, the apps left out and those in the more sheet. */
    void update(long seatId, List<IHomeTabApp> tabApps, List<IHomeTabApp> unSelectedApps, List<IHomeTabApp> moreApps,
                ApiEventListener<Void> callback);
}
