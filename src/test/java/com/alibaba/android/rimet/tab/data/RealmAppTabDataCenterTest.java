/*
 * Checks how RealmAppTabDataCenter turns realm data into home tab seat data and hands it to a
 * bound tab container. Each test binds a container through bound(), which records every handed
 * node and its at-once flag in two parallel lists. It then drives one load call and reads what was
 * recorded. The cases cover a seat with no realm data, a realm's dock apps and grouped apps mapped
 * into one ordered list, and the merging of a user's saved tabs. That merging depends on two
 * shared config switches, which the test sets and then restores.
 */
package com.alibaba.android.rimet.tab.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.rimet.realm.model.RealmAppGroupModel;
import com.alibaba.android.rimet.realm.model.RealmAppModel;
import com.alibaba.android.rimet.realm.model.RealmAppOrgModel;
import com.alibaba.android.rimet.tab.model.HomeTabAppsData;
import com.alibaba.android.rimet.tab.model.TabAppItemModel;
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.widget.config.ConfigNodeDataModel;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric lets the Android-backed config and home classes run without a device. JUnit makes a
 * new instance for each test, so both recording lists start empty every time.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmAppTabDataCenterTest {

    /** What the tab bar was handed: each seat's data and whether at once. */
    private final List<HomeTabAppsData> shown = new ArrayList<>();
    /**
     * Same index as shown: entry i says whether shown entry i was handed over at once.
     */
    private final List<Boolean> immediately = new ArrayList<>();

    /**
     * Every node of every handing is appended, so repeated loads in one test pile up in order and
     * a test reads them by index.
     */
    private RealmAppTabDataCenter bound() {
        RealmAppTabDataCenter center = new RealmAppTabDataCenter();
        // The cast assumes the center hands only HomeTabAppsData nodes; any other node type fails
        // the test with a ClassCastException.
        center.bindTabContainer((data, now) -> {
            for (ConfigNodeDataModel node : data) {
                shown.add((HomeTabAppsData) node);
                immediately.add(now);
            }
        });
        return center;
    }

    /**
     * Builds an app with only its id, name and action address set, the fields the mapping test
     * reads.
     */
    private static RealmAppModel app(String appId, String name, String actionUri) {
        RealmAppModel app = new RealmAppModel();
        app.appId = appId;
        app.name = name;
        app.actionUri = actionUri;
        return app;
    }

    @Test
    public void withoutRealmDataASeatGetsTheRealmDefaultsAtOnceAndNothingLoadsUnbound() {
        // An unbound center is loaded first and must finish with no container to call; nothing is
        // recorded, because the lists fill only through bound().
        new RealmAppTabDataCenter().loadAsync(7L, "start");

        RealmAppTabDataCenter center = bound();
        // Seat 7 has no realm data, so exactly one handing follows: seat 7, no tab apps, marked at
        // once.
        center.loadAsync(7L, "start");
        assertEquals(1, shown.size());
        assertEquals(7L, shown.get(0).seatId);
        assertTrue(shown.get(0).tabApps.isEmpty());
        assertTrue(immediately.get(0));
    }

    @Test
    public void aRealmsDockAppsBecomeTabsAndItsGroupsFillTheMoreSheetInOneOrder() {
        RealmAppTabDataCenter center = bound();
        RealmAppModel web = app("w1", "Portal", "https://portal.example/home");
        web.defaultSelected = true;
        web.i18nName = new HashMap<>();
        web.i18nName.put("en_US", "Portal EN");
        RealmAppModel nativeApp = app("n1", "Approvals", "dingtalk://approvals");
        RealmAppOrgModel org = new RealmAppOrgModel();
        org.quickStartAppList = Arrays.asList(web, null, nativeApp);
        RealmAppGroupModel first = new RealmAppGroupModel();
        first.groupName = "Daily";
        first.appModels = Arrays.asList(app("g1", "One", "https://one.example"), app("g2", "Two", "https://two.example"));
        RealmAppGroupModel second = new RealmAppGroupModel();
        second.groupName = "Tools";
        second.appModels = Arrays.asList(app("g3", "Three", "eapp://three"));
        org.appGroupModelList = Arrays.asList(first, second);

        // Worked example: the dock list holds web, null, nativeApp. The null is skipped yet keeps
        // its index, so web gets order 0 and nativeApp order 2. The groups add g1, g2 and g3,
        // giving 2 + 3 = 5 items, and g2 gets order 1 and g3 order 2, so the count carries on from
        // Daily into Tools.
        center.loadRealmDockData(org, 9L, "realm");

        HomeTabAppsData data = shown.get(0);
        assertEquals(5, data.tabApps.size());
        TabAppItemModel portal = data.tabApps.get(0);
        assertEquals("realm_w1_w1", portal.appId);
        assertEquals("h5_realm", portal.appType);
        assertEquals("inner", portal.openType);
        assertEquals("tab", portal.seatType);
        assertEquals(0, portal.order);
        // The en_US entry is kept under en, and the plain name fills zh.
        assertEquals("Portal EN", portal.i18nName.get("en"));
        assertEquals("Portal", portal.i18nName.get("zh"));
        // web is marked defaultSelected, so the center's own open-first id is its tab id even
        // though the handed data carries none.
        assertEquals("realm_w1_w1", center.getDefaultOpenId());

        // not a web page and no predefined tab: a realm native item under its own id, at its index
        TabAppItemModel approvals = data.tabApps.get(1);
        assertEquals("n1", approvals.appId);
        assertEquals("realmNative", approvals.appType);
        assertEquals(2, approvals.order);

        // the groups' apps go to the more sheet, numbered across the groups
        assertEquals("more", data.tabApps.get(2).seatType);
        assertEquals("Daily", data.tabApps.get(3).containerAppId);
        assertEquals(1, data.tabApps.get(3).order);
        TabAppItemModel three = data.tabApps.get(4);
        assertEquals("g3", three.appId);
        assertEquals("Tools", three.containerAppId);
        assertEquals(2, three.order);
        // the open-first app is handed over only where that switch is on (it is off)
        assertNull(data.defaultOpenId);
    }

    @Test
    public void withMergingOnTheUsersSavedTabsJoinTheRealmSeatKeepingTheirTypeAndAddress() {
        GaeaConfigInterface config = GaeaConfigInterface.getInstance();
        // Both switches live on the shared config instance: appending common data is turned on and
        // the merge opt-out is turned off.
        config.setBooleanConfig(null, GaeaConfigKey.REALM_TAB_APPEND_COMMON_DATA_ENABLE.name(), true, null);
        config.setBooleanConfig("general", "disable_merge_common_home_tab_data_android", false, null);
        try {
            Map<String, Object> slots = new HashMap<>();
            slots.put("appType", "eapp");
            slots.put("appId", "eapp_leave");
            slots.put("title", "Leave");
            slots.put("seatType", "tab");
            slots.put("openUrl", "eapp://leave/index");
            IHomeTabApp saved = HomeActivityV2.createTabApp(new RawConfig("home_eapp_tabApp", slots));
            RealmAppTabDataCenter center = bound();
            // A saved eapp tab, built from raw slots the way the home screen builds one, is put
            // into seat 8 of the center's common data before loading.
            center.commonDataCenter.update(8L, Collections.singletonList(saved), null, null, null);

            center.loadSync(8L, "start");
            // The last handing is read, so any earlier handing made during the load does not
            // decide the result; the saved tab must come first in it.
            TabAppItemModel leave = shown.get(shown.size() - 1).tabApps.get(0);
            assertEquals("eapp_leave", leave.appId);
            assertEquals("eapp", leave.appType);
            assertEquals("eapp://leave/index", leave.openUrl);
        } finally {
            // Restored in finally so a failing assertion cannot leave the switches changed for
            // later tests.
            config.setBooleanConfig(null, GaeaConfigKey.REALM_TAB_APPEND_COMMON_DATA_ENABLE.name(), false, null);
            config.setBooleanConfig("general", "disable_merge_common_home_tab_data_android", true, null);
        }
    }
}
