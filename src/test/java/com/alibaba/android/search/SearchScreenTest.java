/*
 * Drives the search screens under Robolectric: from the home screen's search entry into
 * GlobalSearchActivity, through queries, result taps and filter bars, then into the fragment
 * factory and the recent keyword store. Tests share process-wide state: the signed-in user from
 * AuthService, the contact server found through ServiceLocator, the SearchTaskDispatcher index and
 * string config values. Each test therefore signs in first, and tearDown clears the configs and
 * the two indexed groups. Results are read from the container's current page after each query.
 * Started activities are taken from the application or activity shadow and, where a page must be
 * checked, built from that intent.
 */
package com.alibaba.android.search;

import com.alibaba.wukong.auth.AuthService;
import org.junit.Before;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.CheckBox;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.search.activity.GlobalSearchActivity;
import com.alibaba.android.search.fragment.ContactDetailSearchFragment;
import com.alibaba.android.search.fragment.FragmentFactory;
import com.alibaba.android.search.fragment.GlobalSearchHomepageFragmentV3;
import com.alibaba.android.search.fragment.GroupDetailSearchFragment;
import com.alibaba.android.search.fragment.SearchContainerFragment;
import com.alibaba.android.search.fragment.SearchEAppFragment;
import com.alibaba.android.search.fragment.SearchH5Fragment;
import com.alibaba.android.search.template.fragment.SearchTabSectionListFragment;
import com.alibaba.android.search.widget.BaseGroupSearchFilterView;
import com.alibaba.android.search.widget.filterviewholder.GroupFilterHolder;
import com.alibaba.android.search.widget.filterviewholder.template.TemplateTabFilterHolder;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.profile.MyProfileActivity;
import com.alibaba.android.user.profile.UserProfileActivity;
import com.alibaba.android.user.profile.v2.OrganizationProfileActivity;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SearchTaskDispatcher;
import unnamed.ServiceLocator;

/**
 * Every test needs a signed-in user before any screen is built, which signIn supplies. Tests that
 * need particular data sign in again as a user they create.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    /** The home screen opens for a signed-in user only. */
    @Before
    public void signIn() {
        // User 1 is the default, and any later login call in a test replaces it.
        AuthService.getInstance().login(1L, "tester");
    }

    @After
    public void tearDown() {
        // Passing null clears the two search switches that one test sets to false, so the next
        // test does not inherit them.
        GaeaConfigInterface.getInstance().setStringConfig("search", "use_new_tab_config_android", null, null);
        GaeaConfigInterface.getInstance().setStringConfig("search", "enable_new_group_search_ui_android", null, null);
        // Only g1 and g2 are removed, the ids indexGroup is called with; any other index entries
        // stay.
        SearchTaskDispatcher.removeFromIndex("g1");
        SearchTaskDispatcher.removeFromIndex("g2");
    }

    /**
     * Indexes a group entry under tab 202, the group tab the filter tests open. The joined flag is
     * stored as the string true or false, which the joined filter checks.
     */
    private static void indexGroup(String id, String title, boolean joined) {
        Map<String, String> entry = new HashMap<>();
        entry.put("id", id);
        entry.put("tab", "202");
        entry.put("title", title);
        entry.put("joined", String.valueOf(joined));
        SearchTaskDispatcher.index(entry);
    }

    /** The Activity that answers an intent the navigator started. */
    private static String activityOf(Intent intent) {
        // An explicit intent names its Activity directly. An implicit one is resolved through the
        // package manager, and this line throws a NullPointerException if nothing answers it.
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        Application app = ApplicationProvider.getApplicationContext();
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    private static GlobalSearchActivity openSearchFrom(HomeActivityV2 home) {
        // Clicking the header's search layout must start GlobalSearchActivity. The activity is
        // then built from that very intent, so its extras reach the search page.
        home.findViewById(R.id.view_header_search_layout).performClick();
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(GlobalSearchActivity.class.getName(), activityOf(next));
        return Robolectric.buildActivity(GlobalSearchActivity.class, next).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchEntryOpensSearchAndFindsTheHomeTabs() {
        // Sets up user 9351 in org 9350, which has a long name, and signs in as that user,
        // replacing user 1 from signIn.
        ContactServer contacts = (ContactServer) ServiceLocator.get(ContactIService.class);
        contacts.addUser(9351L, "Nell", "13800009351");
        contacts.addOrg(9350L, "Northern Harbour Shipping, Warehousing and Trading Company", "corp9350");
        contacts.addMember(9350L, 9351L, false);
        AuthService.getInstance().login(9351L, "Nell");
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        // a long organisation name leaves the search entry whole on screen
        View entry = home.findViewById(R.id.header_search_btn);
        // The entry's visible rectangle must be as wide as the view itself; a narrower one would
        // mean part of the entry was pushed off screen or clipped.
        Rect onScreen = new Rect();
        assertTrue(entry.isShown() && entry.getGlobalVisibleRect(onScreen));
        assertEquals(entry.getWidth(), onScreen.width());
        // A fresh search opens on the homepage fragment before any query is made.
        GlobalSearchActivity search = openSearchFrom(home);
        SearchContainerFragment container = (SearchContainerFragment) search.getSearchPage();
        assertTrue(container.getCurrentPage() instanceof GlobalSearchHomepageFragmentV3);

        // After the query, the container's current page is the result list, the sole match is the
        // mail tab by its localised title, and mai heads the recent keywords.
        search.getSearchBox().setQuery("mai", true);
        SearchTabSectionListFragment results = (SearchTabSectionListFragment) container.getCurrentPage();
        List<Map<String, String>> found = results.getResults();
        assertEquals(1, found.size());
        assertEquals(home.getString(R.string.home_tab_mail), found.get(0).get("title"));
        assertEquals("mai", GlobalSearchHomepageFragmentV3.getRecentKeywords(search).get(0));

        // tapping the result switches the home screen to that tab
        results.getListView().performItemClick(null, 0, 0);
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(HomeActivityV2.class.getName(), activityOf(next));
        assertEquals("mail_mail", next.getData().getQueryParameter("to_app"));
    }

    @Test
    public void searchFindsTheColleaguesOrganisationsAndConversationsOfTheSignedInUser() {
        // a user of its own: the servers' stores outlive the test
        AuthService.getInstance().login(9343L, "searcher");
        ContactServer contacts = (ContactServer) ServiceLocator.get(ContactIService.class);
        // User 9343 searches from org 9340. Colleague 9342 is in the same org and in its Boats
        // department 9341, which makes up the org line checked later.
        contacts.addUser(9343L, "searcher", "13800009343");
        contacts.addOrg(9340L, "Rowanfield Rowing", "corp9340");
        contacts.addMember(9340L, 9343L, false);
        contacts.addDept(9340L, 9341L, "Boats");
        contacts.addUser(9342L, "Rowan Vale", "13800009342");
        contacts.addMember(9340L, 9342L, false);
        contacts.addDeptMember(9340L, 9341L, 9342L);
        // The group has 9342 as a member and rowan in its title, so one query can match a person,
        // a group and the org.
        Conversation crew = TestConversations.createGroup("Rowan's crew", 9342L);
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        GlobalSearchActivity search = openSearchFrom(home);
        SearchContainerFragment container = (SearchContainerFragment) search.getSearchPage();

        search.getSearchBox().setQuery("rowan", true);
        SearchTabSectionListFragment results = (SearchTabSectionListFragment) container.getCurrentPage();
        Map<String, String> colleague = null;
        Map<String, String> group = null;
        Map<String, String> org = null;
        // Each ternary keeps the previous pick unless this row matches, so a kind with several
        // rows ends on the last one. A kind with no match stays null, and its assertion below then
        // fails with a NullPointerException.
        for (Map<String, String> found : results.getResults()) {
            colleague = "9342".equals(found.get("uid")) ? found : colleague;
            group = crew.conversationId().equals(found.get("cid")) ? found : group;
            // The org row is picked by its tab value 211, as the other two kinds are picked by uid
            // and cid.
            org = "211".equals(found.get("tab")) ? found : org;
        }
        assertEquals("Rowanfield Rowing", colleague.get("orgName"));
        assertEquals("Rowan's crew", group.get("title"));
        assertEquals("Rowanfield Rowing", org.get("title"));

        // a conversation found opens its chat page
        results.getListView().performItemClick(null, results.getResults().indexOf(group), 0);
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        // The chat page is identified by the cid query parameter of the started intent, which must
        // equal the group's conversation id.
        assertEquals(crew.conversationId(), next.getData().getQueryParameter("cid"));

        // an organisation found opens its page
        results.getListView().performItemClick(null, results.getResults().indexOf(org), 0);
        Intent orgPage = shadowOf(search).getNextStartedActivity();
        // The organisation page is built from the intent the search activity started, and its
        // display name view must be visible and hold the org name.
        OrganizationProfileActivity page = Robolectric.buildActivity(OrganizationProfileActivity.class, orgPage).setup().get();
        assertTrue(page.findViewById(R.id.tv_org_display_name).isShown());
        assertEquals("Rowanfield Rowing", ((TextView) page.findViewById(R.id.tv_org_display_name)).getText().toString());

        // a colleague found opens their profile page, which shows their name
        results.getListView().performItemClick(null, results.getResults().indexOf(colleague), 0);
        Intent profile = shadowOf(search).getNextStartedActivity();
        UserProfileActivity profilePage = Robolectric.buildActivity(UserProfileActivity.class, profile).setup().get();
        TextView name = profilePage.findViewById(R.id.user_profile_name);
        // A non-zero width and height show the name was laid out, not just set.
        assertTrue(name.isShown() && name.getWidth() > 0 && name.getHeight() > 0);
        assertEquals("Rowan Vale", name.getText().toString());
        // The org line joins the org and department names with a middle dot: Rowanfield Rowing ·
        // Boats.
        assertEquals("Rowanfield Rowing · Boats", ((TextView) profilePage.findViewById(R.id.user_profile_org)).getText().toString());

        // the user found among the colleagues opens their profile page
        search.getSearchBox().setQuery("searcher", true);
        results = (SearchTabSectionListFragment) container.getCurrentPage();
        assertEquals("9343", results.getResults().get(0).get("uid"));
        results.getListView().performItemClick(null, 0, 0);
        assertEquals(MyProfileActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // what the user no longer sees is no longer found
        AuthService.getInstance().login(2L, "other");
        search.getSearchBox().setQuery("rowa", true);
        assertEquals(0, ((SearchTabSectionListFragment) container.getCurrentPage()).getResults().size());
    }

    @Test
    public void groupTabFilterFromTheConfigKeepsJoinedGroups() {
        // Two groups share the word design, and only g1 is joined.
        indexGroup("g1", "Design team", true);
        indexGroup("g2", "Design guild", false);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GlobalSearchActivity.class);
        // Tab 202 with a keyword opens straight on the group results. With the switches unset, the
        // filter holder is the template one and both groups show before filtering.
        intent.putExtra("tab", 202);
        intent.putExtra("keyword", "design");
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, intent).setup().get();
        SearchContainerFragment container = (SearchContainerFragment) search.getSearchPage();
        assertTrue(container.getFilterHolder() instanceof TemplateTabFilterHolder);
        assertEquals(2, ((SearchTabSectionListFragment) container.getCurrentPage()).getResults().size());

        // The first child of the filter view is the joined check box; clicking it leaves Design
        // team alone.
        CheckBox joined = (CheckBox) ((android.view.ViewGroup) container.getFilterHolder().getView()).getChildAt(0);
        joined.performClick();
        List<Map<String, String>> found = ((SearchTabSectionListFragment) container.getCurrentPage()).getResults();
        assertEquals(1, found.size());
        assertEquals("Design team", found.get(0).get("title"));
    }

    @Test
    public void groupTabFilterBarRebuiltOnChosenArgumentsShowsTheChoice() {
        GlobalSearchActivity activity = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        Bundle args = new Bundle();
        // The filter_ prefix plus the joined key is how a chosen filter travels in arguments. The
        // rebuilt bar checks its box from it, and fillFilterArgs writes the same true back.
        args.putString("filter_" + BaseGroupSearchFilterView.KEY_JOINED, "true");
        SearchContainerFragment container = FragmentFactory.createSearchContainerFragment(activity, 202, args);
        CheckBox joined = (CheckBox) ((android.view.ViewGroup) container.getFilterHolder().getView()).getChildAt(0);
        assertTrue(joined.isChecked());
        container.getFilterHolder().fillFilterArgs(args);
        assertEquals("true", args.getString("filter_" + BaseGroupSearchFilterView.KEY_JOINED));
    }

    @Test
    public void withoutTheNewTabConfigTheGroupTabKeepsItsOwnFilterBar() {
        // With both switches set to false, the GroupFilterHolder path is used, and its filter view
        // is a BaseGroupSearchFilterView.
        GaeaConfigInterface.getInstance().setStringConfig("search", "use_new_tab_config_android", "false", null);
        GaeaConfigInterface.getInstance().setStringConfig("search", "enable_new_group_search_ui_android", "false", null);
        indexGroup("g1", "Design team", true);
        indexGroup("g2", "Design guild", false);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GlobalSearchActivity.class);
        intent.putExtra("tab", 202);
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, intent).setup().get();
        SearchContainerFragment container = (SearchContainerFragment) search.getSearchPage();
        assertTrue(container.getFilterHolder() instanceof GroupFilterHolder);
        // Here the query comes from the search box, with false, rather than from a keyword extra.
        // After the joined click, the current page is a GroupDetailSearchFragment holding only the
        // joined group.
        search.getSearchBox().setQuery("design", false);
        CheckBox joined = (CheckBox) ((BaseGroupSearchFilterView) container.getFilterHolder().getFilterView()).getChildAt(0);
        joined.performClick();
        assertTrue(container.getCurrentPage() instanceof GroupDetailSearchFragment);
        assertEquals(1, ((SearchTabSectionListFragment) container.getCurrentPage()).getResults().size());
    }

    @Test
    public void searchPageAddressesPickTheirPage() {
        ActivityController<GlobalSearchActivity> controller = Robolectric.buildActivity(GlobalSearchActivity.class).setup();
        GlobalSearchActivity activity = controller.get();
        Bundle eapp = new Bundle();
        // The address decides the page: one with search_eapp gives SearchEAppFragment and is
        // copied into the bundle as url, an .html page gives SearchH5Fragment, and the dingtalk
        // scheme or an empty address falls back to the container.
        assertTrue(FragmentFactory.createSearchFragment(activity, 200, "https://m.example/page/search_eapp?id=1", eapp) instanceof SearchEAppFragment);
        assertEquals("https://m.example/page/search_eapp?id=1", eapp.getString("url"));
        assertTrue(FragmentFactory.createSearchFragment(activity, 200, "https://m.example/search.html", new Bundle()) instanceof SearchH5Fragment);
        assertTrue(FragmentFactory.createSearchFragment(activity, 200, "dingtalk://dingtalkclient/page/x", new Bundle()) instanceof SearchContainerFragment);
        assertTrue(FragmentFactory.createSearchFragment(activity, 200, "", new Bundle()) instanceof SearchContainerFragment);
        // Once the activity is destroyed, the factory returns null instead of a fragment.
        controller.destroy();
        assertNull(FragmentFactory.createSearchFragment(activity, 200, "", new Bundle()));
    }

    @Test
    public void tabFragmentsFollowTheTabIds() {
        GlobalSearchActivity activity = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        // Tab 217 maps to the local contact search: its bundle gets kind flag 32 and the
        // LOCAL_CONTACT group type, while tab 215 gets no fragment at all.
        SearchContainerFragment container = FragmentFactory.createSearchContainerFragment(activity, 217, new Bundle());
        Bundle local = new Bundle();
        assertTrue(FragmentFactory.createTabFragment(container, 217, local) instanceof ContactDetailSearchFragment);
        assertEquals(32, local.getInt("intent_key_contact_search_kind_flag"));
        assertEquals(SearchGroupType.LOCAL_CONTACT.getValue(), local.getInt("intent_key_search_group_type"));
        assertNull(FragmentFactory.createTabFragment(container, 215, new Bundle()));

        // An unlisted tab such as 299 still gets a section list page, but one that does not
        // search; tab 254 gets one that does.
        SearchTabSectionListFragment unlisted = (SearchTabSectionListFragment) FragmentFactory.createTabFragment(container, 299, new Bundle());
        assertTrue(!unlisted.isSearchEnabled());
        // tab 260 skips the section list, and image search is off: a page that does not search
        SearchTabSectionListFragment image = (SearchTabSectionListFragment) FragmentFactory.createTabFragment(container, 260, new Bundle());
        assertTrue(!image.isSearchEnabled());
        SearchTabSectionListFragment section = (SearchTabSectionListFragment) FragmentFactory.createTabFragment(container, 254, new Bundle());
        assertTrue(section.isSearchEnabled());
    }

    @Test
    public void recentKeywordsKeepTheNewestTenOnce() {
        Application app = ApplicationProvider.getApplicationContext();
        // Cleared first so keywords from earlier calls do not count toward the limit.
        GlobalSearchHomepageFragmentV3.clearRecentKeywords(app);
        // Adds twelve keywords, k0 to k11, which is more than the list keeps, so the oldest drop
        // off.
        for (int i = 0; i < 12; i++) {
            GlobalSearchHomepageFragmentV3.addRecentKeyword(app, "k" + i);
        }
        // The padded k5 matches the stored k5 once trimmed, so it moves to the front instead of
        // being added again. k11, the newest from the loop, becomes second, and the size stays at
        // MAX_RECENT.
        GlobalSearchHomepageFragmentV3.addRecentKeyword(app, " k5 ");
        List<String> keywords = GlobalSearchHomepageFragmentV3.getRecentKeywords(app);
        assertEquals(GlobalSearchHomepageFragmentV3.MAX_RECENT, keywords.size());
        assertEquals("k5", keywords.get(0));
        assertEquals("k11", keywords.get(1));
        assertEquals(1, keywords.stream().filter("k5"::equals).count());
    }
}
