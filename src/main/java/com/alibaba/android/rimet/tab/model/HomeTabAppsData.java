package com.alibaba.android.rimet.tab.model;

import com.alibaba.dingtalk.dingtalkframework.widget.config.ConfigNodeDataModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The tab apps of one seat of the home tab bar: the items, the app to open first and what
 * triggered the load.
 */
public class HomeTabAppsData extends ConfigNodeDataModel {
    public final long seatId;
    public final String version;
    public List<TabAppItemModel> tabApps = new ArrayList<>();
    public String defaultOpenId;
    public String trigger;

    public HomeTabAppsData(long seatId, String version) {
        this.seatId = seatId;
        this.version = version;
    }

    /** Appends the items that are not in the list yet; null adds nothing. */
    public void addAll(Collection<TabAppItemModel> items) {
        if (items == null) {
            return;
        }
        if (tabApps == null) {
            tabApps = new ArrayList<>();
        }
        for (TabAppItemModel item : items) {
            if (item != null && !tabApps.contains(item)) {
                tabApps.add(item);
            }
        }
    }

    /** The tabs a realm seat has before its realm's apps arrive: none is configured, so an empty seat. */
    public static HomeTabAppsData getRealmDefaultTabSeatApps(long seatId) {
        return new HomeTabAppsData(seatId, "");
    }

    /**
     * The predefined realm tab item of that id (an item of the realm's default seats); the realm
     * defaults are empty here, so there is none.
     */
    public static TabAppItemModel getTabItemById(String appId) {
        return null;
    }
}
