/*
 * Robolectric tests of the schedule home's presenter, reached through a home fragment that
 * ScheduleHomeTest.startHome builds. Tests seed events on the calendar server singleton and drive
 * the presenter through its day selection, launch bundles, loading, a reload broadcast, a
 * drag-edit helper and its busy-day check. The server and the stored calendar mode are shared
 * singletons, so tearDown clears the server and resets the mode to diurnal after every test.
 * startInStoredMode reads the stored mode before starting the home and switches to it when it is
 * not diurnal. idle lets posted work run before assertions.
 */
package com.alibaba.android.calendar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.calendar.data.server.CalendarServer;
import com.alibaba.android.calendar.enumeration.EnumCalendarMode;
import com.alibaba.android.calendar.list.data.object.IEvent;
import com.alibaba.android.calendar.util.CalendarEventEditConfirmUtil;
import com.alibaba.android.calendar.util.CalendarFragmentUtils;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CalendarBean;
import unnamed.CalendarBlockEvent;
import unnamed.CalendarDateUtils;
import unnamed.CalendarModeStore;

/** The schedule home's presenter: the day it shows, what it lists and the rules it keeps. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFragmentPresenterV2Test {
    private static final long HOUR = 3600000L;
    /**
     * Millisecond spans used to place events within a day.
     */
    private static final long DAY = 24 * HOUR;

    @After
    public void tearDown() {
        CalendarServer.getInstance().clear();
        // Diurnal is the mode startInStoredMode treats as needing no switch.
        CalendarModeStore.getInstance().setCalendarMode(EnumCalendarMode.DIURNAL);
    }

    private static void idle() {
        // Advances the looper clock one second and runs what becomes due, so work posted with
        // short delays also lands.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void aDayOfZeroOrLessMeansTodayAndALaunchDateOpensThatDay() {
        ScheduleFragmentImplV2 home = ScheduleHomeTest.startHome();
        ScheduleFragmentPresenterV2 presenter = (ScheduleFragmentPresenterV2) home.presenter;
        // Midnight of the current day.
        long today = CalendarDateUtils.getStartOfDay(System.currentTimeMillis());

        // Zero selects today.
        presenter.changeToSelectedDay(0);
        assertEquals(today, presenter.getCurCalendar().getTimeInMillis());

        // A fixed day at 15 hours past its start.
        long target = new CalendarBean(2026, Calendar.MARCH, 3).getDayStartMillis() + 15 * HOUR;
        Bundle launch = new Bundle();
        launch.putLong("targetDateTime", target);
        presenter.onNewIntent(launch);
        idle();
        // The shown day snaps to that day's start, 15 hours earlier, and the diurnal pager selects
        // the same day.
        assertEquals(target - 15 * HOUR, presenter.getCurCalendar().getTimeInMillis());
        assertEquals(target - 15 * HOUR, home.diurnalView.diurnalPager.getSelectedDay());

        // With isToday set in the same bundle, the target date is ignored and today is shown. No
        // idle is needed before the assert.
        launch.putBoolean("isToday", true);
        presenter.onNewIntent(launch);
        assertEquals(today, presenter.getCurCalendar().getTimeInMillis());
    }

    @Test
    public void listShowsTheLoadedEventsDayByDayAndMarksEachDaysFirstAndLastRow() {
        // The mode is stored before the home starts, so startInStoredMode applies list mode.
        CalendarModeStore.getInstance().setCalendarMode(EnumCalendarMode.LIST);
        long today = CalendarDateUtils.getStartOfDay(System.currentTimeMillis());
        // Two events today and one tomorrow, from two different calendar names.
        CalendarServer.getInstance().createEvent("Standup", today + 9 * HOUR, today + 10 * HOUR, false, "Work");
        CalendarServer.getInstance().createEvent("Review", today + 14 * HOUR, today + 15 * HOUR, false, "Work");
        CalendarServer.getInstance().createEvent("Trip", today + DAY + 8 * HOUR, today + DAY + 9 * HOUR, false, "Home");
        ScheduleFragmentImplV2 home = startInStoredMode();
        ScheduleFragmentPresenterV2 presenter = (ScheduleFragmentPresenterV2) home.presenter;
        presenter.changeToSelectedDay(today);
        // Loads the events around the current date.
        presenter.loadAllEvent(CalendarBean.of(Calendar.getInstance()));
        idle();

        List<IEvent> rows = presenter.listEvents;
        assertEquals(3, rows.size());
        assertEquals("Standup", ((ICalendarViewEvent) rows.get(0)).getTitle());
        // Today's first row is first but not last, its second row closes today, and tomorrow's
        // single row is both first and last.
        assertTrue(rows.get(0).isFirstItem());
        assertFalse(rows.get(0).isLastItem());
        assertTrue(rows.get(1).isLastItem());
        assertTrue(rows.get(2).isFirstItem() && rows.get(2).isLastItem());
        // The third row belongs to the next day's start.
        assertEquals(today + DAY, rows.get(2).getEventDayStartTime());
        assertEquals(3, home.listView.eventAdapter.getCount());
        ViewGroup list = home.listView.listView;
        // A freshly built row for the third event must show its title and calendar name.
        View row = home.listView.eventAdapter.getView(2, null, list);
        assertEquals("Trip", ((android.widget.TextView) row.findViewById(unnamed.R.id.tv_title)).getText().toString());
        assertEquals("Home", ((android.widget.TextView) row.findViewById(unnamed.R.id.tv_from)).getText().toString());
    }

    @Test
    public void aReloadInListModeKeepsTodayListedWithTheNewEvent() {
        CalendarModeStore.getInstance().setCalendarMode(EnumCalendarMode.LIST);
        long today = CalendarDateUtils.getStartOfDay(System.currentTimeMillis());
        CalendarServer.getInstance().createEvent("Standup", today + 9 * HOUR, today + 10 * HOUR, false, "Work");
        ScheduleFragmentImplV2 home = startInStoredMode();
        ScheduleFragmentPresenterV2 presenter = (ScheduleFragmentPresenterV2) home.presenter;
        presenter.changeToSelectedDay(today);
        presenter.loadAllEvent(CalendarBean.of(Calendar.getInstance()));
        idle();
        // Created after the first load, so only a reload can list it.
        CalendarServer.getInstance().createEvent("Review", today + 14 * HOUR, today + 15 * HOUR, false, "Work");

        // A local broadcast with the force-refresh flag asks the presenter to load again.
        LocalBroadcastManager.getInstance(home.requireContext()).sendBroadcast(
                new Intent("com.workapp.calendar.reload.instances").putExtra("is_force_refresh", true));
        idle();

        List<IEvent> rows = presenter.listEvents;
        assertEquals(2, rows.size());
        assertEquals("Standup", ((ICalendarViewEvent) rows.get(0)).getTitle());
        assertEquals("Review", ((ICalendarViewEvent) rows.get(1)).getTitle());
        // The new event is listed under today, after the earlier one.
        assertEquals(today, rows.get(1).getEventDayStartTime());
    }

    @Test
    public void anEventMovedByADragLeavesItsOldTimeOnceTheCalendarReloads() {
        ScheduleFragmentImplV2 home = ScheduleHomeTest.startHome();
        ScheduleFragmentPresenterV2 presenter = (ScheduleFragmentPresenterV2) home.presenter;
        long today = CalendarDateUtils.getStartOfDay(System.currentTimeMillis());
        CalendarServer.getInstance().createEvent("Review", today + 9 * HOUR, today + 10 * HOUR, false, "Work");
        presenter.loadAllEvent(CalendarBean.of(Calendar.getInstance()));
        idle();
        // The review event as the day view shows it after loading.
        ICalendarViewEvent review = home.diurnalView.diurnalPager.getDayView().getTimedEvents().get(0);
        // Collects listener callbacks in the order they arrive.
        final List<String> told = new ArrayList<>();
        CalendarEventEditConfirmUtil util = new CalendarEventEditConfirmUtil(home.requireActivity(), new CalendarEventEditConfirmUtil.DragEventEditListener() {
            public void onModifyFail() { told.add("fail"); }
            public void onModifySuccess() { told.add("success"); }
            public void onNoModify() { told.add("none"); }
        });
        util.setEvent(new CalendarBlockEvent(today, review));

        // Unchanged times report no change, and moved times report success.
        util.modifyEventTime(today + 9 * HOUR, today + 10 * HOUR, false);
        util.modifyEventTime(today + 16 * HOUR, today + 17 * HOUR, false);
        idle();

        assertEquals("none", told.get(0));
        assertEquals("success", told.get(1));
        List<ICalendarViewEvent> shown = home.diurnalView.diurnalPager.getDayView().getTimedEvents();
        assertEquals(1, shown.size());
        // After the reload the day view shows only one event, starting at the new time.
        assertEquals(today + 16 * HOUR, shown.get(0).getShowStartTimeMillis());

        // An end before the start reports failure, checked here without idling.
        util.modifyEventTime(today + 18 * HOUR, today + 17 * HOUR, false);
        assertEquals("fail", told.get(2));
    }

    @Test
    public void aMonthIsBusyFromTenDaysOfFiveEventsEach() {
        ScheduleFragmentImplV2 home = ScheduleHomeTest.startHome();
        ScheduleFragmentPresenterV2 presenter = (ScheduleFragmentPresenterV2) home.presenter;
        long monthStart = CalendarFragmentUtils.getMonthViewStartMillis(CalendarBean.of(Calendar.getInstance()));
        List<ICalendarViewEvent> events = new ArrayList<>();
        // Days 0 to 8 get five hour-long events each, but day 9 gets only four, for 49 events.
        for (int day = 0; day < 10; day++) {
            for (int i = 0; i < (day == 9 ? 4 : 5); i++) {
                // The day start is taken from noon of each day, so an offset day length cannot
                // land the event on a neighbouring day.
                long dayStart = CalendarDateUtils.getStartOfDay(monthStart + day * DAY + 12 * HOUR);
                events.add(new CalendarBlockEvent(dayStart, null, dayStart + i * HOUR, dayStart + (i + 1) * HOUR, "new_event"));
            }
        }
        // With only nine full days, the month does not count as busy.
        assertFalse(presenter.hasBusyDays(events));

        long tenthDay = CalendarDateUtils.getStartOfDay(monthStart + 9 * DAY + 12 * HOUR);
        // A fifth event on the tenth day gives ten days of five events, and the month counts as
        // busy.
        events.add(new CalendarBlockEvent(tenthDay, null, tenthDay + 20 * HOUR, tenthDay + 21 * HOUR, "new_event"));
        assertTrue(presenter.hasBusyDays(events));
    }

    private static ScheduleFragmentImplV2 startInStoredMode() {
        // The mode is read before the home starts, then applied to it when it is not diurnal.
        EnumCalendarMode mode = CalendarModeStore.getInstance().getCalendarMode();
        ScheduleFragmentImplV2 home = ScheduleHomeTest.startHome();
        if (mode != EnumCalendarMode.DIURNAL) {
            home.setCalendarMode(mode);
            idle();
        }
        return home;
    }
}
