/*
 * Checks routing through the navigator artifact against Robolectric's record of started
 * activities. A routed URL must start the activity of its route, keep the URL as intent data,
 * carry extras added by the caller's intent callback, and set FLAG_ACTIVITY_NEW_TASK, which a
 * start from the application context needs. An unrouted URL, or a callback returning null, must
 * start nothing and report false.
 */
package com.alibaba.doraemon.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.doraemon.Doraemon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {
    private static final String TAB_SWITCH = "dingtalk://dingtalkclient/action/switchtab?to_app=im_im";

    @Test
    public void aPageUrlStartsTheActivityOfItsRouteWithTheCallersExtras() {
        Application app = ApplicationProvider.getApplicationContext();
        Navigator navigator = (Navigator) Doraemon.getArtifact("NAVIGATOR");

        // The callback gets the built intent and returns the one to start; putExtra returns that
        // same intent, so the extra goes with it.
        assertTrue(navigator.from(app).to(TAB_SWITCH, intent -> intent.putExtra("to_page", "to_session")));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivityV2.class.getName(),
                started.resolveActivity(app.getPackageManager()).getClassName());
        assertEquals("im_im", started.getData().getQueryParameter("to_app"));
        assertEquals("to_session", started.getStringExtra("to_page"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aUrlWithoutRouteOrADroppedIntentStartsNothing() {
        Application app = ApplicationProvider.getApplicationContext();
        Navigator navigator = (Navigator) Doraemon.getArtifact("NAVIGATOR");

        assertFalse(navigator.from(app).to("https://unrouted.example/page"));
        assertFalse(navigator.from(app).to(TAB_SWITCH, intent -> null));
        // Both calls above must report false, and the started-activity queue must stay empty, so
        // neither started anything.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
