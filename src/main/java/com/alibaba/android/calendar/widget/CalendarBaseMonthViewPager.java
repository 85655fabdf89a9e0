package com.alibaba.android.calendar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

import unnamed.CalendarBean;
import unnamed.CalendarSettings;

/**
 * The header calendar over the schedule: a grid of {@link #getRowCount()} weeks around the
 * selected day, the selected day marked.
 */
public abstract class CalendarBaseMonthViewPager extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CalendarBean selectedDay = CalendarBean.from(Calendar.getInstance());

    public CalendarBaseMonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(0xFF3296FA);
    }

    /** How many weeks the grid shows. */
    protected abstract int getRowCount();

    /** The first day the grid shows for the selected day. */
    protected abstract Calendar getFirstShownDay(CalendarBean selected);

    /** Marks {@code day} as selected (and shows its page). */
    public void selectDay(CalendarBean day, boolean smooth) {
        if (day == null) {
            return;
        }
        selectedDay = day;
        invalidate();
    }

    public CalendarBean getSelectedDay() {
        return selectedDay;
    }

    /** The week start on or before {@code day}, in the set week start. */
    protected static Calendar weekStartOf(Calendar day) {
        Calendar start = (Calendar) day.clone();
        int back = (start.get(Calendar.DAY_OF_WEEK) - CalendarSettings.getCalendar().getFirstDayOfWeek() + 7) % 7;
        start.add(Calendar.DAY_OF_MONTH, -back);
        return start;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rows = getRowCount();
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) rows;
        Calendar day = getFirstShownDay(selectedDay);
        long selectedMillis = selectedDay.getDayStartMillis();
        for (int cell = 0; cell < rows * 7; cell++) {
            float cx = (cell % 7 + 0.5f) * cellWidth;
            float cy = (cell / 7 + 0.5f) * cellHeight;
            if (day.getTimeInMillis() == selectedMillis) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, selectedPaint);
            }
            canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx, cy + textPaint.getTextSize() / 3, textPaint);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
