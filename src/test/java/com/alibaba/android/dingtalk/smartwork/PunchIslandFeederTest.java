package com.alibaba.android.dingtalk.smartwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.dingtalk.smartwork.island.PunchEventEfficiencyIslandManager;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.EfficiencyIslandTaskManager;
import unnamed.PunchEventCheckResult;

@RunWith(RobolectricTestRunner.class)
public class PunchIslandFeederTest {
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
    public void punchReminderIsPostedOnceAndLeavesWhenPunched() {
        EfficiencyIslandTaskManager islands = EfficiencyIslandTaskManager.getInstance();
        islands.clearAllTasks();
        PunchEventEfficiencyIslandManager feeder = PunchEventEfficiencyIslandManager.getInstance();
        long now = System.currentTimeMillis();

        feeder.onIncrementChange(1, Collections.singleton(remind("shift-1", "OnDuty", now + 3 * 60_000L + 5_000L)));
        feeder.onIncrementChange(1, Collections.singleton(remind("shift-1", "OnDuty", now + 3 * 60_000L + 5_000L)));
        ShadowLooper.idleMainLooper();
        EfficiencyIslandTask task = islands.findTaskByBizId("corp1_imCheckRemind_shift-1");
        assertEquals(EfficiencyIslandCategory.CHECK_IN, task.getCategory());
        assertTrue(task.getContent().toString().contains("3"));
        assertEquals(1, islands.getRecords().size());

        // an unknown check type gives no text and no task
        feeder.onIncrementChange(1, Collections.singleton(remind("shift-2", "Break", now + 120_000L)));
        ShadowLooper.idleMainLooper();
        assertNull(islands.findTaskByBizId("corp1_imCheckRemind_shift-2"));

        Intent punched = new Intent("intent_action_receive_event_punch_result")
                .putExtra("intent_key_event_punch_result",
                        "[{\"result\":\"success\",\"bizCode\":\"imCheckRemind\",\"corpId\":\"corp1\",\"outerId\":\"shift-1\"}]");
        LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext()).sendBroadcastSync(punched);
        assertNull(islands.findTaskByBizId("corp1_imCheckRemind_shift-1"));
    }
}
