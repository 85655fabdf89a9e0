/*
 * Checks the header that the home screen places above each tab's page in the home_header
 * container. Tab 0 has the IM header, tab 3 the meeting header and tab 6 the mine header. Tab 2
 * has no header, and tab 1 has a plain BaseXHomeHeader titled with the calendar string. A second
 * test follows the header's efficiency island as tasks are posted to and removed from
 * EfficiencyIslandTaskManager. A third runs on a 360dp screen with native graphics and checks that
 * a long organisation name is ellipsized while the title and search button stay whole.
 */
package com.alibaba.android.rimet.biz.home;

import com.alibaba.wukong.auth.AuthService;
import org.junit.Before;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.widgets.header.AbsXBaseHomeHeader;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;
import com.alibaba.android.dingtalkbase.widgets.header.BaseXHomeHeader;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.rimet.biz.home.v2.widget.header.XHomeHeaderIM;
import com.alibaba.android.rimet.biz.home.v2.widget.header.XHomeHeaderMine;
import com.alibaba.android.rimet.biz.home.v2.widget.header.XHomeMeetingHeader;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.EfficiencyIslandTaskManager;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class HomeHeaderTest {

    /** The home screen opens for a signed-in user only. */
    @Before
    public void signIn() {
        AuthService.getInstance().login(1L, "tester");
    }

    /**
     * Reads the header title as a plain string so it can be compared with string resources.
     */
    private static String titleOf(AbsXBaseHomeHeader header) {
        return ((TextView) header.findViewById(R.id.view_header_title)).getText().toString();
    }

    @Test
    public void eachTabShowsItsHeaderAboveItsPage() {
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        assertTrue(home.getHeader() instanceof XHomeHeaderIM);
        // The view shown is the very instance getHeader returns, as the first child of
        // home_header.
        assertSame(home.getHeader(), ((android.view.ViewGroup) home.findViewById(R.id.home_header)).getChildAt(0));

        home.switchTab(3);
        assertTrue(home.getHeader() instanceof XHomeMeetingHeader);
        assertEquals(home.getString(R.string.home_tab_meeting), titleOf(home.getHeader()));

        home.switchTab(6);
        assertTrue(home.getHeader() instanceof XHomeHeaderMine);

        // the mail tab's page brings its own action bar
        home.switchTab(2);
        // Switching to a headerless tab removes the previous header, leaving the container empty.
        // Switching back to tab 1 adds exactly one again.
        assertEquals(null, home.getHeader());
        assertEquals(0, ((android.view.ViewGroup) home.findViewById(R.id.home_header)).getChildCount());

        home.switchTab(1);
        // The exact class is compared, so a subclass of BaseXHomeHeader on tab 1 would fail.
        assertEquals(BaseXHomeHeader.class, home.getHeader().getClass());
        assertEquals(home.getString(R.string.home_tab_calendar), titleOf(home.getHeader()));
        assertEquals(1, ((android.view.ViewGroup) home.findViewById(R.id.home_header)).getChildCount());
    }

    @Test
    public void headerIslandShowsTheLeadingTaskAndHidesWhenItGoes() {
        EfficiencyIslandTaskManager islands = EfficiencyIslandTaskManager.getInstance();
        // Tasks are cleared before the activity is built, so the island starts GONE instead of
        // showing a task left by another test.
        islands.clearAllTasks();
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        View island = home.getHeader().findViewById(R.id.view_header_island_layout);
        assertEquals(View.GONE, island.getVisibility());

        islands.postTask(EfficiencyIslandTask.newBuilder().setBizId("meeting-1").setCategory(EfficiencyIslandCategory.MEETING)
                .setContent(new SpannableString("Weekly sync")).setExpireTime(0L).build());
        // The posted task reaches the header through the main looper, so two seconds of looper
        // time run before visibility is checked.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, island.getVisibility());
        assertEquals("Weekly sync", ((TextView) home.getHeader().findViewById(R.id.tv_content)).getText().toString());
        // its close button is one icon glyph, not the icon's name
        assertEquals(1, ((TextView) home.getHeader().findViewById(R.id.tv_right_btn)).getText().length());

        // Removing by the biz id "meeting-1" leaves no task, so the island hides again.
        islands.removeTask("meeting-1");
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, island.getVisibility());
    }

    /** The view is shown, and on screen as wide as its text needs. */
    private static void assertWhole(View view) {
        android.graphics.Rect onScreen = new android.graphics.Rect();
        // A global visible rect exactly as wide as the view means no parent clips any part of it.
        assertTrue(view.isShown() && view.getGlobalVisibleRect(onScreen) && onScreen.width() == view.getWidth());
        TextView text = (TextView) view;
        float needed = text.getPaint().measureText(text.getText().toString());
        // The width left after the total padding must hold the measured text. For example, a 300px
        // view with 20px padding on each side fits text up to 260px. The message reports the text,
        // the width and the width needed.
        assertTrue(text.getText() + ": " + text.getWidth() + " of " + needed, text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight() >= needed);
    }

    /**
     * 360dp at xxhdpi (3x) is 1080px wide. NATIVE graphics mode gives real text measurement, so
     * measureText and ellipsis counts reflect actual rendering.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongOrganisationNameGivesWayToTheTitleAndSearch() {
        // Signs in a member of a long-named organisation, in place of the @Before user, so the
        // header shows that name.
        ContactServer contacts = (ContactServer) ServiceLocator.get(ContactIService.class);
        contacts.addUser(9371L, "Ines", "13800009371");
        contacts.addOrg(9370L, "Southern Coast Fisheries, Canning and Export Cooperative", "corp9370");
        contacts.addMember(9370L, 9371L, false);
        AuthService.getInstance().login(9371L, "Ines");
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        // Tabs 0 and 3 are both checked, after idling the looper so each switched header is laid
        // out.
        for (int tab : new int[]{0, 3}) {
            home.switchTab(tab);
            ShadowLooper.idleMainLooper();
            AbsXBaseHomeHeader header = home.getHeader();
            assertWhole(header.findViewById(R.id.view_header_title));
            assertWhole(header.findViewById(R.id.header_search_btn));
            TextView org = header.findViewById(R.id.header_org_name);
            assertTrue(org.isShown() && org.getLayout().getEllipsisCount(0) > 0);
        }
    }
}
