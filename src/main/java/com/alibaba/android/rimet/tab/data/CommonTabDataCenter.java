/*
 * Holds in memory, per seat id, the ordered tab app items last saved with update, and serves them
 * back on load. update flattens the tab, unselected and more lists into one list that replaces the
 * seat's previous one. loadSync wraps that list in a HomeTabAppsData and hands it to the change
 * listener, or else to the tab container; with neither set, it goes nowhere. loadAsync just defers
 * loadSync to the main thread.
 */
package com.alibaba.android.rimet.tab.data;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.rimet.tab.model.HomeTabAppsData;
import com.alibaba.android.rimet.tab.model.TabAppItemModel;
import com.alibaba.dingtalk.dingtalkframework.widget.config.ConfigNodeDataModel;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HomeTabAppBase;
import unnamed.MainHandler3;
import unnamed.TabContainer;

/**
 * The common (not realm) tab data of each seat: the arrangement the user saved with
 * {@link #update}, kept in memory and starting empty. A load hands a seat's data to the change
 * listener, or, with none set, to the container.
 */
public class CommonTabDataCenter implements ITabAppDataCenter {
    /**
     * Every read and write is synchronized on this map itself, so update and the loads can run on
     * different threads.
     */
    private final Map<Long, List<TabAppItemModel>> arranged = new HashMap<>();
    private TabContainer tabContainer;
    private TabDataChangeListener listener;

    public void setTabContainer(TabContainer tabContainer) {
        this.tabContainer = tabContainer;
    }

    public void setTabDataChangeListener(TabDataChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAsync(final long loadForPositionId, final String trigger) {
        // The seat id and trigger are fixed now, but the data read is whatever was saved when the
        // posted task runs.
        MainHandler3.getMainHandler().post(() -> loadSync(loadForPositionId, trigger));
    }

    @Override
    public void loadSync(long loadForPositionId, String trigger) {
        HomeTabAppsData data = new HomeTabAppsData(loadForPositionId, "");
        data.trigger = trigger;
        synchronized (arranged) {
            data.addAll(arranged.get(loadForPositionId));
        }
        if (listener != null) {
            listener.onDataChanged(loadForPositionId, data);
        } else if (tabContainer != null) {
            tabContainer.updateData(Collections.<ConfigNodeDataModel>singleton(data), true);
        }
    }

    @Override
    public void loadAsync(List<Long> loadForPositionIds) {
        if (loadForPositionIds == null) {
            return;
        }
        for (Long seatId : loadForPositionIds) {
            if (seatId != null) {
                // Each seat is loaded by its own posted task with the trigger "batch"; null ids
                // are skipped.
                loadAsync(seatId, "batch");
            }
        }
    }

    @Override
    public void update(long seatId, List<IHomeTabApp> tabApps, List<IHomeTabApp> unSelectedApps, List<IHomeTabApp> moreApps,
                       ApiEventListener<Void> callback) {
        List<TabAppItemModel> items = new ArrayList<>();
        add(items, tabApps, "tab");
        add(items, unSelectedApps, "unselected");
        add(items, moreApps, "more");
        synchronized (arranged) {
            // Replaces the seat's whole arrangement; nothing is merged with what was saved before.
            arranged.put(seatId, items);
        }
        if (callback != null) {
            // The callback gets null at once, because the save is in memory only and has no
            // failure path.
            callback.onDataReceived(null);
        }
    }

    private static void add(List<TabAppItemModel> items, List<IHomeTabApp> apps, String seatType) {
        if (apps == null) {
            return;
        }
        for (int i = 0; i < apps.size(); i++) {
            IHomeTabApp app = apps.get(i);
            if (app == null) {
                continue;
            }
            TabAppItemModel item = new TabAppItemModel();
            item.appId = app.getAppId();
            item.title = app.getName();
            item.seatType = seatType;
            // Order is the index within the app's own list and counts skipped nulls: for [null,
            // A], A gets order 1.
            item.order = i;
            item.containerAppId = app.getContainerAppId();
            // The type and open url come only from HomeTabAppBase apps; for other apps the item
            // keeps its defaults.
            if (app instanceof HomeTabAppBase) {
                item.appType = ((HomeTabAppBase) app).getAppType();
                item.openUrl = ((HomeTabAppBase) app).getOpenUrl();
            }
            items.add(item);
        }
    }
}
