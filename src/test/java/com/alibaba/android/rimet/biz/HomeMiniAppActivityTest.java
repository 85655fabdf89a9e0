package com.alibaba.android.rimet.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.alibaba.android.rimet.biz.home.activity.HomeMiniAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeMiniAppActivityTest {
    @Test
    public void hostShowsTheMiniAppHomeAndBackClosesMorePagesFirst() {
        HomeMiniAppActivity activity = Robolectric.buildActivity(HomeMiniAppActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("HomeMiniAppFragment"));

        activity.showMorePage(null);
        ShadowLooper.idleMainLooper();
        Fragment more = activity.getSupportFragmentManager().findFragmentByTag("MoreMiniAppFragment");
        assertNotNull(more);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
