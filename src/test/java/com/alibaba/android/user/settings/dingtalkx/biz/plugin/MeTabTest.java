/*
 * Checks the Me tab of HomeActivityV2 and provides helpers that other tests share. openMeTab opens
 * the home screen on the Me tab through its switch-tab URL and returns the laid-out list; findText
 * finds a view by its exact text; rowOf climbs from that view to its clickable row. The test adds
 * a user to ContactServer, signs in, and checks that the user's card opens MyProfileActivity and
 * the settings entry opens MineLayoutSettingActivity. Signing out after each test keeps sign-in
 * state from leaking between tests.
 */
package com.alibaba.android.user.settings.dingtalkx.biz.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.profile.MyProfileActivity;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.android.user.settings.activity.MineLayoutSettingActivity;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /** The Me tab's list, laid out, with the user signed in. */
    public static RecyclerView openMeTab(HomeActivityV2[] out) {
        // SWITCH_TAB_URL followed by "mine_mine" makes the home screen open on the Me tab rather
        // than its default tab.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(HomeActivityV2.SWITCH_TAB_URL + "mine_mine"));
        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The activity goes out through out[0] because the return value is the list, and callers
        // need the activity for strings and started intents.
        out[0] = activity;
        RecyclerView list = activity.findViewById(R.id.rcv_my_cubes);
        assertNotNull("the Me tab shows no list", list);
        // A RecyclerView creates and binds its rows during layout, so a fixed 1080 by 4000 layout
        // puts rows into the tree for findText to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Depth-first search that checks a view before its children, and the children in index order.
     * It returns the first TextView whose text equals text exactly, or null if none matches.
     * contentEquals compares against the CharSequence, so spanned text also matches.
     */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View rowOf(View text) {
        View view = text;
        // Returns the view itself if it already has a listener, and null if the climb runs out of
        // parents. This differs from the inline loops in other tests, which assume a listener
        // exists.
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void meTabListsTheUsersCardAndEntriesThatOpenTheirPages() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(9201, "Mia", "13700000001");
        AuthService.getInstance().login(9201, "Mia");
        HomeActivityV2[] home = new HomeActivityV2[1];
        RecyclerView list = openMeTab(home);

        View nick = findText(list, "Mia");
        assertNotNull("the user's card is missing", nick);
        View settings = findText(list, home[0].getString(R.string.settings_mine_settings));
        assertNotNull("the settings entry is missing", settings);

        rowOf(settings).performClick();
        // Reading the next started intent consumes it, so the read after the second click sees
        // only the profile intent.
        Intent opened = Shadows.shadowOf(home[0]).getNextStartedActivity();
        assertEquals(MineLayoutSettingActivity.class.getName(), opened.resolveActivity(
                ApplicationProvider.getApplicationContext().getPackageManager()).getClassName());

        rowOf(nick).performClick();
        Intent profile = Shadows.shadowOf(home[0]).getNextStartedActivity();
        assertEquals(MyProfileActivity.class.getName(), profile.resolveActivity(
                ApplicationProvider.getApplicationContext().getPackageManager()).getClassName());
    }
}
