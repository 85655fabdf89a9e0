/*
 * Shows FeedSourceFragment in a bare FragmentActivity and checks three things: that its title
 * carries the number of sources and its list one row per source, that an empty list leaves it
 * unadded, and that it survives recreation of the activity. Each sheet is built by newInstance
 * from ContentSourceInfo entries and shown under a tag. Idling the main looper then runs the
 * pending fragment transaction before any view is read.
 */
package com.alibaba.odyssey.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.odyssey.bean.ContentSourceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class FeedSourceFragmentTest {

    @Test
    public void theSourcesSheetListsACommentsSourcesAndClosesWithoutAny() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedSourceFragment sheet = FeedSourceFragment.newInstance(Arrays.asList(
                new ContentSourceInfo("Daily news", null, "https://news.example/a", "a"),
                new ContentSourceInfo("Weekly digest", null, "https://digest.example/b", "b")));
        sheet.show(activity.getSupportFragmentManager(), "sources");
        ShadowLooper.idleMainLooper();

        TextView title = sheet.getView().findViewById(ViewIds.tv_title);
        // The title must contain the source count, 2 here; the assert message carries the actual
        // title when it does not.
        assertTrue(title.getText().toString(), title.getText().toString().contains("2"));
        // The list's adapter must hold one entry per source passed to newInstance.
        assertEquals(2, ((ListView) sheet.getView().findViewById(ViewIds.list_view)).getAdapter().getCount());

        FeedSourceFragment empty = FeedSourceFragment.newInstance(Collections.emptyList());
        empty.show(activity.getSupportFragmentManager(), "none");
        ShadowLooper.idleMainLooper();
        // Given no sources, the sheet is not left added once the looper has run the transaction.
        assertFalse(empty.isAdded());
    }

    @Test
    public void theSourcesSheetStaysOpenWhenTheScreenIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FeedSourceFragment.newInstance(Collections.singletonList(
                new ContentSourceInfo("Daily news", null, "https://news.example/a", "a")))
                .show(controller.get().getSupportFragmentManager(), "sources");
        ShadowLooper.idleMainLooper();

        // recreate destroys and rebuilds the activity, so the sheet is looked up again by its tag
        // in the new fragment manager.
        controller.recreate();
        ShadowLooper.idleMainLooper();

        FeedSourceFragment sheet = (FeedSourceFragment) controller.get().getSupportFragmentManager().findFragmentByTag("sources");
        TextView title = sheet.getView().findViewById(ViewIds.tv_title);
        assertTrue(title.isShown());
        // The restored sheet must still show a count of 1, the single source it was built with.
        assertTrue(title.getText().toString(), title.getText().toString().contains("1"));
    }
}
