/*
 * Checks the realm guide manager, which lays guide cards over an attached activity. With
 * "pref_key_is_realm_trail" set, it walks three numbered cards once and then stores
 * "pref_key_show_realm_guide_card" as true. Without that flag, it shows nothing and stores
 * nothing. Each test attaches a manager, calls scheduleGuide, and advances the main looper 1600 ms
 * so the delayed start runs. Every manager is unregistered at the end.
 */
package com.alibaba.android.rimet.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.widget.XRealmGuideManager;
import com.alibaba.android.rimet.biz.realm.ClearView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import unnamed.PrefUtils2;

@RunWith(RobolectricTestRunner.class)
public class RealmGuideTest {

    @Test
    public void trialGuideWalksItsThreeCardsOnce() {
        // The trial flag is written before the manager is attached and scheduled.
        PrefUtils2.putBoolean("pref_key_is_realm_trail", true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XRealmGuideManager guide = new XRealmGuideManager();
        guide.attach(activity);
        guide.scheduleGuide();
        // Advancing the clock 1600 ms runs the guide's delayed start before guideCard is read.
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertEquals("1/3", ((TextView) guide.guideCard.findViewById(R.id.number_indicator)).getText().toString());
        assertEquals(activity.getString(R.string.home_realm_guide_tab_bar),
                ((TextView) guide.guideCard.findViewById(R.id.description)).getText().toString());
        // On the first card the clear view leaves the tab bar area uncovered.
        assertEquals(ClearView.AREA_TAB_BAR, ((ClearView) guide.guideCard.findViewById(R.id.clear_view)).getClearArea());
        // Next moves to card 2, and a click on the clear view itself moves to card 3, so both
        // advance the guide.
        guide.guideCard.findViewById(R.id.next_btn).performClick();
        guide.guideCard.findViewById(R.id.clear_view).performClick();
        // the last card: only the done button
        assertEquals(View.GONE, guide.guideCard.findViewById(R.id.next_btn).getVisibility());
        assertEquals(View.VISIBLE, guide.guideCard.findViewById(R.id.complete_btn).getVisibility());
        guide.guideCard.findViewById(R.id.complete_btn).performClick();
        // Completing drops the card reference and records the guide as seen.
        assertNull(guide.guideCard);
        assertTrue(PrefUtils2.getBoolean("pref_key_show_realm_guide_card", false));

        // A second manager on the same activity finds the seen flag already stored and shows no
        // card.
        XRealmGuideManager again = new XRealmGuideManager();
        again.attach(activity);
        again.scheduleGuide();
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(again.guideCard);
        guide.unregister();
        again.unregister();
    }

    @Test
    public void withoutTheTrialNoCardIsShownNorRecorded() {
        PrefUtils2.putBoolean("pref_key_is_realm_trail", false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XRealmGuideManager guide = new XRealmGuideManager();
        guide.attach(activity);
        guide.scheduleGuide();
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(guide.guideCard);
        // Without the trial the seen flag is never written, so the read falls back to its false
        // default.
        assertFalse(PrefUtils2.getBoolean("pref_key_show_realm_guide_card", false));
        guide.unregister();
    }
}
