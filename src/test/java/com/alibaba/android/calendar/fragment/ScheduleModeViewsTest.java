/*
 * Robolectric tests that build the schedule home's mode views, WeekScheduleFragment and
 * MonthScheduleFragment, over the root view of a home from ScheduleHomeTest.startHome. These views
 * share the home's presenter and contract view, so a scroll or tap on them shows up in the
 * presenter's current calendar and adapters. Other tests drive the day view, the header week
 * pager, the fold-screen side panel and the header fling. setUp measures and lays out the root at
 * 1080×1920 so that views have sizes before any touch. Touches are synthetic MotionEvents sent by
 * tap and fling, and Event supplies a fixed timed event for the adapters.
 */
package com.alibaba.android.calendar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.calendar.enumeration.EnumCalendarOneWeekStartDay;
import com.alibaba.android.calendar.data.server.CalendarServer;
import com.alibaba.android.calendar.enumeration.EnumCalendarMode;
import com.alibaba.android.calendar.adapter.BaseCalendarDayViewHolder;
import com.alibaba.android.calendar.adapter.WeekDayViewAdapter;
import com.alibaba.android.calendar.widget.CalendarDiurnalViewPager;
import com.alibaba.android.calendar.widget.CalendarMonthViewPager;
import com.alibaba.android.calendar.widget.CalendarWeekViewPager;
import com.alibaba.android.calendar.widget.monthview.MonthViewAdapter;
import com.alibaba.android.calendar.widget.weekview.WeekViewAdapter;
import com.alibaba.android.calendarui.widget.base.CalendarUICallback;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CalendarBean;
import unnamed.CalendarDateUtils;
import unnamed.CalendarModeStore;
import unnamed.R;

/** The schedule home's mode views over the home's layout, told what to do by the contract. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleModeViewsTest {
    private static final long HOUR = 3600000L;
    /**
     * The home from startHome, kept for its mode fields and for setCalendarMode.
     */
    private ScheduleFragmentImplV2 home;
    /**
     * The same object as home, typed as Fragment for the mode-view constructors and
     * requireActivity.
     */
    private Fragment fragment;
    private View root;
    private ScheduleFragmentPresenterV2 presenter;
    private ScheduleFragmentContractV2.View contractView;

    @Before
    public void setUp() {
        home = ScheduleHomeTest.startHome();
        fragment = home;
        root = home.rootView;
        // The cast to the concrete presenter lets the tests reach its adapters, customWeekAdapter
        // and monthViewAdapter.
        presenter = (ScheduleFragmentPresenterV2) home.presenter;
        contractView = home.contractView;
        // An exact measure and layout give every child view a non-zero size; the tap coordinates
        // and the header fling depend on those sizes.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @After
    public void tearDown() {
        CalendarServer.getInstance().clear();
        CalendarModeStore.getInstance().setCalendarMode(EnumCalendarMode.DIURNAL);
    }

    @Test
    public void weekViewMovesTheShownDayToTheWeekStart() {
        // A new week view over the shared root and presenter, so scrolling it moves
        // presenter.getCurCalendar().
        WeekScheduleFragment week = new WeekScheduleFragment(fragment, root, presenter, contractView);
        assertNotNull(week.weekView);
        Calendar thursday = Calendar.getInstance();
        // clear() zeroes the time fields, including milliseconds, so the millisecond comparisons
        // below are exact.
        thursday.clear();
        thursday.set(2026, Calendar.DECEMBER, 17, 0, 0);

        week.scrollToDayOfWeek(thursday);

        // the week starts on Monday unless set otherwise
        assertEquals(thursday.getTimeInMillis() - 3 * 86400000L, presenter.getCurCalendar().getTimeInMillis());
        // a Sunday belongs to the week that began on the Monday before it
        Calendar sunday = (Calendar) thursday.clone();
        sunday.add(Calendar.DAY_OF_MONTH, 3);
        week.scrollToDayOfWeek(sunday);
        assertEquals(thursday.getTimeInMillis() - 3 * 86400000L, presenter.getCurCalendar().getTimeInMillis());

        // The number of visible days decides what show() writes to the store: 7 gives WEEK and 3
        // gives THREE_DIURNAL.
        week.setNumberOfVisibleDays(7);
        week.show();
        assertEquals(EnumCalendarMode.WEEK, CalendarModeStore.getInstance().getCalendarMode());
        week.setNumberOfVisibleDays(3);
        week.show();
        assertEquals(EnumCalendarMode.THREE_DIURNAL, CalendarModeStore.getInstance().getCalendarMode());
    }

    @Test
    public void weekViewTapOpensTheEventThereOrAsksForTheEmptyTime() {
        WeekScheduleFragment week = new WeekScheduleFragment(fragment, root, presenter, contractView);
        // With three visible columns, and goToDate on the chosen day, the first column is that
        // day.
        week.setNumberOfVisibleDays(3);
        long day = new CalendarBean(2026, Calendar.DECEMBER, 15).getDayStartMillis();
        week.weekView.goToDate(new CalendarBean(2026, Calendar.DECEMBER, 15).toCalendar());
        Event review = new Event("Review", day + 9 * 3600000L, day + 10 * 3600000L);
        // A one-slot array lets the anonymous delegate record the last callback; it holds the
        // clicked event or the empty cell's time in milliseconds.
        final Object[] told = {null};
        WeekViewAdapter adapter = new WeekViewAdapter();
        adapter.setOnWeekViewTouchEventDelegate(new WeekViewAdapter.OnWeekViewTouchEventDelegate() {
            public void onEventLongClick(ICalendarViewEvent event) { }
            public void onEventClick(ICalendarViewEvent event) { told[0] = event; }
            public void onEmptyViewLongClick(Calendar date) { }
            public void onEmptyViewClick(Calendar calendar) { told[0] = calendar.getTimeInMillis(); }
            public void onBlockTimeClick(ICalendarViewEvent event, Calendar start, Calendar end) { }
            public void onBlockTimeRemoved(ICalendarViewEvent event, Calendar start, Calendar end) { }
            public void onAggregatedEventClick(List<? extends ICalendarViewEvent> events, RectF rect, View view) { }
            public void onBlockDragging() { }
            public void onUpdateEventTimeWithHotZone() { }
        });
        week.setWeekViewAdapter(adapter);
        adapter.submitEvents(Collections.<ICalendarViewEvent>singletonList(review));
        // Layout and one draw make the week view fill viewState and its event rectangles, which
        // hit-testing reads.
        week.weekView.layout(0, 0, 1080, 2400);
        week.weekView.draw(new Canvas(Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888)));
        // Each of the three day columns gets an equal share of the width left after the time
        // column; x is the middle of the first column.
        float dayWidth = (1080 - week.weekView.viewState.timeColumnWidth) / 3;
        float x = week.weekView.viewState.timeColumnWidth + dayWidth / 2;

        // At 100 px per hour, as these y values assume, y 950 is 9:30, inside Review's 9–10 slot,
        // so the event itself is reported.
        tap(week.weekView, x, 9.5f * 100);
        assertEquals(review, told[0]);

        // One column to the right is the next day, and y 1401 falls just past 14:00. The
        // empty-cell callback reports that hour's start: day + 86,400,000 + 14 × 3,600,000.
        tap(week.weekView, x + dayWidth, 14 * 100 + 1);
        assertEquals(day + 86400000L + 14 * 3600000L, told[0]);
    }

    @Test
    public void weekViewPlacesABlockOnAnEmptyHourAndItsTapOpensTheEditorForThatHour() {
        // Switching through the home wires the home's week view to the presenter's
        // customWeekAdapter, which the block is read from.
        home.setCalendarMode(EnumCalendarMode.THREE_DIURNAL);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WeekScheduleFragment week = home.customWeekView;
        Calendar day = new CalendarBean(2026, Calendar.DECEMBER, 15).toCalendar();
        week.weekView.goToDate(day);
        week.weekView.layout(0, 0, 1080, 2400);
        week.weekView.draw(new Canvas(Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888)));
        float x = week.weekView.viewState.timeColumnWidth + 10;

        // A first tap on an empty hour only places a one-hour block in the adapter; no activity is
        // started yet.
        tap(week.weekView, x, 14 * 100 + 1);
        List<ICalendarViewEvent> shown = presenter.customWeekAdapter.getEvents();
        assertEquals(1, shown.size());
        assertEquals(day.getTimeInMillis() + 14 * HOUR, shown.get(0).getShowStartTimeMillis());
        assertNull(shadowOf(fragment.requireActivity()).getNextStartedActivity());

        // A tap inside the block (14:30) opens the insert editor for 14:00–15:00 and removes the
        // block from the adapter.
        tap(week.weekView, x, 14.5f * 100);
        Intent editor = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, editor.getAction());
        assertEquals(day.getTimeInMillis() + 14 * HOUR, editor.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(day.getTimeInMillis() + 15 * HOUR, editor.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertTrue(presenter.customWeekAdapter.getEvents().isEmpty());
    }

    @Test
    public void monthViewOpensATappedEventOfItsDay() {
        MonthScheduleFragment month = new MonthScheduleFragment(fragment, root, presenter, contractView);
        // init() builds monthView and sets the presenter's monthViewAdapter.
        month.init();
        long today = CalendarDateUtils.getStartOfDay(System.currentTimeMillis());
        Event review = new Event("Review", today + 9 * 3600000L, today + 10 * 3600000L);
        final ICalendarViewEvent[] opened = {null};
        MonthViewAdapter adapter = new MonthViewAdapter();
        adapter.setEventList(Collections.<ICalendarViewEvent>singletonList(review));
        adapter.setOnMonthViewTouchEventDelegate(new MonthViewAdapter.OnMonthViewTouchEventDelegate() {
            public void onMergeEventViewClick(ICalendarViewEvent event, CalendarUICallback<Void> callback) { }
            public void onCreateEventClick(Calendar calendar) { }
            public void onEventClick(ICalendarViewEvent event) { opened[0] = event; }
        });
        month.setMonthViewAdapter(adapter);
        // At 700×600 the grid is seven columns of 100 px and, as the tap maths assumes, rows of
        // 100 px.
        month.monthView.layout(0, 0, 700, 600);

        // The cell index is the number of whole days from the first visible day to today. The
        // extra hour keeps a span that is one hour short because of a clock change from rounding
        // down to the day before.
        int cell = (int) ((today - month.monthView.getFirstVisibleDay().getTimeInMillis() + 3600000L) / 86400000L);
        // cell % 7 gives the column and cell / 7 the row; y 42 inside a row lands on the event
        // line.
        tap(month.monthView, cell % 7 * 100 + 50, cell / 7 * 100 + 42);

        assertEquals(review, opened[0]);
        // Opening an event does not expand the day.
        assertFalse(month.monthView.isExpanded());

        // a tap on the day's number opens the day, not its first event
        opened[0] = null;
        tap(month.monthView, cell % 7 * 100 + 50, cell / 7 * 100 + 5);
        assertNull(opened[0]);
        assertTrue(month.monthView.isExpanded());
    }

    @Test
    public void monthViewLoadsTheMonthItMovesTo() {
        MonthScheduleFragment month = new MonthScheduleFragment(fragment, root, presenter, contractView);
        month.init();
        // init() gives the presenter its month adapter.
        assertNotNull(presenter.monthViewAdapter);
        Calendar nextMonth = Calendar.getInstance();
        nextMonth.add(Calendar.MONTH, 1);

        // A scroll without animation moves the grid to the next month, and the presenter's current
        // calendar follows it.
        month.monthView.scrollToCalendar(nextMonth, false);

        assertEquals(nextMonth.get(Calendar.MONTH), presenter.getCurCalendar().get(Calendar.MONTH));
    }

    @Test
    public void monthViewBackClosesAnOpenedDayFirst() {
        MonthScheduleFragment month = new MonthScheduleFragment(fragment, root, presenter, contractView);
        month.init();
        month.monthView.layout(0, 0, 700, 600);
        // A tap in the middle of the grid opens that day.
        tap(month.monthView, 350, 300);

        // The first back closes the opened day and reports it handled. The second back has nothing
        // to close and returns false.
        assertTrue(month.onBackPressed());
        assertFalse(month.onBackPressed());
    }

    @Test
    public void dayViewShowsTheDaysEventsAndOpensTheEditorOnAnEmptyHour() {
        long today = new CalendarBean(2026, Calendar.DECEMBER, 15).getDayStartMillis();
        CalendarServer.getInstance().createEvent("Review", today + 9 * HOUR, today + 10 * HOUR, false, "Work");
        // The presenter is moved to the day and loads its events; idling lets the load from the
        // server finish.
        presenter.changeToSelectedDay(today);
        presenter.loadAllEvent(new CalendarBean(2026, Calendar.DECEMBER, 15));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        CalendarDiurnalViewPager pager = home.diurnalView.diurnalPager;
        assertEquals(today, pager.getSelectedDay());
        assertEquals(1, pager.getDayView().getTimedEvents().size());
        assertEquals("Review", pager.getDayView().getTimedEvents().get(0).getTitle());
        pager.getDayView().layout(0, 0, 1080, 1600);
        // Scrolling to minute 0 makes y = hours × hourHeight. For example, 14.5 × hourHeight is
        // 14:30, an empty hour, so the editor opens for 14:00–15:00.
        pager.getDayView().scrollToMinute(0);
        int hourHeight = pager.getDayView().getHourHeight();
        tap(pager.getDayView(), 500, 14 * hourHeight + hourHeight / 2f);
        Intent editor = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, editor.getAction());
        assertEquals(today + 14 * HOUR, editor.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(today + 15 * HOUR, editor.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));

        // getNextStartedActivity already took the earlier intent, so null here means tapping
        // Review at 9:30 started nothing.
        tap(pager.getDayView(), 500, 9 * hourHeight + hourHeight / 2f);
        assertNull(shadowOf(fragment.requireActivity()).getNextStartedActivity());
    }

    @Test
    public void headerWeekTellsItsAdapterThePickedDay() {
        CalendarWeekViewPager weekPager = root.findViewById(R.id.calendar_week_pager);
        // The week pager starts its week on Sunday for the week holding the picked day.
        weekPager.resetWeekStartDay(new CalendarBean(2026, Calendar.DECEMBER, 15), EnumCalendarOneWeekStartDay.SUNDAY);
        final long[] picked = {0};
        // The last argument is the day-pick callback; it stores the picked day's start in
        // milliseconds.
        weekPager.setICalendarDayViewAdapter(new WeekDayViewAdapter(null, true, new BaseCalendarDayViewHolder.OnDayEvenDelegate() {
            public List<ICalendarViewEvent> getDayEventsForDiurnalView(long millis) { return Collections.emptyList(); }
            public boolean hasEvents(long millis) { return false; }
        }, millis -> picked[0] = millis));

        // the third column of the week from Sunday 13 December
        tap(weekPager, weekPager.getWidth() * 2.5f / 7, weekPager.getHeight() / 2f);

        assertEquals(new CalendarBean(2026, Calendar.DECEMBER, 15).getDayStartMillis(), picked[0]);
    }

    @Test
    public void sidePanelStepsMonthsAndOpensThePickedDay() {
        // a fold screen, with the large-screen switch on
        GaeaConfigInterface.getInstance().setBooleanConfig("calendar", "large_screen_adapt_android", true, null);
        // Turning on the config switch and the hinge-angle feature makes the home lay out the
        // fold-screen side panel.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE, true);
        // This file has no @Before sign-in, and HomeActivityV2 needs a signed-in user.
        AuthService.getInstance().login(1L, "tester");
        try {
            HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
            activity.switchTab(1);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ScheduleFragmentImplV2 shown = (ScheduleFragmentImplV2) activity.getSupportFragmentManager().findFragmentById(R.id.home_content);
            TextView date = activity.findViewById(R.id.tv_left_current_date);
            TextView next = activity.findViewById(R.id.ic_next_month);
            // The next-month arrow has to be on screen and laid out before its text width is
            // checked.
            assertTrue(next.isShown() && next.getWidth() > 0);
            // the arrow's words fit in it
            assertTrue(next.getPaint().measureText(next.getText().toString())
                    <= next.getWidth() - next.getTotalPaddingLeft() - next.getTotalPaddingRight());
            Calendar month = Calendar.getInstance();
            // The label starts on the current date in CalendarDateUtils.formatCurrentDate's form.
            assertEquals(CalendarDateUtils.formatCurrentDate(month.getTimeInMillis()), date.getText().toString());

            next.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The expected month is moved one step, matching one click.
            month.add(Calendar.MONTH, 1);
            // the label shows the month the grid moved to, after each step
            assertEquals(CalendarDateUtils.formatCurrentDate(month.getTimeInMillis()), date.getText().toString());
            next.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Calendar after = (Calendar) month.clone();
            // The expected value for the second step is built from the 1st of the month before one
            // month is added.
            after.set(Calendar.DAY_OF_MONTH, 1);
            after.add(Calendar.MONTH, 1);
            assertEquals(CalendarDateUtils.formatCurrentDate(after.getTimeInMillis()), date.getText().toString());
            activity.findViewById(R.id.ic_last_month).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // A step back returns the label to the month after the current one, and the grid's
            // selected year and month match it.
            assertEquals(CalendarDateUtils.formatCurrentDate(month.getTimeInMillis()), date.getText().toString());
            CalendarMonthViewPager pager = activity.findViewById(R.id.left_calendar_month_pager);
            assertEquals(month.get(Calendar.YEAR), pager.getSelectedCalendarBean().year);
            assertEquals(month.get(Calendar.MONTH), pager.getSelectedCalendarBean().month);

            // a day in the middle of the month shown is picked: the schedule and the label go there
            tap(pager, pager.getWidth() / 2f, pager.getHeight() / 2f);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(CalendarDateUtils.formatCurrentDate(month.getTimeInMillis()), date.getText().toString());
            // The picked day takes the presenter's current calendar into the shown month.
            assertEquals(month.get(Calendar.MONTH), shown.presenter.getCurCalendar().get(Calendar.MONTH));
        } finally {
            // The finally block undoes the config switch, the hinge feature and the sign-in, even
            // when an assertion fails, so later tests get the normal layout.
            GaeaConfigInterface.getInstance().setStringConfig("calendar", "large_screen_adapt_android", null, null);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE, false);
            AuthService.getInstance().logout();
        }
    }

    @Test
    public void headerOpensToTheMonthOnAFlingDownAndFoldsToTheWeekOnAFlingUp() {
        View week = root.findViewById(R.id.calendar_week_pager);
        View month = root.findViewById(R.id.calendar_month_pager);

        // A downward fling, y 10 to 200, on the header opens the month pager and hides the week
        // pager.
        fling(home.calendarLayout, 10, 200);
        assertEquals(View.VISIBLE, month.getVisibility());
        assertEquals(View.GONE, week.getVisibility());
        // The visibility change alters sizes, so the root is measured and laid out again before
        // the upward fling.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        fling(home.calendarLayout, 200, 10);
        assertEquals(View.GONE, month.getVisibility());
        assertEquals(View.VISIBLE, week.getVisibility());
    }

    @Test
    public void aModeSwitchLeavesOnlyTheNewModesViewShown() {
        // Idling after each switch lets the posted visibility changes run before the old view is
        // checked.
        home.setCalendarMode(EnumCalendarMode.FULL_MONTH);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, home.diurnalView.diurnalPager.getVisibility());

        home.setCalendarMode(EnumCalendarMode.WEEK);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, home.fullMonthView.monthView.getVisibility());
    }

    /**
     * Sends down, move to the midpoint and up, 10 ms apart at x 100. The 20 ms span gives a fast
     * vertical fling.
     */
    private static void fling(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * Down and up at one point 50 ms apart, well under the long-press timeout, so the view treats
     * it as a tap.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A timed, single-day ICalendarViewEvent with fixed colours; its calendar id is its title, and
     * it has null folder, meeting room and delegate. Equality is by identity, so the tests compare
     * against the same instance they submitted.
     */
    private static final class Event implements ICalendarViewEvent {
        final String title;
        final long start;
        final long end;

        Event(String title, long start, long end) {
            this.title = title;
            this.start = start;
            this.end = end;
        }

        public String getTitle() { return title; }
        public long getShowStartTimeMillis() { return start; }
        public long getShowEndTimeMillis() { return end; }
        public int getColor() { return 0xFF3296FA; }
        public int getIndicatorColor() { return 0xFF3296FA; }
        public int getCardStyleBodyColor() { return 0xFFEAF4FE; }
        public int getCardStyleTitleColor() { return 0xFF171A1D; }
        public String getFolderId() { return null; }
        public String getCalendarId() { return title; }
        public boolean canModifyStartAndEndTimeConcurrently() { return true; }
        public boolean isAllDay() { return false; }
        public boolean isCrossDay() { return false; }
        public DayEventDelegate getDayEventDelegate() { return null; }
        public String getMeetingRoom() { return null; }
        public boolean isCalendar() { return false; }
        public boolean isMeeting() { return false; }
        public boolean isSelfToSelf() { return true; }
    }
}
