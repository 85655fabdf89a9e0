/*
 * Checks that a callback wrapped by the event butler passes success and exception calls to the
 * subscriber only while its bound activity lives. The page is built and set up, two calls go
 * through, then the page is paused, stopped and destroyed, and a third call must not reach the
 * subscriber.
 */
package com.alibaba.doraemon.eventbus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.wukong.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventButlerTest {
    @Test
    public void eventsReachTheSubscriberWhileItsPageLives() {
        final List<String> received = new ArrayList<>();
        Callback<String> subscriber = new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                received.add(result);
            }

            @Override
            public void onException(String code, String reason) {
                received.add(code);
            }
        };
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        EventButler butler = (EventButler) Doraemon.getArtifact("EVENTBUTLER");
        // The wrapper is made for the raw Callback interface, so the unchecked cast back to
        // Callback<String> is needed.
        @SuppressWarnings("unchecked")
        Callback<String> bus = butler.newCallback(subscriber, Callback.class, page.get());

        bus.onSuccess("first");
        bus.onException("500", "failed");
        page.pause().stop().destroy();
        bus.onSuccess("late");

        assertEquals(List.of("first", "500"), received);
    }
}
