package com.alibaba.android.rimet.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.rimet.realm.idl.EnterpriseRealmIService;
import com.alibaba.android.rimet.realm.model.RealmAppModel;
import com.alibaba.android.rimet.realm.model.RealmAppOrgModel;
import com.alibaba.android.rimet.server.EnterpriseRealmServiceStandIn;
import com.alibaba.android.rimet.tab.widgetv2.custom.views.FernTabSeatAppView;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.lightapp.runtime.container.HomeWebFragment;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.HomeEappApp;
import unnamed.HomeH5TabApp;
import unnamed.HomeTabAppBase;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class HomeTabAppRegistryTest {
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    private static RealmAppModel realmApp(String appId, String name, String actionUri) {
        RealmAppModel app = new RealmAppModel();
        app.appId = appId;
        app.name = name;
        app.actionUri = actionUri;
        return app;
    }

    @Test
    public void theRealmAppsOfTheUsersOrganisationSitInTheTabBarAndOpenTheirPages() {
        ContactServer contacts = (ContactServer) ServiceLocator.get(ContactIService.class);
        contacts.addUser(3401, "Ben", "13800003401");
        contacts.addOrg(341, "Realm Works", "corp341");
        contacts.addMember(341, 3401, false);
        RealmAppOrgModel apps = new RealmAppOrgModel();
        apps.quickStartAppList = Arrays.asList(realmApp("portal", "Portal", "https://portal.example/home"),
                realmApp("leave", "Leave", "eapp://leave/index"), realmApp("draft", "Draft", null));
        ((EnterpriseRealmServiceStandIn) ServiceLocator.get(EnterpriseRealmIService.class)).putRealmApps(341, apps);
        AuthService.getInstance().login(3401, "Ben");

        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        ShadowLooper.idleMainLooper();
        FernTabSeatAppView tabBar = home.findViewById(R.id.home_tab_bar);
        String[][] tabs = {{"realm_portal_portal", "https://portal.example/home"}, {"realm_leave_leave", "eapp://leave/index"}};
        for (String[] tab : tabs) {
            View button = tabBar.getTabButton(tab[0]);
            assertEquals(tabBar.tabContainer, button.getParent());
            button.performClick();
            // the seat highlight slides over to the tab (a spring that has to end before the next test)
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.home_content);
            assertEquals(tab[1], ((HomeWebFragment) page).getPage().getWebView().getUrl());
        }
        // an app with no address gets no seat
        assertNull(tabBar.getTabButton("realm_draft_draft"));
        assertEquals(HomeActivityV2.TAB_APP_IDS.length + 2, home.getTabApps().size());
    }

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
    public void miniAppAndWebTabsShowTheirAddressInAWebPageOfTheHomeScreen() {
        AuthService.getInstance().login(1L, "tester");
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        HomeTabAppBase eapp = HomeActivityV2.createTabApp(config("eapp", "eapp_approvals", "eapp://approvals/index"));
        HomeTabAppBase web = HomeActivityV2.createTabApp(config("h5_realm", "realm_a", "https://a.example/"));
        for (HomeTabAppBase app : new HomeTabAppBase[]{eapp, web}) {
            Fragment page = app.createFragment(app.getUrlWithTabParams(), home);
            home.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, page).commitNow();
            assertEquals(app.getUrlWithTabParams(), ((HomeWebFragment) page).getPage().getWebView().getUrl());
        }
        // a tab with no address has no page
        HomeTabAppBase none = HomeActivityV2.createTabApp(config("eapp", "eapp_none", null));
        assertNull(none.createFragment(none.getUrlWithTabParams(), home));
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
