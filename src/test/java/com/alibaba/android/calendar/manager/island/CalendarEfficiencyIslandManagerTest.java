/*
 * Checks that calendar events become reminders on the efficiency island and show only to the user
 * who is signed in. Events are created on CalendarServer and the main looper is advanced so the
 * manager can pick them up. The test then reads EfficiencyIslandTaskManager's tasks and the
 * visible text of each home screen. Each test signs in and builds its own HomeActivityV2, and
 * tearDown resets the manager, the tasks, the events and the session so that none of these
 * singletons carries state into the next test.
 */
package com.alibaba.android.calendar.manager.island;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.calendar.data.server.CalendarServer;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.rimet.tab.widgetv2.custom.views.FernTabSeatAppView;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.CalendarDateUtils;
import unnamed.EfficiencyIslandTaskManager;
import unnamed.R;

/** Reminders of the user's calendar events on the home header's efficiency island. */
@RunWith(RobolectricTestRunner.class)
public class CalendarEfficiencyIslandManagerTest {
    /**
     * One minute in milliseconds; the current time is rounded down to whole minutes with it.
     */
    private static final long MINUTE = 60000L;

    @After
    public void tearDown() {
        // JUnit runs the After method even when a test fails, so the shared singletons are always
        // reset.
        CalendarEfficiencyIslandManager.getInstance().release();
        EfficiencyIslandTaskManager.getInstance().clearAllTasks();
        CalendarServer.getInstance().clear();
        AuthService.getInstance().logout();
    }

    /**
     * Walks the view tree depth first and collects the text of each shown TextView, one per line.
     * A hidden ancestor makes isShown false, so text inside hidden views is skipped.
     */
    private static String shownTexts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Searches the task manager's tasks for a business id. It returns null when none matches, and
     * the assertions use that null to prove a reminder was not posted.
     */
    private static EfficiencyIslandTask taskOf(String bizId) {
        for (EfficiencyIslandTask task : EfficiencyIslandTaskManager.getInstance().tasks) {
            if (bizId.equals(task.getBizId())) {
                return task;
            }
        }
        return null;
    }

    @Test
    public void anEventOfTheCalendarFolderIsRemindedOnlyAroundItsStartAndOnlyToItsUser() {
        AuthService.getInstance().login(4001, "Bea");
        // Rounds now down to the start of its minute, so 12:34:56.789 becomes 12:34:00.000.
        long minute = System.currentTimeMillis() / MINUTE * MINUTE;
        // seven minutes ahead, or (late in the evening, when that is tomorrow) started three minutes ago
        long start = CalendarDateUtils.getStartOfDay(minute + 7 * MINUTE) == CalendarDateUtils.getStartOfDay(minute)
                ? minute + 7 * MINUTE : minute - 3 * MINUTE;
        // it ends by midnight: events crossing into the next day are not reminded
        long end = Math.min(start + 30 * MINUTE, CalendarDateUtils.getStartOfDay(start) + 24 * 60 * MINUTE);
        long soon = CalendarServer.getInstance().createEvent("Standup", start, end, false, "calendar").eventId;
        // Starts 25 minutes ahead, outside the reminder window, so no task is expected for it.
        long later = CalendarServer.getInstance().createEvent("Review", minute + 25 * MINUTE, minute + 55 * MINUTE, false, "calendar").eventId;
        // Has the same times as the standup but a folder other than calendar, so the folder alone
        // decides that it gets no task.
        long otherFolder = CalendarServer.getInstance().createEvent("Lunch", start, end, false, "Home").eventId;

        // Six seconds of main-looper time let posted and delayed work run before the tasks are
        // read.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        EfficiencyIslandTask task = taskOf(String.valueOf(soon));
        assertEquals(EfficiencyIslandCategory.CALENDAR, task.getCategory());
        assertTrue(task.getContent().toString().contains("Standup"));
        // The task expires five minutes after the event starts: a 10:07 start gives a 10:12
        // expiry.
        assertEquals(Long.valueOf(start + 5 * MINUTE), task.getExpireTime());
        assertNull(taskOf(String.valueOf(later)));
        assertNull(taskOf(String.valueOf(otherFolder)));
        ActivityController<HomeActivityV2> hers = Robolectric.buildActivity(HomeActivityV2.class).setup();
        HomeActivityV2 home = hers.get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("the home island reminds her", shownTexts(home.findViewById(R.id.home_header)).contains("Standup"));

        // she signs out and Al signs in: his mail tab's header has none of her reminders
        AuthService.getInstance().logout();
        // A different user signs in without a process restart, and the first user's reminder must
        // not follow.
        AuthService.getInstance().login(4002, "Al");
        ActivityController<HomeActivityV2> his = Robolectric.buildActivity(HomeActivityV2.class).setup();
        HomeActivityV2 next = his.get();
        FernTabSeatAppView tabBar = next.findViewById(R.id.home_tab_bar);
        // the third seat is the mail tab
        tabBar.tabContainer.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View header = next.findViewById(R.id.action_bar);
        assertTrue(header.isShown());
        // The collected header text is also the failure message, so if a reminder leaks the
        // message shows what was on screen.
        assertFalse(shownTexts(header), shownTexts(header).contains("Standup"));
        // Both activities go through pause, stop and destroy so they do not outlive the test.
        hers.pause().stop().destroy();
        his.pause().stop().destroy();
    }

    @Test
    public void aReminderOfAUserJustSignedInShowsOnTheHomeScreenAtOnce() {
        AuthService.getInstance().login(4571, "Kim");
        long minute = System.currentTimeMillis() / MINUTE * MINUTE;
        // The start is four minutes ahead while that is still today, otherwise two minutes ago: at
        // 23:58 the start becomes 23:56.
        long start = CalendarDateUtils.getStartOfDay(minute + 4 * MINUTE) == CalendarDateUtils.getStartOfDay(minute)
                ? minute + 4 * MINUTE : minute - 2 * MINUTE;
        CalendarServer.getInstance().createEvent("Retro", start, start + MINUTE, false, "calendar");

        ActivityController<HomeActivityV2> home = Robolectric.buildActivity(HomeActivityV2.class).setup();
        // Only one second is idled, with no earlier wait, so the reminder must reach the header
        // soon after the screen is built.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shownTexts(home.get().findViewById(R.id.home_header)).contains("Retro"));
        home.pause().stop().destroy();
    }
}
