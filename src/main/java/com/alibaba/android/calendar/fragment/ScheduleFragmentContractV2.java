/*
 * Declares the schedule home's two halves as nested interfaces. The Presenter keeps the shown day
 * as a Calendar and covers loading events and building the adapters. The View reports which mode
 * is on and takes those adapters and the refresh calls. Each mode view built on
 * BaseScheduleFragment holds one of each as final fields and reads the shown day through the
 * presenter.
 */
package com.alibaba.android.calendar.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.calendar.enumeration.EnumCalendarMode;
import com.alibaba.android.calendar.enumeration.EnumCalendarOneWeekStartDay;
import com.alibaba.android.calendar.list.adapter.CalendarEventAdapter;
import com.alibaba.android.calendar.list.data.object.IEvent;
import com.alibaba.android.calendar.widget.ICalendarDayViewAdapter;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;
import com.alibaba.android.calendar.widget.monthview.MonthViewAdapter;
import com.alibaba.android.calendar.widget.weekview.WeekViewAdapter;

import java.util.Calendar;
import java.util.List;

import unnamed.CalendarBean;

/** The schedule home's contract: its presenter (the data and the day shown) and its view. */
public interface ScheduleFragmentContractV2 {
    /**
     * A single presenter is shared by every BaseScheduleFragment mode view that is built with it,
     * so a day set here is the day they all read.
     */
    interface Presenter {
        void init();

        void destroy();

        void handleIntent();

        void onNewIntent(Bundle bundle);

        /**
         * Callers must allow for null: BaseScheduleFragment.getCurrentDate checks this for null
         * before taking its millis and falls back to CalendarDateUtils.getCurrentDate().
         */
        Calendar getCurCalendar();

        void setCurCalendar(Calendar calendar);

        void genCurCalendar(long millis);

        CalendarBean getCurAnchorCalendarBean();

        void changeToSelectedDay(long millis);

        void changeDiurnalOrListView();

        void loadAllEvent(CalendarBean calendarBean);

        void loadLocalEvent(boolean immediate);

        void loadMailEvent();

        void loadSystemEvent();

        void preLoadEvent(CalendarBean calendarBean);

        void preloadMinimumScreenNeedEvent(EnumCalendarMode mode, CalendarBean calendarBean);

        void requestRefresh(boolean postDelay);

        void initFullMonthCalendarDayViewAdapter();

        void initHeaderWeekAndMonthViewAdapter();

        void initCustomWeekViewAdapter();

        void initLeftMonthViewAdapter();

        void initListCalendarEventAdapter();

        void clearMonthViewAdapter();

        /** The events of the day starting at {@code dayStartTimeMillis}: all-day ones (with todos) or timed ones. */
        List<ICalendarViewEvent> listDayEvents(boolean isContainTodo, boolean fillFestival, long dayStartTimeMillis);

        /** The all-day tasks gathered into one list row, by the row's start millis as text. */
        List<ICalendarViewEvent> getAggregatedEvents(String timeStr);

        void requestCreateCalendar(long startTimeMillis, long endTimeMillis);

        /**
         * Answers SUNDAY, MONDAY or SATURDAY, each carrying its java.util.Calendar day constant,
         * the same type the view's refreshOneWeekStartDay takes.
         */
        EnumCalendarOneWeekStartDay getCalendarOneWeekStartDay();

        boolean isInShareSchedulePage();

        void recordListViewScrollPosition(int index, int offset);

        void refreshDayAndWeekday(int index, boolean isBlank);

        void onTouchScrolled(int index);

        void onMonthViewItemSelected(CalendarBean calendarBean);

        void onWeekViewItemSelected(CalendarBean calendarBean);

        void onFullMonthViewItemSelected(CalendarBean calendarBean);

        void renderSkinView(boolean isDarkMode);

        void stopCalendarShareToUsers(List<Long> uids);

        void syncMailEvents();

        void syncMailFolders();

        void tryCheckFolder(String folderId);

        void tryUploadReportData();
    }

    /**
     * The five is-mode checks match the five EnumCalendarMode values, one each, from LIST to
     * FULL_MONTH.
     */
    interface View {
        Activity getActivity();

        Fragment getFragment();

        boolean isActive();

        boolean isVisible();

        boolean isDiurnalMode();

        boolean isListMode();

        boolean isThreeDiurnalMode();

        boolean isWeekMode();

        boolean isFullMonthMode();

        boolean needAdapterLargeScreen();

        /**
         * EnumCalendarMode.fromViewType answers null for a null or unknown name, so a mode parsed
         * from stored text needs a null check before it is passed here.
         */
        void updateCalendarMode(EnumCalendarMode mode);

        void changeToSelectedDay();

        void changeDiurnalViewPager();

        void changeToSelectedDayForCustomWeekView(Calendar calendar);

        void changeToSelectedDayForWeekView(Calendar calendar);

        void initCalendarDiurnalViewPager(Calendar calendar);

        void onDiurnalViewDaySelected(long time);

        void onWeekListStopScroll();

        void refreshDate(long time);

        void refreshWeekTitleIndex(long time);

        void refreshDayAndWeekday(IEvent event, boolean isBlank);

        void refreshOneWeekStartDay(EnumCalendarOneWeekStartDay day);

        void refreshMonthAndWeekView();

        void refreshDiurnalView();

        void refreshCustomWeekView();

        void refreshFullMonthView();

        void refreshLeftMonthView();

        void refreshListFooter();

        void refreshCalendarDrawerAliMailFolders();

        void showProgressBar();

        void dismissProgressBar();

        void showSwipeRefreshView();

        void dismissSwipeRefreshView();

        boolean isListViewScrolling();

        void scrollListViewToPosition(int position, int offset);

        void setCalendarEventListAdapter(CalendarEventAdapter adapter);

        void setCustomWeekViewAdapter(WeekViewAdapter adapter);

        /**
         * LeftMonthDayViewAdapter fits here as an ICalendarDayViewAdapter; being a
         * CalendarDayViewAdapter, it also carries the darkSkin flag that renderSkin sets.
         */
        void setLeftMonthViewAdapter(ICalendarDayViewAdapter adapter);

        /**
         * The header's CalendarDayViewAdapter and its subclasses resolve to this overload, and a
         * MonthViewAdapter argument resolves to the next one, which is the more specific match for
         * it.
         */
        void setMonthViewAdapter(ICalendarDayViewAdapter adapter);

        void setMonthViewAdapter(MonthViewAdapter adapter);

        /**
         * WeekDayViewAdapter fits here; the custom week view's WeekViewAdapter is a separate type
         * and goes to setCustomWeekViewAdapter instead.
         */
        void setWeekViewAdapter(ICalendarDayViewAdapter adapter);
    }
}
