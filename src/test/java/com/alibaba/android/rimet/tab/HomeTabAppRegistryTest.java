/*
 * Checks how the home screen builds tab apps, both from "home_tab" configs and from an
 * organisation's realm quick-start apps. Realm tests seed contacts and realm app lists into
 * services obtained from ServiceLocator before login. They then build the home screen and look up
 * seats in its tab bar by ids such as "realm_portal_portal". Changing the organisation, either
 * through the contacts header's panel or by setting the current org id, is expected to replace
 * those seats. The other tests call HomeActivityV2.createTabApp directly to see which app type a
 * config yields, how tab params join the url, which page a tab creates, and how the more button's
 * badge follows its apps. The @After sign-out keeps each login from reaching the next test.
 */
package com.alibaba.android.rimet.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.rimet.biz.home.v2.widget.header.XHomeHeaderContact;
import com.alibaba.android.rimet.realm.idl.EnterpriseRealmIService;
import com.alibaba.android.rimet.realm.model.RealmAppModel;
import com.alibaba.android.rimet.realm.model.RealmAppOrgModel;
import com.alibaba.android.rimet.server.EnterpriseRealmServiceStandIn;
import com.alibaba.android.rimet.tab.widgetv2.custom.views.FernTabSeatAppView;
import com.alibaba.android.rimet.tab.widgetv2.custom.views.MoreAppButton;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.select.OrgSelectPanel;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.lightapp.runtime.container.HomeWebFragment;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.promise.function.Consumer;
import com.alibaba.dingtalk.launcherbase.home.TabAppNotificationModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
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

    /**
     * Builds a realm app with only its id, name and action address set. A null actionUri gives an
     * app without an address, which is expected to get no seat.
     */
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
        // Organisation 341 has two apps with addresses and one, "draft", without.
        RealmAppOrgModel apps = new RealmAppOrgModel();
        apps.quickStartAppList = Arrays.asList(realmApp("portal", "Portal", "https://portal.example/home"),
                realmApp("leave", "Leave", "eapp://leave/index"), realmApp("draft", "Draft", null));
        ((EnterpriseRealmServiceStandIn) ServiceLocator.get(EnterpriseRealmIService.class)).putRealmApps(341, apps);
        // The user also belongs to organisation 342, whose only realm app, the wiki, is checked
        // after the organisation switch.
        contacts.addOrg(342, "Wiki Works", "corp342");
        contacts.addMember(342, 3401, false);
        RealmAppOrgModel wikiApps = new RealmAppOrgModel();
        wikiApps.quickStartAppList = Arrays.asList(realmApp("wiki", "Wiki", "https://wiki.example/start"));
        ((EnterpriseRealmServiceStandIn) ServiceLocator.get(EnterpriseRealmIService.class)).putRealmApps(342, wikiApps);
        AuthService.getInstance().login(3401, "Ben");

        // The controller is kept so that newIntent can later deliver an intent to the same
        // activity.
        ActivityController<HomeActivityV2> controller = Robolectric.buildActivity(HomeActivityV2.class).setup();
        HomeActivityV2 home = controller.get();
        ShadowLooper.idleMainLooper();
        FernTabSeatAppView tabBar = home.findViewById(R.id.home_tab_bar);
        // Pairs each expected seat id with the address its page must load. The loop clicks each
        // seat and reads the url of the page in home_content.
        String[][] tabs = {{"realm_portal_portal", "https://portal.example/home"}, {"realm_leave_leave", "eapp://leave/index"}};
        for (String[] tab : tabs) {
            View button = tabBar.getTabButton(tab[0]);
            // The button must be a direct child of the bar's tab container.
            assertEquals(tabBar.tabContainer, button.getParent());
            button.performClick();
            // the seat highlight slides over to the tab (a spring that has to end before the next test)
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.home_content);
            assertEquals(tab[1], ((HomeWebFragment) page).getPage().getWebView().getUrl());
        }
        // an app with no address gets no seat
        assertNull(tabBar.getTabButton("realm_draft_draft"));
        // Only portal and leave get seats, so the tab apps are the fixed ids plus two.
        assertEquals(HomeActivityV2.TAB_APP_IDS.length + 2, home.getTabApps().size());

        // switching to the other organisation from the contacts header's panel brings its realm's apps
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(HomeActivityV2.SWITCH_TAB_URL + "contact_contact")));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        XHomeHeaderContact header = (XHomeHeaderContact) home.getHeader();
        // The switcher is found by its click listener rather than by an id, walking the header's
        // view tree.
        findClickable(header, header.orgSwitchClickListener).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The org panel's list is measured and laid out by hand so its rows exist as children.
        RecyclerView orgs = ((OrgSelectPanel) header.orgSelectPanel.getOrgSelectView()).recyclerView;
        orgs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        orgs.layout(0, 0, 1080, 2000);
        // Clicks the row whose org name reads exactly "Wiki Works". Rows without a tv_org_name
        // view are skipped.
        for (int i = 0; i < orgs.getChildCount(); i++) {
            TextView name = orgs.getChildAt(i).findViewById(R.id.tv_org_name);
            if (name != null && "Wiki Works".equals(name.getText().toString())) {
                orgs.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The old organisation's button is still returned, since isShown is called on it, but it
        // is no longer shown.
        assertFalse(tabBar.getTabButton("realm_portal_portal").isShown());
        View wiki = tabBar.getTabButton("realm_wiki_wiki");
        assertTrue(wiki.isShown());
        wiki.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        assertEquals("https://wiki.example/start", ((HomeWebFragment) page).getPage().getWebView().getUrl());
    }

    @Test
    public void anOrganisationChangeWhileOnARealmTabLetsTheNewRealmsAppOpen() {
        ContactServer contacts = (ContactServer) ServiceLocator.get(ContactIService.class);
        contacts.addUser(3402, "Ada", "13800003402");
        contacts.addOrg(343, "Dock Works", "corp343");
        contacts.addMember(343, 3402, false);
        contacts.addOrg(344, "Mill Works", "corp344");
        contacts.addMember(344, 3402, false);
        RealmAppOrgModel dockApps = new RealmAppOrgModel();
        dockApps.quickStartAppList = Arrays.asList(realmApp("dock", "Dock", "https://dock.example/home"));
        ((EnterpriseRealmServiceStandIn) ServiceLocator.get(EnterpriseRealmIService.class)).putRealmApps(343, dockApps);
        RealmAppOrgModel millApps = new RealmAppOrgModel();
        millApps.quickStartAppList = Arrays.asList(realmApp("mill", "Mill", "https://mill.example/home"));
        ((EnterpriseRealmServiceStandIn) ServiceLocator.get(EnterpriseRealmIService.class)).putRealmApps(344, millApps);
        AuthService.getInstance().login(3402, "Ada");
        // The current organisation is set to 343 before the home screen is built, so the bar
        // starts with the dock app.
        ContactInterface.getInstance().setCurrentOrgId(343);

        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        ShadowLooper.idleMainLooper();
        FernTabSeatAppView tabBar = home.findViewById(R.id.home_tab_bar);
        tabBar.getTabButton("realm_dock_dock").performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // another screen picks the other organisation: its realm's app takes the seat and opens
        ContactInterface.getInstance().setCurrentOrgId(344);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        tabBar.getTabButton("realm_mill_mill").performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        // The new realm's page must load even though the previous organisation's realm tab was
        // selected when the change arrived.
        assertEquals("https://mill.example/home", ((HomeWebFragment) page).getPage().getWebView().getUrl());
    }

    private static View findClickable(View view, View.OnClickListener listener) {
        // Compares listener identity through Robolectric's shadow, depth first: the view itself,
        // then each child in order. It returns the first match or null.
        if (Shadows.shadowOf(view).getOnClickListener() == listener) {
            return view;
        }
        // The instanceof test is part of the loop condition, so a plain View never enters the
        // loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findClickable(((ViewGroup) view).getChildAt(i), listener);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Builds a "home_tab" config from the given type, id and openUrl, with the title fixed to
     * "Approvals" and the seatType to "tab".
     */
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
        // The "eapp" type yields HomeEappApp. Its openUrl's query parameter already holds the
        // encoded value a%3D1.
        HomeTabAppBase app = HomeActivityV2.createTabApp(config("eapp", "eapp_approvals", "eapp://approvals/index?query=a%3D1"));
        assertTrue(app instanceof HomeEappApp);
        assertTrue(app.isValid());
        assertEquals("Approvals", app.getTabButtonStyle().title);

        // Once tabAdditionalParams is set, the decoded query value "a=1" is expected to gain
        // "&tab_addtional_params=from_home" inside that same parameter. The assertion expects
        // exactly one such value.
        app.tabAdditionalParams = "from_home";
        Uri url = Uri.parse(app.getUrlWithTabParams());
        assertEquals(Arrays.asList("a=1&tab_addtional_params=from_home"), url.getQueryParameters("query"));
    }

    @Test
    public void miniAppAndWebTabsShowTheirAddressInAWebPageOfTheHomeScreen() {
        // The home screen opens for a signed-in user, so the test logs in before building it.
        AuthService.getInstance().login(1L, "tester");
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        HomeTabAppBase eapp = HomeActivityV2.createTabApp(config("eapp", "eapp_approvals", "eapp://approvals/index"));
        HomeTabAppBase web = HomeActivityV2.createTabApp(config("h5_realm", "realm_a", "https://a.example/"));
        for (HomeTabAppBase app : new HomeTabAppBase[]{eapp, web}) {
            Fragment page = app.createFragment(app.getUrlWithTabParams(), home);
            // commitNow attaches the page synchronously, so its web view exists before its url is
            // read.
            home.getSupportFragmentManager().beginTransaction().replace(R.id.home_content, page).commitNow();
            assertEquals(app.getUrlWithTabParams(), ((HomeWebFragment) page).getPage().getWebView().getUrl());
        }
        // a tab with no address has no page
        HomeTabAppBase none = HomeActivityV2.createTabApp(config("eapp", "eapp_none", null));
        // With a null openUrl the app creates no fragment at all.
        assertNull(none.createFragment(none.getUrlWithTabParams(), home));
    }

    @Test
    public void webTabsEachGetTheirOwnAppAndUnknownTypesGetNone() {
        // Two h5_realm configs yield two separate apps, each keeping its own id.
        HomeTabAppBase first = HomeActivityV2.createTabApp(config("h5_realm", "realm_a", "https://a.example/"));
        HomeTabAppBase second = HomeActivityV2.createTabApp(config("h5_realm", "realm_b", "https://b.example/"));
        assertTrue(first instanceof HomeH5TabApp);
        assertEquals("realm_a", first.getAppId());
        assertEquals("realm_b", second.getAppId());
        // An unknown appType returns no app, while an eapp config with a null id still returns one
        // that reports itself invalid.
        assertNull(HomeActivityV2.createTabApp(config("unknown", "x", null)));
        assertFalse(HomeActivityV2.createTabApp(config("eapp", null, null)).isValid());
    }

    @Test
    public void theMoreButtonsBadgeFollowsTheAppsItIsGivenWhileShown() {
        // A bare FragmentActivity hosts the button, so only MoreAppButton's own badge handling is
        // exercised.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoreAppButton more = new MoreAppButton(page);
        HomeTabAppBase dropped = moreApp("more_mail");
        HomeTabAppBase kept = moreApp("more_todo");
        // The button first gets the dropped app, is then attached, and then gets the kept app, so
        // the badge must follow only the current list.
        more.setApps(Arrays.asList(dropped));
        page.setContentView(more);
        more.setApps(Arrays.asList(kept));

        // Badge 3 goes to the kept app and badge 5 to the dropped one. The dot must show 3, so the
        // dropped app's count does not reach it.
        badge(kept, 3);
        badge(dropped, 5);
        ShadowLooper.idleMainLooper();
        // A shown dot with a positive width after the looper runs means it was actually laid out
        // visibly.
        assertTrue(more.redDot.isShown() && more.redDot.getWidth() > 0);
        assertEquals("3", more.redDot.getText().toString());
    }

    /**
     * Builds a "more" seat of type h5_realm with no address, through the same factory the tabs
     * use.
     */
    private static HomeTabAppBase moreApp(String appId) {
        Map<String, Object> slots = new HashMap<>();
        slots.put("appType", "h5_realm");
        slots.put("appId", appId);
        slots.put("seatType", "more");
        return HomeActivityV2.createTabApp(new RawConfig("home_tab", slots));
    }

    /** Hands a count badge to the listeners of the app, as an update of its badge reaches them. */
    private static void badge(HomeTabAppBase app, int count) {
        // Sends a NUM notification carrying the count to each listener currently registered on the
        // app.
        for (Consumer<TabAppNotificationModel> listener : app.notificationListeners) {
            listener.accept(new TabAppNotificationModel(TabAppNotificationModel.TYPE.NUM, count));
        }
    }
}
