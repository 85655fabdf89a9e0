package com.alibaba.android.calendar.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.calendar.list.data.object.IEvent;

import java.util.Calendar;

import unnamed.CalendarBean;
import unnamed.CalendarSettings;

/** Helpers of the schedule fragments. */
public final class CalendarFragmentUtils {
    public static final String KEY_EVENT_UNIQUE_ID = "event_unique_id";

    private CalendarFragmentUtils() {
    }

    /** Hands the key of {@code event} to {@code fragment} through its arguments. */
    public static void bindEventToFragment(Fragment fragment, IEvent event) {
        if (fragment == null || event == null) {
            return;
        }
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        args.putString(KEY_EVENT_UNIQUE_ID, event.getUniqueId());
    }

    /** Midnight starting the first day of the month of {@code bean}. */
    public static long getMonthStartMillis(CalendarBean bean) {
        return new CalendarBean(bean.year, bean.month, 1).getDayStartMillis();
    }

    /** The last millisecond of the month of {@code bean}. */
    public static long getMonthEndMillis(CalendarBean bean) {
        Calendar calendar = new CalendarBean(bean.year, bean.month, 1).toCalendar();
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    /** Where the month grid of {@code bean}'s month starts: the week start on or before its first day. */
    public static long getMonthViewStartMillis(CalendarBean bean) {
        return weekStart(new CalendarBean(bean.year, bean.month, 1).toCalendar());
    }

    /** Where the month grid of {@code bean}'s month ends: the end of the week of its last day. */
    public static long getMonthViewEndMillis(CalendarBean bean) {
        Calendar lastDay = new CalendarBean(bean.year, bean.month, 1).toCalendar();
        lastDay.add(Calendar.MONTH, 1);
        lastDay.add(Calendar.DAY_OF_MONTH, -1);
        weekStart(lastDay);
        lastDay.add(Calendar.DAY_OF_MONTH, 7);
        return lastDay.getTimeInMillis() - 1;
    }

    /** The range the month view shows around {@code bean}: its month grid. */
    public static long getStartMillis(CalendarBean bean) {
        return getMonthViewStartMillis(bean);
    }

    public static long getEndMillis(CalendarBean bean) {
        return getMonthViewEndMillis(bean);
    }

    /** The start of the week of {@code bean}. */
    public static long getWeekViewStartMillis(CalendarBean bean) {
        return weekStart(bean.toCalendar());
    }

    /** The last millisecond of the week of {@code bean}. */
    public static long getWeekViewEndMillis(CalendarBean bean) {
        Calendar day = bean.toCalendar();
        weekStart(day);
        day.add(Calendar.DAY_OF_MONTH, 7);
        return day.getTimeInMillis() - 1;
    }

    private static long weekStart(Calendar day) {
        int first = CalendarSettings.getCalendar().getFirstDayOfWeek();
        int back = (day.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -back);
        return day.getTimeInMillis();
    }
}
