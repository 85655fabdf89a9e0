/*
 * Checks the island task manager. Tasks posted in the same category are grouped into one record,
 * the most urgent category leads as the foreground task, and listeners are told once after a burst
 * of posts. Removing any task of a group removes the whole group. Tasks past their expiry are
 * dropped by a check that runs as main-looper time passes. Each test starts from a fresh manager
 * with one listener that records deletions and list updates, and ends by clearing all tasks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;

import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.EfficiencyIslandTaskChangeListener;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandForegroundTask;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EfficiencyIslandTaskManagerTest {
    /**
     * updates and deleted collect what the listener hears, so the asserts can count notifications
     * and removed tasks.
     */
    private final List<EfficiencyIslandForegroundTask> updates = new ArrayList<>();
    private final List<EfficiencyIslandTask> deleted = new ArrayList<>();
    private EfficiencyIslandTaskManager manager;

    @Before
    public void setUp() {
        // the calendar feeder started with the app owns the todo and calendar tasks: these tests post their own
        com.alibaba.android.calendar.manager.island.CalendarEfficiencyIslandManager.getInstance().release();
        // Clearing the shared instance makes getInstance build a new manager, so each test gets
        // one of its own.
        EfficiencyIslandTaskManager.instance = null;
        manager = EfficiencyIslandTaskManager.getInstance();
        manager.registerTaskChangeListener(new EfficiencyIslandTaskChangeListener() {
            @Override
            public void onTaskAdded(EfficiencyIslandTask task) {
            }

            @Override
            public void onTaskDeleted(List<EfficiencyIslandTask> tasks) {
                deleted.addAll(tasks);
            }

            @Override
            public void onTaskListUpdated(EfficiencyIslandForegroundTask foregroundTask) {
                updates.add(foregroundTask);
            }
        });
    }

    @After
    public void tearDown() {
        // the tasks posted here never expire: the next test's home header must not show them
        manager.clearAllTasks();
    }

    /**
     * Builds a task from a business id, category, text and expiry time. Tests that must keep a
     * task pass 0 as the expiry, and expiredTasksAreRemovedByTheChecker shows that such a task
     * survives the check.
     */
    private static EfficiencyIslandTask task(String bizId, EfficiencyIslandCategory category, String content, long expireTime) {
        return EfficiencyIslandTask.newBuilder().setBizId(bizId).setCategory(category)
                .setContent(new SpannableString(content)).setExpireTime(expireTime).build();
    }

    @Test
    public void tasksOfOneCategoryShowAsOneRecordAndTheMostUrgentCategoryLeads() {
        manager.postTask(task("meeting-1", EfficiencyIslandCategory.MEETING, "Weekly sync", 0));
        manager.postTask(task("meeting-2", EfficiencyIslandCategory.MEETING, "Design review", 0));
        manager.postTask(task("punch-1", EfficiencyIslandCategory.CHECK_IN, "Clock in", 0));

        // the meetings are grouped; check-in comes first
        assertEquals(2, manager.getRecords().size());
        assertEquals("punch-1", manager.getForegroundTask().getBizId());
        // isHasMore is true because the leading record is one of two.
        assertTrue(manager.getForegroundTask().isHasMore());
        // listeners hear once, after the burst
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, updates.size());

        // closing the group's record closes every meeting in it
        assertTrue(manager.removeTask("meeting-1"));
        ShadowLooper.idleMainLooper();
        // Only the check-in record is left, and both meetings reach onTaskDeleted.
        assertEquals(1, manager.getRecords().size());
        assertEquals(2, deleted.size());
        assertFalse(manager.getForegroundTask().isHasMore());
    }

    @Test
    public void closingAGroupByALaterTasksIdClosesTheWholeGroup() {
        manager.postTask(task("meeting-1", EfficiencyIslandCategory.MEETING, "Weekly sync", 0));
        manager.postTask(task("meeting-2", EfficiencyIslandCategory.MEETING, "Design review", 0));

        // meeting-2 was posted second, yet removing it still takes meeting-1 with it: two
        // deletions and no records left.
        assertTrue(manager.removeTask("meeting-2"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, deleted.size());
        assertTrue(manager.getRecords().isEmpty());
    }

    @Test
    public void expiredTasksAreRemovedByTheChecker() {
        // An expiry one millisecond in the past makes live-1 already expired when it is posted.
        manager.postTask(task("live-1", EfficiencyIslandCategory.LIVE, "Live now", System.currentTimeMillis() - 1));
        manager.postTask(task("todo-1", EfficiencyIslandCategory.TODO, "Pay the invoice", 0));
        assertEquals("todo-1", manager.getForegroundTask().getBizId());

        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, deleted.size());
        assertEquals("live-1", deleted.get(0).getBizId());
        assertNull(manager.findTaskByBizId("live-1"));
        assertEquals(1, manager.getRecords().size());
    }

    @Test
    public void aLaterExpiryIsRemovedByTheNextCheck() throws InterruptedException {
        // live-2 expires 1.5 s from now, after the first check has run, so that check leaves it in
        // place.
        long later = System.currentTimeMillis() + 1500;
        manager.postTask(task("live-1", EfficiencyIslandCategory.LIVE, "Live now", System.currentTimeMillis() - 1));
        manager.postTask(task("live-2", EfficiencyIslandCategory.LIVE, "Live soon", later));

        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, deleted.size());
        assertEquals("live-2", manager.getForegroundTask().getBizId());

        // The expiry is a wall-clock time, so the test sleeps real time until 10 ms past it; only
        // then does the next check find live-2 expired.
        Thread.sleep(Math.max(0, later - System.currentTimeMillis() + 10));
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, deleted.size());
        assertNull(manager.findTaskByBizId("live-2"));
    }
}
