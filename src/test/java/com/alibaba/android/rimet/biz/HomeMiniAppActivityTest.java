/*
 * Checks the mini-app home host. Its home fragment lists apps grouped by kind. A kind's title
 * pushes a "more" fragment onto the back stack. Clicking an app starts an activity that carries
 * the app's address in the "url" extra. Apps are seeded into MiniAppServer before the activity is
 * built, and each RecyclerView is measured and laid out by hand so its view holders exist before
 * positions are looked up. The remaining tests cover back-stack handling and check that recreation
 * leaves a single home list in the container.
 */
package com.alibaba.android.rimet.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.homeminiapp.miniappinterface.MiniAppMoreType;
import com.alibaba.android.rimet.R;
import com.alibaba.lightapp.runtime.server.MiniAppServer;

import com.alibaba.android.rimet.biz.home.activity.HomeMiniAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeMiniAppActivityTest {
    @Test
    public void homeShowsTheFirstAppsOfEachKindAndMoreListsAllOfOneKind() {
        // Adds Expense 1 to 5 in order. The home list is expected to show the newest four (5, 4,
        // 3, 2), and the more list all five.
        for (int i = 1; i <= 5; i++) {
            MiniAppServer.getInstance().addApp(MiniAppMoreType.MINE, "Expense " + i, "https://apps.example/expense" + i);
        }
        HomeMiniAppActivity activity = Robolectric.buildActivity(HomeMiniAppActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView home = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("HomeMiniAppFragment")
                .getView().findViewById(R.id.recycler_view);
        // Without measure and layout the list creates no view holders, so
        // findViewHolderForAdapterPosition would return null.
        home.measure(0, 0);
        home.layout(0, 0, 1080, 4000);
        // the recent kind (none yet), then the user's own kind with its latest four apps
        assertEquals(6, home.getAdapter().getItemCount());
        // The six items trace as: the recent kind's title at 0, the mine kind's title at 1, then
        // four apps at 2 to 5. Expense 5 at position 2 puts the newest first.
        TextView mine = (TextView) home.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Expense 5", ((TextView) home.findViewHolderForAdapterPosition(2).itemView).getText().toString());

        // Clicking the mine kind's title opens its more page, which is found by tag once the
        // looper has run the fragment transaction.
        mine.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView more = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("MoreMiniAppFragment")
                .getView().findViewById(R.id.recycler_view);
        more.measure(0, 0);
        more.layout(0, 0, 1080, 4000);
        // Here the six items are one title plus all five apps, newest first, so position 5 is the
        // oldest, Expense 1.
        assertEquals(6, more.getAdapter().getItemCount());

        // an app opens its address in the runtime's web page
        more.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://apps.example/expense1", opened.getStringExtra("url"));
    }

    @Test
    public void hostShowsTheMiniAppHomeAndBackClosesMorePagesFirst() {
        HomeMiniAppActivity activity = Robolectric.buildActivity(HomeMiniAppActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("HomeMiniAppFragment"));

        // Even with a null argument the more fragment is added, with exactly one back-stack entry.
        activity.showMorePage(null);
        ShadowLooper.idleMainLooper();
        Fragment more = activity.getSupportFragmentManager().findFragmentByTag("MoreMiniAppFragment");
        assertNotNull(more);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // The first back press pops the more page. The second, with an empty back stack, finishes
        // the activity.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterRecreationOneHomeListShowsAndItsMoreStillOpens() {
        ActivityController<HomeMiniAppActivity> controller = Robolectric.buildActivity(HomeMiniAppActivity.class).setup();
        // recreate() replaces the activity instance, so the activity is read from the controller
        // only afterwards.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        HomeMiniAppActivity activity = controller.get();
        // After recreation the content container must still hold exactly one child.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.content_view_container)).getChildCount());

        RecyclerView home = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("HomeMiniAppFragment")
                .getView().findViewById(R.id.recycler_view);
        home.measure(0, 0);
        home.layout(0, 0, 1080, 4000);
        // the first kind's title offers "more"
        home.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MoreMiniAppFragment"));
    }
}
