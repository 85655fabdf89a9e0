package com.alibaba.android.rimet.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import unnamed.HomeEappApp;
import unnamed.HomeH5TabApp;
import unnamed.HomeTabAppBase;

@RunWith(RobolectricTestRunner.class)
public class HomeTabAppRegistryTest {
    private static RawConfig config(String appType, String appId, String url) {
        Map<String, Object> slots = new HashMap<>();
        slots.put("appType", appType);
        slots.put("appId", appId);
        slots.put("title", "Approvals");
        slots.put("seatType", "tab");
        slots.put("openUrl", url);
        return new RawConfig("home_tab", slots);
    }

    @Test
    public void miniAppTabIsMadeByItsRegisteredPluginAndCarriesTheTabParams() {
        HomeTabAppBase app = HomeActivityV2.createTabApp(config("eapp", "eapp_approvals", "eapp://approvals/index?query=a%3D1"));
        assertTrue(app instanceof HomeEappApp);
        assertTrue(app.isValid());
        assertEquals("Approvals", app.getTabButtonStyle().title);

        app.tabAdditionalParams = "from_home";
        Uri url = Uri.parse(app.getUrlWithTabParams());
        assertEquals("a=1&tab_addtional_params=from_home", url.getQueryParameters("query").get(1));
    }

    @Test
    public void webTabsEachGetTheirOwnAppAndUnknownTypesGetNone() {
        HomeTabAppBase first = HomeActivityV2.createTabApp(config("h5_realm", "realm_a", "https://a.example/"));
        HomeTabAppBase second = HomeActivityV2.createTabApp(config("h5_realm", "realm_b", "https://b.example/"));
        assertTrue(first instanceof HomeH5TabApp);
        assertEquals("realm_a", first.getAppId());
        assertEquals("realm_b", second.getAppId());
        assertNull(HomeActivityV2.createTabApp(config("unknown", "x", null)));
        assertFalse(HomeActivityV2.createTabApp(config("eapp", null, null)).isValid());
    }
}
