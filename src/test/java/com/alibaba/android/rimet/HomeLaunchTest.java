package com.alibaba.android.rimet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeLaunchTest {
    @Test
    public void launcherStartsUnderTheApplicationAndShowsTheTabBar() {
        assertTrue(ApplicationProvider.getApplicationContext() instanceof RimetApplication);
        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        ViewGroup tabBar = activity.findViewById(R.id.home_tab_bar);
        assertEquals(7, tabBar.getChildCount());
        assertTrue(tabBar.getChildAt(0).isSelected());
        tabBar.getChildAt(2).performClick();
        assertTrue(tabBar.getChildAt(2).isSelected());
        assertEquals(activity.getString(R.string.home_tab_mail),
                ((TextView) activity.findViewById(R.id.home_tab_empty)).getText().toString());
    }
}
