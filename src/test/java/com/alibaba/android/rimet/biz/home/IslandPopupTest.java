/*
 * Checks the popup that lists efficiency island records. With two tasks posted, tapping the
 * header's island opens the popup listing both. Closing one record removes its task from the
 * manager and its row from the list. Closing the last record also dismisses the popup. The popup
 * lives in a static field of EfficiencyIslandPopupHelper, and the task manager is a shared
 * instance. For that reason @After dismisses the popup and clears the tasks and the login, so they
 * cannot leak into other tests.
 */
package com.alibaba.android.rimet.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.popup.EfficiencyIslandPopupHelper;
import com.alibaba.android.dingtalkbase.widgets.header.BaseXHomeHeader;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.EfficiencyIslandTaskManager;

@RunWith(RobolectricTestRunner.class)
public class IslandPopupTest {

    @After
    public void tearDown() {
        EfficiencyIslandPopupHelper.dismissPopup();
        EfficiencyIslandTaskManager.getInstance().clearAllTasks();
        AuthService.getInstance().logout();
    }

    private static void tap(View view) {
        // Sends a DOWN and UP pair instead of performClick, so the island's touch handling runs.
        // Both events share the down time, with UP 50 ms later, and one second of looper time then
        // lets the popup show.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static RecyclerView laidOutList() {
        // Measures the popup's list at exactly 1000px wide and at most 2000px tall, then lays it
        // out so its rows exist as children. It is called again after each change so current rows
        // are read.
        RecyclerView list = EfficiencyIslandPopupHelper.popupWindow.getContentView().findViewById(R.id.rv_efficiency_island_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void tappingTheIslandWithSeveralRecordsListsThemAndClosingOneRemovesItsTask() {
        EfficiencyIslandTaskManager islands = EfficiencyIslandTaskManager.getInstance();
        // Clearing first means the popup lists exactly the two tasks posted below.
        islands.clearAllTasks();
        AuthService.getInstance().login(1L, "tester");
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        islands.postTask(EfficiencyIslandTask.newBuilder().setBizId("cal-1").setCategory(EfficiencyIslandCategory.CALENDAR)
                .setContent(new SpannableString("Design review")).setExpireTime(0L).build());
        islands.postTask(EfficiencyIslandTask.newBuilder().setBizId("meet-1").setCategory(EfficiencyIslandCategory.MEETING)
                .setContent(new SpannableString("Weekly sync")).setExpireTime(0L).build());
        // Two seconds of looper time let both posted tasks reach the header before the tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        BaseXHomeHeader header = (BaseXHomeHeader) home.getHeader();
        tap(header.efficiencyIslandItem.islandLayout);
        PopupWindow popup = EfficiencyIslandPopupHelper.popupWindow;
        assertTrue(popup.isShowing());
        RecyclerView list = laidOutList();
        assertEquals(2, list.getAdapter().getItemCount());

        // Closing row 0's right button removes that record from the manager, and the list drops
        // from 2 items to 1.
        list.getChildAt(0).findViewById(R.id.tv_right_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, islands.getRecords().size());
        assertEquals(1, list.getAdapter().getItemCount());

        // closing the last record closes the popup too
        laidOutList().getChildAt(0).findViewById(R.id.tv_right_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(islands.getRecords().isEmpty());
        assertFalse(popup.isShowing());
    }
}
