/*
 * Checks that call recommendations list the people of meetings the user has left, and that a list
 * once fetched is served again unchanged. A meeting with two people is joined and left, and a
 * fresh RecommendCache must deliver a first list that contains both uids. A second meeting then
 * ends, and a second fetch must return the same list.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.dingtalk.userbase.model.RecommendResponseObjectList;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.RecommendCache;

/** The people recommended for calls: those of the user's ended meetings, kept once fetched. */
@RunWith(RobolectricTestRunner.class)
public class ConfRecommendationsTest {

    /**
     * Collects every value delivered through onDataReceived and ignores errors and progress, so
     * after a failed fetch values stays empty and get(0) throws.
     */
    private static final class Answer<T> implements ApiEventListener<T> {
        final List<T> values = new ArrayList<>();

        @Override
        public void onDataReceived(T data) {
            values.add(data);
        }

        @Override
        public void onException(String code, String reason) {
        }

        @Override
        public void onProgress(Object data, int progress) {
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recommendsThePeopleOfEndedMeetingsAndKeepsTheFirstList() {
        MeetingSessions.join("Weekly", 2001L, 2002L).leave();
        // Leaving may post work to the main looper; draining it lets the ended meeting be recorded
        // before recommendations are fetched.
        idle();

        Answer<RecommendResponseObjectList> first = new Answer<>();
        new RecommendCache().fetchRecommendations(first);
        List<Long> recommended = first.values.get(0).recommendResponseObjectList;
        assertTrue(recommended.containsAll(Arrays.asList(2001L, 2002L)));

        // a later meeting's people come only with a new cache: the first list is kept
        MeetingSessions.join("Review", 2003L).leave();
        idle();
        Answer<RecommendResponseObjectList> second = new Answer<>();
        new RecommendCache().fetchRecommendations(second);
        // The test builds a new RecommendCache yet requires the very list of the first fetch, so
        // uid 2003 from the later meeting must not appear.
        assertEquals(recommended, second.values.get(0).recommendResponseObjectList);
    }
}
