package unnamed;

import android.graphics.RectF;

import java.util.Calendar;

/**
 * One day on the calendar (year, month from 0, day of month), and where the week view drew it.
 */
public class CalendarBean {
    public final int year;
    public final int month;
    public final int day;
    /** The day's area on screen in the week view; empty until it is drawn. */
    public final RectF bounds = new RectF();

    public CalendarBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarBean from(Calendar calendar) {
        return new CalendarBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarBean of(Calendar calendar) {
        return from(calendar);
    }

    /** The day of {@code calendar}, or null when there is none. */
    public static CalendarBean fromCalendar(Calendar calendar) {
        return calendar == null ? null : from(calendar);
    }

    /** A new Calendar at midnight starting this day. */
    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    public Calendar getCalendar() {
        return toCalendar();
    }

    public Calendar calendar() {
        return toCalendar();
    }

    public long getDayStartMillis() {
        return toCalendar().getTimeInMillis();
    }

    public long getTimeInMillis() {
        return getDayStartMillis();
    }

    public boolean contains(float x, float y) {
        return bounds.contains(x, y);
    }
}
