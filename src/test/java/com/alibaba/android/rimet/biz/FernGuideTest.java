/*
 * Drives the home screen and the guide activity under Robolectric to check the first-start guide.
 * The first test builds the home screen twice around a write of the "pref_key_fern_guide_show"
 * preference, so that flag alone decides whether the guide is launched. The second test builds the
 * guide on its own and steps its pager with the next and previous buttons. It idles the main
 * looper after each click so that posted work has run before the state is read.
 */
package com.alibaba.android.rimet.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.rimet.biz.home.guide.FernSplashActivity;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.wukong.auth.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.PrefUtils2;

@RunWith(RobolectricTestRunner.class)
public class FernGuideTest {
    @Test
    public void homeScreenOpensTheGuideOnTheFirstStartOnly() {
        AuthService.getInstance().login(1L, "tester");
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(HomeActivityV2.class).setup();
        // getNextStartedActivity removes the intent it returns, so the later call sees only
        // activities started after this point.
        assertEquals(FernSplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With the flag cleared, the next home screen starts nothing, so the next started intent
        // is null.
        PrefUtils2.putBoolean("pref_key_fern_guide_show", false);
        Robolectric.buildActivity(HomeActivityV2.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void guidePagesThroughItsStepsAndIsMarkedSeenOnceShown() {
        FernSplashActivity guide = Robolectric.buildActivity(FernSplashActivity.class).setup().get();
        // Pages and indicator dots are counted separately, and both must be six: one dot per page.
        assertEquals(6, guide.pagerAdapter.getItemCount());
        assertEquals(6, guide.indicatorLayout.getChildCount());

        // the splash fades, then the guide shows by itself and is remembered as seen
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, guide.guideContainer.getVisibility());
        assertFalse(PrefUtils2.getBoolean("pref_key_fern_guide_show", true));

        // The click posts its page change to the main looper, so the looper is idled before
        // currentItem is read.
        guide.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, guide.viewPager.getCurrentItem());
        guide.prevButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, guide.viewPager.getCurrentItem());

        // back does not close it; next on the last page does
        guide.onBackPressed();
        assertFalse(guide.isFinishing());
        // Jumps without animation to index 5, the last of six pages, where next closes the guide
        // instead of paging.
        guide.viewPager.setCurrentItem(5, false);
        guide.nextButton.performClick();
        assertTrue(guide.isFinishing());
    }
}
