package com.alibaba.android.calendar.manager.island;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.calendar.data.server.CalendarServer;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.EfficiencyIslandTaskManager;

/** Reminders of the user's calendar events on the home header's efficiency island. */
@RunWith(RobolectricTestRunner.class)
public class CalendarEfficiencyIslandManagerTest {
    private static final long MINUTE = 60000L;

    @After
    public void tearDown() {
        CalendarEfficiencyIslandManager.getInstance().release();
        EfficiencyIslandTaskManager.getInstance().clearAllTasks();
        CalendarServer.getInstance().clear();
    }

    private static EfficiencyIslandTask taskOf(String bizId) {
        for (EfficiencyIslandTask task : EfficiencyIslandTaskManager.getInstance().tasks) {
            if (bizId.equals(task.getBizId())) {
                return task;
            }
        }
        return null;
    }

    @Test
    public void anEventOfTheCalendarFolderIsRemindedOnlyInTheTenMinutesBeforeItStarts() {
        long minute = System.currentTimeMillis() / MINUTE * MINUTE;
        long soon = CalendarServer.getInstance().createEvent("Standup", minute + 7 * MINUTE, minute + 37 * MINUTE, false, "calendar").eventId;
        long later = CalendarServer.getInstance().createEvent("Review", minute + 25 * MINUTE, minute + 55 * MINUTE, false, "calendar").eventId;
        long otherFolder = CalendarServer.getInstance().createEvent("Lunch", minute + 5 * MINUTE, minute + 35 * MINUTE, false, "Home").eventId;

        CalendarEfficiencyIslandManager.getInstance().init();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        EfficiencyIslandTask task = taskOf(String.valueOf(soon));
        assertEquals(EfficiencyIslandCategory.CALENDAR, task.getCategory());
        assertTrue(task.getContent().toString().contains("Standup"));
        assertTrue(task.getContent().toString().contains("7"));
        assertEquals(Long.valueOf(minute + 12 * MINUTE), task.getExpireTime());
        assertNull(taskOf(String.valueOf(later)));
        assertNull(taskOf(String.valueOf(otherFolder)));
    }
}
