/*
 * Launches the home Activity for a signed-in user and checks its tab bar: four tab seats plus a
 * "more" seat, selection following clicks, the more sheet that opens other tabs, and a switch-tab
 * URL that picks a tab by name. The login in @Before is needed before any Activity is built. The
 * sheet's list is measured and laid out by hand so its rows exist before one is clicked.
 */
package com.alibaba.android.rimet;

import com.alibaba.wukong.auth.AuthService;
import org.junit.Before;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.rimet.tab.widgetv2.custom.views.FernTabSeatAppView;
import com.alibaba.android.rimet.tab.widgetv2.home.HomeMoreBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeLaunchTest {

    /** The home screen opens for a signed-in user only. */
    @Before
    public void signIn() {
        // Signs in user 1 before every test, since both tests build the home Activity.
        AuthService.getInstance().login(1L, "tester");
    }

    @Test
    public void launcherShowsTheTabBarWithItsSeatsAndMoreSheet() {
        // Confirms the test runs under the program's own RimetApplication.
        assertTrue(ApplicationProvider.getApplicationContext() instanceof RimetApplication);
        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        FernTabSeatAppView tabBar = activity.findViewById(R.id.home_tab_bar);
        ViewGroup seats = tabBar.tabContainer;
        // four seats, then the "more" seat that holds the other four tabs
        assertEquals(5, seats.getChildCount());
        assertTrue(seats.getChildAt(0).isSelected());
        seats.getChildAt(1).performClick();
        assertEquals(1, activity.getCurrentTab());
        assertTrue(seats.getChildAt(1).isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.home_tab_empty).getVisibility());

        // Index 4 is the "more" seat; clicking it shows the sheet instead of switching tabs.
        seats.getChildAt(4).performClick();
        HomeMoreBottomSheet sheet = activity.findViewById(R.id.home_more_sheet);
        assertTrue(sheet.isShowing());
        RecyclerView list = sheet.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The sheet lists five entries.
        assertEquals(5, list.getAdapter().getItemCount());
        // The first sheet entry opens tab 4, the first one after the seats 0 to 3, and the sheet
        // closes once the looper has run.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, activity.getCurrentTab());
        assertEquals(View.GONE, activity.findViewById(R.id.home_tab_empty).getVisibility());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void switchTabAddressSelectsTheNamedTab() {
        // The to_app value "contact_contact" names a tab that is not one of the seats; the test
        // expects tab index 5.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("dingtalk://dingtalkclient/action/switchtab?to_app=contact_contact"));
        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        assertEquals(5, activity.getCurrentTab());
    }
}
