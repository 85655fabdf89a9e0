/*
 * Walks from the home screen's tab bar to the business call page. The test signs in, clicks the
 * tab bar's child at index 3, finds the row with the business-call entry text inside a
 * HomeBizEntriesLayout and clicks its parent. It then builds the activity that click started and
 * checks its title and that the refusal text the server answered with is shown.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.rimet.tab.widgetv2.custom.views.FernTabSeatAppView;
import com.alibaba.android.teleconf.activities.TeleConfHomeFragmentActivity;
import com.alibaba.android.teleconf.home.ui.HomeBizEntriesLayout;
import com.alibaba.wukong.auth.AuthService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class MeetingHomeEntriesTest {

    @Before
    public void signIn() {
        // Each test starts signed in as user 1, so the home screen is built for a signed-in
        // account.
        AuthService.getInstance().login(1L, "tester");
    }

    @Test
    public void theMeetingsTabShowsThePhoneEntryWhichOpensTheRefusedBusinessCallPage() {
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        FernTabSeatAppView tabBar = home.findViewById(com.alibaba.android.rimet.R.id.home_tab_bar);
        tabBar.tabContainer.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // findViewsWithText can match more than one view with the entry text, so each match is
        // checked for a HomeBizEntriesLayout among its ancestors.
        ArrayList<View> rows = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(rows, home.getString(R.string.conf_home_entry_biz_call),
                View.FIND_VIEWS_WITH_TEXT);
        View entry = null;
        for (View row : rows) {
            // the entry row in the app bar (the collapsed row over the list is see-through until the bar collapses)
            for (View v = row; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v instanceof HomeBizEntriesLayout) {
                    // A later match overwrites an earlier one, so the last row lying under the
                    // layout is the one clicked.
                    entry = row;
                }
            }
        }
        // The message lists every match, so a failure shows which views carried the text.
        assertNotNull(rows.toString(), entry);
        ((View) entry.getParent()).performClick();

        // getNextStartedActivity only hands back the intent; Robolectric does not launch the
        // activity, so the page is built from the intent here.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TeleConfHomeFragmentActivity.class.getName(), opened.getComponent().getClassName());
        TeleConfHomeFragmentActivity page = Robolectric.buildActivity(TeleConfHomeFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.dt_conf_tab_call_title), page.oneBoxView.getTitleView().getText().toString());
        // the page tells the meeting server's refusal
        TextView refused = page.findViewById(R.id.tele_biz_call_refused);
        assertTrue(refused.isShown());
        assertEquals("No organisation of yours holds a call licence", refused.getText().toString());
    }
}
