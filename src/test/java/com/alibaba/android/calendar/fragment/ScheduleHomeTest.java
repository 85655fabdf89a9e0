/*
 * Robolectric tests that run the schedule home, ScheduleFragmentImplV2, either inside
 * HomeActivityV2 after switching to tab 1 or on a bare activity through startHome, which the
 * mode-view tests also reuse. The tests share the AuthService, CalendarServer and
 * CalendarModeStore singletons. The @Before method signs in first, and the @After method clears
 * server events and puts the mode back to DIURNAL, so no test sees another's events or picked
 * mode. The checks read the fragment's fields directly: which mode view is currentScheduleView,
 * what is visible, and the presenter's current calendar.
 */
package com.alibaba.android.calendar.fragment;

import com.alibaba.wukong.auth.AuthService;
import org.junit.Before;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.calendar.data.server.CalendarServer;
import com.alibaba.android.calendar.enumeration.EnumCalendarMode;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import unnamed.CalendarDateUtils;
import unnamed.CalendarModeStore;
import unnamed.R;

/** The schedule home: its place on the home screen, its events and its modes. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleHomeTest {

    /** The home screen opens for a signed-in user only. */
    @Before
    public void signIn() {
        AuthService.getInstance().login(1L, "tester");
    }

    /**
     * One hour in milliseconds (60 × 60 × 1000), used to place events at whole hours after a day's
     * start.
     */
    private static final long HOUR = 3600000L;

    @After
    public void tearDown() {
        // Both stores are process-wide singletons, so events and the mode would otherwise leak
        // into the next test.
        CalendarServer.getInstance().clear();
        CalendarModeStore.getInstance().setCalendarMode(EnumCalendarMode.DIURNAL);
    }

    /** Starts the schedule home on its own page, as a tab hosts it. */
    static ScheduleFragmentImplV2 startHome() {
        // The mode is set before the fragment exists so that the home opens in the day view, which
        // the event and mode-switch tests start from.
        CalendarModeStore.getInstance().setCalendarMode(EnumCalendarMode.DIURNAL);
        // A plain FragmentActivity with one FrameLayout given a fresh id serves as the host; the
        // fragment is added into that container.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        content.setId(View.generateViewId());
        activity.setContentView(content);
        ScheduleFragmentImplV2 home = new ScheduleFragmentImplV2();
        // commitNow adds the fragment synchronously, so its views and presenter exist when
        // startHome returns.
        activity.getSupportFragmentManager().beginTransaction().add(content.getId(), home).commitNow();
        // Runs main-looper work posted during start, including delayed tasks up to one second
        // ahead, so the first load has finished before the tests look.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return home;
    }

    @Test
    public void calendarTabShowsTheScheduleHomeOnTodayInItsListAtFirst() {
        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        activity.switchTab(1);
        ShadowLooper.idleMainLooper();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.home_content);
        assertTrue(shown instanceof ScheduleFragmentImplV2);
        ScheduleFragmentImplV2 home = (ScheduleFragmentImplV2) shown;
        // A fresh home opens in the list view even though tearDown leaves the stored mode at
        // DIURNAL.
        assertSame(home.listView, home.currentScheduleView);
        assertEquals(View.VISIBLE, home.listView.refreshLayout.getVisibility());
        // The presenter's current calendar sits at midnight today, not at the current time.
        assertEquals(CalendarDateUtils.getStartOfDay(System.currentTimeMillis()), home.presenter.getCurCalendar().getTimeInMillis());
    }

    @Test
    public void aTapOnTheCalendarTitleOffersTheModesAndShowsThePickedOne() {
        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        activity.switchTab(1);
        ShadowLooper.idleMainLooper();
        ScheduleFragmentImplV2 home = (ScheduleFragmentImplV2) activity.getSupportFragmentManager().findFragmentById(R.id.home_content);

        activity.findViewById(R.id.view_header_title_layout).performClick();
        androidx.appcompat.app.AlertDialog modes = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The title tap opens an AlertDialog, picked up as the latest dialog, with five mode rows.
        assertEquals(5, modes.getListView().getCount());
        // the fourth is the week
        modes.getListView().performItemClick(null, 3, 3);
        // Idling lets the picked mode apply before the view and the store are checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertSame(home.customWeekView, home.currentScheduleView);
        assertEquals(EnumCalendarMode.WEEK, CalendarModeStore.getInstance().getCalendarMode());
    }

    @Test
    public void eventCreatedOnTheServerShowsInTheDayViewOnceTheCalendarReloads() {
        ScheduleFragmentImplV2 home = startHome();
        long today = CalendarDateUtils.getStartOfDay(System.currentTimeMillis());
        CalendarServer.getInstance().createEvent("Review", today + 9 * HOUR, today + 10 * HOUR, false, "Work");
        // The day view does not pick up a server-side change by itself.
        assertTrue(home.diurnalView.diurnalPager.getDayView().getTimedEvents().isEmpty());

        // This local broadcast, with is_force_refresh set, makes the home reload its instances
        // from the server.
        LocalBroadcastManager.getInstance(home.requireContext()).sendBroadcast(
                new Intent("com.workapp.calendar.reload.instances").putExtra("is_force_refresh", true));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        List<ICalendarViewEvent> shown = home.diurnalView.diurnalPager.getDayView().getTimedEvents();
        assertEquals(1, shown.size());
        assertEquals("Review", shown.get(0).getTitle());
        // The shown start is today's midnight plus 9 × 3,600,000 ms, the time the event was
        // created with.
        assertEquals(today + 9 * HOUR, shown.get(0).getShowStartTimeMillis());
    }

    @Test
    public void modeSwitchShowsOneViewAtATimeAndKeepsTheMode() {
        ScheduleFragmentImplV2 home = startHome();

        // Each switch makes the new mode's view current, shows it and hides the rest, and stores
        // the mode in CalendarModeStore.
        home.setCalendarMode(EnumCalendarMode.LIST);
        assertSame(home.listView, home.currentScheduleView);
        assertEquals(View.VISIBLE, home.listView.refreshLayout.getVisibility());
        assertEquals(View.GONE, home.diurnalView.diurnalPager.getVisibility());
        assertEquals(EnumCalendarMode.LIST, CalendarModeStore.getInstance().getCalendarMode());

        home.setCalendarMode(EnumCalendarMode.WEEK);
        assertSame(home.customWeekView, home.currentScheduleView);
        assertEquals(View.VISIBLE, home.customWeekView.weekView.getVisibility());
        // WEEK mode shows seven day columns and hides the calendar header, which comes back in
        // DIURNAL.
        assertEquals(7, home.customWeekView.weekView.getNumberOfVisibleDays());
        assertEquals(View.GONE, home.calendarLayout.getVisibility());
        assertEquals(View.GONE, home.listView.refreshLayout.getVisibility());

        home.setCalendarMode(EnumCalendarMode.FULL_MONTH);
        assertSame(home.fullMonthView, home.currentScheduleView);
        assertEquals(View.VISIBLE, home.fullMonthView.monthView.getVisibility());
        assertEquals(View.GONE, home.customWeekView.weekView.getVisibility());
        assertEquals(EnumCalendarMode.FULL_MONTH, CalendarModeStore.getInstance().getCalendarMode());

        home.setCalendarMode(EnumCalendarMode.DIURNAL);
        assertSame(home.diurnalView, home.currentScheduleView);
        assertEquals(View.VISIBLE, home.diurnalView.diurnalPager.getVisibility());
        assertEquals(View.VISIBLE, home.calendarLayout.getVisibility());
        assertEquals(View.GONE, home.listView.refreshLayout.getVisibility());
    }

    @Test
    public void floatingMenuCreatesOnTheShownDayAndOffersTodayOnlyAwayFromIt() {
        ScheduleFragmentImplV2 home = startHome();
        // The floating menu's first child is the jump-to-today button and its second child is the
        // create button. The today button starts hidden because the home opens on today.
        android.view.ViewGroup menu = (android.view.ViewGroup) home.menuRoot;
        View today = menu.getChildAt(0);
        View create = menu.getChildAt(1);
        assertEquals(View.GONE, today.getVisibility());

        // A fixed day, taken at its midnight, that the home is moved to.
        long shownDay = new unnamed.CalendarBean(2026, java.util.Calendar.MARCH, 3).getDayStartMillis();
        home.presenter.changeToSelectedDay(shownDay);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Once the shown day is not today, the today button appears.
        assertEquals(View.VISIBLE, today.getVisibility());

        create.performClick();
        Intent editor = org.robolectric.Shadows.shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, editor.getAction());
        // The editor's begin time is compared only by its start of day, so the test checks the day
        // and not the hour the menu picks.
        assertEquals(shownDay, CalendarDateUtils.getStartOfDay(editor.getLongExtra(android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0)));

        // The today button moves the presenter back to today's midnight and hides itself again.
        today.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(CalendarDateUtils.getStartOfDay(System.currentTimeMillis()), home.presenter.getCurCalendar().getTimeInMillis());
        assertEquals(View.GONE, today.getVisibility());
    }
}
