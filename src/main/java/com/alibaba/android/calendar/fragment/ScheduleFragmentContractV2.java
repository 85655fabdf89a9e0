package com.alibaba.android.calendar.fragment;

import java.util.Calendar;

import unnamed.CalendarBean;

/** The schedule home's contract: its presenter (the data and the day shown) and its view. */
public interface ScheduleFragmentContractV2 {

    interface Presenter {
        Calendar getCurCalendar();

        void setCurCalendar(Calendar calendar);

        void genCurCalendar(long millis);

        void changeToSelectedDay(long millis);

        void loadAllEvent(CalendarBean calendarBean);

        void initFullMonthCalendarDayViewAdapter();
    }

    interface View {
        void changeToSelectedDayForCustomWeekView(Calendar calendar);

        void changeToSelectedDayForWeekView(Calendar calendar);

        boolean needAdapterLargeScreen();
    }
}
