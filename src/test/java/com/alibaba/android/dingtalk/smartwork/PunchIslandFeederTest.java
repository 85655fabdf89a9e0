/*
 * Checks that attendance punch reminders become CHECK_IN tasks on the efficiency island, show
 * once, and leave when punched. Reminders arrive either through the attendance server object,
 * which reaches a live HomeActivityV2 header, or directly through
 * PunchEventEfficiencyIslandManager.onIncrementChange. A task's business id joins the corp id, biz
 * code and outer id with underscores. A local broadcast carrying a JSON punch result removes the
 * matching task.
 */
package com.alibaba.android.dingtalk.smartwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.dingtalk.smartwork.island.PunchEventEfficiencyIslandManager;
import com.alibaba.android.dingtalk.smartwork.server.AttendanceServerStandIn;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.EfficiencyIslandTaskManager;
import unnamed.PunchEventCheckResult;

@RunWith(RobolectricTestRunner.class)
public class PunchIslandFeederTest {
    /**
     * Builds a reminder whose window runs from one minute ago to ten minutes ahead, so it counts
     * as current. The plan check time and check type travel as strings in the extension map.
     */
    private static PunchEventCheckResult remind(String outerId, String checkType, long planCheckTime) {
        long now = System.currentTimeMillis();
        PunchEventCheckResult result = new PunchEventCheckResult();
        result.bizCode = "imCheckRemind";
        result.corpId = "corp1";
        result.outerId = outerId;
        result.startTime = now - 60_000L;
        result.endTime = now + 600_000L;
        Map<String, String> extension = new HashMap<>();
        extension.put("planCheckTime", String.valueOf(planCheckTime));
        extension.put("checkType", checkType);
        result.extension = extension;
        return result;
    }

    @Test
    public void remindersOfTheAttendanceServerReachTheHomeHeadersIsland() {
        AuthService.getInstance().login(1L, "tester");
        // Clearing first keeps tasks from earlier tests out of the lookups.
        EfficiencyIslandTaskManager.getInstance().clearAllTasks();
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        long now = System.currentTimeMillis();

        // The plan time is two minutes and five seconds ahead, and the reminder is added under
        // user id 1, the user who is signed in.
        AttendanceServerStandIn.getInstance().addReminder(1, remind("server-1", "OffDuty", now + 2 * 60_000L + 5_000L));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, home.getHeader().findViewById(R.id.view_header_island_layout).getVisibility());
        // The id is corp1, imCheckRemind and server-1 joined by underscores.
        assertNotNull(EfficiencyIslandTaskManager.getInstance().findTaskByBizId("corp1_imCheckRemind_server-1"));
        // a reminder of no known check type shows nothing
        AttendanceServerStandIn.getInstance().addReminder(1, remind("server-2", "Break", now + 60_000L));
        ShadowLooper.idleMainLooper();
        assertNull(EfficiencyIslandTaskManager.getInstance().findTaskByBizId("corp1_imCheckRemind_server-2"));
        // Removes the task and signs out so nothing carries into the next test.
        EfficiencyIslandTaskManager.getInstance().removeTask("corp1_imCheckRemind_server-1");
        AuthService.getInstance().logout();
    }

    @Test
    public void punchReminderIsPostedOnceAndLeavesWhenPunched() {
        EfficiencyIslandTaskManager islands = EfficiencyIslandTaskManager.getInstance();
        islands.clearAllTasks();
        PunchEventEfficiencyIslandManager feeder = PunchEventEfficiencyIslandManager.getInstance();
        long now = System.currentTimeMillis();

        feeder.onIncrementChange(1, Collections.singleton(remind("shift-1", "OnDuty", now + 3 * 60_000L + 5_000L)));
        // The same reminder is fed twice, and the record count must still be 1, so a repeated
        // outer id adds no second task.
        feeder.onIncrementChange(1, Collections.singleton(remind("shift-1", "OnDuty", now + 3 * 60_000L + 5_000L)));
        ShadowLooper.idleMainLooper();
        EfficiencyIslandTask task = islands.findTaskByBizId("corp1_imCheckRemind_shift-1");
        assertEquals(EfficiencyIslandCategory.CHECK_IN, task.getCategory());
        // The plan time is three minutes and five seconds ahead, so the text is expected to say 3
        // even after a few seconds pass.
        assertTrue(task.getContent().toString().contains("3"));
        assertEquals(1, islands.getRecords().size());

        // an unknown check type gives no text and no task
        feeder.onIncrementChange(1, Collections.singleton(remind("shift-2", "Break", now + 120_000L)));
        ShadowLooper.idleMainLooper();
        assertNull(islands.findTaskByBizId("corp1_imCheckRemind_shift-2"));

        // The extra holds a JSON array of punch results whose corp id, biz code and outer id match
        // shift-1, so that task is the one removed.
        Intent punched = new Intent("intent_action_receive_event_punch_result")
                .putExtra("intent_key_event_punch_result",
                        "[{\"result\":\"success\",\"bizCode\":\"imCheckRemind\",\"corpId\":\"corp1\",\"outerId\":\"shift-1\"}]");
        // sendBroadcastSync delivers to the receivers before it returns, so the removal is checked
        // without idling the looper.
        LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext()).sendBroadcastSync(punched);
        assertNull(islands.findTaskByBizId("corp1_imCheckRemind_shift-1"));
    }
}
