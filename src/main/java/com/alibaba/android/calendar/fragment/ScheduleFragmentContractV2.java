package com.alibaba.android.calendar.fragment;

import com.alibaba.android.calendar.enumeration.EnumCalendarOneWeekStartDay;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;

import java.util.Calendar;
import java.util.List;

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

        void initHeaderWeekAndMonthViewAdapter();

        /** The events of the day starting at {@code dayStartTimeMillis}: all-day ones (with todos) or timed ones. */
        List<ICalendarViewEvent> listDayEvents(boolean isContainTodo, boolean fillFestival, long dayStartTimeMillis);

        void requestCreateCalendar(long startTimeMillis, long endTimeMillis);

        EnumCalendarOneWeekStartDay getCalendarOneWeekStartDay();
    }

    interface View {
        void changeToSelectedDayForCustomWeekView(Calendar calendar);

        void changeToSelectedDayForWeekView(Calendar calendar);

        boolean needAdapterLargeScreen();

        void onDiurnalViewDaySelected(long time);
    }
}
