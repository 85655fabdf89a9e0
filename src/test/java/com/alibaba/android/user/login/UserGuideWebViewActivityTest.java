/*
 * Checks the guide web page activity under Robolectric. It is started with a page address, a
 * title, a source and an optional action link. A back press is held, so the page stays open. Menu
 * item 1 finishes the page, and when an action link was given it first starts an activity whose
 * data is that link.
 */
package com.alibaba.android.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UserGuideWebViewActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its menu and back handling
     * exist before the test acts; actionUrl may be null.
     */
    private static UserGuideWebViewActivity open(String actionUrl) {
        Intent intent = new Intent()
                .putExtra("url", "https://guide.example/start")
                .putExtra("title", "Welcome")
                .putExtra("intent_key_source", "reg")
                .putExtra("action_url", actionUrl);
        return Robolectric.buildActivity(UserGuideWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void backIsHeldAndTheActionOpensItsPageAndCloses() {
        UserGuideWebViewActivity activity = open("dingtalk://dingtalkclient/action/switchtab");
        assertEquals("Welcome", activity.getTitle().toString());

        // The press goes through the dispatcher, so whatever callback the activity registered
        // receives it; the page must not finish.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());

        ShadowActivity shadow = shadowOf(activity);
        // Item 1 is the action entry; the click must both start the link and finish the page.
        shadow.clickMenuItem(1);
        Intent started = shadow.getNextStartedActivity();
        assertEquals("dingtalk://dingtalkclient/action/switchtab", started.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnActionUrlTheActionOnlyCloses() {
        UserGuideWebViewActivity activity = open(null);
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(1);
        // With no link nothing is started, yet the page still closes.
        assertNull(shadow.getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
